/*
 * Scores a board by counting the single orthogonal steps of a cell holding 1 into a neighbouring
 * cell holding 0 after which Dog.wins reports true. Each step is tried on its own copy from copy,
 * so the caller's board is not changed. The count is returned as is when playerMove is CAT and
 * negated otherwise.
 */
package velrero.g1.heuristic;

import velrero.sim.Dog;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class CatCanMakeLosingMoveHeuristic extends Heuristic {
	private Logger logger = Logger.getLogger(this.getClass());
	
	@Override
	public double evaluate(int[][] board, int playerMove) {
		double possibleLosingMoves = 0;
		// Needs a board at least 7 by 7 indexed board[x][y], with y-1 as up and x+1 as right. Each
		// cell holding 1 can add up to four, so two such cells give at most 8.
		for (int x = 0; x < 7; x++) {
			for (int y = 0; y < 7; y++) {
				
				// Each step goes only into an empty cell.
				if (board[x][y] == 1 && y > 0 && board[x][y-1] == 0 ) {
					//move up
					int[][] moveUpBoard = copy(board);
					moveUpBoard[x][y] = 0;
					moveUpBoard[x][y-1] = 1;
					if (Dog.wins(moveUpBoard)) {
						possibleLosingMoves++;
					}
				}
				
				if (board[x][y] == 1 && y < 6 && board[x][y+1] == 0) {
					//move down
					int[][] moveDownBoard = copy(board);
					moveDownBoard[x][y] = 0;
					moveDownBoard[x][y+1] = 1;
					if (Dog.wins(moveDownBoard)) {
						possibleLosingMoves++;
					}
				}
				
				if (board[x][y] == 1 && x < 6 && board[x+1][y] == 0) {
					//move right
					int[][] moveRightBoard = copy(board);
					moveRightBoard[x][y] = 0;
					moveRightBoard[x+1][y] = 1;
					if (Dog.wins(moveRightBoard)) {
						possibleLosingMoves++;
					}
				}
				
				if (board[x][y] == 1 && x > 0 && board[x-1][y] == 0) {
					//move left
					int[][] moveLeftBoard = copy(board);
					moveLeftBoard[x][y] = 0;
					moveLeftBoard[x-1][y] = 1;
					if (Dog.wins(moveLeftBoard)) {
						possibleLosingMoves++;
					}
				}
				
				
				
			}
		}
		if (playerMove == CAT) {
			return possibleLosingMoves;
		}
		else  {
			return -possibleLosingMoves;
		}
	}
	
	public int[][] copy(int[][] input) {
	    // Copies each row at its own length, so writing to the copy never changes input and uneven
	    // rows keep their sizes.
	    int[][] target = new int[input.length][];
	    for (int i = 0; i < input.length; i++) {
	        target[i] = Arrays.copyOf(input[i], input[i].length);
	    }
	    return target;
	}

}
