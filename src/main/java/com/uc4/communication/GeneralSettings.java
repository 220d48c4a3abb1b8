/*
 * Reads and writes the GENERAL section, turning groups of mutually exclusive boolean tags into the
 * MagneticWindows and ToolbarLabel enums and back. The constructor reads the first GENERAL
 * element, and the setters reject nulls and out-of-range areas. store appends a new GENERAL
 * element containing: one boolean per enum constant; the desktop mode as two opposite flags; a
 * fixed MAX_IMPORT_SIZE; the current user's home directory; and the store resource limit read at
 * construction. maxStoreImportSize is final, so it has a getter but no setter.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents UC4 Desktop's "Settings" &gt; "User Settings" &gt; "General".
 */
public class GeneralSettings {

    /**
     * Value written as MAX_IMPORT_SIZE when the settings are stored.
     */
    private static final int MAX_IMPORT_SIZE = 1024;

    /** Valid values for {@link GeneralSettings#setMagneticWindows(MagneticWindows)} */
    public static enum MagneticWindows {
        OFF, ON_DRAG, ON_DROP
    }

    /** Valid values for {@link GeneralSettings#setToolbarLabel(ToolbarLabel)} */
    public static enum ToolbarLabel {
        NO, RIGHT, BELOW
    }

    private boolean desktopModeMulti;
    private MagneticWindows magneticWindows;
    private int magneticArea;
    private ToolbarLabel toolbarLabel;
    private final int maxStoreImportSize;

    GeneralSettings(XMLDocument doc) {
        Element e = (Element) doc.getElementsByTagName("GENERAL").item(0);
        // The three flags are checked in order without else, so when several are true the last one
        // wins; for example, MAGNETIC_OFF and MAGNETIC_E2 both true give ON_DROP. If none is true,
        // magneticWindows stays null.
        if (doc.getBooleanValue(e, "MAGNETIC_OFF"))
            magneticWindows = MagneticWindows.OFF;
        if (doc.getBooleanValue(e, "MAGNETIC_E1"))
            magneticWindows = MagneticWindows.ON_DRAG;
        if (doc.getBooleanValue(e, "MAGNETIC_E2"))
            magneticWindows = MagneticWindows.ON_DROP;
        magneticArea = doc.getNodeValueInt(e, "MAGNETIC_REG");
        desktopModeMulti = doc.getBooleanValue(e, "SEPARATE_DESKTOPS");
        // The same last-wins rule applies to toolbarLabel: TLB_LABELS_BOTTOM overrides RIGHT,
        // which overrides OFF, and if no flag is true the field stays null.
        if (doc.getBooleanValue(e, "TLB_LABELS_OFF"))
            toolbarLabel = ToolbarLabel.NO;
        if (doc.getBooleanValue(e, "TLB_LABELS_RIGHT"))
            toolbarLabel = ToolbarLabel.RIGHT;
        if (doc.getBooleanValue(e, "TLB_LABELS_BOTTOM"))
            toolbarLabel = ToolbarLabel.BELOW;

        // This is the only assignment of the final field; getNodeValueInt is called with 74448896
        // as a third argument after the tag name.
        maxStoreImportSize = doc.getNodeValueInt(e, "MAXIMUM_STORE_RESOURCE_SIZE", 74448896);
    }

    /**
     * Getter for {@code desktopModeMulti}.
     */
    public boolean isDesktopModeMulti() {
        return desktopModeMulti;
    }

    /**
     * Setter for {@code desktopModeMulti}.
     */
    public void setDesktopModeMulti(boolean desktopModeMulti) {
        this.desktopModeMulti = desktopModeMulti;
    }

    /**
     * Getter for {@code magneticWindows}.
     */
    public MagneticWindows getMagneticWindows() {
        return magneticWindows;
    }

    /**
     * Setter for {@code magneticWindows}. See {@link GeneralSettings.MagneticWindows}.
     */
    public void setMagneticWindows(MagneticWindows magneticWindows) {
        if (magneticWindows == null) {
            throw new IllegalArgumentException("Parameter magneticWindows must not be null");
        }
        this.magneticWindows = magneticWindows;
    }

    /**
     * Getter for {@code magneticArea}.
     */
    public int getMagneticArea() {
        return magneticArea;
    }

    /**
     * Setter for {@code magneticArea}.
     */
    public void setMagneticArea(int magneticArea) {
        // The range is inclusive from 1 to 25. A value of 0 or 26 throws and leaves the previous
        // area in place. The constructor does not apply this check to the value it reads.
        if (magneticArea < 1 || magneticArea > 25) {
            throw new IllegalArgumentException("Magnetic Area out of range (1-25):" + magneticArea);
        }
        this.magneticArea = magneticArea;
    }

    /**
     * Getter for {@code toolbarLabel}.
     */
    public ToolbarLabel getToolbarLabel() {
        return toolbarLabel;
    }

    /**
     * Setter for {@code toolbarLabel}. See {@link GeneralSettings.ToolbarLabel}.
     */
    public void setToolbarLabel(ToolbarLabel toolbarLabel) {
        if (toolbarLabel == null) {
            throw new IllegalArgumentException("Parameter toolbarLabel must not be null");
        }
        this.toolbarLabel = toolbarLabel;
    }

    void store(XMLDocument doc, Element elem) {
        Element e = doc.createElement("GENERAL");

        elem.appendChild(e);
        // A null magneticWindows compares unequal to every constant, so all three flags are
        // written false. The toolbar flags below behave the same way.
        doc.appendTextChild(e, "MAGNETIC_OFF", (magneticWindows == MagneticWindows.OFF));
        doc.appendTextChild(e, "MAGNETIC_E1", (magneticWindows == MagneticWindows.ON_DRAG));
        doc.appendTextChild(e, "MAGNETIC_E2", (magneticWindows == MagneticWindows.ON_DROP));
        doc.appendTextChild(e, "MAGNETIC_REG", magneticArea);
        doc.appendTextChild(e, "SEPARATE_DESKTOPS", desktopModeMulti);
        // SHARED_DESKTOP is always the negation of SEPARATE_DESKTOPS, so exactly one of the pair
        // is true.
        doc.appendTextChild(e, "SHARED_DESKTOP", !desktopModeMulti);
        doc.appendTextChild(e, "TLB_LABELS_OFF", (toolbarLabel == ToolbarLabel.NO));
        doc.appendTextChild(e, "TLB_LABELS_RIGHT", (toolbarLabel == ToolbarLabel.RIGHT));
        doc.appendTextChild(e, "TLB_LABELS_BOTTOM", (toolbarLabel == ToolbarLabel.BELOW));
        // MAX_IMPORT_SIZE is always the constant 1024, never a value read from the document.
        doc.appendTextChild(e, "MAX_IMPORT_SIZE", MAX_IMPORT_SIZE);
        // DEFAULT_IO_PATH is taken from the user.home system property of the JVM that runs store,
        // not from anything read at construction.
        doc.appendTextChild(e, "DEFAULT_IO_PATH", System.getProperty("user.home"));
        doc.appendTextChild(e, "MAXIMUM_STORE_RESOURCE_SIZE", maxStoreImportSize);
    }

    /**
     * Return the limiting size for importing a resource into a UC4 object of type STORE.
     */
    public int getMaxStoreImportSize() {
        return maxStoreImportSize;
    }

}
