package com.uc4.communication.requests;

import com.uc4.api.objects.ObjectFactory;
import com.uc4.api.objects.ServiceLevelObjective;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

public class SaveObject extends XMLRequest {

	private UC4Object object;
	private boolean overwrite;

	/**
	 * Saves/updates an object on the server.
	 *
	 * @param object
	 *          The object that should be saved.
	 * @throws InvalidObjectException if the object was opened read only.
	 */
	public SaveObject(UC4Object object) throws InvalidObjectException {
		this(object, true);
	}

	/**
	 * Saves/updates an object on the server.
	 *
	 * @param object
	 *          The object that should be saved.
	 * @param overwrite
	 *          If already an object with the same name/type exists it should be overwritten.
	 * @throws InvalidObjectException if the object was opened read only.
	 */
	public SaveObject(UC4Object object, boolean overwrite) throws InvalidObjectException {
		// Validation runs before the read-only check, so a read-only object that fails validation
		// reports the validation error.
		object.validate();
		this.object = object;
		this.overwrite = overwrite;
		if (object.getAccess().equals("r")) {
			throw new InvalidObjectException("Object was opened read only");
		}
	}

	@Override
	protected String getSrc() {
		// Service level objectives with monitoring enabled or a defined query go to jwp; all
		// others go to oh.
		if ((this.object instanceof ServiceLevelObjective)) {
			ServiceLevelObjective sLO = (ServiceLevelObjective) object;
			if (sLO.attributes().isEnableSLOMonitoring() || sLO.selection().isQueryDefined()) {
				return "jwp";
			}
		}
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument request, Element parent, ConnectionAttributes attributes) {
		parent.setAttribute("name", "setobject");
		// Objects without an idnr are addressed by name, objects that have one by idnr.
		if (object.getIdnr().length() == 0) {
			parent.setAttribute("objectName", object.getName());
		} else {
			parent.setAttribute("idnr", object.getIdnr());
		}
		object.store(request, parent, attributes, this.overwrite);
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		super.handleContent(response, attributes);
		Element element = (Element) response.getElementsByTagName("quitt").item(0);
		// The modCount from the server replaces the local one; if it is missing or 0 the local
		// count is raised by one instead.
		int modCount = response.getIntAttributeValue(element, "modCount", 0);
		if (modCount != 0) {
			new Helper().setModCount(object, modCount);
		} else {
			new Helper().incModCount(object);
		}
	}

	/**
	 * Subclassing ObjectFactory gives this request access to its modification count setters.
	 */
	static class Helper extends ObjectFactory {
		void incModCount(UC4Object object) {
			super.incModCnt(object);
		}

		void setModCount(UC4Object object, int modCount) {
			super.setModCnt(object, Integer.toString(modCount));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
