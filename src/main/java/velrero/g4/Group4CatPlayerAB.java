/*
 * Cat player that picks each move with an alpha-beta search five plies deep, with the board-cycle
 * check turned off. getMove goes through alphabetaMove, which reads its settings from
 * alphabetaOptions, so a subclass can override either one separately.
 */
package velrero.g4;

import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.AlphaBeta;
import velrero.g4.search.alphabeta.AlphaBetaOptions;
import velrero.sim.Move;

public class Group4CatPlayerAB extends Group4CatPlayerBase {

    @Override
    public String getName() {
        return "Group 4 Cat Alpha-Beta";
    }
    
    protected AlphaBetaOptions alphabetaOptions(){
        AlphaBetaOptions options = new AlphaBetaOptions();
        options.setEnableBoardCycleCheck(false);
        return options;
    }
    
    protected Move alphabetaMove(GameState state){
        AlphaBeta ab = new AlphaBeta(this);
        ab.setDepth(5);
        ab.setOptions(alphabetaOptions());
        return ab.evaluate(state).getMove();
    }

    @Override
    protected Move getMove(GameState s) {
        return alphabetaMove(s);
    }
}
