package com.uc4.communication.requests;

import com.uc4.api.ITreeItem;
import com.uc4.api.TrafficLight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sends a request to open the navigator status tree.
 *
 * <p/>
 * The request is sent with modelType = statustree.
 */
public class NavigatorStatusTree extends XMLRequest implements Iterable<NavigatorStatusTree.StatusNode> {
   private final List<NavigatorStatusTree.StatusNode> statusList = new ArrayList<StatusNode>();
   private int client;
   /**
    * Assigned in handleContent before any node is built; the inner StatusNode constructor reads it
    * through the outer instance.
    */
   Message translator;

   @Override
   protected String getSrc() {
      return "oh";
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      request.setAttribute("name", "getstatustree");
      request.setAttribute("modelType", "statustree");
      request.setAttribute("filterclient", Integer.toString(this.client));
   }

   @Override
   protected void handleContent(XMLDocument xml, ConnectionAttributes attr) {
      super.handleContent(xml, attr);
      // Must be set before any StatusNode is created, because '#' texts are translated in the
      // constructor.
      translator = attr.getTranslator();
      Element statustree = (Element) xml.getElementsByTagName("statustree").item(0);
      NodeList nodeList = statustree.getChildNodes();
      final int size = nodeList.getLength();
      for(int i=0; i < size; i++) {
         Node currentItem = nodeList.item(i);
         // Whitespace text nodes between elements are skipped; only element children become
         // top-level groups.
         if(currentItem instanceof Element) {
            Element current = (Element)currentItem;
            NavigatorStatusTree.StatusNode parent = new NavigatorStatusTree.StatusNode(current);
            statusList.add(parent);
            // getElementsByTagName searches all descendants, so nested "node" elements are
            // flattened into leaves of this group.
            NodeList childList = current.getElementsByTagName("node");
            final int childLength = childList.getLength();
            for (int c = 0; c < childLength; c++) {
               Element child = (Element) childList.item(c);
               NavigatorStatusTree.StatusLeaf leaf = new NavigatorStatusTree.StatusLeaf(child);
               parent.addItem(leaf);
            }
         }
      }
   }

   @Override
   public Iterator<NavigatorStatusTree.StatusNode> iterator() {
      return new NoRemoveIterator<NavigatorStatusTree.StatusNode>(statusList.iterator());
   }

   @Override
   protected boolean isAllowedInClientZero() {
      return true;
   }

   /**
    * Returns the number of Status records in the Tree
    * @return The number of Status records in the Tree
    */
   public int size() {
      return statusList.size();
   }

   /**
    * Sets the client to filter the tree by.
    *
    * @param client The client to filter by
    */
   public void setClient(int client) {
      checkClient(client);
      this.client = client;
   }

   /**
    * Represents a status node in the tree. A status node is a grouping for {@link NavigatorStatusTree.StatusLeaf} items.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public class StatusNode implements ITreeItem {
      private final String name;
      private final TrafficLight trafficLight;
      private final List<NavigatorStatusTree.StatusNode> childItems;

      /**
       * Creates a node from an element received by a request. Texts starting with '#' are translated
       * message numbers.
       *
       * @param node
       *           The element to read from.
       */
      protected StatusNode(Element node) {
         String s = node.getAttribute("text");
         if (s.startsWith("#")) {
            // For example "#1234" is turned into message number 1234; a non-numeric rest after '#'
            // makes parseInt throw.
            s = translator.messageWithoutType(Integer.parseInt(s.substring(1)));
         }
         this.name = s;
         this.trafficLight = new TrafficLight(node);
         this.childItems = new ArrayList<NavigatorStatusTree.StatusNode>();
      }

      @Override
      public String getName() {
         return name;
      }

      @Override
      public int size() {
         return childItems.size();
      }

      @Override
      public Iterator<NavigatorStatusTree.StatusNode> childIterator() {
         return new NoRemoveIterator<NavigatorStatusTree.StatusNode>(childItems.iterator());
      }

      @Override
      public TrafficLight trafficLight() {
         return trafficLight;
      }

      void addItem(NavigatorStatusTree.StatusNode node) {
         childItems.add(node);
      }
   }

   public class StatusLeaf extends StatusNode {
      private final String id;

      /**
       * Creates a leaf from an element received by a request.
       *
       * @param node
       *           The element to read from.
       */
      StatusLeaf(Element node) {
         super(node);
         this.id = node.getAttribute("id");
     }

      /**
       * Returns the node's "id" attribute.
       */
      public String getValue() {
         return id;
      }
   }
}
