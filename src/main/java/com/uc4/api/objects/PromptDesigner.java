/*
 * Parses two XML strings embedded in the object document, a dialog layout (XUIEDITOR) and a set of
 * default values (DATAEDITOR), into separate DOM trees, then builds the PromptElement list from
 * the layout's readpanel and merges each default value into the element whose variable matches its
 * promptname. A parse failure is kept rather than thrown, and the list accessors rethrow it on
 * first use. store reverses the process: it rebuilds both XML strings from the current elements
 * and window settings and writes them back as CDATA sections. It reuses the DocumentBuilder
 * created during parsing.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class contains the prompt designer meta data and the prompt elements.<br/>
 * Use this class, if you want to modify the appearance of the prompt dialog.
 * 
 */
public class PromptDesigner implements Iterable<PromptElement>
{
   /** List of prompt elements. */
   private List<PromptElement> elements;
   /** XML document builder. */
   private DocumentBuilder builder;
   /** Constructor exception. */
   private Exception exception;
   /** Prompt dialog caption. */
   private String text;
   /** Prompt dialog size. */
   private int height, width;
   /** Prompt dialog position. */
   private int left, top;

   protected PromptDesigner(XMLDocument doc)
   {
      // Both XUIEDITOR and DATAEDITOR must exist and have a child node, whose value is the
      // embedded XML text.
      Element dataElement = (Element) doc.getElementsByTagName("XUIEDITOR").item(0);
      String xuiText = dataElement.getFirstChild().getNodeValue();
      dataElement = (Element) doc.getElementsByTagName("DATAEDITOR").item(0);
      String dataText = dataElement.getFirstChild().getNodeValue();

      Document xuiDoc, dataDoc;
      try
      {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         /* No external entities or DTDs are resolved while parsing. */
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         factory.setExpandEntityReferences(false);
         builder = factory.newDocumentBuilder();
         xuiDoc = builder.parse(new InputSource(new StringReader(xuiText)));
         dataDoc = builder.parse(new InputSource(new StringReader(dataText)));
      }
      catch (Exception e)
      {
         // The failure is kept instead of propagated, so the object still exists and
         // checkException rethrows it wrapped in a RuntimeException on first access.
         exception = e;
         return;
      }

      elements = new LinkedList<PromptElement>();

      /* Readpanel */
      Element reader = (Element) xuiDoc.getElementsByTagName("readpanel").item(0);
      /* Prompt dialog size and caption. */
      text = reader.getAttribute("text");
      // Window geometry comes from the root element of the layout document, while the caption
      // comes from the readpanel.
      readPromptWindow(xuiDoc);

      /* Prompt elements. */
      elements = PromptElementFactory.loadPromptElements(reader, false);

      /* -- Enrich elements -- */
      NodeList xuiNodes, dataNodes;
      Element dataNode;

      /* Visit property node. */
      xuiNodes = reader.getChildNodes();
      int max = xuiNodes.getLength();

      int l = 0;

      /* Read default values. */
      dataNode = (Element) dataDoc.getElementsByTagName("PRPTBOX").item(0);
      // Without a PRPTBOX element the elements keep the defaults they got from the layout alone.
      if (dataNode == null)
         return;
      dataNodes = dataNode.getChildNodes();
      max = dataNodes.getLength();
      for (l = 0; l < max; l++)
      {
         Node n = dataNodes.item(l);
         // Child nodes include whitespace text and comments, which carry no promptname and are
         // skipped.
         if (!(n instanceof Element))
            continue;

         dataNode = (Element) n;
         String promptName = dataNode.getAttribute("promptname");

         // Every element whose variable equals the promptname is updated, not just the first
         // match.
         for (PromptElement v : elements)
         {
            if (v.getVariable().equals(promptName))
               v.updateDefaultValue(dataNode);
         }
      }
   }

