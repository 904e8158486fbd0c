/*
 * Checks that each player class gives a legal answer on a fixed mid-game board. Every cat player
 * gives one move, every dog player gives two moves in a row, and one cat player gives two moves
 * within the same game. The helper play matches an answer against the simulator's own legal-move
 * list through Game.legal and returns the board after it. Each later step therefore runs on the
 * board the earlier one left.
 */
package velrero;

import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;

import org.junit.Test;

import velrero.g3.CatsNotInSame;
import velrero.g3.DogsGetCatsSame;
import velrero.g3.Group3CatPlayer;
import velrero.g4.Group4CatPlayerAB;
import velrero.g4.Group4CatPlayerABIDD;
import velrero.g4.Group4CatPlayerFinal;
import velrero.g4.Group4CatPlayerGreedy;
import velrero.g4.Group4CatPlayerMM;
import velrero.g4.Group4DogPlayer;
import velrero.sim.Board;
import velrero.sim.Cat;
import velrero.sim.CatPlayer;
import velrero.sim.Dog;
import velrero.sim.DogPlayer;
import velrero.sim.Game;
import velrero.sim.Move;
import velrero.sim.PossibleMove;

public class PlayersTest {

	/** A mid-game board: cats at (1,1), (5,0), (3,2), (0,3), (6,3); dogs at (2,4), (4,5). */
	static int[][] board() {
		int[][] board = new int[7][7];
		board[1][1] = board[5][0] = board[3][2] = board[0][3] = board[6][3] = 1;
		board[2][4] = board[4][5] = 2;
		return board;
	}

	/** The board after the move, failing unless the move is one of the legal ones. */
	static int[][] play(Move move, ArrayList<PossibleMove> legal) {
		// Checked first because the failure message below reads the move's fields, and Game.legal
		// gives null for a null move anyway.
		assertNotNull(move);
		PossibleMove played = Game.legal(move, legal);
		assertNotNull("not a legal move: " + move.getX() + " " + move.getY() + " " + move.getDirection(), played);
		return played.getBoard();
	}

	@Test
	public void eachCatPlayerAnswersALegalMove() {
		CatPlayer[] cats = {new CatsNotInSame(), new Group3CatPlayer(), new Group4CatPlayerGreedy(),
				new Group4CatPlayerMM(), new Group4CatPlayerAB(), new Group4CatPlayerABIDD()};
		for (CatPlayer cat : cats) {
			cat.startNewGame();
			// Each call builds a new board, so a player that writes into its argument cannot
			// change the board the legal moves are drawn from.
			play(cat.doMove(board()), Cat.allLegalMoves(board()));
		}
	}

	@Test
	public void eachDogPlayerAnswersTwoLegalMoves() {
		DogPlayer[] dogs = {new DogsGetCatsSame(), new Group4DogPlayer()};
		for (DogPlayer dog : dogs) {
			dog.startNewGame();
			int[][] afterFirst = play(dog.doMove1(board()), Dog.allLegalMoves(board()));
			// The second move is judged against the board after the first, and the player gets a
			// copy so afterFirst stays as played.
			play(dog.doMove2(Board.cloneBoard(afterFirst)), Dog.allLegalMoves(afterFirst));
		}
	}

	@Test
	public void iterativeDeepeningCatResumesForItsSecondMove() {
		CatPlayer cat = new Group4CatPlayerFinal();
		DogPlayer dog = new DogsGetCatsSame();
		cat.startNewGame();
		dog.startNewGame();
		int[][] board = board();
		board = play(cat.doMove(Board.cloneBoard(board)), Cat.allLegalMoves(board));
		board = play(dog.doMove1(Board.cloneBoard(board)), Dog.allLegalMoves(board));
		board = play(dog.doMove2(Board.cloneBoard(board)), Dog.allLegalMoves(board));
		play(cat.doMove(Board.cloneBoard(board)), Cat.allLegalMoves(board));
	}
}
