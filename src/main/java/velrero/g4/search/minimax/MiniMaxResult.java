/*
 * Records what MiniMax.minimaxEvaluate found at one node: the depth remaining, the node's own
 * heuristic utility, the utility backed up from below, and the chosen state. Results link through
 * childResult from the root down to a leaf, giving the predicted line of play.
 */
package velrero.g4.search.minimax;

import velrero.g4.data.GameState;
import velrero.sim.Move;

public class MiniMaxResult {

    private int depth;
    /**
     * At a leaf MiniMax stores the node's own state; above a leaf it stores the chosen child, so
     * getMove returns the move leading into that child.
     */
    private GameState state;
    private double bestUtility;
    private GameState bestState;
    private MiniMaxResult childResult;
    private double localUtility;

    public MiniMaxResult() {

    }

    /**
     * Shallow copy: state, bestState and childResult are shared references.
     */
    public MiniMaxResult(MiniMaxResult result) {
        this();
        this.setDepth(result.getDepth());
        this.setState(result.getState());
        this.setBestUtility(result.getBestUtility());
        this.setBestState(result.getBestState());
        this.setChildResult(result.getChildResult());
        this.setLocalUtility(result.getLocalUtility());
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public GameState getState() {
        return state;
    }

    public void setState(GameState state) {
        this.state = state;
    }

    public Move lastMove() {
        return this.getState().getLastMove();
    }

    public double getBestUtility() {
        return bestUtility;
    }

    public void setBestUtility(double bestUtility) {
        this.bestUtility = bestUtility;
    }

    public Move getMove() {
        return this.getState().getLastMove();
    }

    public GameState getBestState() {
        return bestState;
    }

    public void setBestState(GameState bestState) {
        this.bestState = bestState;
    }

    /**
     * Strict comparison, so equal utilities (3.0 vs 3.0) give false both ways and MiniMax keeps
     * the earlier child on a tie.
     */
    public Boolean isBetterThan(MiniMaxResult result) {
        if( this.getBestUtility() > result.getBestUtility() ) { return true; }
        return false;
    }

    public Boolean isWorseThan(MiniMaxResult result) {
        if( this.getBestUtility() < result.getBestUtility() ) { return true; }
        return false;
    }

    public MiniMaxResult getChildResult() {
        return childResult;
    }

    public void setChildResult(MiniMaxResult childResult) {
        this.childResult = childResult;
    }

    public double getLocalUtility() {
        return localUtility;
    }

    public void setLocalUtility(double localUtility) {
        this.localUtility = localUtility;
    }

    /**
     * The %s for childResult calls its toString in turn, printing every level down to the leaf,
     * where it prints null.
     */
    public String toString() {
        return String.format("Depth: %d <%f/%f>\n%s\n%s", this.getDepth(), this.getLocalUtility(),
                this.getBestUtility(), this.getState(), this.getChildResult());
    }
}
