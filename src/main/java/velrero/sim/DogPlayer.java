package velrero.sim;

/**
 * A dog player: Game calls startNewGame once a game, then doMove1 and doMove2 each turn after the
 * cat's move, each with a copy of the board.
 */
public abstract class DogPlayer {
	public abstract String getName();

	public abstract void startNewGame();

	public abstract Move doMove1(int[][] board);

	public abstract Move doMove2(int[][] board);
}
