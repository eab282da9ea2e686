package atg.web.tree;

import atg.adapter.gsa.LoadingStrategyContext;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.web.tree.repository.RepositoryTreeDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits a long child list into bucket nodes by count. A bucket holds bucketSize items, or
 * bucketSize raised to a higher power when the list is very long.
 */
public class CountBasedBucketer extends GenericService implements NodeBucketer
{
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/CountBasedBucketer.java#3 $$Change: 1174377 $";
  
  /** 
   * sets the size of what we consider a "standard" bucket.  Larger lists get
   * buckets whose size is a power of this value.
   */
  int mBucketSize = 20;
  public void setBucketSize(int pBucketSize)
  {
    mBucketSize = pBucketSize;
  }
  public int getBucketSize()
  {
    return mBucketSize;
  }

  /** 
   * sets the "ratio" that we shoot for making sure that we don't give folks really
   * thin buckets at the end.  Must be greater than 1.0.
   */
  double mBucketRatio = 1.5;
  public void setBucketRatio(double pBucketRatio)
  {
  	// Ratios of 1.0 or less are replaced by 1.5 with a warning. Bucket size has no such check.
  	if (pBucketRatio <= 1.0)
  	{
  		if (isLoggingWarning()){logWarning("Invalid BucketRatio.  This must be greater than 1.0.  Setting value to 1.5");}
  		pBucketRatio = 1.5;
  	}
    mBucketRatio = pBucketRatio;
  }
  public double getBucketRatio()
  {
    return mBucketRatio;
  }
  
  /**
   * this builds "nice" bucket labels when there are fewer than this many items in a
   * node (or always, if set to -1).  Otherwise, it just shows numbers.
   */
  int mUseDisplayNameInBucketLabelThreshold = 10000;
  public void setUseDisplayNameInBucketLabelThreshold(int pUseDisplayNameInBucketLabelThreshold)
  {
    // -1 always builds display-name labels. 0 or any other negative never does, since no count is
    // below it.
    mUseDisplayNameInBucketLabelThreshold = pUseDisplayNameInBucketLabelThreshold;
  }
  public int getUseDisplayNameInBucketLabelThreshold()
  {
    return mUseDisplayNameInBucketLabelThreshold;
  }

  /**
   * sets the size at which we crop the length of user friendly names in bucket labels. 
   */
  int mBucketLabelLength = 10;
  public void setBucketLabelLength(int pBucketLabelLength)
  {
    mBucketLabelLength = pBucketLabelLength;
  }

  public int getBucketLabelLength()
  {
    return mBucketLabelLength;
  }
 
