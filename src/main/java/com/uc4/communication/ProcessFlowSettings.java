/*
 * Loads the process-flow options from the first JOBPDEF element of a settings document into typed
 * fields, lets callers change them, and writes them back as a new JOBPDEF element with store. The
 * internal task status becomes a TaskState. The external status is found by matching the server
 * text of each ExternalTaskStatus. The else action and alias mode start from defaults and are
 * passed through XMLDocument.setIfInitial with one boolean flag per alternative. store turns each
 * choice back into one flag per enum constant, writes fixed layout values, and nests the tooltip
 * flags in a tooltip_details child. Unlike the other sections, this one runs no child-count check
 * on its element.
 */
package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.TaskState;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to handle the process flow settings in the client.
 */
public class ProcessFlowSettings {
	/**
	 * See {@link #getStatusForExternalTasks}.
	 *
	 * For convenience, this class contains a "text" field, which provides the server's value. It is "package private".
	 *
	 * In cases where an external task has no status the external task status is {@code null} in the API and an empty value is stored.
	 */
	public enum ExternalTaskStatus {
		/**
		 * The server spelling can differ from the constant name, as ENDED_INACTIVE does, so
		 * lookups must compare text and not name().
		 */
		ENDED_OK("ENDED_OK"), ENDED_INACTIVE("ENDED_INACTIV"), ENDED_SKIPPED("ENDED_SKIPPED");

		/**
		 * Package-private; the constructor matches it against ExtJPWhen and store writes it back.
		 */
		final String text;

		ExternalTaskStatus(String text) {
			this.text = text;
		}
	}

	/** See {@link #getAskForAlias}. */
	public enum AskForAlias {
		ALWAYS, DUPLICATE_ONLY, NEVER
	}

	/** See {@link #getElseAction}. */
	public enum ElseAction {
		BLOCK, SKIP, BLOCK_ABORT, ABORT
	}

	private TaskState statusForInternalTasks;
	private ExternalTaskStatus statusForExternalTasks;
	private AskForAlias askForAlias;
	private ElseAction elseAction;
	/**
	 * store writes ChkWhenExec as true whenever this name is not empty, so that flag is derived
	 * from this field rather than stored on its own.
	 */
	private UC4ObjectName elseExecute;

	/**
	 * These flags are written under tooltip_details, but the constructor looks their tags up
	 * through the JOBPDEF element.
	 */
	private boolean tooltipThumbnail;
	private boolean tooltipGeneral;
	private boolean tooltipExternalDependency;
	private boolean tooltipCheckpoint;
	private boolean tooltipEarliest;
	private boolean tooltipDependencies;
	private boolean tooltipCalendar;
	private boolean tooltipRuntime;
	private boolean tooltipConditions;

	ProcessFlowSettings(XMLDocument xmlSettings) {
		Element processFlowSettings = (Element)xmlSettings.getElementsByTagName("JOBPDEF").item(0);

		// ignore the JPEnhanced/Classic layout info
		statusForInternalTasks = new TaskState(xmlSettings.getNodeValue(processFlowSettings, "When"));
		// The loop keeps the first constant whose text equals the stored value. With no match,
		// including an empty value, the field stays null, and store writes null back as an empty
		// string.
		String text = xmlSettings.getNodeValue(processFlowSettings, "ExtJPWhen");
		for (ExternalTaskStatus e : ExternalTaskStatus.values())
			if (e.text.equals(text)) {
				statusForExternalTasks = e;
				break;
			}
		// SKIP is the starting value; WElseS is never read, although store writes it.
		elseAction = ElseAction.SKIP;
		// The flags are passed in the order WElseH, WElseX, WElseA, and the current elseAction is
		// fed into each call and replaced by its result, so these calls depend on that order.
		elseAction = xmlSettings.setIfInitial(xmlSettings.getBooleanValue(processFlowSettings, "WElseH"), ElseAction.BLOCK, elseAction);
		elseAction = xmlSettings.setIfInitial(xmlSettings.getBooleanValue(processFlowSettings, "WElseX"), ElseAction.BLOCK_ABORT, elseAction);
		elseAction = xmlSettings.setIfInitial(xmlSettings.getBooleanValue(processFlowSettings, "WElseA"), ElseAction.ABORT, elseAction);

		// ChkWhenExec is not read; store derives it from this name.
		elseExecute = new UC4ObjectName(xmlSettings.getNodeValue(processFlowSettings, "WhenExecute"));

		tooltipThumbnail = xmlSettings.getBooleanValue(processFlowSettings, "thumbnail");
		tooltipGeneral = xmlSettings.getBooleanValue(processFlowSettings, "general");
		tooltipExternalDependency = xmlSettings.getBooleanValue(processFlowSettings, "external");
		tooltipCheckpoint = xmlSettings.getBooleanValue(processFlowSettings, "checkpoint");
		tooltipEarliest = xmlSettings.getBooleanValue(processFlowSettings, "after");
		tooltipDependencies = xmlSettings.getBooleanValue(processFlowSettings, "when");
		tooltipRuntime = xmlSettings.getBooleanValue(processFlowSettings, "runtime");
		tooltipCalendar = xmlSettings.getBooleanValue(processFlowSettings, "calendars");
		tooltipConditions = xmlSettings.getBooleanValue(processFlowSettings, "conditions");

		// DUPLICATE_ONLY is the starting value; ADupli is never read, but store writes it.
		askForAlias = AskForAlias.DUPLICATE_ONLY;
		askForAlias = xmlSettings.setIfInitial(xmlSettings.getBooleanValue(processFlowSettings, "ANever"), AskForAlias.NEVER, askForAlias);
		askForAlias = xmlSettings.setIfInitial(xmlSettings.getBooleanValue(processFlowSettings, "AAlways"), AskForAlias.ALWAYS, askForAlias);
	}

