/*
 * Plays the cat side by sorting the legal moves by how many cats already sit in the line the
 * moving cat enters, then drawing one move at random. Moves into lines with zero or three or more
 * cats come first, then lines with exactly one cat, then lines with exactly two. The counts use
 * the board as given, before the move.
 */
package velrero.g3;

import velrero.sim.Cat;
import velrero.sim.CatPlayer;
import velrero.sim.Move;
import velrero.sim.PossibleMove;

import java.util.ArrayList;
import java.util.Random;

import org.apache.log4j.Logger;

public class CatsNotInSame extends CatPlayer {
	private Logger logger = Logger.getLogger(this.getClass());
	private final Random r = new Random();
	public String getName() {
		return "CatsNotInSame";
	}

	@Override
	public void startNewGame() {
		logger.info("Cat player starting new game!");
	}

	/**
	 * Counts cells equal to 1 whose second index is row, across every first index.
	 */
	public int catInRow(int[][] board, int row){
		int count = 0;
		for(int i = 0; i < board.length; i++){
			if(board[i][row] == 1)
				count++;
		}
		return count;
	}
	
	/**
	 * Counts cells equal to 1 whose first index is column.
	 */
	public int catInColumn(int[][] board, int column){
		int count = 0;
		for(int i = 0; i < board.length; i++){
			if(board[column][i] == 1)
				count++;
		}
		return count;
	}
	
	/**
	 * Direction 0, 1, 2 and any other value map to the destination line y-1, x+1, y+1 and x-1. The
	 * method is true when that line holds exactly one cat; the moving cat is outside that line, so
	 * it is not counted.
	 */
	public boolean willPutInSameRowColumnOne(int[][] board, Move move){

		if(move.getDirection() == 0){
			if(catInRow(board, move.getY() - 1) == 1)
				return true;
			else
				return false;
		}
		else if(move.getDirection() == 1){
			if(catInColumn(board, move.getX() + 1) == 1)
				return true;
			else
				return false;
		}
		else if(move.getDirection() == 2){
			if(catInRow(board, move.getY() + 1) == 1)
				return true;
			else
				return false;
		}
		else{
			if(catInColumn(board, move.getX() - 1) == 1)
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Same direction mapping as willPutInSameRowColumnOne, but true only when the destination line
	 * holds exactly two cats.
	 */
	public boolean willPutInSameRowColumnTwo(int[][] board, Move move){

		if(move.getDirection() == 0){
			if(catInRow(board, move.getY() - 1) == 2)
				return true;
			else
				return false;
		}
		else if(move.getDirection() == 1){
			if(catInColumn(board, move.getX() + 1) == 2)
				return true;
			else
				return false;
		}
		else if(move.getDirection() == 2){
			if(catInRow(board, move.getY() + 1) == 2)
				return true;
			else
				return false;
		}
		else{
			if(catInColumn(board, move.getX() - 1) == 2)
				return true;
			else
				return false;
		}
		
	}
	
	@Override
	public Move doMove(int[][] board) {

		ArrayList<PossibleMove> moves = Cat.allLegalMoves(board);
		ArrayList<PossibleMove> otherMoves = new ArrayList<PossibleMove>();
		ArrayList<PossibleMove> movesToLinesWithOneCat = new ArrayList<PossibleMove>();
		ArrayList<PossibleMove> movesToLinesWithTwoCats = new ArrayList<PossibleMove>();
		
		// Order matters: a move matching both one and two can't happen, but a count of one is
		// tested first, so movesToLinesWithOneCat takes priority over movesToLinesWithTwoCats.
		for(int i = 0; i < moves.size(); i++){
			if(willPutInSameRowColumnOne(board, moves.get(i)))
				movesToLinesWithOneCat.add(moves.get(i));
			else if(willPutInSameRowColumnTwo(board, moves.get(i)))
				movesToLinesWithTwoCats.add(moves.get(i));
			else
				otherMoves.add(moves.get(i));
		}
		
		// Example: with moves entering lines holding 1, 1 and 2 cats, one of the two 1-cat moves
		// is drawn, each with equal chance.
		if(!otherMoves.isEmpty()){
			return otherMoves.get(r.nextInt(otherMoves.size()));
		}
		else if(!movesToLinesWithOneCat.isEmpty()){
			return movesToLinesWithOneCat.get(r.nextInt(movesToLinesWithOneCat.size()));
		}
		else{
			// With no legal moves all three lists are empty, and nextInt(0) throws
			// IllegalArgumentException.
			return movesToLinesWithTwoCats.get(r.nextInt(movesToLinesWithTwoCats.size()));
		}
		
	}

}
