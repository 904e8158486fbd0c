/*
 * Scores each legal dog move from the board that move carries, by finding cats (cell 1) next to a
 * dog (cell 2) and checking whether nearby lines hold exactly one or two cats. closeToCats builds
 * a score array in the same order as Dog.allLegalMoves, using the four line-count helpers. doMove1
 * and doMove2 then take the highest-scoring move. The board is treated as square, with
 * board.length as the size along both indices.
 */
package velrero.g3;

import velrero.sim.Dog;
import velrero.sim.DogPlayer;
import velrero.sim.Move;
import velrero.sim.PossibleMove;

import java.util.ArrayList;
import java.util.Random;

import org.apache.log4j.Logger;

public class DogsGetCatsSame extends DogPlayer {
	private Logger logger = Logger.getLogger(this.getClass());
	private final Random r = new Random();
	public String getName() {
		return "DogsGetCatsSame";
	}

	@Override
	public void startNewGame() {
		logger.info("Dog player starting new game!");
	}
	
	/**
	 * Flags every first index whose line holds exactly one cell equal to 1, then returns the flag
	 * at row. The result is the same as counting board[row][*] alone. A row outside 0 to
	 * board.length-1 throws ArrayIndexOutOfBoundsException.
	 */
	public boolean oneInRow(int[][] board, int row){
		int[] array = new int[board.length];
		for(int i=0; i<board.length; i++){
			int count = 0;
			for(int j = 0; j < board.length; j++){
				if(board[i][j] == 1)
					count++;
			}
			if(count==1){
				array[i] = 1;
			}
		}
		if(array[row] == 1){
			return true;
		}
		return false;
	}
	
	/**
	 * Like oneInRow, but it counts along the second index: true when board[*][column] holds
	 * exactly one cat.
	 */
	public boolean oneInColumn(int[][] board, int column){
		int[] array = new int[board.length];
		for(int i=0; i<board.length; i++){
			int count = 0;
			for(int j = 0; j < board.length; j++){
				if(board[j][i] == 1)
					count++;
			}
			if(count==1){
				array[i]= 1;
			}
		}
		if(array[column] == 1){
			return true;
		}
		return false;
		
	}
	
	/**
	 * True only when board[row][*] holds exactly two cats; three or more give false.
	 */
	public boolean twoInRow(int[][] board, int row){
		int[] array = new int[board.length];
		for(int i=0; i<board.length; i++){	
			int count = 0;
			for(int j = 0; j < board.length; j++){
				if(board[i][j] == 1)
					count++;
			}
			if(count==2){
				array[i] = 1;
			}
		}
		if(array[row] == 1){
			return true;
		}
		return false;
	}
	
	/**
	 * True only when board[*][column] holds exactly two cats.
	 */
	public boolean twoInColumn(int[][] board, int column){
		int[] array = new int[board.length];
		for(int i=0; i<board.length; i++){	
			int count = 0;
			for(int j = 0; j < board.length; j++){
				if(board[j][i] == 1)
					count++;
			}
			if(count==2){
				array[i] = 1;
			}
		}
		if(array[column] == 1){
			return true;
		}
		return false;
	}
	
