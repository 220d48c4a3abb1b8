package com.uc4.util;

/**
 * Told when a watched list ({@link ArrayListDecorator}) has changed.
 */
public interface IChangeListener {

	/** Called after each change of the list. */
	void update();
}
