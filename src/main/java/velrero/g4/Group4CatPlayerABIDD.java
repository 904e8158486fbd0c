/*
 * Cat player that uses an iterative-deepening alpha-beta search instead of the inherited
 * fixed-depth one, and logs how long each move took; no depth or options are set here.
 */
package velrero.g4;

import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.AlphaBetaResult;
import velrero.g4.search.alphabeta.idd.AlphaBetaIDD;
import velrero.sim.Move;

public class Group4CatPlayerABIDD extends Group4CatPlayerAB {
    
    private AlphaBetaResult lastResult = null;
    @Override
    public String getName() {
        return "Group 4 Cat Alpha-Beta IDD";
    }
    
    @Override
    protected Move alphabetaMove(GameState state){
        long start = System.currentTimeMillis();
        AlphaBetaIDD ab = new AlphaBetaIDD(this);
        if (lastResult != null){
            // The previous move's root node seeds the new search, so the result is kept between
            // moves; on the first move there is none.
            ab.setContinuationRoot(lastResult.getRootNode());
        } 
        // Clearing first means an evaluate that throws leaves no stale result for the next move.
        lastResult = null;
        lastResult = ab.evaluate(state);
        getLogger().info(String.format("Cat took %d millis to move", System.currentTimeMillis() - start));
        return lastResult.getMove();
    }

}
