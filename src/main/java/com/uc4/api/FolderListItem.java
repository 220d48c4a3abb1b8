package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Data class for representing one entry in the folder.
 */
public final class FolderListItem implements ITransportable {

  private final String name;

  private final String type;

  private final String id;

  private final String folderID;

  private final String title;

  private final boolean open;

  private final String openedBy;

  private final String archive1;

  private final String archive2;

  private final int version;

  private final String objectType;

  private final DateTime dateModified;

  private boolean link;

  private final String platform;

  private final String subType;

  /**
   * Construct a new FolderListItem from the XML element.
   * 
   * @param cA
   *          The ConnectionAttributes
   * @param element
   *          the style element describing the entry.
   * @param folderID
   *          The folder id in which the item resides
   */
  public FolderListItem(ConnectionAttributes cA, Element element, String folderID) {
    this.folderID = folderID;

    id = element.getAttribute("id");
    name = element.getAttribute("v0");
    type = element.getAttribute("v1");
    title = element.getAttribute("v2");
    dateModified = new DateTime(element.getAttribute("v3"), cA.getSessionTimeZone());
    openedBy = element.getAttribute("v4");
    objectType = element.getAttribute("v5");
    // An item counts as open exactly when someone is named in "v4".
    open = openedBy.length() > 0;
    archive1 = element.getAttribute("v6");
    archive2 = element.getAttribute("v7");
    // A missing or non-numeric "v8" throws NumberFormatException from the constructor.
    version = Integer.parseInt(element.getAttribute("v8"));
    // The link flag is set when "OLNK" appears anywhere in "v10", not only when it is the whole
    // value.
    link = element.getAttribute("v10").indexOf("OLNK") != -1;
    platform = element.getAttribute("v13");
    subType = element.getAttribute("v15");

  }

  /**
   * Is an object a link?
   * 
   * @return true if the object is a link
   */
  public boolean isLink() {
    return link;
  }

  /**
   * Get the subtype as string.
   * 
   * @return the subtype
   */
  public String getSubType() {
    return subType;
  }

  /**
   * Get the platform, e.g. WINDOWS
   * 
   * @return the platform
   */
  public String getPlatform() {
    return platform;
  }

  /**
   * Get the date when the object was last modified.
   * 
   * @return the date when the object was last modified
   */
  public DateTime getDateModified() {
    return dateModified;
  }

  /**
   * Get the first archive key.
   * 
   * @return the key as string
   */
  public String getArchive1() {
    return archive1;
  }

  /**
   * Get the object type of the item.
   * 
   * @return the object type of the item.
   */
  @Override
  public String getObjectType() {
    return objectType;
  }

  /**
   * Get the second archive key.
   * 
   * @return the key as string
   */
  public String getArchive2() {
    return archive2;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Has the item the property open.
   * 
   * @return true if the item is open.
   */
  public boolean isOpen() {
    return open;
  }

  /**
   * Get the person that opened the object.
   * 
   * @return the owner of the open reason.
   */
  public String getOpenedBy() {
    return openedBy;
  }

  /**
   * Get the title of the item.
   * 
   * @return the title.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Get the type of the object.
   * 
   * @return the type of the object.
   */
  public String getType() {
    return type;
  }

  /**
   * Get the version of the UC4 object that is represented by the entry.
   * 
   * @return the version as an integer
   */
  public int getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FolderListItem)) {
      return false;
    }
    // Equality compares ids only, so items from different folders with the same id are equal.
    return ((FolderListItem) o).id.equals(this.id);
  }

  @Override
  public int hashCode() {
    // This must stay consistent with equals. It throws if the id is not a numeric string, which
    // limits use in hash collections to numeric ids.
    return Integer.parseInt(this.id);
  }

  @Override
  public String toString() {
    return name;
  }

  @Override
  public String getFolderID() {
    return folderID;
  }
}