  /**
   * Take the list of nodes, and break it into buckets if it is
   * large enough.
   **/
  public List bucketize( TreeNode pParentNode, List pNodes, TreeDefinition pTreeDef, 
                         String pChildAccessor )
  {
    // With the defaults (20 and 1.5), lists of fewer than 30 nodes come back unchanged. An empty
    // list therefore never reaches get(0) below.
    int count = pNodes.size();
    if ( count < getBucketSize() * getBucketRatio() )
    {
      return pNodes;
    }
    
    if (isLoggingDebug()){logDebug("making buckets...");}
    
    // The first node's starting index sets where numbering begins. A negative value is treated as
    // 0.
    int startingIndex = ((TreeNode)pNodes.get(0)).getStartingIndex();
    if ( startingIndex < 0 )
    {
      startingIndex = 0;
    }
    
    // create the buckets
    ArrayList buckets = new ArrayList();

    // here's our bucket size
    int standardBucketSize = getBucketSize();
    int bucketSize = standardBucketSize;
    
    // With the defaults the threshold is 20*20*1.5 = 600, so up to 600 nodes get buckets of 20.
    // Each pass multiplies both values by bucketSize: 601 to 12000 nodes get buckets of 400. A
    // bucket size of 1 never grows the threshold, so it needs to be 2 or more.
    int bigbucketthreshold = (int)( standardBucketSize * standardBucketSize * getBucketRatio() );
    
    while ( count > bigbucketthreshold )
    {
      bigbucketthreshold *= standardBucketSize;
      bucketSize *= standardBucketSize;
    }
      
    pParentNode.getPath();
    String parentId = pParentNode.getId();
    String parentType = pParentNode.getType();
		int currentOffset = 0;

		// this is the case where someone did expand.each on a path that has some LI buckets
    // in it.  If this is the case, we need to be smart about the path.... if the path
		// is something like 1.2, and this is a bucket node with index 12, then we really
		// want to go to 13.2, or 13.2.3 or whatever!
		try
		{
		// A bucket under a bucket attaches to the nearest non-bucket ancestor. Its start indexes
		// are shifted by the parent bucket's start relative to the first node. If the ancestor
		// lookup fails, the error is logged and the parent's own id and type are kept.
		if ( pParentNode.getIsBucket() && ! StringUtils.isBlank( pParentNode.getPath() ) )
		{
			TreeNode nonbucket = pParentNode.getNonBucketParent();
			parentId = nonbucket.getId();
			parentType = nonbucket.getType();
			currentOffset = pParentNode.getStartingIndex() - startingIndex; 
		}          
		}
		catch ( TreeException e )
		{
		  if (isLoggingError()){logError(e);}
		}

    int endIndex = startingIndex+count;
    for ( int ii = startingIndex; ii < endIndex; ii += bucketSize )
    {
      // Only the last bucket shrinks, to the remainder. For 601 nodes this gives buckets of 400
      // and 201.
      bucketSize = Math.min( endIndex - ii, bucketSize );

      StringBuffer labelBuffer = new StringBuffer();
      StringBuffer tooltipBuffer = new StringBuffer();

      String startLabel = ((TreeNode)pNodes.get(ii)).getLabel();
      String endLabel = ((TreeNode)pNodes.get(ii+bucketSize-1)).getLabel();
      labelBuffer.append(trimForLabel(startLabel));
      labelBuffer.append(" - ");
      labelBuffer.append(trimForLabel(endLabel));
      
      // The tooltip range is 1-based and inclusive: a bucket at index 0 of size 20 shows "1-20".
      // Nested buckets count from their parent bucket's offset.
      tooltipBuffer.append (ii+currentOffset+1).append("-").append(ii+currentOffset+bucketSize);
      tooltipBuffer.append(" ").append(pTreeDef.getDisplayNameForRelationship(pChildAccessor,parentType)).append(": ");
      tooltipBuffer.append(startLabel);
      tooltipBuffer.append(" - ");
      tooltipBuffer.append(endLabel);
      
      // The start index includes the offset, so the bucket addresses children of the non-bucket
      // parent.
      TreeNode bucket = createBucket( pParentNode.getPath(), 
                                      parentId, parentType, 
                                      pChildAccessor, 
                                      ii + currentOffset , bucketSize, 
                                      labelBuffer.toString(), 
                                      tooltipBuffer.toString(),
                                      pParentNode.getTreeDef() );
      if (isLoggingDebug()){logDebug("just made this bucket node: " + bucket.toString() );}
      buckets.add( bucket );
    }
        
    return buckets;
  }
  
  /**
   * This test is strictly greater: with the defaults, 30 or fewer nodes make no buckets.
   */
  public boolean shouldMakeBuckets( int pCount )
  {
    return pCount > getBucketSize() * getBucketRatio();
  }
  
  
  /**
   * used when we want buckets for an externalgroup.  Creates unfriendly (just numbers)
   * bucket labels
   * 
   *@param pParentNode The node whose children we are going to bucket
   *@param pChildAccessor Type of child we're bucketizing
   *@param pStartingIndex we start the bucketing at this nth node
   *@param pCount how many nodes we're looking at
   * 
   **/
 
