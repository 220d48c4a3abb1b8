package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Duplicates the object specified by name to a new object specified by new name in the given folder.
 */
public class DuplicateObject
    extends XMLRequest
{
    /**
     * Exactly one of name and obj is set, depending on the constructor; createRequest uses obj ==
     * null to choose the request form.
     */
    private final UC4ObjectName name;
    private final UC4ObjectName newName;
    private final IFolder folder;
    private String id;
    private UC4Object obj;

    /**
     * Creates an request that, if used, will duplicate the given object as a new object.
     * The new object will be specified in respect to the given name and folder.
     *
     * @param name name of the object get duplicated
     * @param newName name of the new object
     * @param folder the folder where to create the duplicated object
     */
    public DuplicateObject(
            final UC4ObjectName name, final UC4ObjectName newName, final IFolder folder)
    {
        checkUC4ObjectName(name);
        checkUC4ObjectName(newName);
        this.name = name;
        this.newName = newName;
        // The folder is not checked for null; a null folder fails later in createRequest.
        this.folder = folder;
        obj = null;
    }

    /**
     * Creates an request that, if used, will duplicate the given object as a new object.
     * The new object will be specified in respect to the given name and folder.
     *
     * @param objectToUpdate the object to be updated from the response (id, name, modification count)
     * @param newName name of the new object
     * @param folder the folder where to create the duplicated object
     * @throws IllegalArgumentException if {@code objectToUpdate == null}
     */
    public DuplicateObject(
            final UC4Object objectToUpdate, final UC4ObjectName newName, final IFolder folder)
            throws IllegalArgumentException
    {
        if (objectToUpdate == null)
        {
            throw new IllegalArgumentException("Object must not be null");
        }
        checkUC4ObjectName(newName);
        this.obj = objectToUpdate;
        this.newName = newName;
        this.folder = folder;
        this.name = null;
    }

    @Override
    protected void createRequest(
            final XMLDocument document,
            final Element requestElement,
            final ConnectionAttributes conAttrs)
    {
        // Duplicating by name sends "dupliobject". Starting from a loaded object sends "saveas"
        // with its id, so the response can update that object.
        if (obj == null)
        {
            requestElement.setAttribute("name", "dupliobject");
            requestElement.setAttribute("objectName", name.getName());
            requestElement.setAttribute("dupliName", newName.getName());
            requestElement.setAttribute("contentid", folder.getId());
        }
        else
        {
            requestElement.setAttribute("name", "saveas");
            requestElement.setAttribute("newname", newName.getName());
            requestElement.setAttribute("idnr", obj.getIdnr());
            requestElement.setAttribute("contentid", folder.getId());
        }
    }

    @Override
    protected String getSrc()
    {
        return "oh";
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes conAttrs)
    {
        // Expects a "quitt" element in the response; if it is missing, item(0) returns null and
        // the next line throws.
        Element element = (Element)document.getElementsByTagName("quitt").item(0);
        id = element.getAttribute("id");
        String objName = element.getAttribute("name");
        String modCnt = element.getAttribute("modcnt");
        if (obj != null)
        {
            // The updated object from the factory replaces the field; the caller's reference is
            // not reassigned here.
            obj = new Helper().update4Object(obj, id, objName, modCnt);
        }
    }

    /**
     * @return the ID of the duplicated object
     */
    public String getID()
    {
        return this.id;
    }

    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

    // The updateUC4Object factory method is protected. Create a helper class to
    // have easy access to it.
    static class Helper
        extends ObjectFactory
    {
        UC4Object update4Object(
                final UC4Object uc4Object, final String id, final String name, final String modCnt)
        {
            return super.updateUC4Object(uc4Object, id, name, modCnt);
        }
    }
}
