package atg.web.tree;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.servlet.ServletUtil;
import atg.web.tree.sort.NodeSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Supports bucketing, filtering, and sorting on a TreeDefinition.
 * 
 * The node bucketizer must implement the NodeBucketer interface and be
 * configured with nodeBucketerPath. If nodeBucketerPath is null or empty,
 * the default /atg/web/tree/CountBasedBucketer is used.
 * 
 * If the nodeSorterPaths property is configured, it is used to resolve a list of
 * NodeSorter objects. Each is called in the order used to populate
 * nodeSorterPaths when it is set.
 * 
 */
public class BucketingTreeImpl extends GenericService implements
		BucketingTree {

	//-----------------------------------------------
	// members
	//-----------------------------------------------

	public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/BucketingTreeImpl.java#3 $$Change: 1174377 $";

	TreeDefinition mTreeDefinition;
	String mNodeBucketerPath;
	List mTreeNodeFilterPaths;
	List mNodeSorterPaths;

	//-----------------------------------------------
	// property accessors
	//-----------------------------------------------

	/**
	 * @beaninfo bean: treeDefinition
	 **/
	public void setTreeDefinition(TreeDefinition pTreeDefinition) {
		mTreeDefinition = pTreeDefinition;
	}

	@Override
	public TreeDefinition getTreeDefinition() {
		return mTreeDefinition;
	}

	/**
	 * the node bucketizer path
	 **/
	public void setNodeBucketerPath(String pNodeBucketerPath) {
		mNodeBucketerPath = pNodeBucketerPath;
	}

	public String getNodeBucketerPath() {
		// A blank value is replaced with the default path and kept, so setting a blank path
		// restores the default.
		if (StringUtils.isBlank(mNodeBucketerPath)) {
			mNodeBucketerPath = "/atg/web/tree/CountBasedBucketer";
		}
		return mNodeBucketerPath;
	}

	/**
	 * returns the node bucketer object used by this tree
	 */
	@Override
	public NodeBucketer getNodeBucketer() {
		if (StringUtils.isBlank(getNodeBucketerPath())) {
			return null;
		}
		// The bucketer is looked up through the current request on every call, so this needs an
		// active request.
		return (NodeBucketer) ServletUtil.getCurrentRequest().resolveName(
				getNodeBucketerPath());
	}

	/**
	 * sets the paths to the TreeNodeFilter objects that this tree should use to
	 * filter its nodes out of sight.
	 */
	public void setTreeNodeFilterPaths(List pTreeNodeFilterPaths) {
		mTreeNodeFilterPaths = pTreeNodeFilterPaths;
	}

	public List getTreeNodeFilterPaths() {
		return mTreeNodeFilterPaths;
	}

	/**
	 * sets the paths to objects that this tree should use to sort its nodes.
	 * The list will contain paths to NodeSorter components.
	 */
	public void setNodeSorterPaths(List pNodeSorterPaths) {
		mNodeSorterPaths = pNodeSorterPaths;
	}

	public List getNodeSorterPaths() {
		return mNodeSorterPaths;
	}

	//-----------------------------------------------
	// methods
	//-----------------------------------------------

	/**
	 * returns the children nodes for the node at the specified parent path.
	 * If the parent is a bucket node, the contents of the bucket are returned.
	 * This method filters, sorts and bucketizes the nodes using
	 * the configured properties of this instance. If nodes are possible roots
	 * of the tree, pass in a null parent and the configured TreeDefinition
	 * object will be asked for them.
	 * 
	 * @throws TreeException
	 */
	@Override
	public List getChildren(String pParentPath) throws TreeException {

		// if this tree is not filtered or sorted, and the tree definition
		// provides a counts by type, use the optimized method
		if (getNodeSorterPaths() == null && getTreeNodeFilterPaths() == null
				&& getTreeDefinition().countChildrenEnabled()) {
			// The shortcut skips filtering and sorting, so it is taken only when both path lists
			// are null. An empty list still goes through the full path below.
			return getChildrenOptimized(pParentPath);
		}

		if (this.isLoggingDebug())
			logDebug("getChildren for parent path = " + pParentPath);
		List childNodes = new ArrayList();

		// Children of a fake node are filtered and sorted but not bucketed, and createNode is
		// never called for this path.
		if (TreeNode.isFakeNode(pParentPath)) {

			childNodes = getTreeDefinition().getChildrenForFakeNode(pParentPath);

			// filter these nodes and add them
			List filteredNodes = filterNodes(childNodes);
			return sortNodes(filteredNodes);

		}
		// A null node is handled like a null parent path, and the root nodes are returned.
		TreeNode node = createNode(pParentPath);

		// if pParentNode is not null
		if (pParentPath != null && node != null) {

			// parent node is a bucket node
			if (node.getIsBucket())
				// it is a bucket, so get bucket contents
				childNodes = getNodeBucketer().getBucketContents(node, this);

			else if (StringUtils.isBlank(node.getId())) { // id is blank, so get
															// the
															// root nodes

				if (isLoggingDebug())
					logDebug("pId was null, so I am getting the root nodes");
				childNodes = sortNodes(filterNodes(getTreeDefinition()
						.getRootNodes(pParentPath)));
			} else { // childtype not specified, but parent is not null
				// standard call to get children of a rep item node

				if (isLoggingDebug())
					logDebug("childtype was not specified, and pId was not null, "
							+ "so this is a standard call to get children of a rep item node");

				// Each child type is filtered, sorted and bucketed on its own. Buckets never mix
				// types, and the result is grouped in the order of childTypes.
				List childTypes = getTreeDefinition().getChildTypes(node);

				Iterator iter = childTypes.iterator();
				while (iter.hasNext()) {
					String childtype = (String) iter.next();
					if (isLoggingDebug())
						logDebug("childtype = " + childtype);
					// The arguments 0 and -1 are the starting index and count. The optimized path
					// passes -1 in the same way when it fetches a type's whole list.
					List unfilteredChildren = getTreeDefinition().getChildren(
							node.getPath(), node.getId(), node.getType(),
							childtype, 0, -1);

					if (isLoggingDebug())
						logDebug("got this many children from tree definition: "
								+ unfilteredChildren.size());

					// now filter the list of children by all filters set
					List filteredNodes = filterNodes(unfilteredChildren);

					List sortedNodes = sortNodes(filteredNodes);

					// Sorting comes before bucketing, so bucket boundaries follow the sorted
					// order.
					List bucketedNodes = bucketizeNodes(node, sortedNodes,
							childtype);

					if (isLoggingDebug())
						logDebug("child count after filtering, sorting, bucketing: "
								+ bucketedNodes.size());

					// add to the result
					childNodes.addAll(bucketedNodes);

					if (isLoggingDebug())
						logDebug("total childNodes so far: "
								+ childNodes.size());
				}
			}

		} // pParent was null
		else {
			if (isLoggingDebug())
				logDebug("pParentPath was null, so I am getting the root nodes");
			childNodes = sortNodes(filterNodes(getTreeDefinition()
					.getRootNodes(pParentPath)));
		}

		if (isLoggingDebug())
			logDebug("returning this many childNodes : " + childNodes.size());

		return childNodes;
	}

	/**
	 * returns the children nodes for the node at the specified parent path,
	 * bucketizing them by count without filtering or sorting.
	 * 
	 * This implementation is used when this instance of BucketingTree is
	 * configured with neither a sorter nor a filter, and the configured
	 * TreeDefinition provides child counts by type.
	 * <p>
	 * 
	 * This method obtains the counts of child nodes by calling
	 * getChildrenCountByType (or getRootCountByType for the root) on the
	 * configured TreeDefinition, then asks the configured node bucketer
	 * whether each count should be made into buckets. Child types that are
	 * bucketed are not fetched from the TreeDefinition; the bucket nodes
	 * carry what is needed to fetch their contents later.
	 * <p>
	 * 
	 * @throws TreeException
	 */
	public List getChildrenOptimized(String pParentPath) throws TreeException {

		// if initial level is null and TreeDefinition does not count roots
		if (StringUtils.isBlank(pParentPath)
				&& !this.getTreeDefinition().countRootsEnabled()) {
			// When roots are not counted, the root nodes are returned without bucketing.
			return getTreeDefinition().getRootNodes(pParentPath);
		}

		List childNodes = new ArrayList();

		TreeNode parentNode = this.getTreeDefinition().getTreeNodeFactory()
				.createNodeInfo(pParentPath);

		// createNodeInfo is not given the definition, unlike createNode, so it is set here before
		// the node is used.
		parentNode.setTreeDef(getTreeDefinition());

		// parent node is a bucket node
		if (parentNode.getIsBucket()) {
			// it is a bucket, so get bucket contents
			int count = parentNode.getBucketSize();
			// A bucket that is still larger than the bucketer allows is split into sub-buckets
			// starting at its own index. Otherwise its range is fetched directly.
			if (getNodeBucketer().shouldMakeBuckets(count)) {
				// this bucket should bucketize itself into buckets
				childNodes.addAll(this.getNodeBucketer().bucketize(parentNode,
						parentNode.getType(), parentNode.getStartingIndex(),
						count));
			} else {
				childNodes.addAll(getTreeDefinition().getChildren(
						parentNode.getPath(), parentNode.getParentId(),
						parentNode.getParentType(), parentNode.getType(),
						parentNode.getStartingIndex(), count));
			}
		}

		else {
			// get the map associating types of children with the count
			// of how many items exist for each of these types
			Map childCounts = null;
			if (StringUtils.isEmpty(pParentPath)) {
				// node we are bucketizing represents the root of
				// the tree, the parent id should be blank
				childCounts = this.getTreeDefinition().getRootCountByType();
			} else {
				childCounts = this.getTreeDefinition().getChildrenCountByType(
						parentNode.getId(), parentNode.getType());
			}
			Iterator iter = childCounts.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String childtype = (String) entry.getKey();
				// Every count must be an Integer. The cast and unboxing throw if a value is
				// anything else or null.
				int count = ((Integer) entry.getValue()).intValue();

				// Types with no children are skipped, so they produce neither a bucket nor a
				// fetch.
				if (count == 0)
					continue;

				if (this.isLoggingDebug())
					this
							.logDebug("childtype = " + childtype + " count = "
									+ count);
				// Bucketed types are not fetched here. The bucket nodes hold the parent, the type,
				// the start and the count needed to fetch them later.
				if (this.getNodeBucketer().shouldMakeBuckets(count)) {
					// we have several nodes of this type to be bucketed
					// into buckets, do not call tree defn to fetch these nodes
					childNodes.addAll(this.getNodeBucketer().bucketize(
							parentNode, childtype, 0, count));
				} else {

					// nodes of this type should not be made into buckets,
					// as decided by the node bucketer
					childNodes.addAll(this.getTreeDefinition().getChildren(
							parentNode.getPath(), parentNode.getId(),
							parentNode.getType(), childtype, 0, -1));

				}

			} // iterate over child types

		} // not a bucket parent node

		return childNodes;

	}

	/**
	 * calls filterNodes on the given list for the list of tree node filters. The
	 * list returned from the first filter is passed to the second, etc.
	 */
	public List filterNodes(List pList) {

		// With no filters, the caller's list instance is returned. Each configured filter
		// otherwise builds a new list from the previous result.
		List filteredNodes = pList;
		if (this.getTreeNodeFilterPaths() != null) {
			Iterator nItr = this.getTreeNodeFilterPaths().iterator();
			while (nItr.hasNext()) {
				String filterPath = (String) nItr.next();
				// Filters are resolved per call in list order. A path that resolves to null leaves
				// the list unchanged.
				TreeNodeFilter filter = (TreeNodeFilter) ServletUtil
						.getCurrentRequest().resolveName(filterPath);
				filteredNodes = filterNodes(filteredNodes, filter);
			}
		}
		return filteredNodes;
	}

	/**
	 * creates a list that contains the elements in pNodes accepted by the
	 * specified TreeNodeFilter object; pNodes is returned as is if the filter
	 * is null
	 */
	public List filterNodes(List pNodes, TreeNodeFilter pFilter) {

		if (pFilter == null) {
			return pNodes;

		} else {

			ArrayList filtered = new ArrayList();
			Iterator iter = pNodes.iterator();
			while (iter.hasNext()) {
				TreeNode node = (TreeNode) iter.next();
				if (pFilter.accept(node))
					filtered.add(node);
			}
			return filtered;
		}
	}

	/**
	 * calls sortNodes on the given list for the list of tree node sorters. A
	 * copy of the list is passed to the first sorter, and the result of each
	 * sorter is passed to the next.
	 */
	public List sortNodes(List pList) {

		if (this.getNodeSorterPaths() == null) {
			return pList;
		}
		// Sorters get a copy, so the caller's list is never reordered. An unsorted tree returns
		// the list it was given.
		List sortedNodes = new ArrayList();
		sortedNodes.addAll(pList);
		Iterator nItr = this.getNodeSorterPaths().iterator();
		while (nItr.hasNext()) {
			String sorterPath = (String) nItr.next();
			NodeSorter sorter = (NodeSorter) ServletUtil.getCurrentRequest()
					.resolveName(sorterPath);
			sortedNodes = sorter.sortNodes(sortedNodes);
		}

		return sortedNodes;
	}

	/**
	 * if a node bucketizer is configured, this method calls bucketize on it to
	 * create bucket nodes from pList based on its size and the child accessor
	 * pChildAccessor
	 */
	public List bucketizeNodes(TreeNode pParentNode, List pList,
			String pChildAccessor) {

		// With no bucketer, the sorted list is returned unchanged.
		if (this.getNodeBucketer() == null) {
			return pList;
		} else {
			return this.getNodeBucketer().bucketize(pParentNode, pList,
					getTreeDefinition(), pChildAccessor);
		}
	}

	/**
	 * creates a TreeNode from the path by calling createNode on this tree's
	 * TreeNodeFactory
	 * 
	 * @throws TreeException
	 */
	public TreeNode createNode(String pPath) throws TreeException {
		return getTreeDefinition().getTreeNodeFactory().createNode(pPath,
				getTreeDefinition());

	}

}
