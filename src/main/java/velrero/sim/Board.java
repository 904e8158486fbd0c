package velrero.sim;

import java.util.ArrayList;

/**
 * Board helpers: a board is int[7][7], read as board[x][y], holding 0 (empty), 1 (cat) or 2 (dog).
 */
public class Board {
	public static final int SIZE = 7;
	public static final int EMPTY = 0;
	public static final int CAT = 1;
	public static final int DOG = 2;

	/** Step of each direction on x and y: 0 is y-1, 1 is x+1, 2 is y+1, 3 is x-1. */
	private static final int[] DX = {0, 1, 0, -1};
	private static final int[] DY = {-1, 0, 1, 0};

	public static int[][] cloneBoard(int[][] board) {
		int[][] copy = new int[board.length][];
		for (int i = 0; i < board.length; i++)
			copy[i] = board[i].clone();
		return copy;
	}

	/**
	 * Every step of every piece of the given kind into an empty cell on the board, each with the
	 * board after it.
	 */
	public static ArrayList<PossibleMove> allLegalMoves(int[][] board, int piece) {
		ArrayList<PossibleMove> moves = new ArrayList<PossibleMove>();
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++)
				if (board[x][y] == piece)
					for (int dir = 0; dir < 4; dir++) {
						int toX = x + DX[dir];
						int toY = y + DY[dir];
						if (toX >= 0 && toX < SIZE && toY >= 0 && toY < SIZE && board[toX][toY] == EMPTY) {
							int[][] after = cloneBoard(board);
							after[x][y] = EMPTY;
							after[toX][toY] = piece;
							moves.add(new PossibleMove(x, y, dir, after));
						}
					}
		return moves;
	}
}