   /**
    * Each of the four values falls back to a fixed default when the attribute is missing or zero,
    * for example a missing width gives 420, width="0" also gives 420, and width="300" stays 300.
    */
   private void readPromptWindow(Document doc)
   {
      XMLDocument d = new XMLDocument(doc);
      Element reader = doc.getDocumentElement();
      height = notZero(d.getIntAttributeValue(reader, "height", 506), 506);
      width = notZero(d.getIntAttributeValue(reader, "width", 420), 420);
      left = notZero(d.getIntAttributeValue(reader, "left", 279), 279);
      top = notZero(d.getIntAttributeValue(reader, "top", 4), 4);
   }

   /**
    * Maps 0 to the given default and passes every other value through, including negatives.
    */
   private static int notZero(int v, int def)
   {
      if (v == 0)
         return def;

      return v;
   }

   /**
    * Returns the size of the prompt elements list.
    *
    * @return list size
    */
   public int size()
   {
      checkException();
      // Returns -1 when no element list was built.
      if (elements == null)
         return -1;

      return elements.size();
   }

   /**
    * Returns an iterator.
    */
   @Override
   public Iterator<PromptElement> iterator()
   {
      checkException();
      return elements.iterator();
   }

   /**
    * Remove all elements from PROMPTDESIGNER data.
    */
   public void clear()
   {
      checkException();
      elements.clear();
   }

   /**
    * Adds a new prompt element.
    * 
    * @param el element to add
    */
   public void add(PromptElement el)
   {
      checkException();

      // The duplicate check runs before insertion, so a rejected element leaves the list
      // unchanged; variables are compared with equals, so the match is case-sensitive.
      checkDuplicate(el.getVariable());
      elements.add(el);
   }

   /**
    * Insert a prompt element at the given index.
    * 
    * @param index index where to insert the element
    * @param el element
    */
   public void add(int index, PromptElement el)
   {
      checkException();

      checkDuplicate(el.getVariable());
      // An out-of-range index makes the list throw, but only after the duplicate check has passed.
      elements.add(index, el);
   }

   /**
    * Return the prompt dialog caption.
    * 
    * @return prompt dialog caption
    */
   public String getCaption()
   {
      return text;
   }

   /**
    * Sets the prompt dialog caption.
    * 
    * @param cap caption to set
    */
   public void setCaption(String cap)
   {
      // Null is accepted; a caption of 1025 characters is rejected, and one of exactly 1024 is
      // allowed.
      if (cap != null && cap.length() > 1024)
         throw new IllegalArgumentException("Caption too long (1024):" + cap.length());
      text = cap;
   }

   private void checkDuplicate(String variable)
   {
      for (PromptElement el : elements)
      {
         // Throws on the first element whose variable equals the new one.
         if (el.getVariable().equals(variable))
            throw new IllegalArgumentException("Cannot add prompt element: This ID '" + variable + "' already exists");
      }
   }

   private void checkException()
   {
      if (exception != null)
         throw new RuntimeException(exception);
   }

   /**
    * Appends three sibling elements under dataElement: an empty PROMPTDESIGNER/DESIGNER pair, the
    * layout under PROMPTSETXUI/XUIEDITOR and the defaults under PROMPTSETDATA/DATAEDITOR.
    */
   protected void store(XMLDocument doc, Element dataElement, ConnectionAttributes ca, String id)
   {
      // One transformer serializes both generated documents.
      Transformer t = createTransformer();

      /* Prompt designer. */
      Element designerElement = doc.createElement("PROMPTDESIGNER");
      dataElement.appendChild(designerElement);
      Element designer = doc.createElement("DESIGNER");
      designerElement.appendChild(designer);

      /* X-UI definition. */
      Element xuiElement = doc.createElement("PROMPTSETXUI");
      dataElement.appendChild(xuiElement);
      Element xuiEditor = doc.createElement("XUIEDITOR");
      xuiElement.appendChild(xuiEditor);
      /* Add data as CDATA section. */
      Node xuiDef = doc.createCDATASection(createDialogString(t));
      xuiEditor.appendChild(xuiDef);

      /* Default values. */
      Element dataElement2 = doc.createElement("PROMPTSETDATA");
      dataElement.appendChild(dataElement2);
      Element dataEditor = doc.createElement("DATAEDITOR");
      dataElement2.appendChild(dataEditor);
      /* Add default values as CDATA section. */
      Node defaults = doc.createCDATASection(createDefaultValues(t, ca, id));
      dataEditor.appendChild(defaults);
   }

