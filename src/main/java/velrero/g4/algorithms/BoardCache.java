/*
 * Stores each board under every string in its hash set, so contains finds a board whose identity
 * hash matches any stored string.
 */
package velrero.g4.algorithms;

import velrero.g4.data.Board;

import java.util.HashMap;

public class BoardCache {
	
	private HashMap<String,Board> cache = new HashMap<String,Board>();
	
	public Boolean contains(Board board) {
		return cache.containsKey(board.getIdentityHash());
	}
	
	public void put(Board board) {
		if(contains(board))
			return;
		
		for(String hash : board.hashSet())
			cache.put(hash,board);
		
	}
	
	public void remove(Board board) {
		for(String hash : board.hashSet())
			cache.remove(hash);
	}
	
}