  public List bucketize( TreeNode pParentNode, String pChildAccessor, int pStartingIndex, int pCount )
  {
    // create the buckets
    ArrayList buckets = new ArrayList();

    // here's our bucket size
    int standardBucketSize = getBucketSize();
    // Buckets a range of pCount children from pStartingIndex without checking shouldMakeBuckets.
    // Each bucket first gets a numeric label built in createBucket.
    int bucketSize = standardBucketSize;
    
    int bigbucketthreshold = (int)( standardBucketSize * standardBucketSize * getBucketRatio() );
    
    while ( pCount > bigbucketthreshold )
    {
      bigbucketthreshold *= standardBucketSize;
      bucketSize *= standardBucketSize;
    }
      
    pParentNode.getPath();
    String parentId = pParentNode.getId();
    String parentType = pParentNode.getType();

		// this is the case where someone did expand.each on a path that has some LI buckets
    // in it; the buckets hang off the nearest non-bucket parent.
		try
		{
		if ( pParentNode.getIsBucket() && ! StringUtils.isBlank( pParentNode.getPath() ) )
		{
			TreeNode nonbucket = pParentNode.getNonBucketParent();
			parentId = nonbucket.getId();
			parentType = nonbucket.getType();
		}          
		}
		catch ( TreeException e )
		{
		  if (isLoggingError()){logError(e);}
		}

    int endIndex = pStartingIndex+pCount;
    for ( int ii = pStartingIndex; ii < endIndex; ii += bucketSize )
    {
      bucketSize = Math.min( endIndex - ii, bucketSize );

      TreeNode bucket = createBucket( pParentNode.getPath(), 
                                      parentId, parentType, 
                                      pChildAccessor, 
                                      ii  , bucketSize, 
                                      null, null,
                                      pParentNode.getTreeDef() );
      if (isLoggingDebug()){logDebug("just made this bucket node: " + bucket.toString() );}
      buckets.add( bucket );
    }

    // put some "bucket labels" on, if the pCount is below the "useful" threshold
    if ( pCount < getUseDisplayNameInBucketLabelThreshold() ||
         getUseDisplayNameInBucketLabelThreshold() == -1 )
    {
      // Display-name labels need a repository read, so they are only built under the threshold, or
      // always when it is -1.
      PerformanceMonitor.startOperation("Tree", "DisplayNameBucketLabels");
      putLabelsOnBuckets(buckets);
      PerformanceMonitor.endOperation("Tree", "DisplayNameBucketLabels");
    }
        
    return buckets;
  }