	public TaskState getStatusForInternalTasks() {
		return statusForInternalTasks;
	}

	/**
	 * store calls getName() on this value, so it must be non-null before store runs.
	 */
	public void setStatusForInternalTasks(TaskState statusForInternalTasks) {
		this.statusForInternalTasks = statusForInternalTasks;
	}

	/** External tasks are tasks from other job chains that do not belong to this job chain. */
	public ExternalTaskStatus getStatusForExternalTasks() {
		return statusForExternalTasks;
	}

	/** External tasks are tasks from other job chains that do not belong to this job chain. */
	public void setStatusForExternalTasks(ExternalTaskStatus statusForExternalTasks) {
		this.statusForExternalTasks = statusForExternalTasks;
	}

	public AskForAlias getAskForAlias() {
		return askForAlias;
	}

	public void setAskForAlias(AskForAlias askForAlias) {
		this.askForAlias = askForAlias;
	}

	public ElseAction getElseAction() {
		return elseAction;
	}

	/**
	 * store writes this value as four flags, one per ElseAction constant, so it must hold one of
	 * them for the flags to be set.
	 */
	public void setElseAction(ElseAction elseAction) {
		this.elseAction = elseAction;
	}

	public UC4ObjectName getElseExecute() {
		return elseExecute;
	}

	/**
	 * store calls both isEmpty() and getName() on this value, so it must be non-null before store
	 * runs.
	 */
	public void setElseExecute(UC4ObjectName elseExecute) {
		this.elseExecute = elseExecute;
	}

	public boolean isTooltipThumbnail() {
		return tooltipThumbnail;
	}

	public void setTooltipThumbnail(boolean tooltipThumbnail) {
		this.tooltipThumbnail = tooltipThumbnail;
	}

	public boolean isTooltipGeneral() {
		return tooltipGeneral;
	}

	public void setTooltipGeneral(boolean tooltipGeneral) {
		this.tooltipGeneral = tooltipGeneral;
	}

	public boolean isTooltipExternalDependency() {
		return tooltipExternalDependency;
	}

	public void setTooltipExternalDependency(boolean tooltipExternalDependency) {
		this.tooltipExternalDependency = tooltipExternalDependency;
	}

	public boolean isTooltipCheckpoint() {
		return tooltipCheckpoint;
	}

	public void setTooltipCheckpoint(boolean tooltipCheckpoint) {
		this.tooltipCheckpoint = tooltipCheckpoint;
	}

	public boolean isTooltipEarliest() {
		return tooltipEarliest;
	}

	public void setTooltipEarliest(boolean tooltipEarliest) {
		this.tooltipEarliest = tooltipEarliest;
	}

	public boolean isTooltipDependencies() {
		return tooltipDependencies;
	}

	public void setTooltipDependencies(boolean tooltipDependencies) {
		this.tooltipDependencies = tooltipDependencies;
	}

