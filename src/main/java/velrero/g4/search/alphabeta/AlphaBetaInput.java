package velrero.g4.search.alphabeta;

import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.idd.AlphaBetaNode;

/**
 * The input of one AlphaBeta step: the state to search, the depth left and the window.
 */
public class AlphaBetaInput {

    /**
     * The state to search from.
     */
    private GameState state;

    /**
     * The remaining depth to search.
     */
    private int depth;

    /**
     * The Alpha value of this step
     */
    private double alpha;

    /**
     * The Beta value of this step
     */
    private double beta;

    /**
     * The tree node that records this step, when there is one.
     */
    private AlphaBetaNode node;

    /**
     * Constructor
     */
    public AlphaBetaInput(GameState state, int depth, double alpha, double beta){
        this.state = state;
        this.depth = depth;
        this.alpha = alpha;
        this.beta = beta;
    }

    public GameState getState(){
        return this.state;
    }

    public int getDepth(){
        return this.depth;
    }

    public double getAlpha(){
        return this.alpha;
    }

    public void setAlpha(double alpha){
        this.alpha = alpha;
    }

    public double getBeta(){
        return this.beta;
    }

    public void setBeta(double beta){
        this.beta = beta;
    }

    /**
     * @return True if the beta <= alpha, indicating that no future children can be better than the current value of Alpha.
     */
    public boolean isBetaLTEAlpha(){
        return this.beta <= this.alpha;
    }

    public void setNode(AlphaBetaNode node){
        this.node = node;
    }
}
