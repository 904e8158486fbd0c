package velrero.g4.search.alphabeta.idd;

import velrero.g4.CountdownTimer;
import velrero.g4.data.GameState;
import velrero.g4.search.alphabeta.AlphaBetaResult;
import velrero.g4.search.minimax.MiniMaxUtilityProvider;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * The main class for solving for the next move with Iterative Deepening (AlphaBeta).
 * Instead of performing the AlphaBeta search once this class repeats the process at different depths.
 * This is because the Game playing scenario very much benefits from having *some* move as quickly as possible
 * whilst the more optimum moves are still in the process of being searched for more thoroughly.
 *
 * This approach also benefits from being able to continue from a previous searched state, so that the result
 * continues to improve over time.
 */
public class AlphaBetaIDD {

    /**
     * Provides utility for the GameState (both calculateing the actual utility,, and whether to maximise or minimize)
     */
    private MiniMaxUtilityProvider provider;

    /**
     * A continuation root that may have been left over from an attempt to solve the last move.
     * This enables us to continue the search from the last attempted solution.
     */
    private AlphaBetaNode continuationRoot;

    /**
     * The depth that will be search to by default
     */
    private int defaultDepth = 4;

    /**
     * Logger
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * The timer for this solving event.
     *
     * This is used to allow termination of the entire piece of parsing, even if there are large numbers
     * of children un-evaluated.
     */
    private CountdownTimer timer;

    /**
     * Constructor
     *
     * @param    provider    The provider for utility/maximisation information about the Gamestate
     */
    public AlphaBetaIDD(MiniMaxUtilityProvider provider){
        setProvider(provider);
        // Each instance starts with a 4000 ms budget; evaluate(AlphaBetaNode) restarts the same
        // timer, so the budget applies per call rather than per instance.
        setTimer(new CountdownTimer(4000L));
    }

    /**
     * Public interface for evaluating the available game-states, and returning the result indicating
     * which is the best to take at this Gamestate.
     *
     * @param    s    The root (current) Gamestate at which to perform the search.
     * @return        The result of the search, containing a tree of AlphaBetaNodes.
     */
    public AlphaBetaResult evaluate(GameState s){
        AlphaBetaNode root = new AlphaBetaNode();
        root.setAlpha(AlphaBetaNode.DEFAULT_ALPHA);
        root.setBeta(AlphaBetaNode.DEFAULT_BETA);
        root.setState(s);
        return evaluate(root);
    }

    /**
     * @return    A root node that could be performed a continuation search from (if present).
     */
    protected AlphaBetaNode resumeAlphaBeta(GameState currentState, int depth){
        AlphaBetaNode newRoot = NodeUtil.makeRootNodeFromChildMatchingState(getContinuationRoot(), currentState);
        setContinuationRoot(null); // Can only resume once per root.
        newRoot.resetAlphaBeta();
        alphabeta(newRoot, depth);
        return newRoot;
    }

    /**
     * Evaluates for the best Game states, increasing the depth of evaluation until all of the time is used up.
     *
     * @param    root      The root rode from which to begin the solving.
     * @return             The result of evaluating AlphaBeta at the greatest depth.
     */
    public AlphaBetaResult evaluate(AlphaBetaNode root) {
        // The timer starts before the first pass, so the default-depth pass counts against the
        // same budget as the deeper passes.
        getTimer().start();
        int initialDepth = getDefaultDepth();
        AlphaBetaResult initialResult = evaluate(root, initialDepth);
        // If the default-depth pass alone used up the time, its result is returned without trying
        // a deeper one.
        if (getTimer().isDone()) return initialResult; // Time is up
        // At most five further passes are made, so with the default depth of 4 the deepest attempt
        // is depth 9.
        for (int i = 1; i < 6; i++) {
            getLogger().info(String.format("Attempting evaluation of depth %d", initialDepth + i));
            AlphaBetaResult result = evaluate(root, initialDepth + i);
            // A pass cut short by the timer is not complete, so the last complete result is kept.
            if (getTimer().isDone()) {
            	getLogger().info(String.format("Aborting from attempt at evaluation of depth %d due to time constraints", initialDepth + i));
            	break; // Time is up
            }
            if (result != null) {
                initialResult = result;
            }
        }
        // This reports the deepest node ever expanded in the tree, which can be deeper than any
        // pass that actually finished.
        getLogger().info(String.format("Greatest depth: %d", root.greatestDepth()));
        return initialResult;
    }

