package velrero.g4.search.alphabeta.idd;

import velrero.g4.data.GameState;
import velrero.g4.search.minimax.MiniMaxUtilityProvider;

import java.util.ArrayList;

/**
 * Represents the AlphaBeta node for this Gamestate, including its children node pointers.
 */
public class AlphaBetaNode {

    /**
     * The starting Alpha value, a close enough approximation to the lowest possible utility.
     */
    public static final Double DEFAULT_ALPHA = -10000d;

    /**
     * The starting Beta value, a close enough approximation to the highest possible utility.
     */
    public static final Double DEFAULT_BETA = 10000d;

    /**
     * The utility calculated for this node
     */
    private double localUtility;

    /**
     * The utility that should be used for the parent when calculating its utility.
     * This represents either the alpha or the beta utility for this Node.
     */
    private Double bestUtility;

    /**
     * The state for this node.
     */
    private GameState state;

    /**
     * Child nodes
     */
    private ArrayList<AlphaBetaNode> children;

    /**
     * Parent node
     */
    private AlphaBetaNode parent;

    /**
     * Whether this node represents a terminal state.
     */
    private Boolean isTerminal = false;

    /**
     * The depth used for this node when it has no parent.
     */
    private int suggestedDepth;

    /**
     * The Alpha value for this node
     */
    private Double alpha = DEFAULT_ALPHA;

    /**
     * The Beta value for this node
     */
    private Double beta = DEFAULT_BETA;

    /**
     * Whether this node has been processed, and if not it can be reprocessed in order to
     * form its next children (and utility).
     */
    private Boolean hasBeenProcessed = false;

    @Override
    public String toString(){
        // The format needs a non-empty children list and a state; %5.1f formats the Double alpha
        // and beta values.
        return String.format("(U:%5.1f \u03b1:%5.1f \u03b2:%5.1f \u03c9: %c C: %d)\n%s",
                getLocalUtility(),
                getAlpha(),
                getBeta(),
                getIsTerminal() ? 'Y' : 'N',
                getChildren().size(),
                getState());
    }

    /**
     * Whether the children to this node have completed their own expansion.
     * If true, then this node can be guaranteed to have valid values in its Alpha/Beta/Best-Utility properties.
     */
    private Boolean childrenHaveBeenProcessed = false;

    /**
     * Constructor
     */
    public AlphaBetaNode(){
        setChildren(new ArrayList<AlphaBetaNode>());
    }

    public double getLocalUtility(){
        return this.localUtility;
    }

    public void setLocalUtility(double utility){
    	this.localUtility = utility;
    }

    public GameState getState(){
        return this.state;
    }

    public void setState(GameState state){
        this.state = state;
    }

    public AlphaBetaNode getParent(){
        return this.parent;
    }

    public void setParent(AlphaBetaNode parent){
        this.parent = parent;
    }

    /**
     * Added a newly created child node for this state
     *
     * @return      The child node added
     */
    public AlphaBetaNode newChild(){
        return this.addChild(new AlphaBetaNode());
    }

    /**
     * Adds a child node to this node
     *
     * @param node  The child node to be added
     * @return      The child node added
     */
    public AlphaBetaNode addChild(AlphaBetaNode node){
        node.setParent(this);
        this.getChildren().add(node);
        return node;
    }

    /**
     * @return    The child nodes of this node
     */
    public ArrayList<AlphaBetaNode> getChildren(){
        return this.children;
    }

    public void clearChildren(){
        this.getChildren().clear();
    }

    protected void setChildren(ArrayList<AlphaBetaNode> children){
        this.children = children;
    }

    public Boolean getChildrenHaveBeenProcessed() {
        return childrenHaveBeenProcessed;
    }

    public void setChildrenHaveBeenProcessed(Boolean childrenHaveBeenProcessed) {
        this.childrenHaveBeenProcessed = childrenHaveBeenProcessed;
    }

    /**
     * @return    True if this node represents a terminal state
     */
    public Boolean getIsTerminal(){
        return this.isTerminal;
    }

    public void setIsTerminal(Boolean isTerminal){
        this.isTerminal = isTerminal;
    }

    public int getSuggestedDepth(){
        return this.suggestedDepth;
    }

    public void setSuggestedDepth(int suggestedDepth){
        this.suggestedDepth = suggestedDepth;
    }

    /**
     * @return    The depth of this node in the tree. Returns the suggested depth property
     * for any nodes that don't have any parent (typically the root).
     */
    public int getDepth(){
        // Depth counts edges up to the nearest node without a parent, plus that node's suggested
        // depth. For example, a grandchild of a node made root by makeRoot has depth 2.
        if (getParent() != null) return getParent().getDepth() + 1;
        return getSuggestedDepth();
    }

