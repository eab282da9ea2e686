package atg.web.tree;

/**
 * Builds TreeNode instances from path strings. TreeNode's parent lookups call createNode with the
 * node's own tree definition and any path prefix, including prefixes that end in a bucket entry.
 */
public interface TreeNodeFactory {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeNodeFactory.java#3 $$Change: 1174377 $";

    /**
     * Creates a node info from a given path, using the tree managed by the innermost tree definition for this node.
     *
     * @param pNodePath the given path
     * @return The node info object contained by the node info
     * @throws atg.web.tree.TreeException if any problems are encountered creating the node
     */
    TreeNode createNodeInfo(String pNodePath) throws TreeException;

    /**
     * Given an stump TreeNode object asks the given TreeDefinition
     * to populate it, if necessary with info from the underlying repository
     * item.
     *
     *  If you return null,  this node will be ignored
     *
     * @param pNode the given stump tree node
     * @param pTreeDef the tree definition used to populate the node
     * @return an initialized tree node<P>
     */
    TreeNode populateNode(TreeNode pNode, TreeDefinition pTreeDef) throws TreeException;

    /**
     * Creates a node from a given path, using the tree managed by the innermost tree definition for this node.
     *
     * @param pNodePath the given path
     * @param pTreeDef_ the tree definition to use with this node.  If null, we will attempt to calculate this info from the
     *                 path.
     * @return The node info object contained by the node info
     * @throws atg.web.tree.TreeException if any problems are encountered creating the node
     */

    TreeNode createNode(String pNodePath, TreeDefinition pTreeDef_) throws TreeException;

    /**
     * Creates a node given an item id and an item type
     *
     * @param pContainerPath the path of the container containing the representing the change for this item
     * @param pTypeName the type of the node to be returned
     * @param pTreeDef the tree definition to use with this node.  If null, we will attempt to calculate this info from the
     *                 path.
     * @return the path for the node info with the given id,type pair
     */
    TreeNode createNode(String pContainerPath, String pTypeName, TreeDefinition pTreeDef) throws TreeException;

    /**
     * Creates a fake node given a bucket id and bucket type.  The node will not be valid, but can be used for
     * bucket removal or for equality checks.
     *
     * @param pContainerPath the path of the container representing the change for this item
     * @param pTypeName the type for this bucket.
     * @param pTreeDef the tree definition to use with this node.  If null, we will attempt to calculate this info from the
     *                 path.
     * @return The node info object contained by the node info
     */

    TreeNode createFakeNode(String pContainerPath, String pTypeName, BasicTreeDefinition pTreeDef);

}
