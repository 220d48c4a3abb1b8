package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parent of the requests served by the Java work process (source "jwp"). A subclass names the
 * request and builds a request object; its fields are sent as the attributes (plain values) and
 * child elements (collections, other objects) of an element named after the object's class, e.g.
 * {@code <activityFilter maxResults="0" ...><objectTypeSet><value>JOBS</value></objectTypeSet>}.
 * Fields that are null are left out.
 */
public abstract class JWPRequest extends XMLRequest {

	/** Name of the request, e.g. "apitasklist". */
	protected abstract String requestName();

	/** The object that carries the request's parameters. */
	protected abstract Object createRequestObject(ConnectionAttributes attributes);

	@Override
	protected String getSrc() {
		return "jwp"; //$NON-NLS-1$
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attributes) {
		request.setAttribute("name", requestName()); //$NON-NLS-1$
		Object object = createRequestObject(attributes);
		// Without a request object the request has no child element.
		if (object != null) {
			String name = object.getClass().getSimpleName();
			// Named after the class with its first letter lowered, e.g. ActivityFilter gives
			// activityFilter.
			request.appendChild(store(request.getOwnerDocument(),
					Character.toLowerCase(name.charAt(0)) + name.substring(1), object));
		}
	}

	private static Element store(Document doc, String name, Object value) {
		Element el = doc.createElement(name);
		if (isPlain(value)) {
			el.setTextContent(value.toString());
			return el;
		}
		// Each non-null item becomes a "value" child; plain items are written as its text.
		if (value instanceof Iterable) {
			for (Object item : (Iterable<?>) value) {
				if (item != null) {
					el.appendChild(store(doc, "value", item)); //$NON-NLS-1$
				}
			}
			return el;
		}
		// Walks from the class up to Object, so a class's own fields come before inherited ones.
		for (Class<?> c = value.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Static constants and synthetic fields, such as an inner class's link to its
				// outer instance, are not sent.
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
					continue;
				}
				Object fieldValue;
				try {
					// Needed to read private fields.
					f.setAccessible(true);
					fieldValue = f.get(value);
				} catch (IllegalAccessException e) {
					throw new InternalException(e);
				}
				if (fieldValue == null) {
					continue;
				}
				if (isPlain(fieldValue)) {
					// Plain values become attributes named after the field. Anything else becomes
					// a child element of that name, so an empty collection gives an empty element.
					el.setAttribute(f.getName(), fieldValue.toString());
				} else {
					el.appendChild(store(doc, f.getName(), fieldValue));
				}
			}
		}
		return el;
	}

	private static boolean isPlain(Object value) {
		// Enums count as plain and are sent by toString, which is the constant name unless
		// overridden.
		return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Enum;
	}
}
