/*
 * Exercises the simulator end to end and piece by piece. It covers whole games through main and
 * their printed log, the usage message, losing on an illegal or null move, step generation, and
 * both win rules.
 */
package velrero.sim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameTest {

	static String runMain(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output goes to a buffer and is put back in finally, so a throwing main does not leave
		// System.out redirected for later tests.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Game.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	public void playsAWholeGameToAResultLineThatMatchesTheLastBoard() throws Exception {
		List<String> lines = Arrays.asList(runMain("velrero.g3.CatsNotInSame", "velrero.g3.DogsGetCatsSame").split("\n"));
		String result = lines.get(lines.size() - 1);
		int[][] last = new int[7][7];
		for (int y = 0; y < 7; y++)
			for (int x = 0; x < 7; x++)
				last[x][y] = ".CD".indexOf(lines.get(lines.size() - 8 + y).charAt(x));
		long moves = lines.stream().filter(l -> l.matches("(CatsNotInSame|DogsGetCatsSame): \\d \\d \\d")).count();
		assertTrue(moves > 0);
		if (result.equals("Dogs win"))
			assertTrue(Dog.wins(last));
		else if (result.equals("Cats win"))
			assertTrue(Cat.wins(last));
		else {
			assertEquals("Draw", result);
			// A draw takes 50 turns of one cat move and two dog moves, which is 150 move lines.
			assertEquals(3 * Game.MAX_TURNS, moves);
		}
	}

	@Test
	public void printsUsageWithoutTwoPlayers() throws Exception {
		assertTrue(runMain("velrero.g3.CatsNotInSame").startsWith("Usage: Game"));
	}

	@Test
	public void aMoveThatIsNotLegalOrNullLosesTheGame() {
		CatPlayer offBoard = new CatPlayer() {
			public String getName() { return "off board"; }
			public void startNewGame() {}
			// The cat at (1,0) stepping in direction 0 would reach y=-1, so no legal move matches
			// and the dogs win on the first move.
			public Move doMove(int[][] board) { return new Move(1, 0, 0); }
		};
		CatPlayer firstLegal = new CatPlayer() {
			public String getName() { return "first legal"; }
			public void startNewGame() {}
			public Move doMove(int[][] board) { return Cat.allLegalMoves(board).get(0); }
		};
		DogPlayer none = new DogPlayer() {
			public String getName() { return "none"; }
			public void startNewGame() {}
			public Move doMove1(int[][] board) { return null; }
			public Move doMove2(int[][] board) { return null; }
		};
		assertEquals("Dogs win", new Game(offBoard, none).play());
		// The first legal move takes the cat at (0,2) to (0,1), which leaves no line with three
		// cats. The dog's null move then loses.
		assertEquals("Cats win", new Game(firstLegal, none).play());
	}

	static List<String> describe(ArrayList<PossibleMove> moves) {
		List<String> result = new ArrayList<String>();
		for (PossibleMove m : moves)
			result.add(m.getX() + "," + m.getY() + "," + m.getDirection());
		return result;
	}

	@Test
	public void stepsStayOnTheBoardAndGoOnlyIntoEmptyCells() {
		int[][] board = new int[7][7];
		board[0][0] = 1;
		board[0][1] = 1;
		board[1][0] = 2;
		int[][] before = Board.cloneBoard(board);

		ArrayList<PossibleMove> cats = Cat.allLegalMoves(board);
		// Only the cat at (0,1) can step, to (1,1) and (0,2). The dog at (1,0) can reach (2,0) and
		// (1,1). The order follows x, then y, then direction.
		assertEquals(Arrays.asList("0,1,1", "0,1,2"), describe(cats));
		assertEquals(Arrays.asList("1,0,1", "1,0,2"), describe(Dog.allLegalMoves(board)));

		int[][] after = cats.get(1).getBoard();
		assertEquals(0, after[0][1]);
		assertEquals(1, after[0][2]);
		// The source board must be unchanged, since each move works on its own copy.
		for (int x = 0; x < 7; x++)
			assertArrayEquals(before[x], board[x]);
	}

	@Test
	public void threeCatsInALineWinForTheDogsAndTwoDoNot() {
		int[][] row = new int[7][7];
		row[1][4] = row[3][4] = 1;
		// Two cats in row 4 are not enough, and the third need not stand beside them.
		assertFalse(Dog.wins(row));
		row[6][4] = 1;
		assertTrue(Dog.wins(row));

		int[][] column = new int[7][7];
		column[2][0] = column[2][5] = 1;
		assertFalse(Dog.wins(column));
		column[2][6] = 1;
		assertTrue(Dog.wins(column));
	}

	@Test
	public void dogsBoxedInLoseAndAFreeDogKeepsThemPlaying() {
		int[][] board = new int[7][7];
		board[6][6] = 2;
		board[5][6] = board[6][5] = 1;
		assertTrue(Cat.wins(board));
		board[3][3] = 2;
		assertFalse(Cat.wins(board));
	}
}
