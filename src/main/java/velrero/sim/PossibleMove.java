package velrero.sim;

/**
 * A legal move together with a fresh copy of the board after it.
 */
public class PossibleMove extends Move {
	private final int[][] board;

	public PossibleMove(int x, int y, int direction, int[][] board) {
		super(x, y, direction);
		this.board = board;
	}

	public int[][] getBoard() {
		return board;
	}
}
