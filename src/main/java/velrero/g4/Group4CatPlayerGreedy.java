/*
 * Cat player that looks one move ahead: it scores every state reachable in one move with the
 * inherited utility and plays the move that led to the highest score.
 */
package velrero.g4;

import velrero.g4.data.GameState;
import velrero.sim.Move;

import java.util.ArrayList;

public class Group4CatPlayerGreedy extends Group4CatPlayerBase{

    @Override
    public String getName() {
        return "Group 4 Cat Greedy";
    }

    @Override
    protected Move getMove(GameState s) {
        return greedyMove(s);
    }
    
    protected Move greedyMove(GameState s){
        ArrayList<GameState> nextStates = s.nextStates();
        Double bestSoFar = -Double.MAX_VALUE;
        GameState bestState = null;
        for (GameState state : nextStates){

            Double utility = getUtility(state);
            // The comparison is strict, so the first of equal scores wins. At least one next state
            // is needed, or bestState stays null.
            if (utility > bestSoFar){
                bestSoFar = utility;
                bestState = state;
            }
        }
        return bestState.getLastMove();
    }
}
