/*
 * Wraps a raw grid of piece codes (0 empty, 1 cat, 2 dog) with counting, lookup and text helpers,
 * and compares boards through a SymmetricBoards built lazily from that grid. Identity hash, hash
 * set, isomorphism and equals all go through getSymmetries, which creates the object once on first
 * use. hashSet also triggers compute the first time it is called.
 */
package velrero.g4.data;

import java.util.ArrayList;
import java.util.Set;

public class Board {
	
	/**
	 * Indexed as raw_board[first][second]; Point.x selects the first index and Point.y the second.
	 */
	private int[][] raw_board;

	private SymmetricBoards symmetries;
	
	public Board(int[][] raw) {
		setRawBoard(raw);
	}
	
	/**
	 * True when the other board's identity hash is among this board's hashes; only this board is
	 * forced through compute.
	 */
	public Boolean isIsomorphicTo(Board other) {
		return hashSet().contains(other.getIdentityHash());
	}
	
	public String getIdentityHash() {
		return getSymmetries().getIdentityHash(); 
	}
	
	public Set<String> hashSet() {
		return getComputedSymmetries().hashSet();
	}
	
	protected SymmetricBoards getSymmetries() {
		if(symmetries == null)
			symmetries = new SymmetricBoards(getRawBoard());
		return symmetries;
	}
	
	/**
	 * Runs compute at most once; later calls reuse the object already marked as computed.
	 */
	protected SymmetricBoards getComputedSymmetries() {
		SymmetricBoards s = getSymmetries();
		if(!s.getHasBeenComputed()) {
			s.compute();
		}
		return s;
	}
	
	public int[][] getRawBoard() {
		return raw_board;
	}

	public void setRawBoard(int[][] raw_board) {
		this.raw_board = raw_board;
	}
	
	public int countPiece(int pieceType) {
		int count = 0;
		
		for(int i = 0, rows = raw_board.length; i < rows; i++)
			for(int j = 0, cols = raw_board[i].length; j < cols; j++)
				if(raw_board[i][j] == pieceType)
					count++;
		
		return count;
	}
	
	public int countPieceInRow(int i, int pieceType) {
		int count = 0;
		for(int j = 0, cols = raw_board[i].length; j < cols; j++)
			if(raw_board[i][j] == pieceType)
				count++;
		return count;
	}
	
	public int countPieceInColumn(int j, int pieceType) {
		int count = 0;
		for(int i = 0, rows = raw_board.length; i < rows; i++)
			if(raw_board[i][j] == pieceType)
				count++;
		return count;
	}

	/**
	 * Quadrant numbers 1 to 4 select start offsets (0,0), (0,4), (4,0) and (4,4) with a span of
	 * up to 4 that stops at the board's edge; any other number returns -1.
	 */
	public int countPieceInQuadrant(int quadNum, int pieceType) {
		int startRow = 0;
		int startCol = 0;
		if(quadNum == 1) {
			startRow = 0;
			startCol = 0;
		}
		else if(quadNum == 2) {
			startRow = 0;
			startCol = 4;
		}
		else if(quadNum == 3) {
			startRow = 4;
			startCol = 0;
		}
		else if(quadNum == 4) {
			startRow = 4;
			startCol = 4;
		}
		else
			return -1;
		
		int count = 0;
		int rowEnd = Math.min(startRow + 4, raw_board.length);
		int colEnd = Math.min(startCol + 4, raw_board[0].length);
		for(int row = startRow; row < rowEnd; row++)
			for(int col = startCol; col < colEnd; col++)
				if(raw_board[row][col] == pieceType)
					count++;
		
		return count;
	}
	
	public int countDogs() {
		return countPiece(2);
	}
	
	public int countEmpty() {
		return countPiece(0);
	}
	
	public int[] countCatsInRows() {
		int[] counts = new int[raw_board.length];
		for(int i = 0, rows = raw_board.length; i < rows; i++)
			counts[i] = countPieceInRow(i,1);
		return counts;
	}
	
	/**
	 * The column count is taken from the first row, so the grid must have at least one row.
	 */
	public int[] countCatsInColumns() {
		int[] counts = new int[raw_board[0].length];
		for(int j = 0, cols = raw_board[0].length; j < cols; j++)
			counts[j] = countPieceInColumn(j, 1);
		return counts;
	}
	
	public String markerForPiece(int piece) {
		switch(piece) {
		case 1:
			return("C");
		case 2:
			return("D");
		default:
			return(".");
		}
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for(int i = 0, rows = raw_board.length; i < rows; i++) {
			for(int j = 0, cols = raw_board[i].length; j < cols; j++)
				builder.append(markerForPiece(raw_board[j][i]));
			builder.append("\n");
		}
		return(builder.toString());
	}
	
	/**
	 * Points are built as (j, i) to match the raw_board[j][i] read, so pieceAtLocation returns the
	 * same cell; results are ordered by second index, then first.
	 */
	public ArrayList<Point> locationsOfPiece(int pieceType) {
		ArrayList<Point> result = new ArrayList<Point>();
		for(int i = 0, rows = raw_board.length; i < rows; i++)
			for(int j = 0, cols = raw_board[0].length; j < cols; j++)
				if(raw_board[j][i] == pieceType) {
					result.add(new Point(j,i));
				}
		return result;
	}
	
	public ArrayList<Point> locationsOfCats() {
		return locationsOfPiece(1);
	}
	
	public ArrayList<Point> locationsOfDogs() {
		return locationsOfPiece(2);
	}
	
	public int pieceAtLocation(Point p) {
		return raw_board[p.x][p.y];
	}
	
	public int countOfPiecesOfTypeAtLocations(int pieceType, ArrayList<Point> locations) {
		int count = 0;
		for(Point p : locations) {
			if(pieceAtLocation(p) == pieceType)
				count++;
		}
		return count;
	}
	
	public int countOfEmptiesAtLocations(ArrayList<Point> locations) {
		return countOfPiecesOfTypeAtLocations(0,locations);
	}
	
	/**
	 * Euclidean distance; for (0,0) and (3,4) it gives sqrt(9 + 16) = 5.0.
	 */
	public double distance(Point p1, Point p2) {
		double xdist = p1.x - p2.x;
		double ydist = p1.y - p2.y;
		return Math.sqrt(xdist * xdist + ydist * ydist);
	}


	@Override
	public boolean equals(Object obj) {
		// Only exact Board instances can match, and equality rests on identity hash strings rather
		// than a direct cell comparison.
		if(obj.getClass() != Board.class)
			return false;
		Board other = (Board)obj;
		String h1 = getIdentityHash();
		String h2 = other.getIdentityHash();
		
		return h1.equals(h2);
	}
	
}
