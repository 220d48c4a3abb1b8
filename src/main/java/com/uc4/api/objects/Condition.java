package com.uc4.api.objects;

import java.util.Iterator;

/**
 * A condition of a pre-, post- or IF-condition set. Besides its own test it holds the entries run
 * when it is met (WHEN) and when it is not (ELSE).
 */
public interface Condition {

	/**
	 * @return the entries of the WHEN branch
	 */
	Iterator<ConditionOrAction> whenIterator();

	/**
	 * @return the entries of the ELSE branch
	 */
	Iterator<ConditionOrAction> elseIterator();
}
