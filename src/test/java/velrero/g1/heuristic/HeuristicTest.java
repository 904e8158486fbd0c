package velrero.g1.heuristic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HeuristicTest {

	/**
	 * Cats at (0,0), (0,2), (1,1), (4,5), (6,5), (5,4); a dog at (0,1). Only the step of (5,4)
	 * down makes three in a line; the step of (1,1) left would too, but (0,1) holds the dog.
	 */
	static int[][] board() {
		int[][] b = new int[7][7];
		b[0][0] = b[0][2] = b[1][1] = b[4][5] = b[6][5] = b[5][4] = 1;
		b[0][1] = 2;
		return b;
	}

	@Test
	public void losingMovesCountOnlyStepsIntoEmptyCells() {
		assertEquals(1.0, new CatCanMakeLosingMoveHeuristic().evaluate(board(), Heuristic.CAT), 0);
		assertEquals(-1.0, new CatCanMakeLosingMoveHeuristic().evaluate(board(), Heuristic.DOG), 0);
	}

	@Test
	public void twoInARowCountsEachLineHoldingTwoCats() {
		assertEquals(2.0, new TwoInARowHeuristic().evaluate(board(), Heuristic.CAT), 0);
		assertEquals(-2.0, new TwoInARowHeuristic().evaluate(board(), Heuristic.DOG), 0);
	}
}
