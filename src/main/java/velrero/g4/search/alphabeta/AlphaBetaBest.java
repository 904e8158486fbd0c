/*
 * Carries what a maximizing or minimizing loop produced: the best child's result, which is null
 * when no child improved the bound, and the bound that was reached.
 */
package velrero.g4.search.alphabeta;

import velrero.g4.data.GameState;
import velrero.g4.search.minimax.MiniMaxResult;

public class AlphaBetaBest
{
    public AlphaBetaBest() {}
    
    public AlphaBetaBest(MiniMaxResult result, Double utility) {
        this();
        this.setBestResult(result);
        this.setNextUtility(utility);
    }

    private MiniMaxResult bestResult;
    private Double nextUtility;
    
    public MiniMaxResult getBestResult()
    {
        return bestResult;
    }
    public void setBestResult(MiniMaxResult bestResult)
    {
        this.bestResult = bestResult;
    }
    public Double getNextUtility()
    {
        return nextUtility;
    }
    public void setNextUtility(Double nextUtility)
    {
        this.nextUtility = nextUtility;
    }
    /**
     * Returns null when no best result was recorded.
     */
    public GameState getState() {
        return this.getBestResult() == null ? null : this.getBestResult().getState();
    }
}
