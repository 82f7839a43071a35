/*
 * Runs the IndexCreate and IndexClear programs against the test node and checks that each leaves
 * log_sys in place with no documents. The index is deleted first so creation starts from nothing,
 * and one entry is indexed before the clear so the clear has something to remove.
 */
package pelnelin.logsys.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelnelin.logsys.TestNode;
import pelnelin.logsys.es.ESClient;
import pelnelin.logsys.es.ESIndexer;
import pelnelin.logsys.parse.LogParse;

public class IndexProgramsTest {

	/**
	 * The refresh before counting makes every document written so far count.
	 */
	private static void assertEmptyLogSys() {
		assertTrue(TestNode.client().admin().indices().prepareExists("log_sys").get().isExists());
		TestNode.refresh("log_sys");
		assertEquals(0, TestNode.client().prepareCount("log_sys").get().getCount());
	}

	@Test
	public void createAndClearLeaveAnEmptyIndex() throws Exception {
		String hosts = TestNode.hosts();
		new ESClient(hosts, "log_sys").DeleteIndex();
		IndexCreate.main(new String[] { hosts });
		assertEmptyLogSys();

		new ESIndexer(hosts, "log_sys").indexFile(LogParse.getLogEntry("NID_9_TS_1:SWA011"));
		TestNode.refresh("log_sys");
		IndexClear.main(new String[] { hosts });
		assertEmptyLogSys();
	}

}
