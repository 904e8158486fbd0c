package velrero.g4;

import velrero.g4.data.Board;
import velrero.g4.data.GameState;
import velrero.g4.search.minimax.MiniMax;
import velrero.g4.search.minimax.MiniMaxResult;
import velrero.g4.search.minimax.MiniMaxUtilityProvider;
import velrero.sim.CatPlayer;
import velrero.sim.Move;

import org.apache.log4j.Logger;

public abstract class Group4CatPlayerBase extends CatPlayer implements MiniMaxUtilityProvider {
    private Logger logger = Logger.getLogger(getClass());
    
    @Override
    public String getName() {
        return "Group 4 Player";
    }

    @Override
    public void startNewGame() {
    }

    /**
     * The state records the dog as the last two movers, so the cat is the next player.
     */
    @Override
    public Move doMove(int[][] board) {
        GameState state = new GameState();
        state.setLastPlayer(GameState.DOG);
        state.setLastLastPlayer(GameState.DOG);
        state.setBoard(new Board(board));
        return getMove(state);
    }
    
    abstract protected Move getMove(GameState s);
    
    public Move minimaxMove(GameState state){
        MiniMax minimax = new MiniMax(this);
        MiniMaxResult result = minimax.evaluate(state);
        getLogger().info("\n" + result.toString());
        return result.getMove();
    }
    
    /**
     * Utility seen by the cat. When the dog moved last, this is the negated dog utility.
     * Otherwise wins score ±10000, and the score is -10 per cubed line count plus 49 per
     * empty-neighbour ratio. For example, a factor of 10 and a ratio of 0.5 give -100 + 24.5 =
     * -75.5.
     */
    @Override
    public Double getUtility(GameState s) {
        if (s.getLastPlayer() == GameState.DOG){
            return -new Group4DogPlayer().getUtility(s);
        }
        if (s.isCatWin()){
            return 10000D;
        }
        if (s.isDogWin()){
            return -10000D;
        }
        double catsFactor = Stats.cubedSumOfCatsInColumnsAndRows(s);
        double ratioOfEmptySpaces = Stats.ratioOfEmptySpacesAroundCats(s);
        
        return (-catsFactor * 10) + (49 * ratioOfEmptySpaces);
    }

    @Override
    public Boolean shouldMaximize(GameState s) {
        if (s.getNextPlayer() == GameState.CAT){
            return true;
        }
        return false;
    }

    /**
     * @return the logger
     */
    protected Logger getLogger() {
        return logger;
    }

    /**
     * @param logger the logger to set
     */
    protected void setLogger(Logger logger) {
        this.logger = logger;
    }

}
