package velrero.g4.search.minimax;

import velrero.g4.data.GameState;

import java.util.ArrayList;

/**
 * Implementation of the minimax algorithm.
 */
public class MiniMax {
    private int depthLimit;
    private MiniMaxUtilityProvider provider;

    public MiniMax(MiniMaxUtilityProvider provider) {
        this.setProvider(provider);
        this.setDepthLimit(5);
    }

    public MiniMaxResult evaluate(GameState state) {
        return minimaxEvaluate(state, getDepthLimit());
    }
    
    /**
     * Recursive minimax evalution.
     * @param state the current game state to evaluate
     * @param depthRemaining maximum depth remaining to search
     * @return the result of the minimax evalution at that state and search depth
     */
    protected MiniMaxResult minimaxEvaluate(GameState state, int depthRemaining) {

        MiniMaxResult result = new MiniMaxResult(); 

        // Set depth of current evaluation
        result.setDepth(depthRemaining);

        // Populate utility of current state
        double util = provider.getUtility(state);
        result.setLocalUtility(util);

        // Leaves and depth-exhausted nodes score themselves, so their best utility equals their
        // local utility and their state is the node itself, not a chosen child.
        if (state.isGameOver() || depthRemaining == 0) {
            result.setBestUtility(util);
            result.setState(state);
            return result;
        }

        // Determine if the current state should be maximized
        Boolean isMaximizing = provider.shouldMaximize(state);

        // A state that is not over is expected to have at least one next state, because the best
        // child's utility is read below without a null check.
        ArrayList<GameState> children = state.nextStates();
        
        // Stays null until the first child is seen, which selectState always accepts.
        MiniMaxResult bestChildResult = null; // Will store the best child state for easy reference
        GameState bestChild = null;

        // Cycle over all possible child moves
        for(GameState child : children) {

            // Evaluate the child move
            MiniMaxResult childResult = minimaxEvaluate(child, depthRemaining - 1);
            
            // Compare the result to the best known child state
            // Note: either max or min will be true (never both)
            if( selectState(isMaximizing, childResult, bestChildResult) )
            {
                bestChild = child;
                bestChildResult = childResult;
            }
        }
        
        // Record result.
        result.setState(bestChild);
        // Linking child results builds the expected line of play down to the leaf; toString prints
        // the whole chain.
        result.setChildResult(bestChildResult);
        
        // Update result's associated utility with the utility of the best move.
        result.setBestUtility(bestChildResult.getBestUtility());
        
        return result;
    }

    /**
     * Decides whether childResult replaces the current best for the side to move at this node. A
     * null best means no child has been seen yet.
     */
    protected Boolean selectState(Boolean isMaximizing, 
                                  MiniMaxResult childResult,
                                  MiniMaxResult bestChildResult) {
        // If this is currently the best known select, then select it :)
        if( bestChildResult == null )
        {
            return true;
        }
        // If the current player is trying to maximize the score and the current score
        // is better than the best score then select this state as best so far!
        if(isMaximizing && childResult.isBetterThan(bestChildResult)) {
            return true;
        }
        // If the current play is trying to minimize the score and the current score
        // is worse than the best score then select this state as best so far!
        if(!isMaximizing && childResult.isWorseThan(bestChildResult)) {
            return true;
        }

        return false;
    }

    public MiniMaxUtilityProvider getProvider() {
        return provider;
    }

    public void setProvider(MiniMaxUtilityProvider provider) {
        this.provider = provider;
    }

    public int getDepthLimit() {
        return depthLimit;
    }

    public void setDepthLimit(int depthLimit) {
        this.depthLimit = depthLimit;
    }
}
