package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Use this request to move objects from one folder to another folder.
 */
public class MoveObject extends XMLRequest {
   private final IFolder source;
   private final IFolder target;
   /**
    * Set only by the single-item constructor; the list constructor leaves it null and uses items
    * instead.
    */
   private final String objectId;
   private List<FolderListItem> items;


   /**
    * Create a request, specifying a single item.
    *
    * @param item
    *           The list item to move.
    * @param source
    *           The source folder, required for the request.
    * @param target
    *           The target folder, required for the request.
    */
   public MoveObject(FolderListItem item, IFolder source, IFolder target) {
      this.source = source;
      this.target = target;
      objectId = item.getId();
   }

   /**
    * Create a request, specifying items.
    *
    * @param list
    *           The list items to move.
    * @param source
    *           The source folder, required for the request.
    * @param target
    *           The target folder, required for the request.
    */
   public MoveObject(List<FolderListItem> list, IFolder source, IFolder target) {
      this.source = source;
      this.target = target;
      this.objectId = null;
      // The list is kept by reference, so changes made to it before the request is built show up
      // in the request.
      items = list;
   }

   @Override
   protected String getSrc() {
      return "oh";
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      // A null item list means the single-item constructor was used.
      if (items == null) {
         setRequestParameters(request, objectId);
      } else {
         // The first id goes into the request element supplied by the caller; an empty list throws
         // here because get(0) has no element.
         setRequestParameters(request, this.items.get(0).getId());
         // Every further item gets its own request element
         Element parent = (Element) request.getParentNode();
         for (int i = 1; i < items.size(); i++) {
            request = xml.createElement("request");
            parent.appendChild(request);
            // Elements created here do not pass through the base class setup, so the src attribute
            // is copied by hand to match the first request.
            request.setAttribute("src", getSrc());
            setRequestParameters(request, this.items.get(i).getId());
         }
      }
   }

   @Override
   protected boolean isAllowedInClientZero() {
      return true;
   }


   private void setRequestParameters(Element request, String id) {
      request.setAttribute("name", "moveobject_to");
      request.setAttribute("contentid", source.getId());
      request.setAttribute("toId", target.getId());
      request.setAttribute("idnr", id);
      // Every moved object gets the same source and target folder ids, so all items must come from
      // the same source folder.
      request.setAttribute("grp", "1");
   }
}
