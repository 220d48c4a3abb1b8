package com.norvoria.objects;

import com.norvoria.std.StandardMessages;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.VersionControlListItem;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.RestoreObjectVersion;
import com.uc4.communication.requests.VersionControlList;

import java.io.IOException;
import java.util.Iterator;

/**
 * Works on the objects of the engine through the logged-in connection.
 */
public class ObjectBroker {

	/**
	 * Uses the connection given; each request waits for its answer before the next one is sent.
	 */
	public final Versions versions;

	public ObjectBroker(Connection conn) {
		this.versions = new Versions(conn);
	}

	/**
	 * The saved versions of an object, as the engine's version control list holds them.
	 */
	public static class Versions {
		private Connection conn;

		Versions(Connection conn) {
			this.conn = conn;
		}

		/**
		 * Restores the newest saved version of the object.
		 */
		public void restorePreviousVersion(String ObjName) throws IOException {
			restore(ObjName, -1);
		}

		public void restoreSpecificVersion(String ObjName, int Version) throws IOException {
			restore(ObjName, Version);
		}

		// Version -1 picks the highest version number in the list.
		private void restore(String ObjName, int Version) throws IOException {
			// Lists the saved versions of this one object only. An object with none gives an empty
			// list and the error below.
			VersionControlList list = new VersionControlList(new UC4ObjectName(ObjName));
			conn.sendRequestAndWait(list);
			VersionControlListItem found = null;
			Iterator<VersionControlListItem> it = list.iterator();
			while (it.hasNext()) {
				VersionControlListItem item = it.next();
				// With -1, the first item is taken and then any item with a higher number.
				// Otherwise, of items with the same number, the last one wins.
				if (Version == -1 ? found == null || item.getVersionNumber() > found.getVersionNumber() : item.getVersionNumber() == Version) {
					found = item;
				}
			}
			// Reports and returns instead of throwing, so the caller goes on with the next object.
			if (found == null) {
				StandardMessages.showError("No version " + (Version == -1 ? "" : Version + " ") + "saved for object: " + ObjName);
				return;
			}
			RestoreObjectVersion restore = new RestoreObjectVersion(found);
			conn.sendRequestAndWait(restore);
			// A refusal by the engine comes back as a message box, not as an exception.
			if (restore.getMessageBox() != null) {
				StandardMessages.showError("Restore of " + ObjName + " failed: " + restore.getMessageBox().getText());
			} else {
				StandardMessages.showSuccess("Object " + ObjName + " restored to version " + found.getVersionNumber());
			}
		}
	}
}
