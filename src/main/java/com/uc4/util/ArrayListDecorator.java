package com.uc4.util;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A list that tells its {@link IChangeListener} after each change: add, set, remove (also through
 * its iterator) and clear. Without a listener it is a plain list.
 */
public class ArrayListDecorator<T> extends AbstractList<T> {

	private final ArrayList<T> list = new ArrayList<T>();
	private IChangeListener listener;

	public void setListener(IChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs after the change, so the listener sees the new contents.
	 */
	private void changed() {
		if (listener != null) {
			listener.update();
		}
	}

	@Override
	public T get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public T set(int index, T element) {
		// Replacing an element is not a structural change, so modCount stays as it is.
		T old = list.set(index, element);
		changed();
		return old;
	}

	@Override
	public void add(int index, T element) {
		list.add(index, element);
		// Raising modCount makes AbstractList's iterators fail fast when the list changes under
		// them. Removing through the iterator calls remove(int), so the listener is told.
		modCount++;
		changed();
	}

	@Override
	public T remove(int index) {
		T old = list.remove(index);
		modCount++;
		changed();
		return old;
	}

	/** Empties the list and tells the listener once. */
	@Override
	public void clear() {
		list.clear();
		modCount++;
		changed();
	}
}
