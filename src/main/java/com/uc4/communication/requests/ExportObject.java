package com.uc4.communication.requests;

import com.uc4.api.PlatformSwHwType;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A request to export or import objects.
 * <br><br>
 * The following example shows how to export a job process and import it into automation engine with a new name: <br>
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
 * <i>//create the export request</i>
 * final ExportObject expRequest = new ExportObject(name, fileContent);
 * <i>//execute the export and transfer the xml document describing the object to the file.</i>
 * con.execute(expRequest);
 *
 * <i>//Specify a new name for the imported object</i>
 * final JobPName newName = new JobPName("COPY_OF_EXAMPLEJOB");
 * <i>//specify the import folder</i>
 * final IJobFolder importFolder = <...>
 *
 * <i>//create the import request using the import request from the export request</i>
 * final ImportObject impRequest = expRequest.getImportRequest(importFolder, false, false);
 * 
 * <i>//set the new name</i>
 * impRequest.setImportName(newName);
 * 
 * <i>//execute the import</i>
 * con.execute(impRequest);
 * if(impRequest.wasSuccessful()) {
 * 	<i>//do something with the imported object</i>
 * 	final UC4Object obj = con.getUC4Object(newName);
 * } else {
 * 	ImportResult result = impRequest.getImportResult();
 * 	<i>//do some error handling</i>
 * }
 * </pre>
 */
public class ExportObject extends XMLRequest {
	
	/**
	 * UC4 Object(s) to export.<br>
	 */
	private UC4ObjectName[] names;

	/**
	 * File to store the exported objects to.<br>
	 */
	private volatile File export;

	/**
	 * Folders to export.
	 */
	private final List<IFolder> exportFolders = new ArrayList<>();

	/**
	 * Export links.
	 */
	private boolean exportLinks;
	
	/**
	 * Enables or disables the export of links. <br>
	 * Default is enabled.
	 */
	private boolean exportLinksEnabled = true;

	/**
	 * Any exception that occurs within the export. <br>
	 */
	private Exception error;
	
	/**
	 *  Additional list of binaries to download.
	 */
	private List<DownloadBinary> resourceList = new ArrayList<>();
	
	/**
	 * Import request prepared from the export response.
	 */
	private AtomicReference<ImportObject> imp = new AtomicReference<>();

	/**
	 * Content of the request response.
	 */
	private byte[] content;
	
	/**
	 * Exports a single object without references.
	 * If a file object is given, the content is written to a file.
	 * @param name UC4ObjectName of the object to be exported.
	 * @param export Target file for the exported objects.
	 */
	public ExportObject(UC4ObjectName name, File export) {
		checkUC4ObjectName(name);
		this.names = new UC4ObjectName[] { name };
		this.export = export;
	}
	
	/**
	 * Exports several objects without references.
	 * If a file object is given, the content is written to a file.
	 * @param names UC4ObjectName of the objects to be exported.
	 * @param export Target file for the exported objects.
	 * @throws NullPointerException if names is null.
	 * @throws IllegalArgumentException if names is empty
	 */
	public ExportObject(UC4ObjectName[] names, File export) {
		// The array is copied so that later changes by the caller do not alter the names sent; a
		// null array fails here with NullPointerException.
		this.names = Arrays.copyOf(names, names.length);
		this.export = export;
		
		// The check runs after the copy, so an empty array is rejected only once the fields are
		// already set.
		if (names.length == 0) {
			throw new IllegalArgumentException("At least one name is required");
		}
		for (int i = 0; i < names.length; i++) {
			checkUC4ObjectName(names[i]);
		}
	}
	
	/**
	 * Exports several objects from different folders.
	 * If a file object is given, the content is written to a file.
	 * @param names UC4ObjectName of the objects to be exported.
	 * @param folders IFolder to be exported together with the objects.
	 * @param export Target file for the exported objects.
	 * @param exportLinks If required, adds all linked objects to the export.
	 * @throws NullPointerException if names is null.
	 * @throws IllegalArgumentException if names is empty or folders is null or empty
	 */
	public ExportObject(UC4ObjectName[] names, List<IFolder> folders, File export, boolean exportLinks) {
		// Names are checked first, then folders; a null or empty folder list throws
		// IllegalArgumentException.
		this(names, export);
		this.setFolderList(folders, export, exportLinks);
	}
	
