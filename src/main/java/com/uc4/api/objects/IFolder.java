package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Interface for a folder.
 *
 */
public interface IFolder {

    /**
     * The name of the folder
     *
     * @return The reference is never null and not more than 32 characters long.
     */
    public String getName();

    /**
     * The title of the folder.
     *
     * @return The reference is never null and not more than 64 characters long.
     */
    public String getTitle();

    /**
     * The objects ID is only set for root objects, that is folder with the type DI or DJ.
     *
     * @return The reference is never null and not more than 12 characters long.
     */
    public String getId();

    /**
     * The type of the folder.
     *
     * @return The reference is never null and not more than 32 characters long.
     */
    public String getType();

    /**
     * All subfolder which are located within this directory. This will never return a null iterator. The reference to
     * this iterator is not valid anymore in case the folder has changed and the retrieval functions has been called
     * again.
     *
     * @return An iterator of {@link IFolder}, which is never null.
     */
    public Iterator<IFolder> subfolder();

    /**
     * Gets a subfolder with the specified name in the folder. Every subfolder is traversed recursively to find the
     * object you are looking for. The search starts in depth 0. In case no folder exists and the create flag is set, a
     * new object is created in the first unchecked level. Before this method can be called, a retrieval method must be
     * called, which specifies how many layers of the folder tree must be visited.
     *
     * @param name
     *            The name of the searched folder. No wildcards are allowed in the name.
     * @param create
     *            If this flag is true, a new folder object is created in case the folder does not exist.
     * @return The first found folder object or null, if the folder was not found and the create flag was set to false.
     */
    public IFolder getSubFolder(String name, boolean create);

    /**
     * Returns the parent folder. In case this is a root folder, the return value is null.
     *
     * @return The parent folder or null, in case this is a root folder.
     */
    public IFolder getParent();

    /**
     * Returns the full path of the current folder. In case of the top level folder, this method returns "/" as string.
     *
     * @return The full path to this subfolder, which is never null and not empty.
     */
    public String fullPath();

}
