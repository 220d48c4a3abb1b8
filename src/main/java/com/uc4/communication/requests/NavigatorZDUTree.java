package com.uc4.communication.requests;

import com.uc4.api.ITreeItem;
import com.uc4.api.TrafficLight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends a request to open the navigator ZDU tree.
 */
public class NavigatorZDUTree extends XMLRequest implements Iterable<NavigatorZDUTree.ZDUNode> {
   /**
    * The most recent root node, which receives all child nodes that follow it.
    */
   private ZDUNode allVersionsItem;
   private final List<NavigatorZDUTree.ZDUNode> zduList = new ArrayList<ZDUNode>();
   private int client;




   @Override
   protected String getSrc() {
      return "oh";
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      request.setAttribute("name", "getzdutree");
      request.setAttribute("filterclient", Integer.toString(this.client));
   }

   @Override
   protected void handleContent(XMLDocument xml, ConnectionAttributes attr) {
      super.handleContent(xml, attr);
      NodeList nodeList = xml.getElementsByTagName("node");
      final int len = nodeList.getLength();
      for (int i = 0; i < len; i++) {
         Element current = (Element) nodeList.item(i);
         NavigatorZDUTree.ZDUNode node = new NavigatorZDUTree.ZDUNode(current);
         // Child nodes are added to the most recent root node
         if(isParentNode(current)){
            zduList.add(node);
            allVersionsItem = node;
         } else{
            allVersionsItem.addItem(node);
         }
      }
   }

   @Override
   protected boolean isAllowedInClientZero() {
      return true;
   }

   private static boolean isParentNode(Element node) {
      return node.getAttribute("parent").isEmpty();
   }

   @Override
   public Iterator<NavigatorZDUTree.ZDUNode> iterator() {
      return new NoRemoveIterator<NavigatorZDUTree.ZDUNode>(zduList.iterator());
   }

   /**
    * Returns the number of root nodes in the Tree
    * @return The number of root nodes in the Tree
    */
   public int size() {
      return zduList.size();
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
    * Represents a node in the zdu navigator tree.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class ZDUNode implements ITreeItem {
      private final String name;
      private final String id;
      private final TrafficLight trafficLight;
      private final List<ZDUNode> childItems;

      /**
       * Creates a node from an element received by a request. The node returned is only a building block for
       * {@link NavigatorZDUTree}
       *
       * @param node
       *           The element to read from.
       */
      ZDUNode(Element node) {
         this.name = node.getAttribute("name");
         this.id = node.getAttribute("id");
         this.trafficLight = new TrafficLight(node);
         this.childItems = new ArrayList<NavigatorZDUTree.ZDUNode>();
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
      public Iterator<NavigatorZDUTree.ZDUNode> childIterator() {
         return new NoRemoveIterator<NavigatorZDUTree.ZDUNode>(childItems.iterator());
      }

      @Override
      public TrafficLight trafficLight() {
         return trafficLight;
      }

      void addItem(NavigatorZDUTree.ZDUNode node) {
         childItems.add(node);
      }

      /**
       * Returns the ID of the node.
       *
       * @return The ID, or an empty String if the element has none.
       */
      public String getId() {
         return id;
      }

   }
}
