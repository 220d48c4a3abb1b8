package com.uc4.communication.requests;

import com.uc4.api.ITreeItem;
import com.uc4.api.QueueStatus;
import com.uc4.api.TrafficLight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends a request to open the navigator queue tree.
 */
public class NavigatorQueueTree extends XMLRequest implements Iterable<NavigatorQueueTree.QueueNode> {
   private final List<NavigatorQueueTree.QueueNode> queueListAll = new ArrayList<QueueNode>();
   private final List<NavigatorQueueTree.QueueNode> queueList = new ArrayList<QueueNode>();
   /**
    * Gets every parent id in the response, so a node whose id appears here becomes a folder and
    * any other node a leaf.
    */
   private Set<String> parentIds;
   final static Map<String, QueueStatus> mappingTable = new HashMap<>();
   private int client;


   static {
      mappingTable.put("queue_green",  QueueStatus.GREEN);
      mappingTable.put("queue_red",    QueueStatus.RED);
      mappingTable.put("queue_yellow", QueueStatus.YELLOW);

   }

   @Override
   protected String getSrc() {
      return "oh";
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      request.setAttribute("name", "getqueuetree");
      request.setAttribute("filterclient", Integer.toString(this.client));
   }

   @Override
   protected void handleContent(XMLDocument xml, ConnectionAttributes attr) {
      super.handleContent(xml, attr);

      NodeList nodeList = xml.getElementsByTagName("node");
      // Must run first so that folders whose children come later are still built as QueueNode.
      extractParentIds(nodeList);

      final int len = nodeList.getLength();
      for (int i = 0; i < len; i++) {
         Element current = (Element) nodeList.item(i);
         String id = current.getAttribute("id");
         NavigatorQueueTree.QueueNode node;
         if (parentIds.contains(id)) {
            node = new NavigatorQueueTree.QueueNode(current);
         } else {
            node = new NavigatorQueueTree.QueueLeaf(current);
         }
         String parent = current.getAttribute("parent");
         if (parent.isEmpty())
            queueList.add(node);
         else
            getItem(parent).addItem(node);

         queueListAll.add(node);
      }
   }

   @Override
   public Iterator<QueueNode> iterator() {
      return new NoRemoveIterator<NavigatorQueueTree.QueueNode>(queueList.iterator());
   }

   @Override
   protected boolean isAllowedInClientZero() {
      return true;
   }

   /**
    * Returns the number of root nodes in the Tree
    * @return The number of root nodes in the Tree
    */
   public int size() {
      return queueList.size();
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
    * Linear search over the nodes handled so far; returns null when the id has not been seen yet.
    */
   private QueueNode getItem(String id) {
      for (NavigatorQueueTree.QueueNode node : queueListAll) {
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
         parentIds.add(current.getAttribute("parent"));
      }
   }

   /**
    * Represents a node in the queue navigator tree. Such nodes are folders holding one or more queues.
    * <p />
    * A folder can hold folders and/or queues.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class QueueNode implements ITreeItem {
      private final String name;
      private final String id;
      private final TrafficLight trafficLight;
      private final List<QueueNode> childItems;

      /**
       * Creates a node from an element received by a request. The node returned is only a building block for
       * {@link NavigatorQueueTree}
       *
       * @param node
       *           The element to read from.
       */
      QueueNode(Element node) {
         this.name = node.getAttribute("name");
         this.id = node.getAttribute("id");
         this.trafficLight = new TrafficLight(node);
         this.childItems = new ArrayList<NavigatorQueueTree.QueueNode>();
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
      public Iterator<QueueNode> childIterator() {
         return new NoRemoveIterator<NavigatorQueueTree.QueueNode>(childItems.iterator());
      }

      @Override
      public TrafficLight trafficLight() {
         return trafficLight;
      }

      void addItem(NavigatorQueueTree.QueueNode node) {
         childItems.add(node);
      }
      /**
       * Returns the id of the queue.
       *
       * @return The id, or an empty String if the element has none.
       */
      public String getId() {
         return id;
      }
   }

   /**
    * Represents a leaf in the queue tree. A leaf is a {@link QueueNode} residing in a {@link NavigatorQueueTree}
    * folder.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class QueueLeaf extends QueueNode {
      private final QueueStatus status;

      /**
       * Creates a leaf from an element received by a request. The node returned is only a building block for
       * {@link NavigatorQueueTree}
       *
       * @param node
       *           The element to read from.
       */
      QueueLeaf(Element node) {
         super(node);
         String type = node.getAttribute("type");
         // Node types outside the three queue colours give a null status.
         this.status = mappingTable.get(type);
     }

      /**
       * Returns the current status of the queue.
       *
       * @return The status, or {@code null} if the value is not known.
       */
      public QueueStatus getStatus() {
         return status;
      }
   }
}
