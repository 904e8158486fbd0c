/*
 * Pins the numbers the group-four statistics give for one board with five cats and two dogs, so a
 * change to any of them shows here.
 */
package velrero.g4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import velrero.g4.data.Board;
import velrero.g4.data.GameState;
import velrero.g4.data.Point;

public class StatsTest {

	/** Cats at (0,0), (3,3), (6,4), (0,6), (2,6); dogs at (4,0), (1,6). */
	static GameState state() {
		int[][] b = new int[7][7];
		b[0][0] = b[3][3] = b[6][4] = b[0][6] = b[2][6] = 1;
		b[4][0] = b[1][6] = 2;
		GameState s = new GameState();
		s.setBoard(new Board(b));
		return s;
	}

	@Test
	public void quadrantsCountTheirCatsUpToTheEdge() {
		assertArrayEquals(new Integer[] {2, 2, 0, 1}, StatsNew.catsPerQuadrant(state()));
	}

	@Test
	public void neighbourCellsAreFewerOnTheLastRowAndColumn() {
		// cats in board order: (0,0), (3,3), (6,4), (0,6), (2,6)
		assertArrayEquals(new Integer[] {3, 8, 5, 3, 5}, StatsNew.totalSpacesNearCats(state()));
	}

	@Test
	public void eachCatFindsItsNearestDog() {
		HashMap<Integer, HashMap<Double, Point>> distances = StatsNew.getCatDogDistance(state());
		Map.Entry<Double, Point> first = distances.get(0).entrySet().iterator().next();
		assertEquals(4.0, first.getKey(), 1e-9);
		assertEquals(4, first.getValue().x);
		assertEquals(0, first.getValue().y);
		// Index 3 is the fourth cat in the row-by-row order above, (0,6), which is one step from
		// the dog at (1,6).
		Map.Entry<Double, Point> fourth = distances.get(3).entrySet().iterator().next();
		assertEquals(1.0, fourth.getKey(), 1e-9);
		assertEquals(1, fourth.getValue().x);
		assertEquals(6, fourth.getValue().y);
	}

	@Test
	public void figuresThePlayersScoreBy() {
		GameState s = state();
		// Column counts 2,1,1,1 and row counts 1,1,1,2 cube to 11 each. Of the 24 neighbour cells,
		// 22 are empty, because the dog at (1,6) takes one from (0,6) and one from (2,6). The dogs
		// lie 4 and 5 steps from (3,3).
		assertEquals(22.0, Stats.cubedSumOfCatsInColumnsAndRows(s), 0);
		assertEquals(22.0 / 24.0, Stats.ratioOfEmptySpacesAroundCats(s), 1e-9);
		assertEquals(9, Stats.sumOfManhattanDistanceOfDogsFromCenter(s));
	}
}
