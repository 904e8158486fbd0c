package velrero.g3;

import velrero.sim.Board;
import velrero.sim.Cat;
import velrero.sim.CatPlayer;
import velrero.sim.Dog;
import velrero.sim.Move;
import velrero.sim.PossibleMove;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Group3CatPlayer extends CatPlayer
{
    /**
     * Each root move is scored by the best position this many cat moves deep, the root move
     * included. Every ply tries each cat move, so cost grows by that many times with each ply.
     */
    protected static final int TREE_DEPTH = 2;

    /**
     * The move that negaMax applies next. bestMove sets it before each search and negaMax
     * overwrites it while it recurses.
     */
    protected Move nMaxMove;
    protected int nMax;

    private Logger logger = Logger.getLogger(getClass());

    public String getName() {
        return "Cat Player";
    }

    public void startNewGame() {
        logger.info("Dog player starting new game!");
    }

    public Move doMove(int[][] board) {
        return bestMove(board);
    }

    /**
     * Scores every legal cat move and returns the best one. Because the comparison is >=, the last
     * of several equal scores wins. Returns null when there are no legal moves.
     */
    public Move bestMove(int[][] board) {
        Move best = null;
        int score = 0;
        int max = Integer.MIN_VALUE;
        ArrayList<PossibleMove> moves = Cat.allLegalMoves(board);
        for (Move m : moves) {
            nMaxMove = m;
            score = negaMax(board, TREE_DEPTH);
            if (score >= max) {
                max = score;
                best = m;
            }
        }
        return best;
    }

    /**
     * At depth 0 this returns the static evaluation. Otherwise it applies nMaxMove to a copy and
     * recurses one ply lower for each cat move from there, returning the best score.
     */
    public int negaMax(int[][] board, int depth) {
        if (depth == 0) {
            return eval(board);
        }

        int[][] copy = Board.cloneBoard(board);
        copy = boardAfterMove(copy, nMaxMove);
        ArrayList<PossibleMove> newMoves = Cat.allLegalMoves(copy);
        int max = Integer.MIN_VALUE;

        for (Move m : newMoves) {
            nMaxMove = m;
            int score = negaMax(copy, depth - 1);
            if (score >= max) {
                max = score;
            }
        }

        return max;
    }

    /**
     * Moves the piece at (x, y) one cell: direction 0 goes to y-1, 1 to x+1, 2 to y+1 and 3 to
     * x-1. It writes 1 at the target and 0 at the source. It works on a clone, so the caller's
     * board is unchanged. Any other direction returns an unchanged copy.
     */
    public int[][] boardAfterMove(int[][] board, Move move) {
        int[][] newBoard = Board.cloneBoard(board);

        int x = move.getX();
        int y = move.getY();
        int dir = move.getDirection();

        if (dir == 0) {
            newBoard[x][y] = 0;
            newBoard[x][y - 1] = 1;
        } else if (dir == 1) {
            newBoard[x][y] = 0;
            newBoard[x + 1][y] = 1;
        } else if (dir == 2) {
            newBoard[x][y] = 0;
            newBoard[x][y + 1] = 1;
        } else if (dir == 3) {
            newBoard[x][y] = 0;
            newBoard[x - 1][y] = 1;
        }

        return newBoard;
    }

    /**
     * The score starts at 100. Each cell holding 1 adds the values of its four neighbours. Each
     * line-up counted subtracts 10, and a win adds or subtracts 500. For example, one line-up and
     * no win gives 100 + neighbours - 10.
     */
    public int eval(int[][] copy) {
        int evaluation = 100;
        int[][] board = Board.cloneBoard(copy);

        // cats lined up in a row or column are penalised
        boolean catsLinedUp = false;
        int catsInARowCounter = 0;
        int yCatCounter = 0;

        for (int i = 0; i < board.length; i++) {
            int hCatCounter = 0;
            for (int j = 0; j < board[i].length; j++) {
                if (board[i][j] == 1) {
                    int W = 0; // west
                    int E = 0; // east
                    int N = 0; // north
                    int S = 0; // south

                    if (i != 0) {
                        N = board[i - 1][j];
                    }

                    // Edges are checked as index 6, so the board is taken to be 7x7.
                    if (i != 6) {
                        S = board[i + 1][j];
                    }

                    if (j != 6) {
                        E = board[i][j + 1];
                    }

                    if (j != 0) {
                        W = board[i][j - 1];
                    }

                    if (board[i][j] == 1) {
                        evaluation += W + E + N + S;
                        yCatCounter++;
                        hCatCounter++;
                    } else if (board[i][j] == 2) {
                        evaluation--;
                    } else if (board[i][j] == 0) {
                        evaluation += 5;
                    }

                    if (hCatCounter >= 3) {
                        catsLinedUp = true;
                        catsInARowCounter++;
                    }
                }
            }
            if (yCatCounter >= 3) {
                catsLinedUp = true;
                catsInARowCounter++;
            }
            // The column counter is cleared after each row.
            yCatCounter = 0;
        }

        if (Dog.wins(copy)) {
            evaluation -= 500;
        }

        if (catsLinedUp) {
            evaluation -= 10 * catsInARowCounter;
        }

        if (Cat.wins(board)) {
            evaluation += 500;
        }

        return evaluation;
    }
}
