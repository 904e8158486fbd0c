package velrero.sim;

/**
 * One step of the piece at board[x][y]: direction 0 goes to y-1, 1 to x+1, 2 to y+1 and 3 to x-1.
 */
public class Move {
	private final int x;
	private final int y;
	private final int direction;

	public Move(int x, int y, int direction) {
		this.x = x;
		this.y = y;
		this.direction = direction;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getDirection() {
		return direction;
	}
}
