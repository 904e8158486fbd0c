package velrero.sim;

import java.util.ArrayList;

public class Dog {
	public static ArrayList<PossibleMove> allLegalMoves(int[][] board) {
		return Board.allLegalMoves(board, Board.DOG);
	}

	/**
	 * The dogs win when some row or some column holds three or more cats.
	 */
	public static boolean wins(int[][] board) {
		for (int i = 0; i < Board.SIZE; i++) {
			int inColumn = 0;
			int inRow = 0;
			for (int j = 0; j < Board.SIZE; j++) {
				if (board[i][j] == Board.CAT)
					inColumn++;
				if (board[j][i] == Board.CAT)
					inRow++;
			}
			if (inColumn >= 3 || inRow >= 3)
				return true;
		}
		return false;
	}
}