	/**
	 * Exports a single folder.
	 * If a file object is given, the content is written to a file.
	 * @param folder IFolder handle.
	 * @param export Target file for the exported objects.
	 * @param exportLinks If required, adds all linked objects to the export.
	 * @throws IllegalArgumentException if parameter is null
	 */
	public ExportObject(IFolder folder, File export, boolean exportLinks) {
		if (folder == null) {
			throw new IllegalArgumentException("Folder can not be null");
		}
		
		this.exportFolders.add(folder);
		this.export = export;
		this.exportLinks = exportLinks;
	}
	
	/**
	 * Exports several folders.
	 * If a file object is given, the content is written to a file.
	 * @param folders IFolder handles.
	 * @param export Target file for the exported objects.
	 * @param exportLinks If required, adds all linked objects to the export.
	 * @throws NullPointerException if folders is null.
	 * @throws IllegalArgumentException if folders is empty
	 */
	public ExportObject(IFolder[] folders, File export, boolean exportLinks) {
		// Arrays.asList throws NullPointerException for a null array; an empty array is rejected
		// by setFolderList.
		this.setFolderList(Arrays.asList(folders), export, exportLinks);
	}
	
	/**
	 * Returns the import request prepared from the export response, configured with the given settings.
	 * @param folder Target folder of the import.
	 * @param overwriteObject Overwrite the object if it already exists.
	 * @param overwriteLinks  Overwrite links.
	 * @return An instance of ImportRequest.
	 */
	public ImportObject getImportRequest(IFolder folder, boolean overwriteObject, boolean overwriteLinks) {
		// The import request exists only after a response was handled without a target file;
		// otherwise get() returns null and this throws NullPointerException.
		this.imp.get().folder = folder;
		this.imp.get().overwriteLinks = overwriteLinks;
		this.imp.get().overwriteObject = overwriteObject;
		return this.imp.get();
	}

	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		// Resetting the error lets a reused request report only the outcome of the latest run.
		error = null;
		task.setAttribute("name", "exportobject");
		task.setAttribute("access", "r");
		task.setAttribute("grp", "1");
		
		Element parent = (Element) task.getParentNode();
		
		// The first folder goes into the existing task; each further folder and name adds a
		// sibling request element under the same parent.
		if (!exportFolders.isEmpty()) {
			// When both folders and names are given, the first name also lands on this same task
			// element.
			task.setAttribute("idnr", exportFolders.get(0).getId());
			// The exportLinks attribute is left out completely when disabled, not sent as "0".
			if (exportLinksEnabled) {
				task.setAttribute("exportLinks", exportLinks ? "1" : "0");
			}

			if (exportFolders.size() >= 2) {
				for (int i = 1; i < exportFolders.size(); i++) {
					Element req = request.createElement("request");
					parent.appendChild(req);
					req.setAttribute("name", "exportobject");
					req.setAttribute("idnr", exportFolders.get(i).getId());
					req.setAttribute("access", "r");
					req.setAttribute("grp", "1");
					if (exportLinksEnabled) {
						req.setAttribute("exportLinks", exportLinks ? "1" : "0");
					}
				}
			}
		}
		
		if (names != null && names.length > 0) {
			task.setAttribute("objectName", names[0].getName());
			// Starts at 1 because names[0] was already placed on the task element.
			for (int i = 1; i < names.length; i++) {
				Element req = request.createElement("request");
				parent.appendChild(req);
		
				req.setAttribute("name", "exportobject");
				req.setAttribute("objectName", names[i].getName());
				req.setAttribute("access", "r");
				req.setAttribute("grp", "1");
				req.setAttribute("src", "oh");
			}
		}
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		// A target file decides the mode: with a file the XML is written to disk and resources get
		// local targets; without one the XML is kept in memory and an import request is prepared.
		boolean useFile = export != null;
		
