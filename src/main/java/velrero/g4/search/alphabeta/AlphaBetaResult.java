/*
 * Extends MiniMaxResult with search-tree nodes. evaluate copies the search outcome in through the
 * copy constructor and then attaches the root node that holds the starting state.
 */
package velrero.g4.search.alphabeta;

import velrero.g4.search.alphabeta.idd.AlphaBetaNode;
import velrero.g4.search.minimax.MiniMaxResult;

public class AlphaBetaResult extends MiniMaxResult
{
    public AlphaBetaResult() {}
    
    public AlphaBetaResult(MiniMaxResult alphabeta)
    {
        super(alphabeta);
    }
    
    /**
     * Set by AlphaBeta.evaluate to the node holding the searched state and its local utility.
     */
    private AlphaBetaNode rootNode;
    private AlphaBetaNode bestChildNode;

    /**
     * @return the rootNode
     */
    public AlphaBetaNode getRootNode()
    {
        return rootNode;
    }

    /**
     * @param rootNode the rootNode to set
     */
    public void setRootNode(AlphaBetaNode rootNode)
    {
        this.rootNode = rootNode;
    }

    /**
     * @return the bestChildNode
     */
    public AlphaBetaNode getBestChildNode()
    {
        return bestChildNode;
    }

    /**
     * @param bestChildNode the bestChildNode to set
     */
    public void setBestChildNode(AlphaBetaNode bestChildNode)
    {
        this.bestChildNode = bestChildNode;
    }
}
