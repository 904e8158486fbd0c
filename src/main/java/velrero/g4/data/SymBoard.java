/*
 * Decides which of the eight symmetries of a 7 by 7 square (identity, three rotations, four
 * reflections) carry this grid onto another, and produces transformed copies plus a SHA-1 hex
 * digest of the grid text. getSymmetricClass first rejects grids whose centre cells differ, since
 * all eight transforms keep the centre in place. It then runs cheap partial checks to pick
 * candidates and confirms each candidate cell by cell. Every transform writes only to a fresh
 * copy, so the wrapped array is not modified here.
 */
package velrero.g4.data;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class SymBoard {

	/**
	 * HALF is the middle index, so loops over i < HALF touch the three outer rows or rings and
	 * leave the middle one alone.
	 */
	public static final int SIZE = 7;
	public static final int HALF = 3;
	/**
	 * Holds the caller's array itself; methods index it up to 7 by 7, so it must be at least that
	 * large.
	 */
	private final int[][] board;
	/**
	 * Shared by all instances; supplies the sample positions for the partial checks.
	 */
	private static Random random = new Random();

	public SymBoard(int[][] board) {
		this.board = board; // You should only pass in the raw_board array
							// into this class.
	}

	private final void exch(int[][] matrix, int i1, int j1, int i2, int j2) {
		int temp = matrix[i1][j1];
		matrix[i1][j1] = matrix[i2][j2];
		matrix[i2][j2] = temp;
	}

	private int[][] copyBoard() {
		int[][] copy = new int[SIZE][SIZE];
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				copy[i][j] = board[i][j];
		return copy;
	}

	/**
	 * Each byte becomes two lowercase hex digits, e.g. 10 gives "0a" and -1 gives "ff", so a
	 * 20-byte SHA-1 digest yields 40 characters.
	 */
	private static String byteToHex(final byte[] hash) {
		Formatter formatter = new Formatter();
		for (byte b : hash) {
			formatter.format("%02x", b);
		}
		String result = formatter.toString();
		formatter.close();
		return result;
	}

	private boolean isCenterMatched(int[][] anotherBoard) {
		if (board[HALF][HALF] == anotherBoard[HALF][HALF])
			return true;
		else 
			return false;
	}

	public int[][] reflectUpDown() {
		int[][] copy = copyBoard();
		// Only rows 0 to 2 are swapped with rows 6 to 4; running to SIZE would swap each pair
		// back. Row 3 stays.
		for (int i = 0; i < HALF; i++)
			for (int j = 0; j < SIZE; j++)
				exch(copy, i, j, SIZE - i - 1, j);
		return copy;
	}

	/**
	 * Samples one top-half cell per column; a false result is conclusive, while a true one still
	 * needs isReflectUpDown.
	 */
	private boolean canReflectUpDown(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++) {
			int idx = random.nextInt(HALF);
			if (board[idx][i] != anotherBoard[SIZE - idx - 1][i])
				return false;
		}
		return true;
	}

	private boolean isReflectUpDown(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[j][i] != anotherBoard[SIZE - j - 1][i])
					return false;
		return true;
	}

	public int[][] reflectLeftRight() {
		int[][] copy = copyBoard();
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < HALF; j++)
				exch(copy, i, j, i, SIZE - j - 1);
		return copy;
	}

	/**
	 * Checks a random subset of the cells that isReflectLeftRight checks, so it can let false
	 * candidates through but never drops a true one.
	 */
	private boolean canReflectLeftRight(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++) {
			int idx = random.nextInt(SIZE);
			if (board[idx][i] != anotherBoard[idx][SIZE - i - 1])
				return false;
		}
		return true;
	}

	private boolean isReflectLeftRight(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[j][i] != anotherBoard[j][SIZE - i - 1])
					return false;
		return true;
	}

	public int[][] reflectLeftDiagonal() {
		int[][] copy = copyBoard();
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE - i - 1; j++)
				exch(copy, i, j, SIZE - j - 1, SIZE - i - 1);
		return copy;
	}

	private boolean canReflectLeftDiagonal(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++) {
			int idx = random.nextInt(SIZE);
			if (board[idx][i] != anotherBoard[SIZE - i - 1][SIZE - idx - 1])
				return false;
		}
		return true;
	}

	private boolean isReflectLeftDiagonal(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[j][i] != anotherBoard[SIZE - i - 1][SIZE - j - 1])
					return false;
		return true;
	}

	public int[][] reflectRightDiagonal() {
		int[][] copy = copyBoard();
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < i; j++)
				exch(copy, i, j, j, i);
		return copy;
	}

	private boolean canReflectRightDiagonal(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++) {
			int idx = random.nextInt(SIZE);
			if (board[idx][i] != anotherBoard[i][idx])
				return false;
		}
		return true;
	}

	private boolean isReflectRightDiagonal(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[j][i] != anotherBoard[i][j])
					return false;
		return true;
	}

	public int[][] rotate0() {
		return copyBoard();
	}

	private boolean canRot0(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++) {
			int idx = random.nextInt(SIZE);
			if (board[i][idx] != anotherBoard[i][idx])
				return false;
		}
		return true;
	}

	private boolean isRot0(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[i][j] != anotherBoard[i][j])
					return false;
		return true;
	}

	public int[][] rotate90() {
		int[][] copy = copyBoard();
		for (int i = 0; i < HALF; i++)
			for (int j = i; j < SIZE - i - 1; j++) {
				int temp = copy[i][j];
				copy[i][j] = copy[SIZE - j - 1][i];
				copy[SIZE - j - 1][i] = copy[SIZE - i - 1][SIZE - j - 1];
				copy[SIZE - i - 1][SIZE - j - 1] = copy[j][SIZE - i - 1];
				copy[j][SIZE - i - 1] = temp;
			}
		return copy;
	}

	/**
	 * Tests only the first row against the other grid's last column, a necessary condition for
	 * isRot90.
	 */
	private boolean canRot90(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			if (board[0][i] != anotherBoard[i][SIZE - 1])
				return false;
		return true;
	}

	private boolean isRot90(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[j][i] != anotherBoard[i][SIZE - j - 1])
					return false;
		return true;
	}

	public int[][] rotate180() {
		int[][] copy = copyBoard();
		for (int i = 0; i < HALF; i++)
			for (int j = 0; j < SIZE; j++)
				exch(copy, i, j, SIZE - i - 1, SIZE - j - 1);
		// The first loop covers rows 0 to 2 with their mirror rows; the middle row needs this
		// separate pass over half its length, which leaves the centre in place.
		for (int i = 0; i < HALF; i++)
			exch(copy, HALF, i, HALF, SIZE - i - 1);
		return copy;
	}

	private boolean canRot180(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			if (board[0][i] != anotherBoard[SIZE - 1][SIZE - i - 1])
				return false;
		return true;
	}

	private boolean isRot180(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[i][j] != anotherBoard[SIZE - i - 1][SIZE - j - 1])
					return false;
		return true;
	}

	public int[][] rotate270() {
		int[][] copy = copyBoard();
		for (int i = 0; i < HALF; i++)
			for (int j = i; j < SIZE - i - 1; j++) {
				int temp = copy[i][j];
				// The cycle runs opposite to rotate90, giving copy[r][c] = board[c][6 - r], so
				// board[0][6] lands at [0][0].
				copy[i][j] = copy[j][SIZE - i - 1];
				copy[j][SIZE - i - 1] = copy[SIZE - i - 1][SIZE - j - 1];
				copy[SIZE - i - 1][SIZE - j - 1] = copy[SIZE - j - 1][i];
				copy[SIZE - j - 1][i] = temp;
			}
		return copy;
	}

	private boolean canRot270(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			if (board[0][i] != anotherBoard[SIZE - i - 1][0])
				return false;
		return true;
	}

	private boolean isRot270(int[][] anotherBoard) {
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (board[j][i] != anotherBoard[SIZE - i - 1][j])
					return false;
		return true;
	}

	/**
	 * Candidate set, possibly holding false matches, which the full checks then narrow.
	 */
	private Set<SymmetricClass> getPossibleSymmetricClass(int[][] anotherBoard) {
		Set<SymmetricClass> result = new HashSet<SymmetricClass>();

		if (canReflectUpDown(anotherBoard))
			result.add(SymmetricClass.REFLECT_UP_DOWN);
		if (canReflectLeftRight(anotherBoard))
			result.add(SymmetricClass.REFLECT_LEFT_RIGHT);
		if (canReflectLeftDiagonal(anotherBoard))
			result.add(SymmetricClass.REFLECT_LEFT_DIAGNOL);
		if (canReflectRightDiagonal(anotherBoard))
			result.add(SymmetricClass.REFLECT_RIGHT_DIAGNOL);
		if (canRot0(anotherBoard))
			result.add(SymmetricClass.IDENTITY);
		if (canRot90(anotherBoard))
			result.add(SymmetricClass.ROTATION90);
		if (canRot180(anotherBoard))
			result.add(SymmetricClass.ROTATION180);
		if (canRot270(anotherBoard))
			result.add(SymmetricClass.ROTATION270);

		return result;
	}

	private boolean checkClaimedSymmetryClass(SymmetricClass c, int[][] anotherBoard) {

		switch (c) {
		case IDENTITY:
			return isRot0(anotherBoard);
		case ROTATION90:
			return isRot90(anotherBoard);
		case ROTATION180:
			return isRot180(anotherBoard);
		case ROTATION270:
			return isRot270(anotherBoard);
		case REFLECT_LEFT_RIGHT:
			return isReflectLeftRight(anotherBoard);
		case REFLECT_UP_DOWN: 
			return isReflectUpDown(anotherBoard);
		case REFLECT_LEFT_DIAGNOL: 
			return isReflectLeftDiagonal(anotherBoard);
		case REFLECT_RIGHT_DIAGNOL: 
			return isReflectRightDiagonal(anotherBoard);
		}
		
		// Reached only for a constant without a case here, such as NOT_ISOMETRIC, which the
		// candidate set never contains.
		throw new RuntimeException("Fall into Impossible Case");
	}

	public Set<SymmetricClass> getSymmetricClass(int[][] anotherBoard) {

		if (!isCenterMatched(anotherBoard)) {
			Set<SymmetricClass> result = new HashSet<SymmetricClass>();
			result.add(SymmetricClass.NOT_ISOMETRIC);
			return result;
		}

		Set<SymmetricClass> possibles = getPossibleSymmetricClass(anotherBoard);
		Set<SymmetricClass> result = new HashSet<SymmetricClass>();
		
		for(SymmetricClass sym : possibles)
			if( checkClaimedSymmetryClass(sym, anotherBoard))
				result.add(sym);
		
		// An empty confirmed set is reported as a single NOT_ISOMETRIC entry, so callers always
		// get a non-empty set.
		if(result.size() == 0)
			result.add(SymmetricClass.NOT_ISOMETRIC);
		
		return result;
	}

	public Set<SymmetricClass> getSymmetricClass(SymBoard anotherBoard) {
		// Reads the other instance's private array directly, which Java allows within the same
		// class.
		return getSymmetricClass(anotherBoard.board);
	}


	/**
	 * Digest of the toString text, so grids with equal cells get equal digests; on either checked
	 * exception the trace is printed and the initial string is returned.
	 */
	public String crypticHash() {
		String sha1 = "";
		try {
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			crypt.reset();
			crypt.update(this.toString().getBytes("UTF-8"));
			sha1 = byteToHex(crypt.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sha1;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				// Each value is followed by a space and each row ends in a newline, e.g. "0 1 0 0
				// 0 0 2 \n".
				builder.append(board[i][j] + " ");
				if (j == SIZE - 1)
					builder.append("\n");
			}
		}
		return builder.toString();
	}

}
