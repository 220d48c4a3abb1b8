/*
 * Opens a job from job-unix.xml by feeding it to OpenObject as if the engine had answered, then
 * changes it through the update classes from com.norvoria.generic. The first test builds the save
 * request into an empty document, merges its sections into the stored XML and opens the result
 * again, checking changed and unchanged values. The second renames the object element to JOBS_CIT
 * and checks that host and post-process updates apply to that job type in memory. CA supplies the
 * client and system name to both the response handling and the save request.
 */
package com.uc4.api.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.generic.HostUpdate;
import com.norvoria.generic.MetaDataUpdate;
import com.norvoria.generic.PostProcessUpdate;
import com.norvoria.generic.VariableUpdate;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.SaveObject;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A job opened from object XML, changed through update classes and saved, reads back changed. The
 * save request holds only changed sections; reading back merges them into the stored object the
 * way the engine does.
 */
class JobStoreTest {

	/**
	 * The instance initializer of the anonymous subclass sets client and system name once for
	 * every use in this class.
	 */
	private static final ConnectionAttributes CA = new ConnectionAttributes() {
		{
			setClient("100");
			setSystemName("AE");
		}
	};

	@Test
	void updatesSurviveSaveAndReload() throws Exception {
		// job-unix.xml is loaded from the classpath next to this class.
		Document stored = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("job-unix.xml"));
		Job job = open(stored);
		assertEquals("HOST01", job.attributes().getHost().getName());

		// The host pattern replaces 01 with 02, turning HOST01 into HOST02.
		new HostUpdate(job).updateObj(false, "['01','02']");
		// VAR2# is added next to the VAR1# already in the object, which keeps its value a.
		new VariableUpdate(job).addAttr(false, "['VAR2#','b']");
		// TEAM becomes a second custom attribute after the stored OWNER.
		new MetaDataUpdate(job).addAttr(false, "['TEAM','night']");

		Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		new SaveObject(job).send(request, CA, "2");
		Element saved = (Element) request.getElementsByTagName("JOBS_UNIX").item(0);
		// The request carries the object's stored idnr, 1001.
		assertEquals("1001", saved.getAttribute("idnr"));
		// Unchanged sections are not sent.
		assertEquals(0, saved.getElementsByTagName("RUNTIME").getLength());

		// Replacing each stored section with the saved one of the same name is how the engine
		// applies the partial save.
		merge(stored, saved);
		Job back = open(stored);
		assertEquals("HOST02", back.attributes().getHost().getName());
		assertEquals("a", back.values().getValue("VAR1#"));
		assertEquals("b", back.values().getValue("VAR2#"));
		assertEquals("Nightly backup", back.header().getTitle());
		Iterator<CustomAttribute> it = back.header().customAttributeIterator();
		assertEquals(new CustomAttribute("OWNER", "ops"), it.next());
		assertEquals(new CustomAttribute("TEAM", "night"), it.next());
		// The host update changes only the host attribute; HOST01 in the process text is left as
		// it was.
		assertTrue(back.getProcess().contains("HOST01"));
		// A variable the object never had reads as null.
		assertNull(back.values().getValue("VAR3#"));
	}

	@Test
	void citJobUpdatesAreStored() throws Exception {
		Document stored = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("job-unix.xml"));
		// The object element must be the document element's first child, with no whitespace node
		// before it; renaming it makes the same XML open as a CIT job.
		stored.renameNode(stored.getDocumentElement().getFirstChild(), null, "JOBS_CIT");
		Job job = open(stored);

		new HostUpdate(job).updateObj(false, "['01','02']");
		// The pattern ^ matches the start of the post-process text, so the new line is put in
		// front of it.
		new PostProcessUpdate(job).updateObj(false, "['^','! done']");

		// These checks use the job in memory; nothing is saved in this test.
		assertEquals("HOST02", job.attributes().getHost().getName());
		assertTrue(job.getPostProcess().startsWith("! done"), job.getPostProcess());
	}

	private static Job open(Document doc) {
		OpenObject open = new OpenObject(new UC4ObjectName("JOB.UNIX.1"));
		// handleResponse reads the document as the engine's reply and builds the object from it,
		// with no network involved.
		open.handleResponse(new XMLDocument(doc), CA);
		return (Job) open.getUC4Object();
	}

	/** Replaces each section of the stored object by the saved section of the same name. */
	private static void merge(Document stored, Element saved) {
		// Like the rename above, the cast relies on the object element being the first child.
		Element obj = (Element) stored.getDocumentElement().getFirstChild();
		for (Node s = saved.getFirstChild(); s != null; s = s.getNextSibling()) {
			// getElementsByTagName searches all descendants, so the first element of that name
			// anywhere in the object is replaced.
			Node old = obj.getElementsByTagName(s.getNodeName()).item(0);
			Node copy = stored.importNode(s, true);
			if (old == null) {
				// A section the stored object lacks is added at the end.
				obj.appendChild(copy);
			} else {
				obj.replaceChild(copy, old);
			}
		}
	}
}
