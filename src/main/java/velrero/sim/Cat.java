package velrero.sim;

import java.util.ArrayList;

public class Cat {
	public static ArrayList<PossibleMove> allLegalMoves(int[][] board) {
		return Board.allLegalMoves(board, Board.CAT);
	}

	/**
	 * The cats win when no dog has a legal step.
	 */
	public static boolean wins(int[][] board) {
		return Dog.allLegalMoves(board).isEmpty();
	}
}
