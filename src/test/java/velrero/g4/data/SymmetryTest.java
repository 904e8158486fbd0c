/*
 * Checks board symmetry under the eight turns and mirror images of the square.
 * Board.isIsomorphicTo and BoardCache.contains must see them, SymBoard must name each one, and
 * SymmetricBoards.main must print them in order. The helpers turn and transpose build the expected
 * transforms by hand instead of taking them from the code under test.
 */
package velrero.g4.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.Test;

import velrero.g4.algorithms.BoardCache;

public class SymmetryTest {

	/** No transform but the identity maps this board onto itself, and its middle row is no palindrome. */
	static int[][] asymmetric() {
		int[][] b = new int[7][7];
		b[0][1] = b[1][3] = b[3][0] = b[5][2] = 1;
		b[3][5] = b[6][6] = 2;
		return b;
	}

	/** t[y][6 - x] = b[x][y], a quarter turn. */
	static int[][] turn(int[][] b) {
		// Example: the cat at b[0][1] lands at t[1][6], and four calls bring every cell back to
		// where it started.
		int[][] t = new int[7][7];
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				t[y][6 - x] = b[x][y];
		return t;
	}

	static int[][] transpose(int[][] b) {
		int[][] t = new int[7][7];
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				t[y][x] = b[x][y];
		return t;
	}

	@Test
	public void boardsAreIsomorphicUnderEachOfTheEightTransformsAndOnlyThen() {
		Board board = new Board(asymmetric());
		BoardCache cache = new BoardCache();
		cache.put(board);
		int[][] t = asymmetric();
		// The loop visits the four turns, and transposing each adds the four mirror images, eight
		// in all. The cache was given only the untouched board, so it must match the turned ones
		// up to symmetry.
		for (int turns = 0; turns < 4; turns++, t = turn(t)) {
			assertTrue(board.isIsomorphicTo(new Board(t)));
			assertTrue(board.isIsomorphicTo(new Board(transpose(t))));
			assertTrue(cache.contains(new Board(t)));
		}
		int[][] other = asymmetric();
		// Moving the cat at (5,2) one step keeps the piece counts, yet the test expects no
		// transform to match any more.
		other[5][2] = 0;
		other[5][3] = 1;
		assertFalse(board.isIsomorphicTo(new Board(other)));
		assertFalse(cache.contains(new Board(other)));
	}

	@Test
	public void symBoardNamesTheTransform() {
		SymBoard board = new SymBoard(asymmetric());
		int[][][] transformed = {board.rotate0(), board.rotate90(), board.rotate180(), board.rotate270(),
				board.reflectLeftRight(), board.reflectUpDown(), board.reflectLeftDiagonal(), board.reflectRightDiagonal()};
		SymmetricClass[] names = {SymmetricClass.IDENTITY, SymmetricClass.ROTATION90, SymmetricClass.ROTATION180,
				SymmetricClass.ROTATION270, SymmetricClass.REFLECT_LEFT_RIGHT, SymmetricClass.REFLECT_UP_DOWN,
				SymmetricClass.REFLECT_LEFT_DIAGNOL, SymmetricClass.REFLECT_RIGHT_DIAGNOL};
		for (int i = 0; i < names.length; i++)
			assertEquals(Collections.singleton(names[i]), board.getSymmetricClass(transformed[i]));
		int[][] other = asymmetric();
		// A cat on the centre cell, which every transform keeps in place, raises the cat count, so
		// no transform can match.
		other[3][3] = 1;
		assertEquals(Collections.singleton(SymmetricClass.NOT_ISOMETRIC), board.getSymmetricClass(other));
	}

	@Test
	public void mainPrintsTheClassOfEachTransform() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			SymmetricBoards.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buffer.toString("UTF-8").split("\n");
		String[] names = {"IDENTITY", "ROTATION90", "ROTATION180", "ROTATION270", "REFLECT_LEFT_RIGHT",
				"REFLECT_UP_DOWN", "REFLECT_LEFT_DIAGNOL", "REFLECT_RIGHT_DIAGNOL"};
		// Exactly eight lines, each a bracketed list holding that transform's name as a whole
		// word. The \b keeps one name from passing inside a longer one.
		assertEquals(8, lines.length);
		for (int i = 0; i < 8; i++)
			assertTrue(lines[i], lines[i].matches("\\[.*\\b" + names[i] + "\\b.*\\]"));
	}
}
