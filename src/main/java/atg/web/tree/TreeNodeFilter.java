package atg.web.tree;

/**
 * Class TreeNodeFilter is an interface defining an object that can filter
 * TreeNodes.  If a Tree has one of these associated with it, it will call
 * your accept(TreeNode) method whenever it is about to add a node to itself.
 * If the method returns true, it will add the node, if it returns false,
 * it will NOT add the node.
 *     <P>Note: your object need not actually throw anything out, it can
 *              modify the TreeNodes you pass it as it wishes.  It could,
 *              for example, add its own attributes and return true.</P>
 *     <P>Note that the tree will not filter Bucket Nodes</P>
 *
 */
public interface TreeNodeFilter {
//-------------------------------------
// static objects
//-------------------------------------

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeNodeFilter.java#3 $$Change: 1174377 $";

//-------------------------------------
// methods
//-------------------------------------


    /**
     * Will be called for each TreeNode that will be (re-)added to the Tree.
     * This can be called on lots of traffic to your webapp.
     * @param pNode the TreeNode to decide whether to pass through
     * @return boolean telling whether to add the TreeNode to the Tree
     */
    public boolean accept(TreeNode pNode);

}
