/*
 * Ties two of the cat player's scores to figures the test works out itself: negaMax at depth 2
 * from a chosen move, and eval on a small board.
 */
package velrero.g3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import velrero.sim.Cat;
import velrero.sim.PossibleMove;

public class Group3CatPlayerTest {

	@Test
	public void aMoveIsScoredByTheBestCatMoveAfterIt() {
		int[][] board = new int[7][7];
		board[1][1] = board[5][0] = board[3][2] = board[0][3] = board[6][3] = 1;
		board[2][4] = board[4][5] = 2;
		Group3CatPlayer player = new Group3CatPlayer();
		PossibleMove move = Cat.allLegalMoves(board).get(0);
		// Starting from the smallest int lets the first eval replace it. The test expects negaMax
		// to equal the highest eval over the cat moves that follow the chosen one.
		int best = Integer.MIN_VALUE;
		for (PossibleMove next : Cat.allLegalMoves(move.getBoard()))
			best = Math.max(best, player.eval(next.getBoard()));
		player.nMaxMove = move;
		assertEquals(best, player.negaMax(board, 2));
	}

	@Test
	public void catsOnTheLastRowAndColumnCountTheirNeighbours() {
		int[][] board = new int[7][7];
		board[6][5] = board[6][6] = 1;
		board[0][0] = 2;
		// each of the two cats has the other as its one neighbour
		assertEquals(102, new Group3CatPlayer().eval(board));
	}
}