    /**
     * Actually evaluates the AlphaBeta search at the desired depth (populating the alpha,beta,bestUtility properties etc.)
     * decides for the best next game state to take,
     * @param root   The parent node from which to perform the search (typically the root of the tree)
     * @param depth  The maximum depth to perform the evaluation tor search
     * @return       The result of the evaluation/search
     */
    public AlphaBetaResult evaluate(AlphaBetaNode root, int depth){
        // A continuation root is used at most once, because resumeAlphaBeta clears it; every later
        // pass in the same evaluate call searches the given root instead.
        if (getContinuationRoot() == null){
            alphabeta(root, depth);
        } else {
            // This replaces the local root with a node matched from the previous tree, so the
            // returned result refers to that node rather than the caller's root.
            root = resumeAlphaBeta(root.getState(), depth);
        }
        // bestChild is null when the root has no children, for example at a game-over state or
        // when time ran out before expansion; the result then holds no state.
        AlphaBetaNode bestChild = root.childNodeWithBestUtility(provider);
        AlphaBetaResult result = new AlphaBetaResult();
        result.setRootNode(root);
        result.setBestChildNode(bestChild);
        if (bestChild == null) return result;
        result.setState(bestChild.getState());
        result.setBestState(bestChild.getState());
        result.setBestUtility(bestChild.getBestUtility());
        return result;
    }

    /**
     * @return    True if this game should be treated as a terminal state.
     */
    protected Boolean isGameOver(AlphaBetaNode node){
        return node.getState().isGameOver();
    }

    /**
     * Marks the node as terminal.
     *
     * @param node  The node to mark
     */
    protected void terminateNode(AlphaBetaNode node) {
        node.setIsTerminal(true);
    }


    /**
     * Perform the AlphaBeta search for the child utilities, keeping track of the best utilities in the node properties
     * and pruning unnecessary branches.
     *
     * @param node   The node to search from
     * @param depth  The remaining depth to search
     */
    protected void alphabeta(AlphaBetaNode node, int depth) {
        // A processed node keeps its local utility from an earlier pass, and every node keeps its
        // children, so repeated iterative passes reuse the tree instead of regenerating states.
        if (node.getHasBeenProcessed()){

            // If this node has been previously processed, then dont bother recalculating
            if (depth <= 0 || node.getIsTerminal() || isGameOver(node)) {
                // A leaf of this pass, or a terminal or game-over node, reports only its own
                // heuristic utility, even if deeper children exist from an earlier pass.
                node.setBestUtility(node.getLocalUtility());
                return;
            }

        } else {

            // Local utility is computed once per node, on its first visit, and cached for later
            // passes. It is also the node's best utility until its children are searched, so a
            // node cut short by the timer reports it.
            double utility = provider.getUtility(node.getState());
            node.setLocalUtility(utility);
            node.setBestUtility(utility);

            // The node is marked processed without children; on a deeper pass
            // getChildNodesForAlphaBeta finds its child list empty and forms its children then.
            if (getTimer().isDone() || depth <= 0) {
                node.setHasBeenProcessed(true);
                return;
            }

            // Game-over is checked only after the depth and timer checks, so a game-over node
            // reached at depth 0 is never marked terminal; a later pass finds it over above.
            if (isGameOver(node)) {
                node.setHasBeenProcessed(true);
                terminateNode(node);
                return;
            }

        }

        // The provider decides per state which side is moving; the node's alpha and beta start
        // afresh on each pass and are then updated from its children.
        node.resetAlphaBeta();
        if (provider.shouldMaximize(node.getState())) {
            alphabetaAlpha(node, depth);
        } else {
            alphabetaBeta(node, depth);
        }

    }

    /**
     * Finds the next states from the given node,
     * @param node The parent note to search for expansion
     * @return     The list of gamestates formed from the input node (as a GameState)
     */
    protected ArrayList<GameState> nextStates(AlphaBetaNode node){
        return node.getState().nextStates();
    }

