/*
 * Models when a task is deactivated automatically: one of four modes, an optional task state that
 * qualifies the two error-free modes, and a delay. The package constructor derives the mode from
 * four boolean flags. The store method writes the mode back as four flags, only the one matching
 * the mode being true. Equality and hash code consider the mode alone, so two conditions that
 * differ only in state or delay compare equal.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class DeactivateCondition {

	public static enum Type {
			Never,
			Always,
			AfterErrorFreeExecution,
			AfterErrorFreeRestart
	}

	private TaskState when;
	private Type type;
	private int delay;

	public DeactivateCondition (final Type t) {
		if (t == null) {
			throw new IllegalArgumentException("Type must not be null");
		}
		this.type = t;
	}

	DeactivateCondition (final XMLDocument doc, final Element head) {

		type = null;
		// The type starts as null, and each setIfInitial call may set it from one flag, tested in
		// the order always, no, first error-free, error-free.
		type = doc.setIfInitial(doc.getBooleanValue(head, "AutoDeactAlways"), Type.Always, type);
		type = doc.setIfInitial(doc.getBooleanValue(head, "AutoDeactNo"), Type.Never, type);
		type = doc.setIfInitial(doc.getBooleanValue(head, "AutoDeact1ErrorFree"), Type.AfterErrorFreeExecution, type);
		type = doc.setIfInitial(doc.getBooleanValue(head, "AutoDeactErrorFree"), Type.AfterErrorFreeRestart, type);

		// DeactWhen is read only for the two error-free modes, and blank or whitespace text leaves
		// the state null.
		if (type == Type.AfterErrorFreeRestart || type == Type.AfterErrorFreeExecution) {
			String tmp = doc.getNodeValue(head, "DeactWhen");
			if (tmp.trim().length() > 0) {
				when = new TaskState(tmp);
			}
		}

		delay = doc.getNodeValueInt(head, "DeactDelay");
	}

	public int getDelay () {
		return delay;
	}

	public void setDelay (final int delay) {
		this.delay = delay;
	}

	public Type getType () {
		return type;
	}

	public TaskState getWhen () {
		return this.when;
	}

	public void setWhen (final TaskState ts) {
		when = ts;
	}

	void store (final XMLDocument doc, final Element head) {
		doc.appendTextChild(head, "AutoDeactNo", doc.compare(type, Type.Never));
		doc.appendTextChild(head, "AutoDeact1ErrorFree", doc.compare(type, Type.AfterErrorFreeExecution));
		doc.appendTextChild(head, "AutoDeactErrorFree", doc.compare(type, Type.AfterErrorFreeRestart));
		// A null state is written as an empty DeactWhen text, so it reads back as null.
		doc.appendTextChild(head, "DeactWhen", when == null ? "" : when.getName());
		doc.appendTextChild(head, "DeactDelay", Integer.toString(delay));
		doc.appendTextChild(head, "AutoDeactAlways", doc.compare(type, Type.Always));
	}

	@Override
	public String toString () {
		return "DeactivateCondition [when=" + when + ", type=" + type + ", delay=" + delay + "]";
	}

	@Override
	public int hashCode () {
		return type.hashCode();
	}

	@Override
	public boolean equals (final Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DeactivateCondition other = (DeactivateCondition) obj;
		return type.equals(other.type);
	}
}
