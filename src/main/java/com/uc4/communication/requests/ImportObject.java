package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Imports the objects of an export into a folder. Built by {@link ExportObject#getImportRequest}
 * from the export's answer, which sets the target folder and the overwrite flags.
 */
public class ImportObject extends XMLRequest {
	private final Document export;
	IFolder folder;
	boolean overwriteObject;
	boolean overwriteLinks;

	ImportObject(Document export) {
		this.export = export;
	}

	@Override
	protected String getSrc() {
		return "oh"; //$NON-NLS-1$
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attributes) {
		request.setAttribute("name", "import"); //$NON-NLS-1$ //$NON-NLS-2$
		// folder must be set before the request is built, since getId is called on it directly.
		request.setAttribute("contentid", folder.getId()); //$NON-NLS-1$
		// Both flags go over as Y or N.
		request.setAttribute("overwrite", overwriteObject ? "Y" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		request.setAttribute("overwritelinks", overwriteLinks ? "Y" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// the exported objects go over as they came
		for (Node n = export.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			// Every child node, text included, is copied deep into the request's document. The
			// export is left unchanged, so the request can be built again.
			request.appendChild(request.getOwnerDocument().importNode(n, true));
		}
	}
}
