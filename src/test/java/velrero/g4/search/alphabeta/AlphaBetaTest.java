/*
 * Checks the group-four alpha-beta search on a board where the dogs move next. A minimizing root
 * must return one of its own next states, and turning on the board cycle check must change neither
 * the best utility nor the chosen state. The shared provider roomAroundCats scores a state by the
 * share of empty cells around the cats and maximizes on the cats' turn. The iterative-deepening
 * tests use it too.
 */
package velrero.g4.search.alphabeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velrero.g4.Group4CatPlayerAB;
import velrero.g4.Stats;
import velrero.g4.data.Board;
import velrero.g4.data.GameState;
import velrero.g4.search.minimax.MiniMaxUtilityProvider;

public class AlphaBetaTest {

	/** The dogs' second move: cats at (0,1), (0,2), (4,1), (5,0), (6,2); dogs at (2,2), (5,6). */
	static GameState dogsMoveAgain() {
		int[][] b = new int[7][7];
		b[0][1] = b[0][2] = b[4][1] = b[5][0] = b[6][2] = 1;
		b[2][2] = b[5][6] = 2;
		GameState s = new GameState();
		s.setLastPlayer(GameState.CAT);
		s.setLastPlayer(GameState.DOG);
		s.setBoard(new Board(b));
		return s;
	}

	@Test
	public void aMinimizingRootAnswersOneOfItsOwnMoves() {
		GameState s = dogsMoveAgain();
		AlphaBeta search = new AlphaBeta(new Group4CatPlayerAB());
		search.setDepth(2);
		// Any answer outside the root's next states would mean the search returned a state it
		// never generated from this board.
		assertTrue(s.nextStates().contains(search.evaluate(s).getState()));
	}

	/** The cats want room around them, and the dogs take it. */
	public static MiniMaxUtilityProvider roomAroundCats = new MiniMaxUtilityProvider() {
		public Double getUtility(GameState s) {
			return Stats.ratioOfEmptySpacesAroundCats(s);
		}

		public Boolean shouldMaximize(GameState s) {
			return s.getNextPlayer() == GameState.CAT;
		}
	};

	@Test
	public void theCycleCheckPrunesOnlyBoardsOnThePathInEverySearch() {
		GameState s = dogsMoveAgain();
		AlphaBeta plain = new AlphaBeta(roomAroundCats);
		plain.setDepth(3);
		AlphaBetaResult expected = plain.evaluate(s);
		AlphaBeta checked = new AlphaBeta(roomAroundCats);
		checked.setDepth(3);
		checked.getOptions().setEnableBoardCycleCheck(true);
		// three plies from here hold boards reached in two orders, but no board repeats on a path
		for (int search = 0; search < 2; search++) {
			// The same search object runs twice, so anything it keeps from the first search must
			// not alter the second.
			AlphaBetaResult result = checked.evaluate(s);
			assertEquals(expected.getBestUtility(), result.getBestUtility(), 0);
			assertEquals(expected.getState(), result.getState());
		}
	}
}