    /**
     * @return The depth of the deepest nested child of the tree, or this node's depth if it has no children.
     */
    public int greatestDepth(){
        if (getChildren().isEmpty()) return getDepth();
        // The sentinel is always replaced because the child list is not empty here.
        int greatest = -10000;
        for (AlphaBetaNode child: getChildren()){
            int childGreatest = child.greatestDepth();
            if (greatest < childGreatest){
                greatest = childGreatest;
            }
        }
        return greatest;
    }

    /**
     * @return    The depth where the children have been processed.
     */
    public int greatestCompletedDepth(){
        if (getChildren().isEmpty()) return getDepth();
        // A node whose children were never fully rolled up counts as complete only to its own
        // depth.
        if (!getChildrenHaveBeenProcessed()) return getDepth();
        // This takes the minimum over children, so the result is the shallowest depth at which
        // every branch is complete.
        int greatest = Integer.MAX_VALUE;
        for (AlphaBetaNode child: getChildren()){
            int childGreatest = child.greatestCompletedDepth();
            if (greatest > childGreatest){
                greatest = childGreatest;
            }
        }
        return greatest;
    }

    /**
     * The set of children that are at the given depth.
     *
     * @param depth  The depth below this node (1 for direct children)
     * @return       The children at that depth, or null if depth is not positive
     */
    public ArrayList<AlphaBetaNode> childrenOfDepth(int depth){
        // Returns null for a non-positive depth.
        if (depth <= 0) return null;
        if (depth == 1) return getChildren();
        ArrayList<AlphaBetaNode> allChildren = new ArrayList<AlphaBetaNode>();
        for (AlphaBetaNode child : getChildren()){
            ArrayList<AlphaBetaNode> toAdd = child.childrenOfDepth(depth - 1);
            // toAdd is never null here, because the recursive depth is at least 1.
            allChildren.addAll(toAdd);
        }
        return allChildren;
    }

    /**
     * @return    The Alpha value of this node
     */
    public Double getAlpha(){
        return this.alpha;
    }

    public void setAlpha(Double alpha){
        this.alpha = alpha;
    }

    /**
     * @return  The Beta value of this node
     */
    public Double getBeta(){
        return this.beta;
    }

    public void setBeta(Double beta){
        this.beta = beta;
    }

    /**
     * @return True if the beta <= alpha, indicating that no future children can be better than the current value of Alpha.
     */
    public boolean isBetaLTEAlpha(){
        // This compares unboxed Double values; a null alpha or beta would throw.
        if (this.getBeta() <= this.getAlpha()) return true;
        return false;
    }

    public Double getBestUtility(){
        return this.bestUtility;
    }

    public void setBestUtility(Double bestUtility){
        this.bestUtility = bestUtility;
    }

    public void resetAlphaBeta(){
        setAlpha(DEFAULT_ALPHA);
        setBeta(DEFAULT_BETA);
    }

    public double computedUtility(MiniMaxUtilityProvider provider){
        // This is a full minimax recomputation over the stored tree using local utilities at the
        // leaves, independent of alpha/beta pruning or stale bestUtility values.
        if (getChildren().isEmpty()) return getLocalUtility();
        Boolean shouldMaximize = provider.shouldMaximize(getState());
        // -Double.MAX_VALUE is the most negative finite double, unlike Double.MIN_VALUE.
        Double utilValue = shouldMaximize ? -Double.MAX_VALUE : Double.MAX_VALUE;
        for (AlphaBetaNode childNode : getChildren()){
            double util = childNode.computedUtility(provider);
            if (shouldMaximize && utilValue < util){
                utilValue = util;
            } else if (!shouldMaximize && utilValue > util){
                utilValue = util;
            }
        }
        return utilValue;
    }

    public AlphaBetaNode childNodeWithBestUtility(MiniMaxUtilityProvider provider){
        Boolean shouldMaximize = provider.shouldMaximize(getState());
        Double utilValue = shouldMaximize ? -Double.MAX_VALUE : Double.MAX_VALUE;
        AlphaBetaNode bestChildNode = null;
        for (AlphaBetaNode childNode : getChildren()){
            double util = childNode.computedUtility(provider);
            // Strict comparison keeps the first child on ties. If every child's utility equals the
            // sentinel, or the node has no children, the result stays null.
            if (shouldMaximize && utilValue < util){
                utilValue = util;
                bestChildNode = childNode;
            } else if (!shouldMaximize && utilValue > util){
                utilValue = util;
                bestChildNode = childNode;
            }
        }
        return bestChildNode;
    }

    public void makeRoot(){
        // Detaching the parent makes depths restart from 0 at this node; the old tree above it is
        // not cleared.
        setSuggestedDepth(0);
        setParent(null);
    }

    public Boolean getHasBeenProcessed(){
        return this.hasBeenProcessed;
    }

    public void setHasBeenProcessed(Boolean hasBeenProcessed){
        this.hasBeenProcessed = hasBeenProcessed;
    }

}