    /**
     * Produces a new child node for the parent node, taken from the provided state.
     *
     * @param parentNode  The parent
     * @param state       The state that forms part of the child
     * @return            The new child node
     */
    protected AlphaBetaNode newChildNode(AlphaBetaNode parentNode, GameState state){
        AlphaBetaNode childNode = parentNode.newChild();
        childNode.setState(state);
        return childNode;
    }

    /**
     * Creates child nodes for the parent if it has none yet, otherwise returns its existing children.
     *
     * @param node    The parent node to search for children in
     * @return        The colleciton of children present for the parent.
     */
    protected ArrayList<AlphaBetaNode> getChildNodesForAlphaBeta(AlphaBetaNode node){
        ArrayList<AlphaBetaNode> childNodes = null;
        // Children are generated only once, when the node has none; later passes reuse them.
        if (node.getChildren().isEmpty()){
            childNodes = new ArrayList<AlphaBetaNode>();
            // Form a child node for each of the next states.
            for (GameState child : nextStates(node)) {
                childNodes.add(newChildNode(node, child));
            }
        } else {
            childNodes = node.getChildren();
        }
        return childNodes;
    }

    /**
     * The alpha and beta have huge values, which allows the utilities.min and .max comparisons to work.
     *
     * The max version of the alpha search.
     * Takes the results of the alpha beta search and rolls it up to the Alpha value of this node.
     *
     * @param node    The parent node located at this depth.
     * @param depth   The depth of this node.
     */
    protected void alphabetaAlpha(AlphaBetaNode node, int depth){
        // When time is up, the node's best utility is left as it was, which is its local utility
        // for a node never expanded before.
        if (getTimer().isDone()) return; // Time is up
        for (AlphaBetaNode childNode : getChildNodesForAlphaBeta(node)){
            alphabeta(childNode, depth - 1);
            // Only a child better than the current alpha raises it; once beta is at or below alpha
            // the remaining children are skipped. Alpha and beta are not passed down to children,
            // so pruning uses only this node's own bounds.
            if (childNode.getBestUtility() > node.getAlpha()){
                node.setAlpha(childNode.getBestUtility());
                if (node.isBetaLTEAlpha()){
                    break;
                }
            }
        }
        // Best utility is the raised alpha; if no child beat DEFAULT_ALPHA, it stays at -10000.
        node.setBestUtility(node.getAlpha());
        node.setChildrenHaveBeenProcessed(true);
    }

    /**
     * The minimize version of the AlphaBeta
     *
     * Takes the results of the children of the node and rolls it up to the Beta value of this node.
     * @param node    The parent node at this depth
     * @param depth   This depth
     */
    protected void alphabetaBeta(AlphaBetaNode node, int depth){
        // This is the same timeout rule as the maximising side.
        if (getTimer().isDone()) return; // Time is up
        for (AlphaBetaNode childNode : getChildNodesForAlphaBeta(node)){
            if (childNode == null) continue;
            alphabeta(childNode, depth - 1);
            // Alpha-Beta pruning
            if (childNode.getBestUtility() < node.getBeta()){
                node.setBeta(childNode.getBestUtility());
                if (node.isBetaLTEAlpha()){
                    break;
                }
            }
        }
        // Best utility is the lowered beta, or 10000 if no child fell below it.
        node.setBestUtility(node.getBeta());
        node.setChildrenHaveBeenProcessed(true);
    }

    // Not implemented; always returns null.
    protected ArrayList<GameState> nonexpandedGameStates(ArrayList<AlphaBetaNode> nodes, ArrayList<GameState> states){
        // Always returns null.
        return null;
    }

    public MiniMaxUtilityProvider getProvider() {
        return provider;
    }

    public void setProvider(MiniMaxUtilityProvider provider) {
        this.provider = provider;
    }

    public AlphaBetaNode getContinuationRoot() {
        return continuationRoot;
    }

    public void setContinuationRoot(AlphaBetaNode continuationRoot) {
        this.continuationRoot = continuationRoot;
    }

    public int getDefaultDepth() {
        return defaultDepth;
    }

    public void setDefaultDepth(int defaultDepth) {
        this.defaultDepth = defaultDepth;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    protected CountdownTimer getTimer() {
        return timer;
    }

    protected void setTimer(CountdownTimer timer) {
        this.timer = timer;
    }
}
