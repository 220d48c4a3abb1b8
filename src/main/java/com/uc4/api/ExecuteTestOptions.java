package com.uc4.api;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Maintains the different options for a workflow test run.
 */
public class ExecuteTestOptions {

  private boolean showAttributeDialog;

  private boolean generatedJCL;

  private boolean originalScript;

  private boolean modificationOfVariables;

  private boolean modificationOfAttributes;

  /**
   * Returns true, if the attribute dialog will be displayed.
   * 
   * @return true, if the attribute dialog will be displayed
   */
  public boolean showAttributeDialog() {
    return showAttributeDialog;
  }

  /**
   * Display the attribute dialog.
   * 
   * @param showAttributeDialog
   *          true iff the attribute dialog should be displayed
   */
  public void setShowAttributeDialog(boolean showAttributeDialog) {
    this.showAttributeDialog = showAttributeDialog;
  }

  /**
   * Returns true iff a JCL should be generated.
   * 
   * @return true iff a JCL should be generated
   */
  public boolean isGeneratedJCL() {
    return generatedJCL;
  }

  /**
   * Generates a JCL.
   * 
   * @param generatedJCL
   *          true iff a JCL should be generated
   */
  public void setGeneratedJCL(boolean generatedJCL) {
    this.generatedJCL = generatedJCL;
  }

  /**
   * Returns true iff attributes are modified.
   * 
   * @return true iff attributes will be modified
   */
  public boolean isModificationOfAttributes() {
    return modificationOfAttributes;
  }

  /**
   * Modifies the attributes during generation of the JCL.
   * 
   * @param modificationOfAttributes
   *          true iff attributes should be modified
   */
  public void setModificationOfAttributes(boolean modificationOfAttributes) {
    this.modificationOfAttributes = modificationOfAttributes;
  }

  /**
   * Returns true iff variables are modified.
   * 
   * @return true iff variables will be modified
   */
  public boolean isModificationOfVariables() {
    return modificationOfVariables;
  }

  /**
   * Modifies the variables during generation of the JCL.
   * 
   * @param modificationOfVariables
   *          true iff variables should be modified
   */
  public void setModificationOfVariables(boolean modificationOfVariables) {
    this.modificationOfVariables = modificationOfVariables;
  }

  /**
   * Returns true iff a JCL with original script should be generated.
   * 
   * @return true iff original script be included in the JCL.
   */
  public boolean isOriginalScript() {
    return originalScript;
  }

  /**
   * If set to true, a JCL with original script will be generated.
   * 
   * @param originalScript
   *          true iff original script should be included in the JCL
   */
  public void setOriginalScript(boolean originalScript) {
    this.originalScript = originalScript;
  }

  /**
   * Stores the flags in the UC4 data format.
   * 
   * @param cryptful
   *          the document
   * @param parent
   *          the parent
   * @param useNumeric
   *          true iff boolean variables should use '0' or '1' instead
   *          of 'FALSE' or 'TRUE'.
   */
  public void save(XMLDocument cryptful, Element parent, boolean useNumeric) {
    // In both branches the element names and their order must stay the same, since only the value
    // format differs.
    if (useNumeric) {
      cryptful.appendTextChild(parent, "Chk_GeneratedJCL", (generatedJCL ? "1" : "0"));
      cryptful.appendTextChild(parent, "Chk_OriginalScript", (originalScript ? "1" : "0"));
      cryptful.appendTextChild(parent, "Chk_ChangeVars", (modificationOfVariables ? "1" : "0"));
      cryptful.appendTextChild(parent, "Chk_ChangeAttr", (modificationOfAttributes ? "1" : "0"));
      cryptful.appendTextChild(parent, "Chk_AktivateAttrDialog", (showAttributeDialog ? "1" : "0"));
    } else {
      // These use the boolean overload, which per the method doc writes TRUE or FALSE.
      cryptful.appendTextChild(parent, "Chk_GeneratedJCL", generatedJCL);
      cryptful.appendTextChild(parent, "Chk_OriginalScript", originalScript);
      cryptful.appendTextChild(parent, "Chk_ChangeVars", modificationOfVariables);
      cryptful.appendTextChild(parent, "Chk_ChangeAttr", modificationOfAttributes);
      cryptful.appendTextChild(parent, "Chk_AktivateAttrDialog", showAttributeDialog);
    }
  }
}
