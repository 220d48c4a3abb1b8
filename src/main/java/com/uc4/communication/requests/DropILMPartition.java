/*
 * Builds a request that drops one ILM partition. The partition's id, database type, stage id and
 * number are read from the ILMPartitionItem once, in the constructor. createRequest runs the
 * client and privilege checks before it writes any attribute.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ILMPartitionItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Drops the given ILM partition
 */
public class DropILMPartition
    extends XMLRequest
{
    private final String id, dbType, stgID;
    private final int nr;

    /**
     * @param item the partition to drop
     */
    public DropILMPartition(final ILMPartitionItem item)
    {
        this.id = item.getId();
        this.dbType = item.getDbType();
        this.stgID = item.getStageId();
        this.nr = item.getNumber();
    }

    @Override
    protected String getSrc()
    {
        return "prm";
    }

    @Override
    protected void createRequest(
            final XMLDocument document,
            final Element requestElement,
            final ConnectionAttributes conAttrs)
    {
        // The checks come before any attribute is set, so they run even though the attributes
        // depend only on the stored fields.
        assertClientZero(conAttrs);
        checkSystemOverviewPrivilege(conAttrs);
        requestElement.setAttribute("name", "ilm_drop");
        requestElement.setAttribute("idnr", id);
        requestElement.setAttribute("v10", dbType);
        requestElement.setAttribute("v13", stgID);
        // The partition number is sent as its decimal text, so 7 becomes "7".
        requestElement.setAttribute("v2", Integer.toString(nr));

    }

    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }
}