	/* finds closeness to cats */
	public int[] closeToCats(int[][] board){
		
		// Gets the move list itself, so numberDogs[h] scores moves.get(h). With no legal moves it
		// returns an empty array.
		ArrayList<PossibleMove> moves = Dog.allLegalMoves(board);
		// Scores start at 0, so a move whose board has no cat beside a dog keeps 0.
		int[] numberDogs = new int[moves.size()];

		
		for(int h = 0; h < moves.size(); h++){	//for each legal move
			for(int i = 0; i < moves.get(h).getBoard().length; i++){	//these loops are for checking the board
				for(int j = 0; j < moves.get(h).getBoard().length; j++){
					// Each cat falls in one of nine regions set by i and j (four edges, four
					// corners, middle). Only the neighbours that exist in that region are tested,
					// so on a square board no index leaves 0 to size-1.
					if(moves.get(h).getBoard()[i][j] == 1){		//cat in position
						// Within a region only the first dog found counts, in the order down
						// (i+1), up (i-1), right (j+1), left (j-1) where present, because the
						// tests are chained with else-if.
						if(i == 0 && j != 0 && j != moves.get(h).getBoard().length-1)	//cat in row 0
						{
							// A dog above or below scores the dog's i with the column helpers and
							// the cat's j with twoInRow: +1 oneInColumn, +1 twoInRow, +2
							// twoInColumn. oneInColumn and twoInColumn cannot both hold at one
							// index, so a cat adds at most 3.
							if(moves.get(h).getBoard()[i+1][j] == 2){	//dog straight down
								// Example: a cat at (0,3) with a dog at (1,3); if board[*][1]
								// holds one cat and board[3][*] holds two, the move gains 1+1 = 2.
								if(oneInColumn(moves.get(h).getBoard(), i+1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i+1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							
							else if(moves.get(h).getBoard()[i][j+1] == 2){	//dog to the right
								// A dog to the side scores the dog's j: +1 oneInRow or +2
								// twoInRow, plus +1 if twoInColumn holds at the cat's i. At most 3
								// per cat.
								if(oneInRow(moves.get(h).getBoard(), (j+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j+1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
							
							else if(moves.get(h).getBoard()[i][j-1] == 2){	//dog to the left
								// Reached only when neither the cell below nor the cell to the
								// right holds a dog.
								if(oneInRow(moves.get(h).getBoard(), (j-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j-1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i != 0 && i != moves.get(h).getBoard().length-1 && j != 0 && j != moves.get(h).getBoard().length-1){	//cat in middle
							// Middle cells have all four neighbours, so all four directions are
							// tried.
							if(moves.get(h).getBoard()[i+1][j] == 2){	//dog straight down
								if(oneInColumn(moves.get(h).getBoard(), i+1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i+1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							
							else if(moves.get(h).getBoard()[i-1][j] == 2){	//dog straight up
								if(oneInColumn(moves.get(h).getBoard(), i-1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i-1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							
							else if(moves.get(h).getBoard()[i][j+1] == 2){	//dog to the right
								if(oneInRow(moves.get(h).getBoard(), (j+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j+1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
							
							else if(moves.get(h).getBoard()[i][j-1] == 2){	//dog to the left
								if(oneInRow(moves.get(h).getBoard(), (j-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j-1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i == board.length-1 && j != 0 && j != moves.get(h).getBoard().length-1){	//cat in bottom row
							// Bottom row: down would leave the board, so up comes first. i is
							// compared with the input board's size and j with the move board's
							// size; both are taken to be equal.
							if(moves.get(h).getBoard()[i-1][j] == 2){	//dog straight up
								if(oneInColumn(moves.get(h).getBoard(), i-1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i-1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							
							else if(moves.get(h).getBoard()[i][j+1] == 2){	//dog to the right
								if(oneInRow(moves.get(h).getBoard(), (j+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j+1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
							
							else if(moves.get(h).getBoard()[i][j-1] == 2){	//dog to the left
								if(oneInRow(moves.get(h).getBoard(), (j-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j-1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i == 0 && j == 0){	//cat in top left corner
							// Top-left corner: only down and right exist.
							if(moves.get(h).getBoard()[i+1][j] == 2){	//dog straight down
								if(oneInColumn(moves.get(h).getBoard(), i+1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), i+1)){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							else if(moves.get(h).getBoard()[i][j+1] == 2){	//dog to the right
								if(oneInRow(moves.get(h).getBoard(), (j+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j+1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i != 0 && i != moves.get(h).getBoard().length-1 && j == 0 ){	//cat in first column
							// First column: j-1 would be -1, so only down, up and right are tried.
							if(moves.get(h).getBoard()[i+1][j] == 2){	//dog straight down
								if(oneInColumn(moves.get(h).getBoard(), i+1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i+1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							
							else if(moves.get(h).getBoard()[i-1][j] == 2){	//dog straight up
								if(oneInColumn(moves.get(h).getBoard(), i-1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i-1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							else if(moves.get(h).getBoard()[i][j+1] == 2){	//dog to the right
								if(oneInRow(moves.get(h).getBoard(), (j+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j+1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i == board.length-1 && j == 0){	//cat in lower left hand corner
							// Lower-left corner: only up and right exist.
							if(moves.get(h).getBoard()[i-1][j] == 2){	//dog above
								if(oneInColumn(moves.get(h).getBoard(), (i-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i-1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							else if(moves.get(h).getBoard()[i][j+1] == 2){	//dog to the right
								if(oneInRow(moves.get(h).getBoard(), (j+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j+1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i == 0 && j == board.length-1){	//cat in upper right hand corner
							// Upper-right corner: only down and left exist.
							if(moves.get(h).getBoard()[i+1][j] == 2){	//dog below
								if(oneInColumn(moves.get(h).getBoard(), (i+1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i+1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							else if(moves.get(h).getBoard()[i][j-1] == 2){	//dog to the left
								if(oneInRow(moves.get(h).getBoard(), (j-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j-1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i != 0 && i != moves.get(h).getBoard().length-1 && j == board.length-1 ){	//cat in last column
							// Last column: j+1 would leave the board, so down, up and left are
							// tried.
							if(moves.get(h).getBoard()[i+1][j] == 2){	//dog straight down
								if(oneInColumn(moves.get(h).getBoard(), i+1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i+1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							
							else if(moves.get(h).getBoard()[i-1][j] == 2){	//dog straight up
								if(oneInColumn(moves.get(h).getBoard(), i-1))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i-1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							else if(moves.get(h).getBoard()[i][j-1] == 2){	//dog to the left
								if(oneInRow(moves.get(h).getBoard(), (j-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j-1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						else if(i == board.length-1 && j == board.length-1){	//cat in lower right hand corner
							// Lower-right corner: only up and left exist.
							if(moves.get(h).getBoard()[i-1][j] == 2){	//dog above
								if(oneInColumn(moves.get(h).getBoard(), (i-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), j))
									numberDogs[h]++;
								if(twoInColumn(moves.get(h).getBoard(), (i-1))){
									numberDogs[h] = numberDogs[h]+2;
								}
							}
							else if(moves.get(h).getBoard()[i][j-1] == 2){	//dog to the left
								if(oneInRow(moves.get(h).getBoard(), (j-1)))
									numberDogs[h]++;
								if(twoInRow(moves.get(h).getBoard(), (j-1))){
									numberDogs[h]++;
									numberDogs[h]++;
								}
								
								if(twoInColumn(moves.get(h).getBoard(), i))
									numberDogs[h]++;
								
							}
						}
						
						
					}
				}
			}
		}
		
		
		// Scores add up across cats, so two cats scoring 3 each give that move 6.
		return numberDogs;
	}
	
	
	/**
	 * Picks the legal move with the highest closeToCats score. The strict > keeps the first of
	 * equal scores, so [2, 3, 3] picks index 1 and all zeros pick index 0.
	 */
	public Move doMove1(int[][] board) {

		// Scores are matched to this list by index, so Dog.allLegalMoves must list moves in the
		// same order here as inside closeToCats.
		ArrayList<PossibleMove> moves = Dog.allLegalMoves(board);
		
		int[] numberDogs = closeToCats(board);
		
		int best = 0;
		for(int i = 0; i < numberDogs.length; i++){
			if(numberDogs[i] > numberDogs[best])
				best = i;
		}
		
		// With no legal moves the list is empty and get(0) throws IndexOutOfBoundsException.
		return moves.get(best);
	}
	
	/**
	 * Takes the same steps as doMove1, so the same rules on order, ties and empty move lists
	 * apply.
	 */
	public Move doMove2(int[][] board) {

		ArrayList<PossibleMove> moves = Dog.allLegalMoves(board);
		
		int[] numberDogs = closeToCats(board);
		
		int best = 0;
		for(int i = 0; i < numberDogs.length; i++){
			if(numberDogs[i] > numberDogs[best])
				best = i;
		}
		
		return moves.get(best);
	}

}
