/*
 * Runs a depth-limited alpha-beta minimax search over GameState trees. States are scored by a
 * MiniMaxUtilityProvider, which also says whether a state's side maximizes. evaluate seeds the
 * root with the widest window and the configured depth. alphabeta stops at depth zero or game
 * over; otherwise it hands off to the maximizing or minimizing loop, which recurses on each child
 * with a fresh input carrying the current bounds. An optional BoardCache skips boards already on
 * the path being searched.
 */
package velrero.g4.search.alphabeta;

import velrero.g4.algorithms.BoardCache;
import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.idd.AlphaBetaNode;
import velrero.g4.search.minimax.MiniMaxResult;
import velrero.g4.search.minimax.MiniMaxUtilityProvider;

import java.util.ArrayList;

public class AlphaBeta
{
    private MiniMaxUtilityProvider provider;
    /**
     * This is the default depth, copied into each instance's depth field.
     */
    private static int MAX_DEPTH = 5;
    private BoardCache boardCache;
    private int depth = MAX_DEPTH;
    private AlphaBetaOptions options = new AlphaBetaOptions();
   

    public AlphaBeta(MiniMaxUtilityProvider provider)
    {
        this.setProvider(provider);
        this.boardCache = new BoardCache();
    }
    
    /**
     * Acts as a hook for subclasses; the base version ignores s and returns the configured depth.
     */
    protected int getDepthFromGameState(GameState s) {
        return this.getDepth();
    }

    /**
     * The window starts at -Double.MAX_VALUE to Double.MAX_VALUE, which is effectively unbounded.
     * Double.MIN_VALUE would be wrong here because it is positive. The root node records the state
     * and its local utility, and the search outcome is copied into an AlphaBetaResult with that
     * root attached.
     */
    public AlphaBetaResult evaluate(GameState s) {
        int depth = this.getDepthFromGameState(s);

        AlphaBetaInput input = new AlphaBetaInput(
                s,
                depth, -Double.MAX_VALUE, Double.MAX_VALUE
                );
        
        AlphaBetaNode root = new AlphaBetaNode();
        root.setState(s);
        root.setLocalUtility(this.provider.getUtility(s));
        input.setNode(root);

        AlphaBetaResult result = new AlphaBetaResult(this.alphabeta(input));
        result.setRootNode(root);
        return result;
    }

    protected double utility(GameState s) {
        return this.provider.getUtility(s);
    }

    protected double utility(AlphaBetaInput input) {
        return this.utility(input.getState());
    }

    protected MiniMaxResult minimaxUtility(AlphaBetaInput input) {
        return this.minimaxUtility(input.getState());
    }

    protected MiniMaxResult minimaxUtility(AlphaBetaInput input, double localUtility) {
        return this.minimaxUtility(input.getState(), localUtility);
    }

    protected MiniMaxResult minimaxUtility(GameState s) {
        return this.minimaxUtility(s, this.utility(s));
    }

    /**
     * Builds a leaf result whose best utility equals its local utility.
     */
    protected MiniMaxResult minimaxUtility(GameState s, double localUtility) {
        MiniMaxResult result = new MiniMaxResult();
        result.setLocalUtility(localUtility);
        result.setBestUtility(localUtility);
        result.setState(s);
        return result;
    }

    protected ArrayList<GameState> nextStates(AlphaBetaInput input) {
        return input.getState().nextStates();
    }

    /**
     * Each child gets a new input, so bound changes inside the child's search never flow back to
     * the parent's input; the parent sees only the returned utility.
     */
    protected AlphaBetaInput newInputDecrementingDepth(AlphaBetaInput input, GameState state) {
        AlphaBetaInput newInput = new AlphaBetaInput(
                state,
                input.getDepth() - 1,
                input.getAlpha(),
                input.getBeta());
        return newInput;
    }
    
