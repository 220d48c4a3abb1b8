package com.uc4.api.objects;

/**
 * Action that publishes a value under a variable name. Both parameters start as empty strings, so
 * the getters return "" rather than null until they are set.
 */
public class PublishValueAction extends ConditionOrAction implements Action {

	public PublishValueAction() {
		setValue("");
		setPublishName("");
	}
	
	/**
	 * Set the value to be published for this condition
	 * @param value
	 */
	public void setValue(String value) {
		// The value is stored as parameter XC_P01 and the name as XC_P02; the getters read the
		// same keys.
		super.setParameter("XC_P01", value);
	}
	
	/**
	 * Set the publish name to be used by this action
	 * @param publishName a variable name
	 */
	public void setPublishName(String publishName) {
		super.setParameter("XC_P02", publishName);
	}
	
	/**
	 * Returns the published value
	 * @return
	 */
	public String getValue() {
		return super.getParameter("XC_P01");
	}
	
	/**
	 * Returns the publish name to be used by this action
	 * @return a variable name
	 */
	public String getPublishName() {
		return super.getParameter("XC_P02");
	}

	/**
	 * Not final, so further conditions or actions may follow this one. It is allowed before and
	 * after conditions and inside IF.
	 */
	public boolean isFinal() {
		return false;
	}

	public String getId() {
		return "PUBLISH VALUE";
	}

	public boolean isAction() {
		return true;
	}

	public boolean isBeforeCondition() {
		return true;
	}

	public boolean isAfterCondition() {
		return true;
	}

	public boolean isIF() {
		return true;
	}

	public int getParameterMessageID() {
		return 912025;
	}

	public int getSkeletonMessageID() {
		return 913025;
	}

	public int getDisplayMessageID() {
		return 914025;
	}


}
