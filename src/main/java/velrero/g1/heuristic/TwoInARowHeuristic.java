/*
 * Counts the lines, seven along each index, that hold at least two cells equal to 1, giving 0 to
 * 14. The count is positive for CAT and negated otherwise.
 */
package velrero.g1.heuristic;

import org.apache.log4j.Logger;

public class TwoInARowHeuristic extends Heuristic{
	private Logger logger = Logger.getLogger(this.getClass());
	@Override
	public double evaluate(int[][] board, int playerMove) {
		double cats=0;
		for (int x = 0; x < 7; x++) {
			int count = 0;
			for (int y = 0; y < 7; y++) {
				if(board[x][y]==1){
					count++;
				}
				// Stopping at two counts each line once, so a line holding three cats still adds
				// only 1.
				if(count==2){
					cats++;
					break;
				}
			}
		}
		
		for (int y = 0; y < 7; y++) {
			int count = 0;
			for (int x = 0; x < 7; x++) {
				if(board[x][y]==1){
					count++;
				}
				if(count==2){
					cats++;
					break;
				}
			}
		}
		
		if (playerMove == CAT) {
			return cats;
		}
		else  {
			return -cats;
		}
		
	}

}
