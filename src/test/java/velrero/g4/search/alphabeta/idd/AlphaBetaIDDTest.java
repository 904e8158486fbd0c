/*
 * Checks the iterative-deepening alpha-beta search on three points. A tree kept between deeper
 * passes must give the same result as a fresh search, a pass cut off by the timer must yield the
 * last complete pass, and a finished game must give no move. Time is faked through a timer that
 * reads clock[0], so the test decides when the 4000 ms run out.
 */
package velrero.g4.search.alphabeta.idd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import velrero.g4.CountdownTimer;
import velrero.g4.Group4CatPlayerABIDD;
import velrero.g4.data.Board;
import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.AlphaBetaResult;
import velrero.g4.search.alphabeta.AlphaBetaTest;

public class AlphaBetaIDDTest {

	/** The cats to move: cats at (0,1), (0,2), (3,1), (5,0), (6,3); dogs at (2,1), (3,6). */
	static AlphaBetaNode catsMove() {
		int[][] b = new int[7][7];
		b[0][1] = b[0][2] = b[3][1] = b[5][0] = b[6][3] = 1;
		b[2][1] = b[3][6] = 2;
		GameState s = new GameState();
		s.setBoard(new Board(b));
		AlphaBetaNode node = new AlphaBetaNode();
		node.setState(s);
		return node;
	}

	/** A search with a 4 s timer on a clock that moves only when the test moves it. */
	static AlphaBetaIDD search(long[] clock) {
		AlphaBetaIDD search = new AlphaBetaIDD(AlphaBetaTest.roomAroundCats);
		search.setTimer(new CountdownTimer(4000L) {
			protected Long time() {
				return clock[0];
			}
		});
		search.getTimer().start();
		return search;
	}

	@Test
	public void eachDeeperPassOverTheKeptTreeMatchesAFreshSearch() {
		AlphaBetaIDD search = search(new long[1]);
		AlphaBetaNode kept = catsMove();
		// Each pass at depths 1 to 4 reuses the node built by the earlier passes and is compared
		// with a new search from a new node at that depth.
		for (int depth = 1; depth <= 4; depth++) {
			AlphaBetaResult deeper = search.evaluate(kept, depth);
			AlphaBetaResult expected = search(new long[1]).evaluate(catsMove(), depth);
			assertEquals(expected.getBestUtility(), deeper.getBestUtility(), 0);
			assertEquals(expected.getState(), deeper.getState());
		}
		// After the deepest pass the kept root is expected to hold one child for each of its next
		// states.
		assertEquals(kept.getState().nextStates().size(), kept.getChildren().size());
	}

	@Test
	public void aPassCutShortByTheTimerLeavesTheLastCompleteResult() {
		long[] clock = {0};
		List<AlphaBetaResult> passes = new ArrayList<AlphaBetaResult>();
		AlphaBetaIDD search = new AlphaBetaIDD(AlphaBetaTest.roomAroundCats) {
			public AlphaBetaResult evaluate(AlphaBetaNode root, int depth) {
				// Passes above the default depth of 2 first push the fake clock 5000 ms, past the
				// 4000 ms limit. The test expects the depth-3 pass to be the last one run and the
				// depth-2 result to be returned.
				if (depth > getDefaultDepth())
					clock[0] += 5000;
				passes.add(super.evaluate(root, depth));
				return passes.get(passes.size() - 1);
			}
		};
		search.setTimer(search(clock).getTimer());
		search.setDefaultDepth(2);
		AlphaBetaResult result = search.evaluate(catsMove());
		assertEquals(2, passes.size());
		assertSame(passes.get(0), result);
	}

	@Test
	public void aFinishedGameGivesAResultWithNoMove() {
		// both dogs boxed in by cats
		int[][] b = new int[7][7];
		b[0][6] = b[6][6] = 2;
		// The dog at (0,6) is walled in by cats at (0,5) and (1,6), and the one at (6,6) by (5,6)
		// and (6,5). No line holds three cats.
		b[0][5] = b[1][6] = b[5][6] = b[6][5] = b[3][3] = 1;
		GameState over = new GameState();
		over.setBoard(new Board(b));
		assertNull(new AlphaBetaIDD(new Group4CatPlayerABIDD()).evaluate(over).getState());
	}
}