  /**
   * Gets the contents of a bucket.
   * 
   *@param pBucket the node that we're manipulating.
   *@param pTree the tree we're using.
   *@return returns the children of the node that are getting bucketed right now.
   * 
   **/
  public List getBucketContents( TreeNode pBucket, BucketingTreeImpl pTree ) throws TreeException
  {
  	if (isLoggingDebug()){logDebug("getBucketContents for node =" + pBucket);}
    // get the raw children    	
    TreeDefinition treedef = pBucket.getTreeDef();
    // Re-reads the parent's children and filters and sorts them as the tree does, so the bucket's
    // start index and size address the same order. The sublist end is exclusive, so a bucket at 20
    // with size 20 covers items 20 to 39.
    List nodes = treedef.getChildren( pBucket.getPath(), 
                                      pBucket.getParentId(), pBucket.getParentType(),
                                      pBucket.getType(), 0, -1 );

    // sort them and filter them.
    List sortedNodes = pTree.sortNodes( pTree.filterNodes( nodes ) );

    // now list them.  there's a little bit of an issue here where this only works
    //  because there is only either one level of buckets, or "pagination buckets" that
    //  we're working with.  If we ever do nested buckets, this would get flaky and so would
    //  the bucket finding stuff.

    // go from i to i + bucketSize; the sublist end is exclusive.
    List result = sortedNodes.subList( pBucket.getStartingIndex(), 
                                       pBucket.getStartingIndex() + pBucket.getBucketSize() );    
    // bucketize it!  This will only do something if we really do have too many nodes to display.
    //  if not, then nothing happens.
    return bucketize( pBucket, result, pBucket.getTreeDef(), pBucket.getType() );
  }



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
   *@param pPathIn The path that we are questioning
   * 
   *@return returns the path of the node that represents the bucket this node belongs in.
   **/
  public String addBucketsToPath( String pPathIn, BucketingTree pBucketingTree ) throws TreeException
  {
  	if (isLoggingDebug()) logDebug("addBucketsToPath for \n   pPathIn = " + pPathIn);

    // Holds the ancestor paths with the outermost first and pPathIn last. A blank pPathIn leaves
    // this empty, and get(0) below throws IndexOutOfBoundsException.
    ArrayList pathsIn = new ArrayList();

    String pathIn = pPathIn;
    while ( ! StringUtils.isBlank( pathIn ) )
    {
      pathsIn.add(0,pathIn);
      pathIn = TreeNode.getParentPath( pathIn );
    }

    // when the root is a fake node with no children of its own, strip the
    //  root path from the front of every path.
    String rootPath = (String)pathsIn.get(0);
    // When the root is a fake node with no children, its prefix is cut from every entry. The root
    // entry itself becomes an empty string.
    if ( TreeNode.isFakeNode( rootPath ) )
    {
      List rootChildren = pBucketingTree.getTreeDefinition().getChildrenForFakeNode( rootPath );
      if ( rootChildren.size() == 0 )
      {
	      int rootPathLength = rootPath.length();
	      for ( int ii = 0; ii < pathsIn.size(); ii++ )
	      {
	        String path = (String)pathsIn.get(ii);
	      	path = path.substring(rootPathLength);
	      	
	      	pathsIn.set(ii,path);
	      }
      }	
    }
    
    // a root item may sit in a root-level bucket, so the roots are searched too.
    if ( ! StringUtils.isEmpty( (String)pathsIn.get(0) ) ) pathsIn.add(0,"");

    // go through the list, from front to back and pairwise come up with
    //  the bucket nodes that are in that range, if any.
    for ( int ii = 0; ii < pathsIn.size() - 1; ii++ )
    {
    	if (isLoggingDebug()) logDebug("invoking getBucketNodesBetween for : " + 
             pathsIn.get(ii) + " and " + pathsIn.get(ii+1));
      
      // Each pair replaces the next path with the path reached through buckets. The following pair
      // then starts from that rewritten path, so the loop must run front to back.
      TreeNode temp = getBucketNodesBetween( (String)pathsIn.get(ii), 
                                             (String)pathsIn.get(ii+1), pBucketingTree );

      if ( null != temp )
      {
        String betterPath = temp.getPath();

        if (isLoggingDebug()){logDebug("betterpath = " + betterPath);}

        // if there was a bucket node between the two elements, then
        // we insert out in the correct place.
        if ( ! StringUtils.isBlank( betterPath ) )
        {
          pathsIn.remove(ii+1);
          pathsIn.add(ii+1,betterPath);
        }
      }
    }


    // The last entry is the goal path, possibly rewritten to go through buckets.
    return (String)pathsIn.get(pathsIn.size()-1);
  }






  /**
   * Puts hopefully friendly names on the buckets based on the contents of
   * the underlying repository... it puts the rep name of the first child
   * in this node to the rep name of the last child in this node.
   * 
   *@param pBuckets List of buckets to put labels on. (need the parentIds,
   * parentTypes, and children type of each element... otherwise nothing happens)
   * 
   **/
  
