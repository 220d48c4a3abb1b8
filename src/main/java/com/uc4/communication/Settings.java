/*
 * Groups the ten per-section settings read from one XML settings document. The constructor builds
 * each section in a fixed order and stores the first exception instead of letting it escape. Every
 * accessor rethrows that failure wrapped in a RuntimeException. store writes a SETTINGS element
 * with identity attributes, then asks each section to write itself, in the same order the
 * constructor read them.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The user's settings for the client, grouped into separate settings classes.
 * 
 * If loading any of the settings failed, every accessor throws a {@link RuntimeException} wrapping the original failure.
 * 
 * In addition to the JavaDoc in this class, see the JavaDoc for the separate classes.
 */
public class Settings {
	private final String idnr;
	private final String name;

	private GeneralSettings general;
	private ActivitySettings activityRefresh;
	private MessageSettings messageWindow;
	private FontSettings fontSettings;
	private EditorSettings scriptEditor;
	private ERPFormsSettings erpForms;
	private ProcessFlowSettings processFlow;
	private CheckBackSettings checkBack;
	private TimeSettings timeFormat;
	private StatisticsSettings statistics;

	/**
	 * Holds the exception from the first section that failed. Sections before it are loaded, and
	 * it and all later ones stay null.
	 */
	private Exception failedToLoadSettings;

	/**
	 * Sections are built one after another; if, for example, MessageSettings throws, general and
	 * activityRefresh are set while messageWindow and everything after it stay null.
	 */
	Settings(XMLDocument xmlSettings, String idnr, String name, ConnectionAttributes attributes) {
		this.idnr = idnr;
		this.name = name;
		try {
			general = new GeneralSettings(xmlSettings);
			activityRefresh = new ActivitySettings(xmlSettings, attributes);
			messageWindow = new MessageSettings(xmlSettings, attributes);
			fontSettings = new FontSettings(xmlSettings, attributes);
			scriptEditor = new EditorSettings(xmlSettings, attributes);
			erpForms = new ERPFormsSettings(xmlSettings);
			processFlow = new ProcessFlowSettings(xmlSettings);
			checkBack = new CheckBackSettings(xmlSettings, attributes);
			timeFormat = new TimeSettings(xmlSettings, attributes);
			statistics = new StatisticsSettings(xmlSettings, attributes);
		} catch (Exception ex) {
			failedToLoadSettings = ex;
		}
	}

	/**
	 * Throws a new wrapper on each call, so every accessor fails again after a load failure, not
	 * just the first one.
	 */
	private void checkException() {
		if (failedToLoadSettings != null)
			throw new RuntimeException(failedToLoadSettings);
	}

	public GeneralSettings general() {
		checkException();
		return general;
	}

	public ActivitySettings activityRefresh() {
		checkException();
		return activityRefresh;
	}

	public MessageSettings messageWindow() {
		checkException();
		return messageWindow;
	}

	public FontSettings fontSettings() {
		checkException();
		return fontSettings;
	}

	public EditorSettings scriptEditor() {
		checkException();
		return scriptEditor;
	}

	public ERPFormsSettings erpForms() {
		checkException();
		return erpForms;
	}

	public ProcessFlowSettings processFlow() {
		checkException();
		return processFlow;
	}

	public CheckBackSettings checkBack() {
		checkException();
		return checkBack;
	}

	public TimeSettings timeFormat() {
		checkException();
		return timeFormat;
	}

	public StatisticsSettings statistics() {
		checkException();
		return statistics;
	}

	/**
	 * store does not consult failedToLoadSettings, so it requires every section to have loaded.
	 */
	public void store(XMLDocument xmlSettings, Element root, ConnectionAttributes attributes) {
		Element setup = xmlSettings.createElement("SETTINGS");
		root.appendChild(setup);
		// idnr is written both on the parent root and on the new SETTINGS element.
		root.setAttribute("idnr", idnr);

		setup.setAttribute("client", attributes.getClient());
		setup.setAttribute("src", "ini");
		setup.setAttribute("system", attributes.getSystemName());
		setup.setAttribute("idnr", idnr);
		setup.setAttribute("name", name);

		general.store(xmlSettings, setup);
		activityRefresh.store(xmlSettings, setup);
		messageWindow.store(xmlSettings, setup);
		fontSettings.store(xmlSettings, setup);
		scriptEditor.store(xmlSettings, setup);
		erpForms.store(xmlSettings, setup);
		processFlow.store(xmlSettings, setup);
		checkBack.store(xmlSettings, setup);
		timeFormat.store(xmlSettings, setup);
		statistics.store(xmlSettings, setup);
	}
}
