/*
 * Fingerprints a 7×7 integer grid and each of its seven rotations and reflections with SHA-1, so
 * that another grid can be matched to this one up to symmetry. The constructor hashes the grid as
 * given under IDENTITY. compute() then builds every transformed copy from the stored array and
 * hashes it into the same map, once per instance. getSymmetricClass hashes a second grid and
 * reports every transform whose hash equals it, or NOT_ISOMETRIC if none does. Call compute()
 * before querying; otherwise only the identity hash is there to match.
 */
package velrero.g4.data;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SymmetricBoards {

    // size of the state
    public static final int SIZE = 7;
    /**
     * HALF is the number of rows or columns on one side of the centre line: SIZE / 2 rounded down.
     * With SIZE 7 the loops pair indices 0–2 with 6–4, and index 3 is not paired.
     */
    public static final int HALF = 3;
    /**
     * Holds the caller's array itself, not a copy. Every transform reads from it, while the
     * identity hash is taken only once, in the constructor.
     */
    private final int[][] board;
    /**
     * Keys are transforms and values are lowercase hex SHA-1 digests of the transformed grid.
     * Different transforms can share a value when the grid is symmetric.
     */
    private final Map<SymmetricClass, String> symmetryMap = new HashMap<SymmetricClass, String>();
    /**
     * Guards compute() so the seven transforms are hashed at most once; it starts false.
     */
    private Boolean hasBeenComputed = false;

    public SymmetricBoards(int[][] board) {
        this.board = board;
        this.symmetryMap.put(SymmetricClass.IDENTITY, SymmetricBoards.hash(this.board));
    }

    /**
     * Each transform works on a fresh copy, so the stored grid and the identity hash are
     * unchanged. It returns at once if the flag is already true, which is also the case when
     * setHasBeenComputed(true) was called first.
     */
    public void compute() {
        if (this.getHasBeenComputed()) {
            return;
        }
        this.symmetryMap.put(SymmetricClass.ROTATION90, SymmetricBoards.hash(this.rotate90()));
        this.symmetryMap.put(SymmetricClass.ROTATION180, SymmetricBoards.hash(this.rotate180()));
        this.symmetryMap.put(SymmetricClass.ROTATION270, SymmetricBoards.hash(this.rotate270()));

        this.symmetryMap.put(SymmetricClass.REFLECT_LEFT_RIGHT, SymmetricBoards.hash(this.reflectLeftRight()));
        this.symmetryMap.put(SymmetricClass.REFLECT_UP_DOWN, SymmetricBoards.hash(this.reflectUpDown()));
        this.symmetryMap.put(SymmetricClass.REFLECT_LEFT_DIAGNOL, SymmetricBoards.hash(this.reflectLeftDiagonal()));
        this.symmetryMap.put(SymmetricClass.REFLECT_RIGHT_DIAGNOL,
                SymmetricBoards.hash(this.reflectRightDiagonal()));
        this.setHasBeenComputed(true);
    }
    
    public String getIdentityHash() {
        return this.symmetryMap.get(SymmetricClass.IDENTITY);
    }
    
    /**
     * Holds distinct digests only, so a symmetric grid yields fewer than eight entries. Before
     * compute() it holds just the identity digest.
     */
    public Set<String> hashSet() {
        return new HashSet<String>(this.symmetryMap.values());
    }

    /**
     * Returns every transform whose digest equals that of anotherBoard, so more than one class can
     * come back. For example, a grid unchanged by left-right reflection, matched against itself
     * after compute(), yields IDENTITY and REFLECT_LEFT_RIGHT. The containsValue check decides
     * between scanning the map and returning the single NOT_ISOMETRIC marker. The argument must be
     * at least SIZE by SIZE.
     */
    public Set<SymmetricClass> getSymmetricClass(int[][] anotherBoard) {
        String hash = SymmetricBoards.hash(anotherBoard);
        Set<SymmetricClass> result = new HashSet<SymmetricClass>();
        
        if (this.symmetryMap.containsValue(hash)) {
            for (Map.Entry<SymmetricClass, String> e : this.symmetryMap.entrySet()) { 
                if (e.getValue().equals(hash)) {
                    result.add(e.getKey());
                }
            }
            return result;
        } else {
            result.add(SymmetricClass.NOT_ISOMETRIC);
            return result;
        }
    }

    /**
     * Compares against the other instance's stored grid, not its map, so the other instance need
     * not have run compute().
     */
    public Set<SymmetricClass> getSymmetricClass (SymmetricBoards anotherBoard) {
        return this.getSymmetricClass(anotherBoard.board);
    }
    
    /**
     * Fills a 7×7 grid with random values 0–2, computes the symmetry hashes, and prints the
     * classes matched by each of the eight transforms of that grid.
     */
    public static void main(String[] args) {
        Random random = new Random();
        int[][] matrix = new int[SIZE][SIZE];

        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                matrix[i][j] = random.nextInt(3);
            }
        }

        SymmetricBoards sb = new SymmetricBoards(matrix);
        sb.compute();
        System.out.println(sb.getSymmetricClass(sb.rotate0()));
        System.out.println(sb.getSymmetricClass(sb.rotate90()));
        System.out.println(sb.getSymmetricClass(sb.rotate180()));
        System.out.println(sb.getSymmetricClass(sb.rotate270()));
        System.out.println(sb.getSymmetricClass(sb.reflectLeftRight()));
        System.out.println(sb.getSymmetricClass(sb.reflectUpDown()));
        System.out.println(sb.getSymmetricClass(sb.reflectLeftDiagonal()));
        System.out.println(sb.getSymmetricClass(sb.reflectRightDiagonal()));

    }

    /**
     * Copies exactly SIZE×SIZE cells, so a smaller stored array throws
     * ArrayIndexOutOfBoundsException and a larger one is cut.
     */
    private int[][] copyBoard() {
        int[][] copy = new int[SIZE][SIZE];
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                copy[i][j] = this.board[i][j];
            }
        }
        return copy;
    }
    
    /**
     * The digest covers the text built by toString, so two grids hash equal when their first
     * SIZE×SIZE cells print the same. If SHA-1 or UTF-8 is unavailable, the stack trace is printed
     * and the initial value of sha1 is returned.
     */
    public static String hash(int[][] board) {
        String sha1 = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            crypt.update(SymmetricBoards.toString(board).getBytes("UTF-8"));
            sha1 = SymmetricBoards.byteToHex(crypt.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sha1;
    }

    /**
     * Hashes the array returned by b.getRawBoard(), so the result matches hash(int[][]) of that
     * array.
     */
    public static String hash(Board b) {
        return SymmetricBoards.hash(b.getRawBoard());
    }

    /**
     * %02x writes each byte as two lowercase hex digits, printing negative bytes as their unsigned
     * value. A 20-byte SHA-1 digest therefore becomes 40 characters.
     */
    private static String byteToHex(byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * Each cell is followed by a space and each row ends with a newline, so a row 1 2 0 … prints
     * as "1 2 0 … \n". The separators keep multi-digit values from running together.
     */
    private static String toString(int[][] board) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                builder.append(board[i][j] + " ");
                if (j == SIZE - 1)
                    builder.append("\n");
            }
        }

        return builder.toString();
    }

    private void exch(int[][] matrix, int row1, int col1, int row2, int col2) {
        int temp = matrix[row1][col1];
        matrix[row1][col1] = matrix[row2][col2];
        matrix[row2][col2] = temp;
    }

    int[][] rotate0() {
        return this.copyBoard();
    }

    /**
     * Rotates ring by ring, outer ring first, cycling four cells at a time so that [i][j] takes
     * the value from [SIZE-1-j][i]. With i=0 and j=0, [0][0] receives [6][0], [6][0] receives
     * [6][6], [6][6] receives [0][6], and [0][6] receives the old [0][0]. The centre cell [3][3]
     * belongs to no ring and stays.
     */
    int[][] rotate90() {
        int[][] copy = this.copyBoard();
        int temp;
        for (int i = 0; i < HALF; i++) {
            for (int j = i; j < SIZE - i - 1; j++) {
                temp = copy[i][j];
                copy[i][j] = copy[SIZE - j - 1][i];
                copy[SIZE - j - 1][i] = copy[SIZE - i - 1][SIZE - j - 1];
                copy[SIZE - i - 1][SIZE - j - 1] = copy[j][SIZE - i - 1];
                copy[j][SIZE - i - 1] = temp;
            }
        }
        return copy;
    }

    /**
     * Swaps each cell of the first HALF rows with the cell mirrored through the centre, for
     * example [0][0] with [6][6], then reverses the middle row around the centre cell.
     */
    int[][] rotate180() {
        int[][] copy = this.copyBoard();
        for (int i = 0; i < HALF; i++) {
            for (int j = 0; j < SIZE; j++) {
                this.exch(copy, i, j, SIZE - i - 1, SIZE - j - 1);
            }
        }
        for (int i = 0; i < HALF; i++) {
            this.exch(copy, HALF, i, HALF, SIZE - i - 1);
        }
        return copy;
    }

    /**
     * Uses the same four-cell cycle as rotate90 but in the opposite direction: [i][j] takes the
     * value from [j][SIZE-1-i], so [0][0] receives [0][6].
     */
    int[][] rotate270() {
        int[][] copy = this.copyBoard();
        int temp;

        for (int i = 0; i < HALF; i++) {
            for (int j = i; j < SIZE - i - 1; j++) {
                temp = copy[i][j];
                copy[i][j] = copy[j][SIZE - i - 1];
                copy[j][SIZE - i - 1] = copy[SIZE - i - 1][SIZE - j - 1];
                copy[SIZE - i - 1][SIZE - j - 1] = copy[SIZE - j - 1][i];
                copy[SIZE - j - 1][i] = temp;
            }
        }
        return copy;
    }

    /**
     * Swaps column j with column SIZE-1-j for j below HALF; column HALF stays.
     */
    int[][] reflectLeftRight() {
        int[][] copy = this.copyBoard();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < HALF; j++) {
                this.exch(copy, i, j, i, SIZE - j - 1);
            }
        }
        return copy;
    }

    /**
     * Swaps row i with row SIZE-1-i for i below HALF; row HALF stays.
     */
    int[][] reflectUpDown() {
        int[][] copy = this.copyBoard();
        for (int i = 0; i < HALF; i++) {
            for (int j = 0; j < SIZE; j++) {
                this.exch(copy, i, j, SIZE - i - 1, j);
            }
        }
        return copy;
    }

    /**
     * Reflects across the diagonal from [0][6] to [6][0]. Only cells with i + j < SIZE-1 are
     * visited, each paired with [SIZE-1-j][SIZE-1-i], so every pair is swapped once; for example
     * [0][0] swaps with [6][6].
     */
    int[][] reflectLeftDiagonal() {
        int[][] copy = this.copyBoard();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE - i - 1; j++) {
                this.exch(copy, i, j, SIZE - j - 1, SIZE - i - 1);
            }
        }
        return copy;
    }

    /**
     * Transposes the grid. Only cells below the main diagonal (j < i) are visited and swapped with
     * [j][i], so each pair swaps once.
     */
    int[][] reflectRightDiagonal() {
        int[][] copy = this.copyBoard();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < i; j++) {
                this.exch(copy, i, j, j, i);
            }
        }
        return copy;
    }

    public Boolean getHasBeenComputed() {
        return hasBeenComputed;
    }

    /**
     * Setting true before compute() makes compute() return without adding the transform hashes.
     */
    public void setHasBeenComputed(Boolean hasBeenComputed) {
        this.hasBeenComputed = hasBeenComputed;
    }
}
