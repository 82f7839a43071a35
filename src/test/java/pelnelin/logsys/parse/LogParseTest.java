/*
 * Checks how LogParse splits a line at the TS_ marker: the text before it becomes the type, the
 * stamp's digits become ts, and the text after the colon becomes the content.
 */
package pelnelin.logsys.parse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogParseTest {

	@Test
	public void splitsTypeTsAndContent() {
		LogEntry le = LogParse.getLogEntry("NID_30_DEVTYPE_SW_DLIST_TS_2013_11_07-02_08_43_240295:SWA011,SWA013");
		assertEquals("NID_30_DEVTYPE_SW_DLIST", le.getType());
		assertEquals("20131107020843240295", le.getTs());
		assertEquals("NID_30_DEVTYPE_SW_DLIST_20131107020843240295", le.getId());
		assertEquals("SWA011,SWA013", le.getContent());
	}

	@Test
	public void lineWithoutTsKeepsWholeMessage() {
		// Without a stamp the whole line stays as content, and type and ts take fixed placeholder
		// strings.
		LogEntry le = LogParse.getLogEntry("no stamp: SWA011");
		assertEquals("no stamp: SWA011", le.getContent());
		assertEquals("defalut", le.getType());
		assertEquals("default", le.getTs());
	}

}
