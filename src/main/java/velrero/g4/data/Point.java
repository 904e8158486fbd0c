/*
 * A cell of the board: x is the first index of raw_board and y the second.
 */
package velrero.g4.data;

public class Point {
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public static Point add(Point first, Point second) {
		return new Point(first.x + second.x, first.y + second.y);
	}

	public static Point subtract(Point first, Point second) {
		return new Point(first.x - second.x, first.y - second.y);
	}
}
