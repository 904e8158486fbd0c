/*
 * Cat player that picks its move by minimax. The search takes this player as its utility provider,
 * so the inherited getUtility and shouldMaximize decide the scores and which side maximizes.
 */
package velrero.g4;

import velrero.g4.data.GameState;
import velrero.g4.search.minimax.MiniMax;
import velrero.g4.search.minimax.MiniMaxResult;
import velrero.sim.Move;

public class Group4CatPlayerMM extends Group4CatPlayerBase{

    @Override
    public String getName() {
        return "Group 4 Cat Minimax";
    }

    @Override
    protected Move getMove(GameState s) {
        return minimaxMove(s);
    }
    
    @Override
    public Move minimaxMove(GameState state){
        MiniMax minimax = new MiniMax(this);
        MiniMaxResult result = minimax.evaluate(state);
        getLogger().info("\n" + result.toString());
        return result.getMove();
    }
}