  public void putLabelsOnBuckets(List pBuckets)
  {
    // nothing to label
    if ( pBuckets == null || pBuckets.size() < 1 )
    {
      return;
    }

    if (isLoggingDebug()){logDebug("putting labels on buckets");}

    // Only repository tree definitions get friendly labels. Any exception is logged, and labels
    // not yet set stay numeric. The buckets must be contiguous and share the first bucket's parent
    // and child type.
    try
    {
      TreeNode firstnode = (TreeNode)pBuckets.get(0);
      TreeDefinition treedef = firstnode.getTreeDef();

      if ( treedef instanceof RepositoryTreeDefinition )
      {
        RepositoryTreeDefinition reptreedef = (RepositoryTreeDefinition)treedef;

        TreeNode lastnode = (TreeNode)pBuckets.get( pBuckets.size() -1 );

        int firstindex = firstnode.getStartingIndex();
        int lastindex = lastnode.getStartingIndex() + lastnode.getBucketSize();

          
        if (isLoggingDebug()){logDebug("firstnode = " + firstnode);
                              logDebug("lastnode = " + lastnode);
                              logDebug("indexes = " + firstindex + " to " + lastindex );}
                  

        // preload the children.....
        PerformanceMonitor.startOperation("Tree", "DisplayNameBucketLabelsLoadingStubs");
        
        // Loads one stub list covering every bucket, from the first bucket's start to the last
        // bucket's end.
        List children = 
          reptreedef.getRepositoryItemChildren( 
            firstnode.getParentId(), firstnode.getParentType(),
          firstnode.getType(), firstindex, lastindex - firstindex );
        PerformanceMonitor.endOperation("Tree", "DisplayNameBucketLabelsLoadingStubs");
        
        String childTypeName = reptreedef.getChildTypeName( firstnode.getParentType(), 
                                                            firstnode.getType() );
        
        // collect up the ids that we care about
        String [] itemids = new String[pBuckets.size() * 2];

        Iterator iter = pBuckets.iterator();
        int ii = 0;
        while (iter.hasNext())
        {
          TreeNode node = (TreeNode)iter.next();
          // The index is relative to firstindex because the children list starts there. With a
          // first bucket at 40, a bucket at 60 of size 20 uses children 20 to 39.
          int nodestartindex = node.getStartingIndex() - firstindex;
          int nodeendindex = nodestartindex + node.getBucketSize() - 1;

          try
          {
            RepositoryItem item = (RepositoryItem)children.get( nodestartindex );
          itemids[ii++] = item.getRepositoryId();

            item = (RepositoryItem)children.get( nodeendindex );
            itemids[ii++] = item.getRepositoryId();
          }
          catch ( Throwable t )
          {
            if (isLoggingWarning()){logWarning("BUG 149523: Non-fatal exception while assembling ids for friendly bucket labels",t);
                                    logWarning("total children count: " + children.size());
                                    logWarning("current node : " + node.toString());
                                    logWarning("trying to get startindex = " + nodestartindex + " and end index = " + nodeendindex );
            }
          }
        }
            

        if (isLoggingDebug()){logDebug("here are the ids...");
                              for (int jj = 0 ; jj < itemids.length; jj++)
                              {
                                logDebug(itemids[jj]);
                              }
        }
        
        // now we eager load
        LoadingStrategyContext.pushLoadStrategy("eager");
        try
        {
          PerformanceMonitor.startOperation("Tree", "DisplayNameBucketLabelsEagerLoadIndexItems");
          reptreedef.getRepository().getItems( itemids,childTypeName);
          PerformanceMonitor.endOperation("Tree", "DisplayNameBucketLabelsEagerLoadIndexItems");
        }
        finally
        {
          LoadingStrategyContext.popLoadStrategy();
        }

        // loop around the nodes again and finally make labels (which should be
        // reading the items that we just eager loaded).
        iter = pBuckets.iterator();
        while (iter.hasNext())
        {
          StringBuffer labelbuf = new StringBuffer();
          StringBuffer tooltipbuf = new StringBuffer();

          TreeNode node = (TreeNode)iter.next();

          tooltipbuf.append(node.getStartingIndex()+1).append("-").append(node.getStartingIndex()+node.getBucketSize());
          tooltipbuf.append(" ").append(reptreedef.getDisplayNameForRelationship(node.getType(),node.getParentType())).append(": ");

          int nodestartindex = node.getStartingIndex() - firstindex;
          RepositoryItem item = (RepositoryItem)children.get( nodestartindex );
          String itemDisplayName = item.getItemDisplayName();
          // A null display name leaves the start of the label and tooltip empty.
          if ( itemDisplayName != null )
          {
            labelbuf.append( trimForLabel(itemDisplayName) );
            // we do NOT trim for the tooltip.
            tooltipbuf.append( itemDisplayName );
          }

          int nodeendindex = node.getStartingIndex() + node.getBucketSize() - 1 - firstindex;
          if ( nodeendindex != nodestartindex )
          {
            item = (RepositoryItem)children.get( nodeendindex );
            itemDisplayName = item.getItemDisplayName();
            labelbuf.append( " - ").append( trimForLabel(itemDisplayName) );
            // we do NOT trim for the tooltip
            tooltipbuf.append(" - ").append(itemDisplayName);
          }
          node.setLabel( labelbuf.toString() );
          node.setToolTipText( tooltipbuf.toString() );
        }
      }
    }
    catch ( Exception e )
    {
      if (isLoggingError()){logError("Problem while attempting to put user friendly names on buckets", e);}
    }
    
  }

