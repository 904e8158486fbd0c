package velrero.g4.search.alphabeta.idd;

import velrero.g4.data.GameState;

/**
 * Utilities for manipulating the AlphaBetaNode tree formations.
 */
public class NodeUtil {

    /**
     * The first child matching the gamestate, checking the direct children first and then
     * descending into each child in turn up to the given depth.
     *
     * @param root    The node whose descendants are searched.
     * @param s       The gamestate being searched for.
     * @param depth   How many further levels below the direct children may be searched.
     * @return        The first matching node, or null if none is found.
     */
    public static AlphaBetaNode childNodeOfDepthMatchingState(AlphaBetaNode root, GameState s, int depth){
        // Direct children are checked before any grandchildren, so a shallow match wins over a
        // deeper one.
        for (AlphaBetaNode child : root.getChildren()){
            // This relies on GameState.equals; a child with a null state throws here.
            if (child.getState().equals(s)){
                return child;
            }
        }
        // With depth 0 only the direct children are searched; each further level adds one
        // generation.
        if (depth <= 0) return null;
        for (AlphaBetaNode child : root.getChildren()){
            AlphaBetaNode found = childNodeOfDepthMatchingState(child, s, depth - 1);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The first direct child matching the gamestate.
     *
     * @param root    The root tree node of the tree.
     * @param s       The initial state being searched for.
     * @return        The first child node there is of this root node matching the state.
     */
    public static AlphaBetaNode childNodeMatchingState(AlphaBetaNode root, GameState s){
        // Unlike childNodeOfDepthMatchingState, this only looks at direct children.
        for (AlphaBetaNode child : root.getChildren()){
            if (child.getState().equals(s)){
                return child;
            }
        }
        return null;
    }

    /**
     * Makes the root AlphaBetaNode from among the given root tree for the game state.
     * Searches the descendants of the tree down to a limited depth for this match.
     * @param root    The parent node to choose from
     * @param s       The Gamestate to find
     * @return        The eventual root node.
     */
    public static AlphaBetaNode makeRootNodeFromChildMatchingState(AlphaBetaNode root, GameState s){
        // A depth of 3 searches up to four generations below the root. The result can be null, and
        // resumeAlphaBeta does not guard against that before dereferencing it.
        AlphaBetaNode node = childNodeOfDepthMatchingState(root, s, 3);
        if (node != null){
            node.makeRoot();
        }
        return node;
    }

    /**
     * @param  root    The root search tree to filter down.
     * @return The root node for the tree, whose children are only those of greatest completed depth. (others are removed).
     */
    public static AlphaBetaNode subtreeOfGreatestCompletedDepth(AlphaBetaNode root){
        return subtreeOfDepth(root, root.greatestCompletedDepth());
    }

    /**
     * Filters down the tree to only those children that are less than or equal to the given depth
     * @param root    The root of the tree to filter
     * @param depth   The depth of children to keep
     * @return        The root node, and its filtered tree
     */
    public static AlphaBetaNode subtreeOfDepth(AlphaBetaNode root, int depth){
        NodeUtil.dropChildrenAfterDepth(root, depth);
        return root;
    }

    /**
     * Filters the tree from the root by collapsing any children that are below the given depth
     * @param root   The root of the tree to filter
     * @param depth  The depth below which children are removed
     */
    public static void dropChildrenAfterDepth(AlphaBetaNode root, int depth){
        // Only an exact depth of 0 clears children; a negative depth never matches this check, so
        // nothing is pruned.
        if (depth == 0) {
            root.clearChildren();
            return;
        }
        // Depth is counted from this call's root, not from getDepth, so a root whose suggested
        // depth is not 0 is cut relative to itself.
        for (AlphaBetaNode child : root.getChildren()){
            dropChildrenAfterDepth(child, depth - 1);
        }
    }


}
