package atg.web.tree;

import java.util.List;

/**
 * Bucketing strategy for long child lists. addBucketsToPath turns an asset path into one that goes
 * through bucket nodes.
 */
public interface NodeBucketer 
{
  static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/NodeBucketer.java#3 $$Change: 1174377 $";
  
  /**
   * returns whether this many nodes should be broken into buckets.
   **/
  public boolean shouldMakeBuckets( int pCount );

  /**
   * Take the list of nodes, and break it into buckets if it is
   * large enough.
   **/
  public List bucketize( TreeNode pParentNode, List pNodes, TreeDefinition pTreeDef, 
                         String pChildAccessor );
  
  /**
   * used when we want buckets for an externalgroup.  Creates unfriendly (just numbers)
   * bucket labels
   * 
   **/
  public List bucketize( TreeNode pParentNode, String pChildAccessor, int pStartingIndex, int pCount );

  /**
   * Returns the bucket's slice of its parent's children, bucketed again if the slice is still too
   * long.
   */
  public List getBucketContents( TreeNode pTreeNode, BucketingTreeImpl pTree ) throws TreeException;


  
  /**
   * Given a path thats in terms of the INTERNAL asset view of the tree, 
   * we could sometimes need to return a path which is shorter to get to 
   * the asset in question, if bucket nodes really appeared in the tree.
   * 
   * Say we have a path of 1.3.6, and a node at path 1.3.8.5 is a bucket,
   * then since it's not "really" a valid asset node unless the user did
   * an expand.each operation on the 1.3 node, we then must find the best
   * path to get to the asset represented by what we navigated to.
   * 
   **/
  public String addBucketsToPath( String pPathIn, BucketingTree pBucketingTree ) throws TreeException;



}
