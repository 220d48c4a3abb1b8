package com.uc4.communication.requests;

import com.uc4.api.AgentStatus;
import com.uc4.api.ITreeItem;
import com.uc4.api.TrafficLight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends a request to open the navigator agent tree.
 */
public class NavigatorAgentTree extends XMLRequest implements Iterable<NavigatorAgentTree.AgentNode> {
   private final List<NavigatorAgentTree.AgentNode> agentListAll = new ArrayList<AgentNode>();
   private final List<NavigatorAgentTree.AgentNode> agentListRoot = new ArrayList<AgentNode>();
   /**
    * Rebuilt by extractParentIds on every response; maps a parent id to the folder node made for
    * it.
    */
   private Map<String, AgentNode> parents;
   final static Map<String, AgentStatus> mappingTable = new HashMap<>();
   private int client;

   static {
      mappingTable.put("host_act", AgentStatus.ACTIVE);
      mappingTable.put("host_inact", AgentStatus.INACTIVE);
   }


   @Override
   protected String getSrc() {
      return "oh";
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      request.setAttribute("name", "gethosttree");
      request.setAttribute("filterclient", Integer.toString(this.client));
   }

   @Override
   protected void handleContent(XMLDocument xml, ConnectionAttributes attr) {
      super.handleContent(xml, attr);

      NodeList nodeList = xml.getElementsByTagName("node");
      // Must run before the loop below, which looks up folder nodes and parents in the map it
      // builds.
      extractParentIds(nodeList);

      final int len = nodeList.getLength();
      for (int i = 0; i < len; i++) {
         Element current = (Element) nodeList.item(i);
         String id = current.getAttribute("id");
         NavigatorAgentTree.AgentNode node;
         // Ids that act as a parent reuse the node already made in extractParentIds, so children
         // added here land in the same object that is returned.
         if (parents.containsKey(id)) {
            node = parents.get(id);
         } else {
            node = new NavigatorAgentTree.AgentLeaf(current);
         }
         String parent = current.getAttribute("parent");
         if (parent.isEmpty())
            agentListRoot.add(node);
         else
            parents.get(parent).addItem(node);

         agentListAll.add(node);
      }
   }

   @Override
   public Iterator<AgentNode> iterator() {
      return new NoRemoveIterator<NavigatorAgentTree.AgentNode>(agentListRoot.iterator());
   }

   @Override
   protected boolean isAllowedInClientZero() {
      return true;
   }

   /**
    * Returns the number of root nodes in the agent tree
    *
    * @return The number of root nodes
    */
   public int size() {
      return agentListRoot.size();
   }

   /**
    * Sets the client to filter the agent tree by.
    *
    * @param client
    *           Client to get the agents from.
    */
   public void setClient(int client) {
      checkClient(client);
      this.client = client;
   }

   /**
    * Expects the nodes grouped by parent in document order. When the parent attribute changes from
    * one node to the next, the node whose id equals the new parent id is stored under that id.
    * Example: parents "", "", "A", "A" store the node with id "A" under "A". The first group's
    * parent never enters the map.
    */
   private void extractParentIds(NodeList nodeList) {
      this.parents = new HashMap<String, AgentNode>();
      Element node = null;
      Element current;
      String last = null;
      String nodeId = null;
      int len = nodeList.getLength();
      for (int i = 0; i < len; i++) {
         current = (Element) nodeList.item(i);
         if (node == null) {
            node = current;
            last = current.getAttribute("parent");
         }
         nodeId = current.getAttribute("parent");
         if (last != null && !last.equals(nodeId)) {
            if (!parents.containsKey(nodeId)) {
               Element folder = findById(nodeList, nodeId);
               if (folder != null) {
                  parents.put(nodeId, new NavigatorAgentTree.AgentNode(folder));
               }
            }
            last = nodeId;
         }
      }
   }

   private static Element findById(NodeList nodeList, String id) {
      for (int i = 0; i < nodeList.getLength(); i++) {
         Element element = (Element) nodeList.item(i);
         if (element.getAttribute("id").equals(id)) {
            return element;
         }
      }
      return null;
   }

   /**
    * Represents a node in the agent tree. Such nodes are folders holding one or more agents.
    * <p />
    *
    * As folders can be nested in the agent tree you can also have child elements. A folder can hold folders
    * and/or agents.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class AgentNode implements ITreeItem {
      private final String name;
      private final String id;
      private final TrafficLight trafficLight;
      private final List<AgentNode> childItems;
      private final int client;

      /**
       * Creates a node from an element received by a request. The node returned is only a building block for
       * {@link NavigatorAgentTree}
       *
       * @param node
       *           The element to read from.
       */
      AgentNode(Element node) {
         this.name = node.getAttribute("name");
         this.id = node.getAttribute("id");
         this.trafficLight = new TrafficLight(node);
         this.childItems = new ArrayList<NavigatorAgentTree.AgentNode>();
         String strClient = node.getAttribute("client");
         // The "0" prefix turns a missing client into 0; "12" gives "012", which parses to 12.
         this.client = Integer.parseInt("0" + strClient);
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
      public Iterator<NavigatorAgentTree.AgentNode> childIterator() {
         return new NoRemoveIterator<NavigatorAgentTree.AgentNode>(childItems.iterator());
      }

      @Override
      public TrafficLight trafficLight() {
         return trafficLight;
      }

      void addItem(NavigatorAgentTree.AgentNode node) {
         childItems.add(node);
      }

      /**
       * @return The ID of the node.
       */
      public String getId() {
         return id;
      }

      /**
       * Get the client id. This value is zero if the element carries no client.
       *
       * @return A client ID.
       */
      public int getClient() {
         return client;
      }
   }

   /**
    * Represents a leaf in the agent tree. A leaf is an {@link AgentNode} residing in a {@link NavigatorAgentTree}
    * folder.
    *
    * <span class="secNoInherit">NoInherit</span>
    */
   public static class AgentLeaf extends AgentNode {
      private final AgentStatus status;
      private final boolean isLinked;

      /**
       * Creates a leaf from an element received by a request. The node returned is only a building block for
       * {@link NavigatorAgentTree}
       *
       * @param node
       *           The element to read from.
       */
      AgentLeaf(Element node) {
         super(node);
         String type = node.getAttribute("type");
         // Types absent from the mapping table give a null status.
         this.status = mappingTable.get(type);
         // Only the exact value "1" counts as linked; a missing attribute gives false.
         this.isLinked = node.getAttribute("v25").equals("1");
      }

      /**
       * Returns the current status of the agent.
       *
       * @return The status, or {@code null} if the value is not known.
       */
      public AgentStatus getStatus() {
         return status;
      }

      /**
       * Returns if the current agent is linked.
       *
       * @return Is the current agent linked?
       */
      public boolean isLinked() {
         return isLinked;
      }
   }
}
