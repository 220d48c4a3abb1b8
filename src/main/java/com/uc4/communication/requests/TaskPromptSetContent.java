/*
 * Fetches the content of a prompt set for a task or object and exposes its prompt elements, text
 * and optional panel values. The constructors record the prompt set name, a host ID and a source
 * tag. The runID-based ones validate name and ID and use "eh", while the definition- or item-based
 * ones use "oh". createRequest fills the request element and, when no PromptSetDefinition was
 * given, appends a second request for the initial prompt set. handleContent then either reads a
 * citcont panel or loads the readpanel elements, filling their values from the reply's PROMPTSET
 * defaults or from the given definition.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ITaskItem;
import com.uc4.api.objects.OCVPanel;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.objects.PromptSet;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.Maxim;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * TaskPromptSetContent gives the content of a PromptSet, which was prompted for a task.
 */
public class TaskPromptSetContent extends XMLRequest implements Iterable<PromptElement> {
    /**
     * Source tag sent as src. The value "eh" also makes handleContent load the elements with
     * itemIsEditHint set to true.
     */
    private String src;
    private final UC4ObjectName promptSetName;
    private final String idnr;
    /**
     * Replaced on every reply, and it stays empty when the reply carries a citcont panel.
     */
    private List<PromptElement> promptsElements = new ArrayList<PromptElement>();
    /**
     * Set only when no PromptSetDefinition was given, from the reply's PROMPTSET idnr attribute.
     */
    private String promptSetID;

    private String text;
    /**
     * When null, createRequest adds the extra initial request and handleContent takes the
     * default-value path.
     */
    private PromptSetDefinition promptSetDefinition;
    /**
     * Sent as the request type; only the TaskPromptSetName constructor replaces this default.
     */
    private String type = "PROMPTSET";