    /**
     * Raises alpha whenever a child beats it and records that child's result. It stops once
     * isBetaLTEAlpha holds. For example, with alpha at -MAX and children scoring 3, 5 and 2, alpha
     * becomes 3 and then 5, the 2 is ignored, and the second child's result is kept. If no child
     * beats the inherited alpha, bestResult stays null and nextUtility is the inherited alpha.
     */
    protected AlphaBetaBest alphabetaAlpha(AlphaBetaInput input) {
        AlphaBetaBest best = new AlphaBetaBest();

        for (GameState child : this.nextStates(input)) {
            if (!this.shouldEvaluateGameState(child)) continue;
            MiniMaxResult childResult = this.alphabeta(this.newInputDecrementingDepth(input, child));
            this.leaveGameState(child);
            childResult.setState(child);
            if (childResult.getBestUtility() > input.getAlpha()) {
                input.setAlpha(childResult.getBestUtility());
                best.setBestResult(childResult);
                if (input.isBetaLTEAlpha()) {
                    break;
                }
            }
        }
        best.setNextUtility(input.getAlpha());
        return best;
    }

    /**
     * Mirrors the maximizing loop by lowering beta. For example, with an inherited alpha of 5, a
     * first child scoring 4 sets beta to 4, which closes the window, so the remaining children are
     * skipped.
     */
    protected AlphaBetaBest alphabetaBeta(AlphaBetaInput input) {
        AlphaBetaBest best = new AlphaBetaBest();
        for (GameState child : this.nextStates(input)) {
            if (!this.shouldEvaluateGameState(child)) continue;
            MiniMaxResult childResult = this.alphabeta(this.newInputDecrementingDepth(input, child));
            this.leaveGameState(child);
            childResult.setState(child);
            if (childResult.getBestUtility() < input.getBeta()) {
                input.setBeta(childResult.getBestUtility());
                best.setBestResult(childResult);
                if (input.isBetaLTEAlpha()) {
                    break;
                }
            }
        }
        best.setNextUtility(input.getBeta());
        return best;
    }

    protected AlphaBetaBest getBestByMaximizing(AlphaBetaInput input) {
        AlphaBetaBest best;
        if (this.provider.shouldMaximize(input.getState())) {
            best = this.alphabetaAlpha(input);
        } else {
            best = this.alphabetaBeta(input);
        }
        return best;
    }

    /**
     * Computes the utility for every node, internal ones included. If no child improved the bound,
     * or there were no children or all were skipped, it returns a fresh result holding only the
     * bound, with no state. Otherwise it returns the winning child's result object with its best
     * utility overwritten by the bound.
     */
    protected MiniMaxResult alphabeta(AlphaBetaInput input) {
        double utility = this.utility(input);
        if (input.getDepth() <= 0) return this.minimaxUtility(input, utility);
        if (input.getState().isGameOver()) return this.minimaxUtility(input, utility);

        AlphaBetaBest best = this.getBestByMaximizing(input);
        if (best.getBestResult() == null) {
            MiniMaxResult result = new MiniMaxResult();
            result.setBestUtility(best.getNextUtility());
            return result;
        }
        best.getBestResult().setBestUtility(best.getNextUtility());
        return best.getBestResult();
    }

    /**
     * A game state should be evaluated as long as we're not checking for cycles, or if we are checking for cycles, and
     * we haven't seen the board before.
     */
    protected Boolean shouldEvaluateGameState(GameState s) {
        if (!this.options.getEnableBoardCycleCheck()) {
            return true;
        }
        // Marks a board as seen while its subtree is searched; leaveGameState forgets it after,
        // so only a board on the current path counts as a cycle.
        if (this.boardCache.contains(s.getBoard())) {
            return false;
        } else {
            this.boardCache.put(s.getBoard());
            return true;
        }
    }

    /**
     * Forgets a board marked by shouldEvaluateGameState once its subtree has been searched.
     */
    protected void leaveGameState(GameState s) {
        if (this.options.getEnableBoardCycleCheck()) {
            this.boardCache.remove(s.getBoard());
        }
    }

    public MiniMaxUtilityProvider getProvider()
    {
        return provider;
    }

    public void setProvider(MiniMaxUtilityProvider provider)
    {
        this.provider = provider;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    public AlphaBetaOptions getOptions()
    {
        return options;
    }

    public void setOptions(AlphaBetaOptions options)
    {
        this.options = options;
    }

}
