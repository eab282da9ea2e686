package atg.web.tree;

import atg.core.util.StringUtils;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.web.service.IconRegistry;

import java.util.ArrayList;

/**
 * A tree node carrying display state on top of the path, id and bucket fields of TreeNodeInfo.
 * Parent lookups and lazy child checks go through the TreeDefinition set on this node.
 */
public class TreeNode extends TreeNodeInfo {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeNode.java#3 $$Change: 1174377 $";

    /**
     * The tree def for managing this node
     */
    TreeDefinition mTreeDef;

    /**
     * @param pTreeDef
     *            -- The TreeDefinition capable of handling this node instance
     */
    public void setTreeDef(TreeDefinition pTreeDef) {
        mTreeDef = pTreeDef;
    }

    /**
     * @return The TreeDefinition associated with this node instance
     */
    public TreeDefinition getTreeDef() {
        return mTreeDef;
    }

    /**
     * The select URI for this node instance.
     */
    String mURI;

    /**
     * @return The URI set at select time for this node.
     */
    public String getURI() {
        return mURI;
    }

    /**
     * @param pURI
     *            -- The URI to set at select time for this node.
     */
    public void setURI(String pURI) {
        mURI = pURI;
    }

    /**
     * The base display label for this item.
     */
    String mLabel;

    /**
     * @param pLabel
     *            -- The base display label for this item.
     */
    public void setLabel(String pLabel) {
        mLabel = pLabel;
    }

    /**
     * @return The base display label for this item.
     */
    public String getLabel() {
        return mLabel;
    }


    /**
     * Resource bundle key for icon.
     */
    protected IconRegistry.IconUrl mIconName = null;

    /**
     * @return the resource bundle icon name.
     */
    public IconRegistry.IconUrl getIconName() {
        return mIconName;
    }

    /**
     * @param pIconName
     *            the resource bundle icon name.
     */
    public void setIconName(IconRegistry.IconUrl pIconName) {
        mIconName = pIconName;
    }

    /**
     * Tool-tip text for this node.
     */
    String mToolTipText;

    /**
     * @param pToolTipText
     *            the text to display in the tooltip
     */
    public void setToolTipText(String pToolTipText) {
        mToolTipText = pToolTipText;
    }

    /**
     * @return the tooltip text.
     */
    public String getToolTipText() {
        return mToolTipText;
    }

    /**
     * The super types associated with this item.
     */
    protected ArrayList mSuperTypes = null;

    /**
     * Sets the super types for this item.
     *
     * @param pSuperTypes
     *            The super types
     */
    public void setSuperTypes(ArrayList pSuperTypes) {
        mSuperTypes = pSuperTypes;
    }

    /**
     * Returns the super types for this item.
     *
     * @return The super types
     */
    public ArrayList getSuperTypes() {
        return mSuperTypes;
    }

    /**
     * The name of the container representing change for this item.
     */
    protected String mContainerName = null;

    /**
     * Sets the container name.
     *
     * @param pContainerName
     *            The container name.
     */
    public void setContainerName(String pContainerName) {
        mContainerName = pContainerName;
    }

    /**
     * Returns the container name.
     *
     * @return The container name
     */
    public String getContainerName() {
        return mContainerName;
    }

    /**
     * flag indicating whether this node has children or not
     */
    boolean mHasChildren = false;
    /**
     * False means mHasChildren has not been computed yet. The first getHasChildren call will then
     * ask the tree definition.
     */
    boolean mHasChildrenInitialized = false;

    /**
     * @param pHasChildren
     *            -- boolean whether children exist or not
     */
    public void setHasChildren(boolean pHasChildren) {
        mHasChildren = pHasChildren;
        // Marking the flag as initialized here means getHasChildren will never ask the tree
        // definition afterwards for this node.
        mHasChildrenInitialized = true;
    }

    /**
     * @return A boolean full tree instance jsp tag may a call into the tree definition to
     *         see if an item has children
     */
    public boolean getHasChildren() throws TreeException {
        // Lazy lookup. The tree definition must be set before this runs, or the call on
        // getTreeDef() throws a NullPointerException.
        if (!mHasChildrenInitialized) {
            PerformanceMonitor.startOperation("Tree144120", "hasChildren");
            // If hasChildren throws, the flag stays false and the next call asks again. The
            // endOperation in the finally block still runs in that case.
            try {
                mHasChildren = getTreeDef().hasChildren(this);
            } finally {
                PerformanceMonitor.endOperation("Tree144120", "hasChildren");
            }
            mHasChildrenInitialized = true;
        }
        return mHasChildren;
    }