	public boolean isTooltipCalendar() {
		return tooltipCalendar;
	}

	public void setTooltipCalendar(boolean tooltipCalendar) {
		this.tooltipCalendar = tooltipCalendar;
	}

	public boolean isTooltipRuntime() {
		return tooltipRuntime;
	}

	public void setTooltipRuntime(boolean tooltipRuntime) {
		this.tooltipRuntime = tooltipRuntime;
	}

	public boolean isTooltipConditions() {
		return tooltipConditions;
	}

	public void setTooltipConditions(boolean tooltipConditions) {
		this.tooltipConditions = tooltipConditions;
	}

	/**
	 * Besides the field values, this writes fixed literals for OPEN, RequireLines, CheckLines,
	 * Always and the enhanced/classic layout pair. Every stored document therefore names the
	 * enhanced layout, whatever it said when loaded.
	 */
	void store(XMLDocument xmlSettings, Element root) {
		Element processFlowSettings = xmlSettings.createElement("JOBPDEF");
		root.appendChild(processFlowSettings);

		xmlSettings.appendTextChild(processFlowSettings, "When", statusForInternalTasks.getName());
		xmlSettings.appendTextChild(processFlowSettings, "ExtJPWhen", statusForExternalTasks == null ? "" : statusForExternalTasks.text);

		// Each compare call tests the field against one constant, so four flags describe a single
		// ElseAction.
		xmlSettings.appendTextChild(processFlowSettings, "WElseS", xmlSettings.compare(elseAction, ElseAction.SKIP));
		xmlSettings.appendTextChild(processFlowSettings, "WElseH", xmlSettings.compare(elseAction, ElseAction.BLOCK));
		xmlSettings.appendTextChild(processFlowSettings, "WElseX", xmlSettings.compare(elseAction, ElseAction.BLOCK_ABORT));
		xmlSettings.appendTextChild(processFlowSettings, "WElseA", xmlSettings.compare(elseAction, ElseAction.ABORT));
		xmlSettings.appendTextChild(processFlowSettings, "ChkWhenExec", !elseExecute.isEmpty());

		xmlSettings.appendTextChild(processFlowSettings, "WhenExecute", elseExecute.getName());

		xmlSettings.appendTextChild(processFlowSettings, "OPEN", "0");
		xmlSettings.appendTextChild(processFlowSettings, "RequireLines", "0");
		xmlSettings.appendTextChild(processFlowSettings, "CheckLines", "1");
		xmlSettings.appendTextChild(processFlowSettings, "JPEnhanced", "1");
		xmlSettings.appendTextChild(processFlowSettings, "JPClassic", "0");

		// The tooltip flags go into a nested element appended to JOBPDEF. Its result entry is
		// always written as 1 because no field holds it.
		Element toolTip = xmlSettings.createElement("tooltip_details");
		processFlowSettings.appendChild(toolTip);
		xmlSettings.appendTextChild(toolTip, "thumbnail", tooltipThumbnail);
		xmlSettings.appendTextChild(toolTip, "general", tooltipGeneral);
		xmlSettings.appendTextChild(toolTip, "external", tooltipExternalDependency);
		xmlSettings.appendTextChild(toolTip, "checkpoint", tooltipCheckpoint);
		xmlSettings.appendTextChild(toolTip, "after", tooltipEarliest);
		xmlSettings.appendTextChild(toolTip, "when", tooltipDependencies);
		xmlSettings.appendTextChild(toolTip, "runtime", tooltipRuntime);
		xmlSettings.appendTextChild(toolTip, "result", "1");
		xmlSettings.appendTextChild(toolTip, "calendars", tooltipCalendar);
		xmlSettings.appendTextChild(toolTip, "conditions", tooltipConditions);

		xmlSettings.appendTextChild(processFlowSettings, "Always", "0");

		// As with the else action, three flags together encode the one AskForAlias value.
		xmlSettings.appendTextChild(processFlowSettings, "ADupli", xmlSettings.compare(askForAlias, AskForAlias.DUPLICATE_ONLY));
		xmlSettings.appendTextChild(processFlowSettings, "ANever", xmlSettings.compare(askForAlias, AskForAlias.NEVER));
		xmlSettings.appendTextChild(processFlowSettings, "AAlways", xmlSettings.compare(askForAlias, AskForAlias.ALWAYS));
	}
}