   private String createDefaultValues(Transformer t, ConnectionAttributes ca, String id)
   {
      // The builder from the constructor is reused to create a fresh, empty document for each
      // call.
      Document dataDoc = builder.newDocument();
      Element prpts = dataDoc.createElement("PRPTS");
      dataDoc.appendChild(prpts);

      prpts.setAttribute("client", ca.getClient());
      prpts.setAttribute("ontop", "1");
      prpts.setAttribute("idnr", id);
      prpts.setAttribute("src", "oh");
      prpts.setAttribute("system", ca.getSystemName());

      Element box = dataDoc.createElement("PRPTBOX");
      prpts.appendChild(box);

      for (PromptElement e : elements)
      {
         // Elements are skipped by class name, so elements whose class name ends with LabelElement
         // add nothing to PRPTBOX.
         if (e.getClass().getName().endsWith("LabelElement"))
            continue;
         
         e.storeDefaultValues(new XMLDocument(dataDoc), box);
      }

      // The result is the XML text that the constructor later reads back from DATAEDITOR.
      return toString(t, dataDoc);
   }

   private String createDialogString(Transformer t)
   {
      Document xuiDoc = builder.newDocument();
      Element dialog = xuiDoc.createElement("dialog");
      xuiDoc.appendChild(dialog);

      // The dialog uses the geometry from readPromptWindow, or from its defaults.
      dialog.setAttribute("height", Integer.toString(height));
      dialog.setAttribute("icon", "PRPT");
      dialog.setAttribute("id", "PRPTS");
      dialog.setAttribute("left", Integer.toString(left));
      dialog.setAttribute("top", Integer.toString(top));
      dialog.setAttribute("width", Integer.toString(width));

      Element reader = xuiDoc.createElement("readpanel");
      dialog.appendChild(reader);
      reader.setAttribute("fill", "b");
      // The readpanel id matches the PRPTBOX element name used for the defaults.
      reader.setAttribute("id", "PRPTBOX");
      reader.setAttribute("nl", "1");
      reader.setAttribute("scroll", "v");
      // The caption is written twice, once as the readpanel text attribute read back by the
      // constructor and once as a properties entry.
      reader.setAttribute("text", text);

      Element props = xuiDoc.createElement("properties");
      reader.appendChild(props);
      Element ent1 = xuiDoc.createElement("entry");
      props.appendChild(ent1);
      ent1.setAttribute("name", "text");
      Node n2 = xuiDoc.createTextNode(text);
      ent1.appendChild(n2);
      Element ent2 = xuiDoc.createElement("entry");
      props.appendChild(ent2);
      ent2.setAttribute("name", "modifiable");
      Node n3 = xuiDoc.createTextNode("0");
      ent2.appendChild(n3);

      // Elements are written in list order, so their order in the list is their order in the
      // stored dialog.
      for (PromptElement el : elements)
      {
         // Each element appends its own layout markup under the readpanel.
         el.store(new XMLDocument(xuiDoc), reader);
      }

      return toString(t, xuiDoc);
   }

   private static Transformer createTransformer()
   {
      try
      {
         TransformerFactory tf = TransformerFactory.newInstance();
         Transformer t = tf.newTransformer();
         // Omitting the XML declaration leaves only the root element in the string embedded as
         // CDATA.
         t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
         return t;
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
   }

   /**
    * Wraps any transformation failure in an unchecked RuntimeException so callers need not handle
    * checked exceptions.
    */
   private static String toString(Transformer t, Document doc)
   {
      try
      {
         StringWriter sw = new StringWriter();
         t.transform(new DOMSource(doc), new StreamResult(sw));
         return sw.toString();
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
   }
}
