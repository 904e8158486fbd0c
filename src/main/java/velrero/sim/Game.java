package velrero.sim;

import java.util.ArrayList;

/**
 * Plays one game between a cat player and a dog player: each turn is one cat move and two dog
 * moves. A null or illegal move loses for its side; after 50 turns without a winner it is a draw.
 */
public class Game {
	public static final int MAX_TURNS = 50;

	private final CatPlayer cat;
	private final DogPlayer dog;
	private int[][] board = new int[Board.SIZE][Board.SIZE];

	public Game(CatPlayer cat, DogPlayer dog) {
		this.cat = cat;
		this.dog = dog;
		int[][] cats = {{1, 0}, {5, 0}, {3, 1}, {0, 2}, {6, 2}};
		for (int[] c : cats)
			board[c[0]][c[1]] = Board.CAT;
		board[2][6] = Board.DOG;
		board[4][6] = Board.DOG;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("Usage: Game <cat player class> <dog player class>");
			return;
		}
		CatPlayer cat = (CatPlayer) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		DogPlayer dog = (DogPlayer) Class.forName(args[1]).getDeclaredConstructor().newInstance();
		System.out.println(new Game(cat, dog).play());
	}

	/**
	 * Plays the game, printing each move and the board after it, and returns the result line.
	 */
	public String play() {
		cat.startNewGame();
		dog.startNewGame();
		for (int turn = 0; turn < MAX_TURNS; turn++) {
			String result = apply(cat.getName(), cat.doMove(Board.cloneBoard(board)), Cat.allLegalMoves(board), "Dogs win");
			if (result == null)
				result = apply(dog.getName(), dog.doMove1(Board.cloneBoard(board)), Dog.allLegalMoves(board), "Cats win");
			if (result == null)
				result = apply(dog.getName(), dog.doMove2(Board.cloneBoard(board)), Dog.allLegalMoves(board), "Cats win");
			if (result != null)
				return result;
		}
		return "Draw";
	}

	/**
	 * The legal move that matches the given one in piece and direction, or null when the move is
	 * null or not among them.
	 */
	public static PossibleMove legal(Move move, ArrayList<PossibleMove> legalMoves) {
		if (move != null)
			for (PossibleMove legal : legalMoves)
				if (legal.getX() == move.getX() && legal.getY() == move.getY()
						&& legal.getDirection() == move.getDirection())
					return legal;
		return null;
	}

	/**
	 * Makes the move if it is among the legal ones and returns the result once the game is over,
	 * else null; a move that is not legal returns the result that it loses.
	 */
	private String apply(String name, Move move, ArrayList<PossibleMove> legalMoves, String loss) {
		PossibleMove legal = legal(move, legalMoves);
		if (legal == null) {
			System.out.println(name + ": illegal move");
			return loss;
		}
		board = legal.getBoard();
		System.out.printf("%s: %d %d %d%n%s", name, move.getX(), move.getY(), move.getDirection(),
				new velrero.g4.data.Board(board));
		if (Dog.wins(board))
			return "Dogs win";
		return Cat.wins(board) ? "Cats win" : null;
	}
}
