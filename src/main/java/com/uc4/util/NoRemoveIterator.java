package com.uc4.util;

import java.util.Iterator;

/**
 * Iterates over a collection that callers may read but not change: {@link #remove()} is refused.
 */
public class NoRemoveIterator<T> implements Iterator<T> {

	/**
	 * The wildcard allows an iterator over a subtype, such as the children of a FolderImpl.
	 */
	private final Iterator<? extends T> it;

	public NoRemoveIterator(Iterator<? extends T> it) {
		this.it = it;
	}

	@Override
	public boolean hasNext() {
		return it.hasNext();
	}

	@Override
	public T next() {
		return it.next();
	}

	/** @throws UnsupportedOperationException always */
	@Override
	public void remove() {
		// Keeps the wrapped collection unchanged by anyone reading it.
		throw new UnsupportedOperationException("remove is not supported");
	}
}
