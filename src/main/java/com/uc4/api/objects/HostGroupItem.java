package com.uc4.api.objects;

import org.w3c.dom.Element;

/**
 * HostGroupItem is an item that relates to a host group tag. A host group
 * itself contains a list of host group items.
 *
 */
public class HostGroupItem {
        private String name;
        private String productVersion; 
        private String hardware;
        private String software;
        private String softwareVersion;
        private String archive1;
        private String archive2;
        private String role;

    /**
     * Attributes missing from the row read as empty strings, because DOM getAttribute returns ""
     * for them. No field is null after loading.
     */
    protected HostGroupItem(Element xmlRow) {
        name = xmlRow.getAttribute("Name");
        productVersion = xmlRow.getAttribute("Version");
        hardware = xmlRow.getAttribute("HW");
        software = xmlRow.getAttribute("SW");
        softwareVersion = xmlRow.getAttribute("SWVers");
        archive1 = xmlRow.getAttribute("Archive1");
        archive2 = xmlRow.getAttribute("Archive2");
        role = xmlRow.getAttribute("Role");
        
    }

    /**
     * Creates a new HostGroupItem with the given name. All filter fields
     * default to *.
     */
    public HostGroupItem(String name) {
        // Unlike setName, this constructor neither trims the name nor checks its length.
        this.name = name;
        role = "*";
        archive2 = "*";
        archive1 = "*";
        softwareVersion = "*";
        software = "*";
        hardware = "*";
        productVersion = "*";

    }

    /**
     * Returns the archive key 1 for this filter item.
     *
     * @return
     */
    public String getArchive1() {
        return this.archive1;
    }

    /**
     * Returns the archive key 2 for this filter item.
     *
     * @return
     */
    public String getArchive2() {
        return this.archive2;
    }

    /**
     * Get the filter hardware of this filter item.
     *
     * @return This value is never null.
     */
    public String getHardware() {
        return hardware;
    }

    /**
     * @return This value is never null.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the filter role of this filter item.
     *
     * @return This value is never null.
     */
    public String getRole() {
        return role;
    }

    /**
     * Get the filter software of this filter item.
     *
     * @return This value is never null.
     */
    public String getSoftware() {
        return software;
    }

    /**
     * Gets the specified software version for this filter item.
     *
     * @return This value is never null.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Gets the specified product version for this filter item.
     *
     * @return This value is never null.
     */
    public String getProductVersion() {
        return productVersion;
    }

    /**
     * Sets the archive key 1. Up to 60 characters.
     *
     * @param arch1
     * @throws IllegalArgumentException
     *             when the archive key is longer than 60 characters
     */
    public void setArchive1(String arch1) {
        // The length is checked before trimming, so padding counts: 59 characters plus two spaces
        // is rejected. This message shows the value itself rather than its length.
        if (arch1.length() > 60)
            throw new IllegalArgumentException("Archive Key too long (60):" + arch1);
        archive1 = arch1.trim();
    }

    /**
     * Sets the archive key 2. Up to 60 characters.
     *
     * @param arch2
     * @throws IllegalArgumentException
     *             when the archive key is longer than 60 characters
     */
    public void setArchive2(String arch2) {
        if (arch2.length() > 60)
            throw new IllegalArgumentException("Archive Key too long (60):" + arch2);
        archive2 = arch2.trim();
    }

    /**
     * Sets the filter hardware. Up to 32 characters.
     *
     * @param hardware
     * @throws IllegalArgumentException
     *             when the filter hardware is longer than 32 characters
     */
    public void setHardware(String hardware) {
        // Same rule as the archive keys: the limit applies to the untrimmed input, and the value
        // is stored trimmed.
        if (hardware.length() > 32)
            throw new IllegalArgumentException("Hardware too long (32):" + hardware.length());
        this.hardware = hardware.trim();
    }

    /**
     * Sets the filter name. Up to 32 characters.
     *
     * @param name
     * @throws IllegalArgumentException
     *             when the filter name is longer than 32 characters
     */
    public void setName(String name) {
        if (name.length() > 32)
            throw new IllegalArgumentException("Host name too long (32):" + name.length());
        this.name = name.trim();
    }

    /**
     * Sets the filter role. Up to 256 characters.
     *
     * @param role
     * @throws IllegalArgumentException
     *             when the filter role is longer than 256 characters
     */
    public void setRole(String role) {
        if (role.length() > 256)
            throw new IllegalArgumentException("Role name too long (256):" + role.length());
        this.role = role.trim();
    }

    /**
     * Sets the filter software. Up to 32 characters.
     *
     * @param software
     * @throws IllegalArgumentException
     *             when the filter software is longer than 32 characters
     */
    public void setSoftware(String software) {
        if (software.length() > 32)
            throw new IllegalArgumentException("Software too long (32):" + software.length());
        this.software = software.trim();
    }

    /**
     * Sets the filter software version. Up to 32 characters.
     *
     * @param swversion
     * @throws IllegalArgumentException
     *             when the filter software version is longer than 32 characters
     */
    public void setSoftwareVersion(String swversion) {
        if (swversion.length() > 32)
            throw new IllegalArgumentException("Software version too long (32):" + swversion.length());
        this.softwareVersion = swversion.trim();
    }

    /**
     * Sets the filter product version. Up to 12 characters.
     *
     * @param pversion
     * @throws IllegalArgumentException
     *             when the filter product version is longer than 12 characters
     */
    public void setProductVersion(String pversion) {
        if (pversion.length() > 12)
            throw new IllegalArgumentException("Product version too long (12):" + pversion.length());
        this.productVersion = pversion.trim();
    }

    @Override
    public String toString() {
        return name;
    }

    protected void store(Element xmlRow) {
     
        // store changes this item. Without * or ? in the name, all filter fields are set to "*"
        // and the getters return "*" afterwards; the row then gets type H.
        if (!wildcard(this.name)) {
            /* In case there are no wildcards given, the type is "H" and the filter fields are reset */
            this.role = "*";
            this.archive2 = "*";
            this.archive1 = "*";
            this.softwareVersion = "*";
            this.software = "*";
            this.hardware = "*";
            this.productVersion = "*";

        }

        xmlRow.setAttribute("Name", name);
        // The type is derived from the name at write time and is never kept in a field.
        xmlRow.setAttribute("Type", computeType());
        xmlRow.setAttribute("Version", productVersion);
        xmlRow.setAttribute("HW", hardware);
        xmlRow.setAttribute("SW", software);
        xmlRow.setAttribute("SWVers", softwareVersion);
        xmlRow.setAttribute("Archive1", archive1);
        xmlRow.setAttribute("Archive2", archive2);
        xmlRow.setAttribute("Role", role);
        // id is always written empty.
        xmlRow.setAttribute("id", "");
    }

    private String computeType() {
        if (wildcard(name))
            return "F";
        return "H";
    }

    /**
     * Only * and ? count as wildcards. For example, "WIN*" gives type F and "WIN01" gives type H.
     */
    private static boolean wildcard(String str) {
        if (str.indexOf('*') != -1)
            return true;
        if (str.indexOf('?') != -1)
            return true;
        return false;
    }
}
