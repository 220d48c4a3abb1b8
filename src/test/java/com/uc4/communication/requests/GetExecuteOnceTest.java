/*
 * Checks that GetExecuteOnce reads the test options from the TAB_TESTOPTIONS block nested in
 * TAB_PARAMX of a parsed response.
 */
package com.uc4.communication.requests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.api.ExecuteTestOptions;
import com.uc4.util.XMLDocument;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

class GetExecuteOnceTest {

	@Test
	void testOptionsAreReadFromTheResponse() throws Exception {
		// The scheduling fields only fill out TAB_PARAMX; the two Chk_ flags set to 1 are what the
		// assertions look for.
		String response = "<r><TAB_PARAMX><ExecQueue>CLIENT_QUEUE</ExecQueue><AliasName>NIGHT</AliasName>"
				+ "<ExecLogTZ>TZ.CET</ExecLogTZ><LogDate>2026-12-01</LogDate><LogTime>00:00:00</LogTime>"
				+ "<ExecDate>2026-12-01</ExecDate><ExecTime>22:00:00</ExecTime><ExecAt>1</ExecAt>"
				+ "<TAB_TESTOPTIONS><Chk_GeneratedJCL>1</Chk_GeneratedJCL><Chk_ChangeVars>1</Chk_ChangeVars>"
				+ "</TAB_TESTOPTIONS></TAB_PARAMX></r>";
		GetExecuteOnce request = new GetExecuteOnce(1001);
		// The response is parsed from its UTF-8 bytes, and null is passed as the second argument.
		request.handleContent(new XMLDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8)))), null);

		ExecuteTestOptions options = request.getTestOptions();
		assertTrue(options.isGeneratedJCL());
		// Chk_ChangeVars is expected to appear as the modification-of-variables option.
		assertTrue(options.isModificationOfVariables());
	}
}