    private OCVPanel ocvPanel;
    private String raAgentname;
    private String raJobtype;
    private String raCaption;
    private String raSubtype;

//============================================================================
/**
 * Constructs a TaskPromptSetContent;
 * @param promptSetName specifies PromptSet.
 * @param runID specifies the task.
 */
    @Deprecated
    public TaskPromptSetContent(UC4ObjectName promptSetName, int runID) {
        this(promptSetName, runID, "eh");
    }
    
//---------------------------------------------------------------------------
    public TaskPromptSetContent(PromptSet promptSet) {
        // The object's ID string must parse as a decimal int, and it then passes the same run ID
        // check.
        this(new UC4ObjectName(promptSet.getName()), Integer.parseInt(promptSet.getIdnr()), "oh");
    }
    
//---------------------------------------------------------------------------    
    public TaskPromptSetContent(TaskPromptSetName promptSetInfo, int runID) {
        this(promptSetInfo.getName(), runID, "eh");
        // Overrides the default type after the shared constructor has validated the name and ID.
        type = promptSetInfo.getType();
    }
//---------------------------------------------------------------------------   
    private TaskPromptSetContent(UC4ObjectName promptSetName, int runID, String source) {
        // Both checks run before any field is set, and the ID is kept as its decimal string.
        checkID(runID);
        checkUC4ObjectName(promptSetName);
        this.promptSetName = promptSetName;
        this.idnr = Integer.toString(runID);
        this.src = source;
    }    
    
//---------------------------------------------------------------------------
/**
 * Constructs a TaskPromptSetContent;
 * @param definition specifies PromptSet.
 * @deprecated Use the {@link #TaskPromptSetContent(PromptSetDefinition, ITaskItem)} instead. 
 */
    @Deprecated
    public TaskPromptSetContent(PromptSetDefinition definition) {
        this.promptSetDefinition = definition;
        promptSetName = definition.getName();
        // Sends 0 as the host ID because no object is given.
        idnr = "0";
        this.src = "oh";
    }
    
//---------------------------------------------------------------------------
    public TaskPromptSetContent(PromptSetDefinition definition,
                                UC4Object uc4Object
                               ) {
        this.promptSetDefinition = definition;
        promptSetName = definition.getName();
        idnr = uc4Object.getIdnr();
        this.src = "oh";
    }
    
//---------------------------------------------------------------------------
    public TaskPromptSetContent(PromptSetDefinition definition, ITaskItem taskItem) {
        this.promptSetDefinition = definition;
        promptSetName = definition.getName();
        idnr = taskItem.getIdnr();
        this.src = "oh";
    }
    
//---------------------------------------------------------------------------
    public TaskPromptSetContent(UC4ObjectName promptSetName, ITaskItem taskItem) {
        // Unlike the runID constructors, this one performs no name or ID check. It also leaves no
        // definition, so the extra initial request is added.
        this.promptSetName = promptSetName;
        idnr = taskItem.getIdnr();
        this.src = "oh";
    }
    
//---------------------------------------------------------------------------
    @Override
    protected void createRequest(XMLDocument xmlDocument, Element requestElem,
                                 ConnectionAttributes attr
    )
    {
        requestElem.setAttribute("name", "guidyncomponent");
        requestElem.setAttribute("type", type);
        requestElem.setAttribute("hostidnr", idnr);
        requestElem.setAttribute("component", promptSetName.getName());
        requestElem.setAttribute("src", src);
        // Without a definition, a second request named getdyncomponent is appended after this one
        // under the same parent. It carries the same src, host ID, type and component.
        if (promptSetDefinition == null) {
            // we need a initial prompt set
            Node parent = requestElem.getParentNode();
            Element initialRequestElem = xmlDocument.createElement("request");
            parent.appendChild(initialRequestElem);
            initialRequestElem.setAttribute("name", "getdyncomponent");
            initialRequestElem.setAttribute("src", src);
            initialRequestElem.setAttribute("hostidnr", idnr);
            initialRequestElem.setAttribute("type", type);
            initialRequestElem.setAttribute("component", promptSetName.getName());
        }
    }
    
//---------------------------------------------------------------------------
    @Override
    protected String getSrc() {
        return "";
    }
    
//---------------------------------------------------------------------------
    @Override
    protected void handleContent(XMLDocument xmlDocument, ConnectionAttributes attr) {
        // Reset before parsing, so elements from an earlier reply are not kept.
        promptsElements = new ArrayList<PromptElement>();
        Element citcontElement 
            = (Element) xmlDocument.getElementsByTagName("citcont").item(0);
        // A citcont reply fills the panel and the RA fields and then returns, leaving the element
        // list empty and the text unset.
        if (citcontElement != null) {
            ocvPanel = new OCVPanel(xmlDocument, citcontElement, attr);
            handleRAPanel(citcontElement);
            return;
        }
        Element readPanelElement 
            = (Element) xmlDocument.getElementsByTagName("readpanel").item(0);
        text = readPanelElement.getAttribute("text");
        // Only the "eh" source passes true here.
        boolean itemIsEditHint = src.equals("eh");
        // Helper makes ObjectFactory's protected loader callable from this package.
        promptsElements = new Helper().loadPromptElements(readPanelElement, itemIsEditHint);
        
        // Without a definition, each element's default comes from the PRPTBOX child named after
        // its encoded variable. Elements with no such child keep what the loader set.
        if ( promptSetDefinition == null ) {
            Element promptSetElement 
                = (Element) xmlDocument.getElementsByTagName("PROMPTSET").item(0);
            promptSetID = promptSetElement.getAttribute("idnr");
            
            Element promptBox 
               = (Element) promptSetElement.getElementsByTagName("PRPTBOX").item(0);
            // A missing PRPTBOX leaves all loaded defaults as they are, although the prompt set ID
            // has already been read.
            if (promptBox == null) {
               return;
            }
            for (PromptElement element : promptsElements) {
                String prefixedName = PromptVariableEncoder.encodeVariableName(element.getVariable());
                Element elem = (Element) promptBox.getElementsByTagName(prefixedName).item(0);
                if ( elem != null ) { 
                    element.updateDefaultValue(elem);
                }
            }
        } else {
            for (PromptElement element : promptsElements) {
                // binarySearch needs getElementIDs() sorted in natural order. A negative result
                // means the definition holds nothing for that variable, and the element is left as
                // loaded.
                int pos = Arrays.binarySearch(promptSetDefinition.getElementIDs(),
                                              element.getVariable());
                if (pos >= 0) {
                    // A list replaces the element's values; otherwise a single value is set.
                    if ( promptSetDefinition.hasList(element.getVariable()) ) {
                        element.setValues(promptSetDefinition.getValues(element.getVariable()));
                    } else {
                        String value = promptSetDefinition.getValue(element.getVariable()); 
                        // Values of elements whose showaspassword property is "1" go through
                        // Maxim.deMaxim before they are set.
                        if ( "1".equals(element.getProperty("showaspassword")) ) {
                            value = Maxim.deMaxim(value, "MAXIM_KEY_PLACEHOLDER");
                        }
                        element.setValue(value);
                    }
                }
            }
        }
    }

//---------------------------------------------------------------------------
    static class Helper extends ObjectFactory {
        @Override
        protected List<PromptElement> loadPromptElements(Element readPanelElement,
                                                         boolean itemIsEditHint
        )
        {
            // Only delegates. Redeclaring the protected method in a class of this package is what
            // lets TaskPromptSetContent call it.
            return super.loadPromptElements(readPanelElement, itemIsEditHint);
        }
    }     
    
//---------------------------------------------------------------------------
    private void handleRAPanel(Element citcontElement) {
        // Missing attributes read as empty strings.
        this.raAgentname = citcontElement.getAttribute("agentname");
        this.raJobtype = citcontElement.getAttribute("jobtype");
        this.raCaption = citcontElement.getAttribute("text");
        Element cit = (Element) citcontElement.getElementsByTagName("cit").item(0);
        // The subtype is taken from the first cit element only if one exists; otherwise it stays
        // null.
        if (cit != null) {
            this.raSubtype = cit.getAttribute("subtype");
        }
    }
    
//---------------------------------------------------------------------------
    public UC4HostName getRaAgentName() {
        // Before a citcont reply the agent name is null, and an empty host name is returned
        // instead.
        if (raAgentname == null) {
            return new UC4HostName("");
        } 
        return new UC4HostName(this.raAgentname);
    }

//---------------------------------------------------------------------------
    public String getRaJobtype() {
        return raJobtype;
    }

//---------------------------------------------------------------------------
    public String getRaSubtype() {
        return raSubtype;
    }

//---------------------------------------------------------------------------
    public String getRaCaption() {
        return raCaption;
    }

//---------------------------------------------------------------------------
    public Iterator<PromptElement> iterator() {
        return new NoRemoveIterator<PromptElement>(promptsElements.iterator());
    }

//---------------------------------------------------------------------------
    public String getText() {
        return text;
    }

//---------------------------------------------------------------------------
    public OCVPanel ocvValues() {
        return ocvPanel;
    }

//---------------------------------------------------------------------------
    public UC4ObjectName getPromptSetName() {
        return promptSetName;
    }

//---------------------------------------------------------------------------
    public int size() {
        // Returns 0 if the list is null.
        return promptsElements == null ? 0 : promptsElements.size();
    }    

//---------------------------------------------------------------------------
    public String getType() {
        return type;
    }

//---------------------------------------------------------------------------
    public String getPromptSetID() {
        return promptSetID;
    }
    
//============================================================================
    @Override
    protected boolean isAllowedInClientZero() {
        // May also be sent while connected to client 0.
        return true;
    }
}