  public String trimForLabel( String pIn )
  {
    String out = pIn;
    // Longer names keep length-2 characters plus "...", one more than the limit. With 10, a
    // 15-character name becomes 8 characters plus "...", 11 in all. A null input throws
    // NullPointerException.
    if ( pIn.length() > getBucketLabelLength() )
    {
      out = pIn.substring( 0, getBucketLabelLength()-2) + "...";
    }
    return out;
  }

  /**
   *  given a parent and a goal path, searches the children of the parent
   *  (descending into buckets) for the node representing the goal.
   * @param pParentPath the path of the parent node
   * @param pGoalPath the path of the child that we are looking for
   * @param pBucketingTree the tree we're searching
   * 
   */

  public TreeNode getBucketNodesBetween( String pParentPath, String pGoalPath, 
                                         BucketingTree pBucketingTree ) throws TreeException
  {
    // Returns the first child, found by descending through buckets, whose id equals the goal's id
    // and whose super types include the goal's type. A blank goal id always yields null.
    TreeDefinition treeDef = pBucketingTree.getTreeDefinition();

    treeDef.getTreeNodeFactory().createNode( pParentPath, treeDef );
    TreeNode goal    = treeDef.getTreeNodeFactory().createNode( pGoalPath, treeDef);

    String goalType      = goal.getType();

    // we have to page through all kids of the node
    List children = pBucketingTree.getChildren( pParentPath );
    if (children != null && children.size() >= 0)
    {
      Iterator childiter = children.iterator();
      while ( childiter.hasNext() )
      {
        TreeNode node = (TreeNode)childiter.next();
        // A bucket child is replaced by the match found inside it. A null result stops the descent
        // for this child.
        while ( node != null && node.getIsBucket() )
        {
          node = getBucketNodesBetween( node.getPath(), pGoalPath, pBucketingTree );
          if ( node == null )
          {
            break;
          }
        }
        
        if ( node != null && ! StringUtils.isBlank( goal.getId() ) && goal.getId().equals(node.getId()) )
        {
          if ( node.getSuperTypes().contains(goalType ) )
          {
            return node;
          }
        }
      }
    }

    return null;
  }




  public TreeNode createBucket( String pParentPath, 
                                String pParentId, String pParentType, 
                                String pChildType, 
                                int pStartIndex, int pBucketSize, 
                                String pLabel,
                                String pTooltipText,
                                TreeDefinition pTreeDef )
  {
    // Buckets always report children. A blank label becomes the relationship name and a 1-based
    // range: start 20, size 20 gives "21 - 40".
    TreeNode node = new TreeNode();
    
    node.setTreeDef( pTreeDef );
        
    node.setIsBucket( true );
    if (StringUtils.isBlank(pLabel))
    {
      node.setLabel( pTreeDef.getDisplayNameForRelationship(pChildType,pParentType) + " " +
                     String.valueOf( pStartIndex+1 ) + " - " +
                     String.valueOf( pStartIndex+pBucketSize ) );

    }
    else
    {
      node.setLabel( pLabel );
    }
    node.setToolTipText( pTooltipText );
    
    node.setParentId( pParentId );
    node.setParentType( pParentType );
    node.setType( pChildType );
    node.setHasChildren(true);
    node.setStartingIndex( pStartIndex );
    node.setBucketSize( pBucketSize );
    
    node.initializePath( pParentPath );
    
    return node;
  }


}
