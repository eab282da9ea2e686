package atg.web.tree;

/**
 * Class <code>TreeNodeInfo</code> defines the base definition of a tree node.
 *
 */
public class TreeNodeInfo {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeNodeInfo.java#3 $$Change: 1174377 $";

    /**
     * Divider string that separates the path for a given node as well as path entries.
     */
    public static String sPathEntryDivider = "$div$";

    /**
     * Divider string that separates the path entries.
     */
    public static String sPathInnerDivider = "_div_";

    /**
     * Bucket designator
     */
    public static String sBucketIndicator = "bucket";

    /**
     * Fake node designator
     */
    public static String sFakeNodeType = "fake";

    /**
     * root designator
     */
    public static String sRootIndicator = "root";

    /**
     * For display purposes, the path to this node
     */
    String mPath;

    /**
     * Set the path
     * @param pPath The path
     */
    public void setPath(String pPath) {
        // The path is stored as given. getParentPath and getLastPathEntry split it on the "$div$"
        // divider, and initializePath writes it in that form.
        mPath = pPath;
    }

    /**
     * Return the path
     * @return The path
     */
    public String getPath() {
        return mPath;
    }

    /**
     * The id associated with this item.
     */
    String mId;

    /**
     * Sets the item id.
     * @param pId The id of the item.
     */
    public void setId(String pId) {
        mId = pId;
    }

    /**
     * Returns the id of the item.
     * @return The id of the item
     */
    public String getId() {
        return mId;
    }

    /**
     * The type associated with this item.
     */
    protected String mType = null;

    /**
     * Sets the type of the item.
     * @param pType The type
     */
    public void setType(String pType) {
        mType = pType;
    }

    /**
     * Returns the type of the item.
     * @return The type
     */
    public String getType() {
        return mType;
    }

    /**
     * The parent id associated with this item.
     */
    String mParentId;

    /**
     * Sets the parent id of the item.
     * @param pParentId The parent id.
     */
    public void setParentId(String pParentId) {
        mParentId = pParentId;
    }

    /**
     * Returns the parentId of the item.
     * @return The parentId
     */
    public String getParentId() {
        return mParentId;
    }

    /**
     * The parent type associated with this item.
     */
    String mParentType;

    /**
     * Sets the parent type.
     * @param pParentType The parent type
     */
    public void setParentType(String pParentType) {
        mParentType = pParentType;
    }

    /**
     * Returns the parentType of the item.
     * @return The parentType
     */
    public String getParentType() {
        return mParentType;
    }

    /**
     * Flag indicating that this node is a fake node...essentially a bucket container.
     */
    boolean mIsFake = false;

    /**
     * Set the flag that this is a fake node.
     * @param pIsFake If true, this is a fake node.
     */
    public void setIsFake(boolean pIsFake) {
        mIsFake = pIsFake;
    }

    /**
     * Is this node a fake node?
     * @return If true, this is a fake node.
     */
    public boolean getIsFake() {
        // Returns only the flag. TreeNode.isFakeNode checks the path text instead, and nothing
        // here keeps the two in step.
        return mIsFake;
    }

    /**
     * The flag indicated whether this bucket is responsible for a set of buckets
     */
    boolean mIsBucket = false;

    /**
     * Set the flag indicating that this is a bucket of items
     * @param pIsBucket If true, this is a bucket of items
     */
    public void setIsBucket(boolean pIsBucket) {
        mIsBucket = pIsBucket;
    }

    /**
     * Is this node a bucket?
     * @return If true, this is a bucket of items.
     */
    public boolean getIsBucket() {
        return mIsBucket;
    }

    /**
     * Size of the bucket divisions
     */
    int mBucketSize = -1;

    /**
     * Sets the bucket size.
     * @param pBucketSize The bucket size.
     */
    public void setBucketSize(int pBucketSize) {
        // -1 means unset. initializePath adds this value to the starting index, so 0 and 50 give
        // an end value of 50.
        mBucketSize = pBucketSize;
    }

    /**
     * Gets the bucket size.
     * @return The size of the buckets divisions.
     */
    public int getBucketSize() {
        return mBucketSize;
    }

    /**
     * Starting index for this bucket
     */
    int mStartingIndex = -1;

    /**
     * Sets the starting index of this bucket.
     * @param pStartingIndex The starting index.
     */
    public void setStartingIndex(int pStartingIndex) {
        // -1 means unset. It is written into bucket paths as is.
        mStartingIndex = pStartingIndex;
    }

    /**
     * Gets the starting index of this bucket.
     * @return The starting index.
     */
    public int getStartingIndex() {
        return mStartingIndex;
    }

    /**
     * @param pPath
     *            - the path to check
     * @return - the parent path for a given path
     */
    public static String getParentPath(String pPath) {
        // A null path throws. A path with no divider gives null. "$div$a$div$b" gives "$div$a",
        // and "$div$a" gives an empty string because the divider is at index 0.
        if (pPath.lastIndexOf(sPathEntryDivider) == -1)
            return null;
        return pPath.substring(0, pPath.lastIndexOf(sPathEntryDivider));
    }

    /**
     * @param pPath
     *            - the path to check
     * @return - the last path entry for a given path
     */
    public static String getLastPathEntry(String pPath) {
        // A null path throws, and a path with no divider is returned whole.
        if (pPath.lastIndexOf(sPathEntryDivider) == -1)
            return pPath;
        // Skips the 5-character divider. In "x$div$fake1" the divider is at 1, so the entry starts
        // at 6 and is "fake1".
        int lastEntryStarts = pPath.lastIndexOf(sPathEntryDivider) + sPathEntryDivider.length();
        return pPath.substring(lastEntryStarts);
    }

}
