/*
 * Answers one or more prompt sets of a task run with a setprompt request under src eh. The
 * constructor checks that every set listed in the names has matching content. createRequest then
 * writes a PROMPT element holding a pstree with one node per content entry, filled either as an RA
 * panel (type "RA") or as a PROMPTSET of variable values. handleContent only looks for a PROMPT
 * element in the reply, which sets the flag read by isResubmitRequired.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.OCVPanel;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This request submits the answers to a prompt to the server.
 */
public class SubmitPrompt extends XMLRequest
{
	private final TaskPromptSetNames names;
	/**
	 * One entry per prompt set; the array order sets the order of the nodes in pstree.
	 */
	private final TaskPromptSetContent[] content;
	
	private boolean resubmitRequired;
	
	
	public SubmitPrompt(TaskPromptSetNames names, TaskPromptSetContent... content) 
	{
		this.names = names;
		this.content = content;
		validate();
	}
	
	/**
	 * Each name must match the prompt set name of at least one content entry, found by a linear
	 * search. Extra entries with no listed name pass, and empty content with any listed name
	 * throws.
	 */
	private void validate()
	{
		for(TaskPromptSetName name : names) 
		{
			boolean found = false;
			UC4ObjectName name2 = name.getName();
			for(int i = 0; i < content.length; i++) 
			{
				if(name2.equals(content[i].getPromptSetName())) {
					found = true;
					break;
				}
			}
			
			if(!found) {
				throw new IllegalArgumentException("TaskPromptSetContent for PromptSet '" + name2.getName() + "' is missing.");
			}
		}
	}
	
	
	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{		
		// Cleared on every build so that a reused instance does not report the result of an
		// earlier reply.
		resubmitRequired = false;
		
		xml.setAttribute("name", "setprompt");
		xml.setAttribute("idnr", Integer.toString(names.getRunID()));

		//----------------------------------------------------------------------
		
		Element xmlPrompt = doc.createElement("PROMPT");
		xml.appendChild(xmlPrompt);
		{
			xmlPrompt.setAttribute("client", connectionAttributes.getClient());
			xmlPrompt.setAttribute("src", getSrc());
			xmlPrompt.setAttribute("system", connectionAttributes.getSystemName());
			xmlPrompt.setAttribute("idnr", Integer.toString(names.getRunID()));
			
			//----------------------------------------------------------------------
			{
				Element xmlPSTree = doc.createElement("pstree");
				xmlPrompt.appendChild(xmlPSTree);
				// cnt counts all content entries, so three sets give 3, matching the nodes
				// appended below.
				xmlPSTree.setAttribute("cnt", Integer.toString(content.length));
				xmlPSTree.setAttribute("state", "2");
				
				//----------------------------------------------------------------------
				
				for(TaskPromptSetContent setContent : content) 
				{
					Element xmlNode = doc.createElement("node");
					xmlPSTree.appendChild(xmlNode);
					xmlNode.setAttribute("content", "1");
					xmlNode.setAttribute("id", setContent.getPromptSetName().getName());
					xmlNode.setAttribute("name", setContent.getPromptSetName().getName());
					xmlNode.setAttribute("type", setContent.getType());
					
					// Only the exact type "RA" selects the agent panel; every other type is
					// written as a prompt set.
					if(setContent.getType().equals("RA")) {
						appendRAPanel(doc, xmlNode, setContent);
					} else {
						appendPromptSet(doc, xmlNode, setContent, connectionAttributes);
					}
				}
			}
		}
	}
	
