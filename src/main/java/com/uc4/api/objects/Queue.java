package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Stores all data of a queue.
 */
public class Queue extends UC4Object {
	private Header header;
	private QueueAttributes attributes;

	@Override
    protected void loadContent(XMLDocument request, ConnectionAttributes conn) {
        this.header = new Header(request);
        this.attributes = new QueueAttributes(request);
    }

	@Override
	protected void storeContent(XMLDocument request, Element objects, ConnectionAttributes conn) {
		// The header is written before the queue attributes. The attributes write nothing unless
		// they were changed.
		header.store(request, objects);
		attributes.store(request, objects);
	}

	/**
	 * The header attributes of the queue.
	 * @return header attributes
	 */
	public Header header() {
		return header;
	}

	/**
	 * Get a mutable container for all queue attributes.
	 * @return mutable container for queue attributes
	 */
	public QueueAttributes queue() {
		return attributes;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}	
}
