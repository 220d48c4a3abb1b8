package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Implementations read their values in load and write them back in store, both against a host
 * class element.
 */
public interface IHostAttributes {

    public abstract void load(XMLDocument doc, Element hostClass);

    /**
     * Returns the number of arguments this host class owns.
     *
     * @return
     */
    public abstract int fieldCount();

    public abstract String name();

    public abstract void store(XMLDocument doc, Element hostClass);
}
