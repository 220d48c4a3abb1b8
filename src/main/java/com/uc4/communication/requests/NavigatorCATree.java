package com.uc4.communication.requests;

import com.uc4.api.ITreeItem;
import com.uc4.api.TrafficLight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends a request to open the navigator custom attributes tree for a given key.
 */
public class NavigatorCATree extends XMLRequest implements Iterable<NavigatorCATree.CustomAttributeNode> {
   private final List<NavigatorCATree.CustomAttributeNode> caListAll = new ArrayList<CustomAttributeNode>();
   private final List<NavigatorCATree.CustomAttributeNode> caList = new ArrayList<CustomAttributeNode>();
   /**
    * Holds every parent id in the response; a node whose id appears in this set is built as a
    * folder, any other node as a leaf.
    */
   private Set<String> parentIds;
   private final String caKey;
   private int client;


   public NavigatorCATree(String key) {
      this.caKey = key;
   }

   @Override
   protected String getSrc() {
      return "eh";
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      request.setAttribute("name", "getcatree");
      request.setAttribute("key", caKey);
      request.setAttribute("filterclient", Integer.toString(this.client));
      request.setAttribute("client", attr.getClient());
   }

   @Override
   protected void handleContent(XMLDocument xml, ConnectionAttributes attr) {
      super.handleContent(xml, attr);

      NodeList nodeList = xml.getElementsByTagName("node");
      // Must run before the loop, which needs the complete parent set even when a parent element
      // comes after its children.
      extractParentIds(nodeList);

      final int len = nodeList.getLength();
      for (int i = 0; i < len; i++) {
         Element current = (Element) nodeList.item(i);
         String id = current.getAttribute("id");
         NavigatorCATree.CustomAttributeNode node;
         if (parentIds.contains(id)) {
            node = new NavigatorCATree.CustomAttributeNode(current);
         } else {
            node = new NavigatorCATree.CustomAttributeLeaf(current);
         }
         caListAll.add(node);
      }
      for (int i = 0; i < len; i++) {
         NavigatorCATree.CustomAttributeNode node = caListAll.get(caListAll.size() - len + i);
         String parent = ((Element) nodeList.item(i)).getAttribute("parent");
         if (parent.isEmpty())
            caList.add(node);
         else
            getItem(parent).addItem(node);
      }
   }

   @Override
   public Iterator<CustomAttributeNode> iterator() {
      return new NoRemoveIterator<NavigatorCATree.CustomAttributeNode>(caList.iterator());
   }

   /**
    * Returns the number of root nodes in the Tree
    * @return The number of root nodes in the Tree
    */
   public int size() {
      return caList.size();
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
    * Walks every node handled so far, so building the tree takes quadratic time in the node count.
    * Returns null when no node matches.
    */
   private CustomAttributeNode getItem(String id) {
      for (NavigatorCATree.CustomAttributeNode node : caListAll) {
         if (node.getId().equals(id)) {
            return node;
         }
      }
      return null;
   }

   private void extractParentIds(NodeList nodeList) {
      this.parentIds = new HashSet<String>();
      Element current;
      int len = nodeList.getLength();
      for (int i = 0; i < len; i++) {
         current = (Element) nodeList.item(i);
         // Roots add the empty string to the set as well; this only matters if a node has an empty
         // id.
         parentIds.add(current.getAttribute("parent"));
      }
   }

   /**
    * Represents a node in the custom attribute navigator tree. Such nodes are folders holding one or more custom attributes.
    * <p />
    * A folder can hold folders and/or custom attributes.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class CustomAttributeNode implements ITreeItem {
      private final String name;
      private final String id;
      private final TrafficLight trafficLight;
      private final List<CustomAttributeNode> childItems;

      /**
       * Creates a node from an element received by a request. The node returned is only a building block for
       * {@link NavigatorCATree}
       *
       * @param node
       *           The element to read from.
       */
      CustomAttributeNode(Element node) {
         this.name = node.getAttribute("name");
         this.id = node.getAttribute("id");
         this.trafficLight = new TrafficLight(node);
         this.childItems = new ArrayList<NavigatorCATree.CustomAttributeNode>();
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
      public Iterator<CustomAttributeNode> childIterator() {
         return new NoRemoveIterator<NavigatorCATree.CustomAttributeNode>(childItems.iterator());
      }

      @Override
      public TrafficLight trafficLight() {
         return trafficLight;
      }

      void addItem(NavigatorCATree.CustomAttributeNode node) {
         childItems.add(node);
      }

      /**
       * @return The ID of the node.
       */
      public String getId() {
         return id;
      }
   }

   /**
    * Represents a leaf in the custom attribute tree. A leaf is a {@link CustomAttributeNode} residing in a {@link NavigatorCATree}
    * folder.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class CustomAttributeLeaf extends CustomAttributeNode {
      private final String type;

      /**
       * Creates a leaf from an element received by a request. The node returned is only a building block for
       * {@link NavigatorCATree}
       *
       * @param node
       *           The element to read from.
       */
      CustomAttributeLeaf(Element node) {
         super(node);
         // The "type" attribute of a leaf is returned by getCAKey.
         this.type = node.getAttribute("type");
      }

      /**
       * Returns the key of the leaf.
       *
       * @return The key of the leaf.
       */
      public String getCAKey() {
         return type;
      }
   }
}
