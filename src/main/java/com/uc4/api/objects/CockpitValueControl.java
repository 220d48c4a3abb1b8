package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A cockpit control that shows a value (bar, box). The value is shown as number, percentage or
 * text; thresholds split the range into its colour zones.
 */
public abstract class CockpitValueControl extends CockpitControl {

	/** How the value is shown. */
	public enum ValueFormat {
		NUMBER, PERCENT, TEXT
	}

	/** The range of the value and its two thresholds. */
	public static class Thresholds {
		/**
		 * No order between min, the thresholds and max is checked.
		 */
		private final int min, threshold1, threshold2, max;

		Thresholds(int min, int threshold1, int threshold2, int max) {
			this.min = min;
			this.threshold1 = threshold1;
			this.threshold2 = threshold2;
			this.max = max;
		}

		public int getMin() {
			return min;
		}

		public int getThreshold1() {
			return threshold1;
		}

		public int getThreshold2() {
			return threshold2;
		}

		public int getMax() {
			return max;
		}
	}

	protected ValueFormat valueFormat;
	protected Thresholds thresholds;

	protected CockpitValueControl(XMLDocument doc, Element elem) {
		super(doc, elem);
		String f = elem.getAttribute("ValueFormat");
		// A missing format shows the value as number; an unknown one throws.
		valueFormat = f.length() == 0 ? ValueFormat.NUMBER : ValueFormat.valueOf(f);
		// Missing range attributes read as 0.
		thresholds = new Thresholds(doc.getIntAttributeValue(elem, "Min", 0), doc.getIntAttributeValue(elem, "Threshold1", 0),
				doc.getIntAttributeValue(elem, "Threshold2", 0), doc.getIntAttributeValue(elem, "Max", 0));
	}

	public ValueFormat getValueFormat() {
		return valueFormat;
	}

	abstract int getStyleId();

	/**
	 * @return whether the thresholds apply to the shown value
	 */
	abstract boolean useThresholds();

	@Override
	Element store(XMLDocument doc, Element parent) {
		Element e = super.store(doc, parent);
		// Always one of NUMBER, PERCENT or TEXT, so a format that was missing on load is written
		// as NUMBER.
		e.setAttribute("ValueFormat", valueFormat.name());
		// Without thresholds the range is written as -1, -1, -1, 0, which a box reads as on/off.
		Thresholds t = useThresholds() ? thresholds : new Thresholds(-1, -1, -1, 0);
		e.setAttribute("Min", Integer.toString(t.getMin()));
		e.setAttribute("Threshold1", Integer.toString(t.getThreshold1()));
		e.setAttribute("Threshold2", Integer.toString(t.getThreshold2()));
		e.setAttribute("Max", Integer.toString(t.getMax()));
		return e;
	}
}