    /**
     * Flag to indicate whether this node is open, or expanded in the UI
     */
    boolean mIsOpen = false;

    /**
     * @param pIsOpen
     *            -- The flag indicating whether this node is open in the ui.
     */
    public void setIsOpen(boolean pIsOpen) {
        mIsOpen = pIsOpen;
    }

    /**
     * @return The flag indicating whether this node is expanded in the UI.
     */
    public boolean getIsOpen() {
        return mIsOpen;
    }

    /**
     * Flag to indicate whether this node is checked in the UI
     */
    boolean mIsChecked = false;

    /**
     * @param pIsChecked
     *            True if node is checked in the ui, false if not.
     */
    public void setIsChecked(boolean pIsChecked) {
        mIsChecked = pIsChecked;
    }

    /**
     * @return True if node is currently checked in the ui
     */
    public boolean getIsChecked() {
        return mIsChecked;
    }

    /**
     * Flag to indicate whether this node is highlighted in the UI
     */
    boolean mIsHighlighted = false;

    /**
     * @param pIsHighlighted
     *            True if node is highlighted in the ui, false if not.
     */
    public void setIsHighlighted(boolean pIsHighlighted) {
        mIsHighlighted = pIsHighlighted;
    }

    /**
     * @return True if node is currently highlighted in the ui
     */
    public boolean getIsHighlighted() {
        return mIsHighlighted;
    }

    /**
     * Flag to indicate whether this node is selected in the UI
     */
    boolean mIsSelected = false;

    /**
     * @param pIsSelected
     *            True if node is selected in the ui, false if not.
     */
    public void setIsSelected(boolean pIsSelected) {
        mIsSelected = pIsSelected;
    }

    /**
     * @return True if node is currently selected in the ui
     */
    public boolean getIsSelected() {
        return mIsSelected;
    }

    /**
     * Flag to indicate whether this node can be selected in the UI
     */
    boolean mIsSelectable = true;

    /**
     * @param pIsSelectable
     *            True if node is selectable in the ui, false if not.
     */
    public void setIsSelectable(boolean pIsSelectable) {
        mIsSelectable = pIsSelectable;
    }

    /**
     * @return True if node is selectable in the ui
     */
    public boolean getIsSelectable() {
        return mIsSelectable;
    }

    /**
     * Flag to indicate whether this node can be checked in the UI
     */
    boolean mIsCheckable = true;

    /**
     * @param pIsCheckable
     *            True if node is checkable in the ui, false if not.
     */
    public void setIsCheckable(boolean pIsCheckable) {
        mIsCheckable = pIsCheckable;
    }

    /**
     * @return True if node is checkable in the ui
     */
    public boolean getIsCheckable() {
        return mIsCheckable;
    }

    /**
     * The style for this node. Used for color rollovers, bold, etc.
     */
    String mStyle = null;

    /**
     * @param pStyle
     *            The style for this node
     */
    public void setStyle(String pStyle) {
        mStyle = pStyle;
    }

    /**
     * @return The style for this node
     */
    public String getStyle() {
        return mStyle;
    }

    /**
     * String containing a comma separated list of the child node types that this
     * node can have.
     */
    String mChildTypes;

    /**
     * Sets the comma separated list of child types.
     *
     * @param pChildTypes
     *            The string of child types.
     */
    public void setChildTypes(String pChildTypes) {
        mChildTypes = pChildTypes;
    }

    /**
     * Returns the comma separated list of child types.
     *
     * @return The string of child types.
     */
    public String getChildTypes() {
        return mChildTypes;
    }