	/**
	 * Writes an RA panel as CIT_M > citcont (agent, job type, caption) > cit, with one component
	 * per OCV value.
	 */
	private static void appendRAPanel(XMLDocument doc, Element parent, TaskPromptSetContent content) 
	{
		Element xmlCitM = doc.createElement("CIT_M");
		parent.appendChild(xmlCitM);
		//----------------------------------------------------------------------
		Element xmlCitCont = doc.createElement("citcont");
		xmlCitM.appendChild(xmlCitCont);
		xmlCitCont.setAttribute("agentname", content.getRaAgentName().getName());
		xmlCitCont.setAttribute("jobtype", content.getRaJobtype());
		xmlCitCont.setAttribute("text", content.getRaCaption());
		//----------------------------------------------------------------------
		{
			Element xmlCit = doc.createElement("cit");
			xmlCitCont.appendChild(xmlCit);
			xmlCit.setAttribute("cittype", "2");
			xmlCit.setAttribute("subtype", content.getRaSubtype());
			//----------------------------------------------------------------------
			for(OCVPanel.CITValue value : content.ocvValues())
			{
				// General job panel values are not sent, so the component count can be lower than
				// the value count.
				if(value.isGeneralJobPanel()) continue;
				
				Element xmlComp = doc.createElement("component");
				xmlCit.appendChild(xmlComp);
				// Flags are written as "1" or "0".
				xmlComp.setAttribute("con", value.isConnection() ? "1" : "0");
				xmlComp.setAttribute("enc", value.isEncryption() ? "1" : "0");
				xmlComp.setAttribute("type", "2");
				xmlComp.setAttribute("value", value.getValue());
				xmlComp.setAttribute("xmlName", value.getXmlName());
			}
			//----------------------------------------------------------------------
		}
	}
		
	
	/**
	 * Writes a PROMPTSET whose PRPTBOX holds one element per prompt variable, named by the encoded
	 * variable name and holding either a list of values or a single text value.
	 */
	private static void appendPromptSet(XMLDocument doc, Element parent, TaskPromptSetContent content, ConnectionAttributes connectionAttributes) 
	{
		Element xmlPromptSet = doc.createElement("PROMPTSET");
		parent.appendChild(xmlPromptSet);
		//----------------------------------------------------------------------
		xmlPromptSet.setAttribute("client", connectionAttributes.getClient());
		xmlPromptSet.setAttribute("idnr", content.getPromptSetID());
		xmlPromptSet.setAttribute("name", content.getPromptSetName().getName());
		xmlPromptSet.setAttribute("ontop", "1");
		xmlPromptSet.setAttribute("src", "eh");
		xmlPromptSet.setAttribute("system",  connectionAttributes.getSystemName());
		//----------------------------------------------------------------------
		Element xmlPrptBox = doc.createElement("PRPTBOX");
		xmlPromptSet.appendChild(xmlPrptBox);
		xmlPrptBox.setAttribute("promptset", content.getPromptSetName().getName());
		xmlPrptBox.setAttribute("prptmode", "0");
		//----------------------------------------------------------------------
		for(PromptElement var: content)
		{				
			// Labels carry no answer, so they produce no element.
			if(var instanceof LabelElement) continue;
			
			Element xmlVar = doc.createElement(PromptVariableEncoder.encodeVariableName(var.getVariable()));
			xmlPrptBox.appendChild(xmlVar);
			xmlVar.setAttribute("msginsert", "");
			xmlVar.setAttribute("altview", "");
			xmlVar.setAttribute("msgnr", "-1");

			xmlVar.setAttribute("haslist", var.hasList() ? "1" : "0");
			
			if(var.hasList()) 
			{						
				Element xmlValues = doc.createElement("values");
				xmlVar.appendChild(xmlValues);
				
				String[] values = var.getValues();
				// Without an explicit values array the single value is split on semicolons:
				// "a;b;c" gives three entries, and because String.split drops trailing empty
				// strings, "a;b;" gives two.
				if(values == null) {
					values = var.getValue().split(";");
				}

				for(int i = 0; i < values.length; i++)
				{
					Element xmlValue = doc.createElement("value");
					// lnr numbers the values from 1, so the third value gets lnr 3.
					xmlValue.setAttribute("lnr", String.valueOf(i + 1));
					
					xmlValue.appendChild(doc.createTextNode(values[i]));
					
					xmlValues.appendChild(xmlValue);
				}
				
			} else {
				xmlVar.appendChild(doc.createTextNode(var.getValue()));
			}
		}
	}
	
	@Override
	protected String getSrc() {
		return "eh";
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes conAttr)
	{
		// Any PROMPT element in the reply means the server wants the prompt again.
		if(doc.getElementsByTagName("PROMPT").item(0) != null)
		{
			resubmitRequired = true;
		}
	}
	
	/**
	 * This is set if the server responds with a new prompt, meaning that the prompt 
	 * must be filled in and submitted again.
	 * @return true if a new prompt must be sent, else false. This flag is always false before a request is sent. 
	 */
	public boolean isResubmitRequired() {
		return resubmitRequired;
	}
	
}