		OutputStream outStream = null;
		String exportDirectory = null;		
		
		if (useFile) {
			try {
				// Failures are stored in error instead of thrown, so callers must check
				// wasSuccessful after execution.
				outStream = new FileOutputStream(export);
			} catch (FileNotFoundException fnf) {
				//Export failed
				error = fnf;
				return;
			} catch (Exception e) {
				//Export failed
				error = e;
				return;
			}
			
			String path = export.getAbsolutePath();
			// Keeps the trailing separator, so a file name can be appended directly; for
			// "/tmp/a.xml" this yields "/tmp/".
			exportDirectory = path.substring(0, path.lastIndexOf(File.separator)+1); 
		} else {
			//Stream the data into a byte array
			outStream = new ByteArrayOutputStream();
			
			//Prepare import request
			imp.set(new ImportObject(response.document()));
		}
		
		try {
			this.writeExportXml(response, outStream, attributes, useFile);
			// Runs only if writing the XML succeeded; any exception in either step is stored in
			// error.
			resourceList = createDownloadBinaries(response.getDocumentElement(), exportDirectory);
		} catch (Exception e) {
			error = e;
		}
	}

	/**
	 * With useFile false the stream must be a ByteArrayOutputStream, because its bytes are copied
	 * into content.
	 */
	protected void writeExportXml(XMLDocument response, OutputStream outStream, ConnectionAttributes attributes, boolean useFile) throws IOException {
		BufferedWriter buw = new BufferedWriter(new OutputStreamWriter(outStream, attributes.getEncoding()));
		buw.write(getXmlHeader(attributes.getEncoding(), attributes.getServerVersion()));
		writeParsedXmlBody(response, buw);
		buw.write(getXmlFooter());
		// Flushed before the bytes are taken, so content holds the complete document; the writer
		// is closed afterwards, which also closes the file.
		buw.flush();	
		
		if (!useFile) {
			content = ((ByteArrayOutputStream) outStream).toByteArray();
		}
		
		buw.close();
	}

	
	/**
	 * Creates a location of the resources that would be included in the export XML.
	 * @param xml Parsed XML content returned from the server.
	 * @param directory Directory, where the exported XML file is saved
	 */
	static List<DownloadBinary> createDownloadBinaries(Element xml, String directory) {
		if (xml == null) {
			throw new IllegalArgumentException("Export XML is missing!");
		}
				
		List<DownloadBinary> resourceList = new ArrayList<>();
		
		XPathFactory pathFactory = XPathFactory.newInstance();
	    XPath xpath = pathFactory.newXPath();
	    
	    String currentStoreName = null;
	    
	    try {
			NodeList stores = (NodeList) xpath.evaluate("STORE", xml, XPathConstants.NODESET);
			for (int i = 0; i < stores.getLength(); i++)  {
			    Element store = (Element)stores.item(i);
				currentStoreName = store.getAttribute("name");
				// The path is evaluated relative to each store element, so it only matches STORE
				// elements nested inside it.
				NodeList resourceNodes = (NodeList) xpath.evaluate("STORE/resourceList/row", store, XPathConstants.NODESET);
				for (int j = 0; j < resourceNodes.getLength(); j++) {
					Element resourceNode = (Element) resourceNodes.item(j);
					String resName = resourceNode.getAttribute("name");
					String fileName = resourceNode.getAttribute("resname");
					// A "*" in the resource name is replaced by ALL, so "*" becomes "ALL" in the
					// local file name.
					fileName = fileName.replaceAll("\\*", "ALL");
					PlatformSwHwType platform = PlatformSwHwType.parse(resourceNode.getAttribute("platform"), 
							resourceNode.getAttribute("sw"), resourceNode.getAttribute("hw"));
					
					DownloadBinary binary;
					File target = directory == null ? null : new File(directory+fileName);
					// A target is set only when its canonical path stays inside the export
					// directory; names such as "../x" fall back to the constructor without a
					// target file.
					if (target == null || !isInDirectory(new File(directory), target)) {
						binary = new DownloadBinary(new UC4ObjectName(currentStoreName), resName, platform, fileName);
					} else {
						binary = new DownloadBinary(new UC4ObjectName(currentStoreName), resName, platform, target, fileName);
					}
					resourceList.add(binary);
				}
			}
		} catch (XPathExpressionException e) {
			//ignored, the resources found so far are returned
		}
		
		return resourceList;
	}
	
	/**
	 * Returns true if the process was ran without any exception.
	 * Use {@link ExportObject#getExportException()} to get the error.
	 */
	public boolean wasSuccessful() {
		return this.error == null;
	}
	
	/**
	 * Gets the error or null if none was found.
	 */
	public Exception getExportException() {
		return error;
	}
	
	/**
	 * Returns the content of the request response in a byte buffer if applicable.
	 */
	public ByteBuffer getBinaryContent() {
		// Returns an empty buffer when nothing was kept in memory, for example for a file export
		// or before execution.
		return content == null ? ByteBuffer.allocate(0) : ByteBuffer.wrap(content);
	}
	
	/**
	 * Activates or deactivate the export of links.
	 * @param exportLinksEnabled True to enables export of links. False to disable export links if the export request fails at parsing links.
	 */
	public void setExportLinksEnabled(boolean exportLinksEnabled) {
		this.exportLinksEnabled = exportLinksEnabled;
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
	 * Returns an iterator over all Download Binaries that are referenced inside the exported XML.
	 * @return An iterator over all the Download Binaries in the resourceList.
	 */
	public Iterator<DownloadBinary> getResourceList() {
		return new NoRemoveIterator<>(resourceList.iterator());
	}
	
	private static String getXmlHeader(String encoding, String serverVersion) {
		StringBuilder builder = new StringBuilder();	
		builder.append("<?xml version=\"1.0\" encoding=\"").append(encoding).append("\"?>").append('\n')
		.append("<uc-export clientvers=\"").append(serverVersion.startsWith("9") ? "9.00" :  
				serverVersion + "." + 0 + "+build.3427")
		.append("\">").append('\n');
		return builder.toString();
	}
	
	/**
	 * Only the children of the response root are written, so the response's own root element is
	 * replaced by the uc-export header and footer.
	 */
	private static void writeParsedXmlBody(XMLDocument response, BufferedWriter writer) {
		NodeList content = response.getDocumentElement().getChildNodes();
		int ccc = content.getLength();
		Node contentEntry;
		StreamResult sr = new StreamResult(writer);
		
		for (int i = 0; i < ccc; i++) {
			
			contentEntry = content.item(i);
			
			try {
				// A new transformer is created for every child node.
				Transformer transformer = getXmlTransformer();
				transformer.transform(new DOMSource(contentEntry), sr);
			} catch (TransformerException tce) {
				throw (InternalException) (new InternalException("Transformer Configuration Error").initCause(tce));
			}
		}
	}

	private static String getXmlFooter() {
		return "</uc-export>";
	}
	
	private static boolean isInDirectory(File directory, File file) {
		try {
			String base = directory.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			// The base ends with a separator, so a sibling such as "/tmp/exportX" is not counted
			// as inside "/tmp/export".
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	private static Transformer getXmlTransformer() {
		Transformer transformer = null;
		try {
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		} catch (TransformerConfigurationException tce) {
			throw (InternalException) (new InternalException("Transformer Configuration Error").initCause(tce));
		}		
		return transformer;
	}
	
	private void setFolderList(List<IFolder> folders, File export, boolean exportLinks) {
		if (folders == null || folders.isEmpty()) {
			throw new IllegalArgumentException("At least one folder is required");				
		}
		
		// Folders are added to any already present and are never cleared, so calling this twice
		// accumulates them.
		exportFolders.addAll(folders);
		this.export = export;
		this.exportLinks = exportLinks;
	}
}
