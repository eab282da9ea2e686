/*
 * Abstract serializable base for the attribute-value homes; both repository-item wrapping methods
 * return null here, and create, find and remove are left to subclasses.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.AttributeValueHome_PV;

import java.io.Serializable;
import java.util.Collection;

public abstract class _AttributeValueHome_Impl
    implements AttributeValueHome_PV, Serializable
{
    @Override
    public Collection wrapRepositoryItems(Collection pRepositoryItems)
    {
        return null;
    }

    @Override
    public AttributeValue wrapRepositoryItem(RepositoryItem pRepositoryItem)
    {
        return null;
    }

}
