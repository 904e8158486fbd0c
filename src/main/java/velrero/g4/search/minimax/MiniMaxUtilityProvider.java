package velrero.g4.search.minimax;

import velrero.g4.data.GameState;

/**
 * Interface used to describe the methods required by MiniMax to to be able 
 * to evaluate a GameState
 */
public interface MiniMaxUtilityProvider {

    /**
     * Returns a determinisitc value for the given game state based on the heuristics 
     * of the given game.
     * @param {GameState} state The current state of the game
     */
    Double getUtility(GameState state);

    /**
     * Returns whether the current state should be maximized (true) or minimized (false)
     * @param {GameState} state The current state of the game
     */
    Boolean shouldMaximize(GameState state);

}