    /**
     * @return The nearest ancestor of this TreeNode instance that is not a bucket
     */
    public TreeNode getNonBucketParent() throws TreeException {
        // Walks up one path entry at a time, skipping bucket nodes. It returns null for a blank
        // path, for a path with no divider, or when the factory returns null. For
        // "$div$A$div$B$div$C", where B is a bucket, it creates "$div$A$div$B", sees a bucket,
        // then creates from "$div$A".
        TreeNode node = null;
        String path = getPath();
        if (StringUtils.isBlank(path)) {
            return null;
        }
        do {
            int endIndex = path.lastIndexOf(sPathEntryDivider);
            // No divider is left, so there is no ancestor.
            if (endIndex == -1) {
                node = null;
            } else {
                node = getTreeDef().getTreeNodeFactory()
                        .createNode(path.substring(0, endIndex), getTreeDef());
            }
            if (node != null) {
                // Continues from the path the factory assigned to the created node, not from the
                // substring passed in.
                path = node.getPath();
            }
        } while ((node != null) && (node.getIsBucket()));
        return node;
    }

    /**
     * @return The parent tree node for this TreeNode instance, or the bucket parent
     */
    public TreeNode getParent() throws TreeException {
        // Strips only the last entry, so the result may be a bucket node. A top-level path such as
        // "$div$A" passes an empty string to the factory.
        String path = getPath();
        if (StringUtils.isBlank(path)) {
            return null;
        }
        int endIndex = path.lastIndexOf(sPathEntryDivider);
        if (endIndex == -1) {
            return null;
        }
        return getTreeDef().getTreeNodeFactory()
                .createNode(path.substring(0, endIndex), getTreeDef());
    }

    /**
     * @param pNodePath
     *            -- The node path to check
     * @return Does the path specify a fake node?
     */
    public static boolean isFakeNode(String pNodePath) {
        // A null path is never fake. Otherwise only the last entry is tested for the "fake"
        // prefix; the mIsFake flag is not consulted.
        if (pNodePath != null) {
            return getLastPathEntry(pNodePath).startsWith(sFakeNodeType);
        }
        return false;
    }

    /**
     * @return a string representation of this NodeInfo instance
     */
    @Override
    public String toString() {
        // Each field starts on a new line, and unset values print as "null".
        StringBuffer buf = new StringBuffer();
        buf.append("\n path = ").append(getPath());
        buf.append("\n item id = ").append(getId());
        buf.append("\n item type = ").append(getType());
        buf.append("\n item super types = ").append(getSuperTypes());
        buf.append("\n label= ").append(getLabel());
        buf.append("\n parent id = ").append(getParentId());
        buf.append("\n parent type = ").append(getParentType());
        buf.append("\n is bucket = ").append(getIsBucket());
        buf.append("\n starting index = ").append(getStartingIndex());
        buf.append("\n bucket size = ").append(getBucketSize());
        return buf.toString();
    }

    /**
     * Computes the path of this item.
     * @param pParentPath
     *      -- the path of the parent of this item.
     */
    public void initializePath(String pParentPath) {
        // Builds the path of this node and always overwrites any existing one. A blank parent path
        // makes the result begin with the divider.
        StringBuffer path = new StringBuffer();
        if (StringUtils.isBlank(pParentPath)) {
            path.append(sPathEntryDivider);
        } else {
            path.append(pParentPath)
                    .append(sPathEntryDivider);
        }
        if (getIsBucket()) {
            // Bucket entry format, for example with type "t", start 0, size 50 and no parent type:
            // "bucket_div_t_div_0_div_50_div_root".
            path.append(sBucketIndicator)
                    .append(sPathInnerDivider)
                    .append(getType())
                    .append(sPathInnerDivider)
                    .append(getStartingIndex())
                    .append(sPathInnerDivider)
                    .append((getStartingIndex() + getBucketSize()))
                    .append(sPathInnerDivider);
            // A blank parent type marks a bucket directly under the root, so the parent id is not
            // written.
            if (StringUtils.isBlank(getParentType())) {
                path.append(sRootIndicator);
            } else {
                path.append(getParentType())
                        .append(sPathInnerDivider)
                        .append(getParentId());
            }
        } else {
            // A non-bucket entry is the super types list text, then the id, for example "[a,
            // b]_div_42". A null list gives "null_div_42".
            path.append(getSuperTypes())
                    .append(sPathInnerDivider)
                    .append(getId());
        }
        setPath(path.toString());
    }

}
