/*
 * Two public, mutable static integers, named as depth limits for minimax and alpha-beta search.
 */
package velrero.g1;

public class Settings {
	public static int MAX_MINIMAX_DEPTH = 5;
	public static int MAX_ALPHABETA_DEPTH = 4;
	
}
