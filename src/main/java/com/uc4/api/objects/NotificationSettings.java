package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents the notification settings document of an {@link UC4Object}
 */
public class NotificationSettings {
	
	/**
	 * Location for the source of the reports 
	 *
	 */
	public enum ReportSource { DATABASE, EXTERNAL_FILES, ALL }
	
	private String message;
	private String subject;
	private String attachReportsFrom;
	private String attachFile;
	private ReportSource source;
	
	private boolean dirty;
	
	/**
	 * @exclude
	 */
	protected NotificationSettings(XMLDocument xmlDoc) {
		Element notificationElement = (Element) xmlDoc.getElementsByTagName("NOTIFICATION").item(0);
		
		subject = xmlDoc.getNodeValue(notificationElement, "Subject");
		message = xmlDoc.getNodeValue(notificationElement, "Text");
		attachReportsFrom = xmlDoc.getNodeValue(notificationElement, "AttachReports");
		attachFile = xmlDoc.getNodeValue(notificationElement, "AttachFile");
		// Later flags override earlier ones, so if several are true, ALL wins over EXTERNAL_FILES,
		// which wins over DATABASE. If none is true, source stays null.
		if (xmlDoc.getBooleanValue(notificationElement, "ReportSrcDb")) source = ReportSource.DATABASE;
		if (xmlDoc.getBooleanValue(notificationElement, "ReportSrcExt")) source = ReportSource.EXTERNAL_FILES;
		if (xmlDoc.getBooleanValue(notificationElement, "ReportSrcAll")) source = ReportSource.ALL;
	}
	
	/**
	 * @exclude
	 */
	protected void store(XMLDocument xmlBuilder, Element root) {		
		// dirty is never set by the constructor, only by the setters. A loaded but untouched
		// object writes no NOTIFICATION element.
		if (!dirty) return;
		Element notification = xmlBuilder.createElement("NOTIFICATION");
		root.appendChild(notification);
		xmlBuilder.appendTextChild(notification, "Subject", subject);
		xmlBuilder.appendTextChild(notification, "Text", message);
		xmlBuilder.appendTextChild(notification, "AttachReports", attachReportsFrom);
		xmlBuilder.appendTextChild(notification, "AttachFile", attachFile);
		// A null source writes all three flags as false.
		xmlBuilder.appendTextChild(notification, "ReportSrcDb", source==ReportSource.DATABASE);
		xmlBuilder.appendTextChild(notification, "ReportSrcExt", source==ReportSource.EXTERNAL_FILES);
		xmlBuilder.appendTextChild(notification, "ReportSrcAll", source==ReportSource.ALL);
	}

	/**
	 * @return the report source type for this notification
	 */
	public ReportSource getSource() {
		return source;
	}

	/**
	 * Sets this notification's source reports.
	 * @param source
	 */
	public void setSource(ReportSource source) {
		// Null is rejected here, so null can only come from a load where no flag was set.
		if (source==null) throw new NullPointerException();
		this.source = source;
		dirty = true;
	}
	
	/**
	 * Sets this notification's message.
	 * @param message a message to be attached to a notification.
	 */
	public void setMessage(String message) {
		// Unlike the other text setters, this has no length limit and accepts null.
		this.message = message;
		dirty = true;
	}

	/**
	 * @return filter string for attached reports to notification.
	 */
	public String getAttachReportsFrom() {
		return attachReportsFrom;
	}

	/**
	 * Sets the filter string to tell which reports are attached to the notification.
	 * @param attachReportsFrom max 32 chars
	 */
	public void setAttachReportsFrom(String attachReportsFrom) {
		// The limit is inclusive (32 is allowed). Null throws NullPointerException.
		if (attachReportsFrom.length()>32) throw new IllegalArgumentException("Attach Reports too long (32):" + attachReportsFrom.length());
		this.attachReportsFrom = attachReportsFrom;
		dirty = true;
	}

	/**
	 * @return a comma-separated list of files attached to the notification.
	 */
	public String getAttachFile() {
		return attachFile;
	}

	/**
	 * Sets a comma-separated list of files to be attached to the notification.
	 * @param attachFile max 255 chars
	 */
	public void setAttachFile(String attachFile) {
		if (attachFile.length()>255) throw new IllegalArgumentException("Attach File too long (255):" + attachFile.length());
		this.attachFile = attachFile;
		dirty = true;
	}

	/**
	 * @return the notification subject 
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Sets the notification's subject.
	 * @param subject max 255 chars
	 */
	public void setSubject(String subject) {
		// The limit is inclusive (255 is allowed). Null throws NullPointerException.
		if (subject.length()>255) throw new IllegalArgumentException("Subject too long (255):" + subject.length());
		this.subject = subject;
		dirty = true;
	}

	/**
	 * @return the notification's message.
	 */
	public String getMessage() {
		return message;
	}

}
