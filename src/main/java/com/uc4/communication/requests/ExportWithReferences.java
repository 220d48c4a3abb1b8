package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A request to export specified object and the objects referenced by it.
 * <br><br>
 * The following example shows how to export a job process with its references: <br>
 * 
 * <pre>
 * <i>//Connect to the automation engine</i>
 * final Connection con = <...>
 *
 * <i>//specify job name of the job process to export</i>
 * final JobPName name = new JobPName("EXAMPLEJOB");
 *
 * <i>//create temporary file</i>
 * final File fileContent = new File("tmp/EXAMPLEJOB.JOBP");
 * <i>//create the export request that exports with references</i>
 * final ExportWithReferences expRequest = new ExportWithReferences(name, fileContent);
 * <i>//execute the export and transfer the xml document describing the object to the file.</i>
 * con.execute(expRequest);
 *
 * if(!expRequest.wasSuccessful()) {
 * 	Exception error = expRequest.getExportException();
 * 	<i>//do some error handling</i>
 * }
 * </pre>
 */
public class ExportWithReferences extends XMLRequest {

	private final UC4ObjectName name;
	private final ExportObject exp;
	private String log;
	
	/**
	 * Creates the request with default settings.<br>
	 * 
	 * @param name Name of the object to export.
	 * @param exportFile File handle to export the objects to.
	 */
	public ExportWithReferences(UC4ObjectName name, File exportFile) {
		checkUC4ObjectName(name);
		log = "";
		this.name = name;
		// The inner ExportObject is used only to handle the response; it never builds a request of
		// its own.
		exp = new ExportObject(name, exportFile);
	}
	
	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		task.setAttribute("name", "export_with_references");
		task.setAttribute("access", "r");
		task.setAttribute("grp", "1");
		task.setAttribute("objectName", name.getName());
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		// Only the first MSGLOG element is read; without one the log stays an empty string.
		Element msglog = (Element) response.getElementsByTagName("MSGLOG").item(0);
		
		if (msglog != null) {
			StringBuilder sb = new StringBuilder();
			NodeList rows = msglog.getElementsByTagName("row");
			for (int i = 0, il = rows.getLength(); i < il; i++) {
				final Element row = (Element) rows.item(i);
				
				// Log rows are joined with newlines, without a trailing one.
				if (i != 0) {
					sb.append('\n');
				}
				
				sb.append(row.getAttribute("v0"));
			}
			
			log = sb.toString();
			
			// The log is removed before the response is passed on, so it is not written into the
			// exported XML.
			msglog.getParentNode().removeChild(msglog);
		}
		
		// Writing, error capture and the resource list are all handled by the inner export, which
		// the forwarding getters below read from.
		exp.handleContent(response, attributes);
	}

	@Override
	protected String getSrc() {
		return "oh";
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	
	/**
	 * Returns the message log of the export.
	 */
	public String getExportMessages() {
		return log;
	}
	
	/**
	 * Convenience function to forward wasSuccessful from an internal ExportObject request. 
	 * @return see wasSuccessful in ExportObject.
	 */
	public boolean wasSuccessful() {
		return exp.wasSuccessful();
	}
	
	/**
	 * Convenience function to forward getExportException from an internal ExportObject request. 
	 * @return see getExportException in ExportObject.
	 */
	public Exception getExportException() {
		return exp.getExportException();
	}
	
	/**
	 * Convenience function to forward getBinaryContent from an internal ExportObject request. 
	 * @return see getBinaryContent in ExportObject.
	 */
	public ByteBuffer getBinaryContent() {
		return exp.getBinaryContent();
	}
	
	/**
	 * Convenience function to forward getResourceList from an internal ExportObject request. 
	 * @return see getResourceList in ExportObject.
	 */
	public Iterator<DownloadBinary> getResourceList() {
		return exp.getResourceList();
	}
}
