/*
 * Holds one search node: the board, the move that produced it and the last two movers, and expands
 * into successor states through the simulator's legal-move generators. Turn order is derived from
 * the last two movers, and each child gets a fresh Board wrapping the move's resulting grid.
 */
package velrero.g4.data;

import velrero.sim.Cat;
import velrero.sim.Dog;
import velrero.sim.Move;
import velrero.sim.PossibleMove;

import java.util.ArrayList;

public class GameState {

	/**
	 * Player ids, distinct from the board's piece codes, where a cat is 1 and a dog is 2.
	 */
	public static final int CAT = 0;
	public static final int DOG = 1;
	
	private Move lastMove;
	private Board board;
	/**
	 * Both start as DOG, so a fresh state gives the first move to CAT.
	 */
	private int lastPlayer = DOG;
	private int lastLastPlayer = DOG;
	
	/**
	 * @return the lastMove
	 */
	public Move getLastMove() {
		return lastMove;
	}
	/**
	 * @param lastMove the lastMove to set
	 */
	public void setLastMove(Move lastMove) {
		this.lastMove = lastMove;
	}
	
	/**
	 * @return the board
	 */
	public Board getBoard() {
		return board;
	}
	/**
	 * @param board the board to set
	 */
	public void setBoard(Board board) {
		this.board = board;
	}
	
	/**
	 * The argument is the player about to move; any value other than CAT or DOG yields null.
	 */
	public ArrayList<PossibleMove> validMovesFor(int player) {
		if(player == CAT)
			return Cat.allLegalMoves(board.getRawBoard());
		else if(player == DOG)
			return Dog.allLegalMoves(board.getRawBoard());
		else
			return null;
	}
	
	public ArrayList<PossibleMove> validMovesForNextPlayer() {
		return validMovesFor(getNextPlayer());
	}
	
	public ArrayList<GameState> nextStates() {
		ArrayList<GameState> newStates = new ArrayList<GameState>();
		for(PossibleMove move : validMovesForNextPlayer())
			newStates.add(gameStateAfterMove(move));
		return newStates;
	}
	
	public GameState gameStateAfterMove(PossibleMove move) {
		GameState newState = new GameState();
		newState.setLastMove(move);
		newState.setBoard(new Board(move.getBoard()));
		// Order matters: setLastPlayer shifts the new state's default DOG into lastLastPlayer, and
		// the next call overwrites it with this state's lastPlayer; swapping the two would leave
		// DOG there.
		newState.setLastPlayer(getNextPlayer());
		newState.setLastLastPlayer(getLastPlayer());
		return newState;
	}
	
	/**
	 * CAT moves only after two DOG moves. From DOG,DOG comes CAT; after CAT comes DOG; DOG after
	 * CAT gives DOG again; then DOG,DOG gives CAT.
	 */
	public int getNextPlayer() {
		if(getLastLastPlayer() == DOG && getLastPlayer() == DOG)
			return CAT;
		else
			return DOG;
	}
	/**
	 * @return the lastPlayer
	 */
	public int getLastPlayer() {
		return lastPlayer;
	}
	
	/**
	 * @param lastPlayer the lastPlayer to set
	 */
	public void setLastPlayer(int lastPlayer) {
		// Shifts the previous last mover into lastLastPlayer before storing the new one.
		setLastLastPlayer(this.lastPlayer);
		this.lastPlayer = lastPlayer;
	}
	
	public Boolean isGameOver() {
		if(isDogWin() || isCatWin())
			return true;
		else
			return false;
	}
	
	public Boolean isCatWin() {
		return Cat.wins(getBoard().getRawBoard());
	}
	
	public Boolean isDogWin() {
		return Dog.wins(getBoard().getRawBoard());
	}
	
	/**
	 * @return the lastLastPlayer
	 */
	public int getLastLastPlayer() {
		return lastLastPlayer;
	}
	/**
	 * @param lastLastPlayer the lastLastPlayer to set
	 */
	public void setLastLastPlayer(int lastLastPlayer) {
		this.lastLastPlayer = lastLastPlayer;
	}
	
	protected String getPlayerDescription(int player){
		return player == CAT ? "CAT" : "DOG";
	}
	
	public String toString() {
		return String.format("LastLast: %s Last: %s Next: %s\n%s", 
				getPlayerDescription(getLastLastPlayer()),
				getPlayerDescription(getLastPlayer()),
				getPlayerDescription(getNextPlayer()),
				getBoard());
	}
	
	@Override
	public boolean equals(Object obj) {
		// lastLastPlayer is compared only through getNextPlayer, and boards through Board.equals.
		if(obj.getClass() != GameState.class)
			return false;
		GameState other = (GameState)obj;
		if(getLastPlayer() != other.getLastPlayer())
			return false;
		if(getNextPlayer() != other.getNextPlayer())
			return false;
		return getBoard().equals(other.getBoard());
	}
}
