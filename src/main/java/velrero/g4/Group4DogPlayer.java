package velrero.g4;

import velrero.g4.data.Board;
import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.AlphaBeta;
import velrero.g4.search.minimax.MiniMaxResult;
import velrero.g4.search.minimax.MiniMaxUtilityProvider;
import velrero.sim.DogPlayer;
import velrero.sim.Move;

public class Group4DogPlayer extends DogPlayer implements MiniMaxUtilityProvider {

    public Group4DogPlayer(){
        super();
    }
    
    @Override
    public String getName() {
        return "Group 4 Dog";
    }

    @Override
    public void startNewGame() {
    }

    /**
     * doMove1 and doMove2 differ only in who is recorded as having just moved: doMove1 records the
     * cat as the last mover and the dog before it, doMove2 the other way round.
     */
    public Move doMove1(int[][] board) {
        return doMoveWithBoardAndLastPlayer(board, GameState.CAT, GameState.DOG);
    }

    public Move doMove2(int[][] board) {
        return doMoveWithBoardAndLastPlayer(board, GameState.DOG, GameState.CAT);
    }

    protected Move doMoveWithBoardAndLastPlayer(int[][] board, int lastPlayer, int lastLastPlayer) {
        GameState state = new GameState();
        state.setLastPlayer(lastPlayer);
        state.setLastLastPlayer(lastLastPlayer);
        state.setBoard(new Board(board));
        return alphabetaMove(state);
    }
    
    /**
     * Fixed depth of 4 plies, one less than the cat's alpha-beta player.
     */
    public Move alphabetaMove(GameState state){
        AlphaBeta ab = new AlphaBeta(this);
        ab.setDepth(4);
        MiniMaxResult result = ab.evaluate(state);
        return result.getMove();
    }
    
    /**
     * Mirror of the cat utility. When the cat moved last, this delegates to the final cat player
     * and negates the result. Otherwise it gives twice the cubed line count minus twice the dogs'
     * total distance from (3,3). For example, 20 and 6 give 40 - 12 = 28.
     */
    public Double getUtility(GameState s){
        if (s.getLastPlayer() == GameState.CAT){
            return -new Group4CatPlayerFinal().getUtility(s);
        }
        if (s.isCatWin()){
            return -10000D;
        }
        if (s.isDogWin()){
            return 10000D;
        }
        double catsFactor = Stats.cubedSumOfCatsInColumnsAndRows(s);
        int distanceFromCenter = -2 * Stats.sumOfManhattanDistanceOfDogsFromCenter(s);
        
        return (catsFactor * 2) + distanceFromCenter;
    }

    @Override
    public Boolean shouldMaximize(GameState s) {
        if (s.getNextPlayer() == GameState.DOG){
            return true;
        }
        return false;
    }
}
