package velrero.sim;

/**
 * A cat player: Game calls startNewGame once a game, then doMove once a turn with a copy of the
 * board.
 */
public abstract class CatPlayer {
	public abstract String getName();

	public abstract void startNewGame();

	public abstract Move doMove(int[][] board);
}
