/*
 * Indexes two parsed lines into es_test through the Indexer interface, then checks a full-text
 * search and a field search. It then deletes one entry by id and checks that the search no longer
 * counts it. Each refresh sits between a write and the following read so the search sees the
 * change.
 */
package pelnelin.logsys.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pelnelin.logsys.TestNode;
import pelnelin.logsys.parse.LogParse;

public class ESIndexerSearcherTest {

	@Test
	public void indexesSearchesAndDeletes() {
		String hosts = TestNode.hosts();
		Indexer indexer = new ESIndexer(hosts, "es_test");
		assertTrue(indexer.indexFile(LogParse.getLogEntry("NID_1_TS_2013_11_07-02_08_43_1:SWA011,SWA013")));
		assertTrue(indexer.indexFile(LogParse.getLogEntry("NID_2_TS_2013_11_07-02_08_43_2:SWA020")));
		TestNode.refresh("es_test");

		Searcher searcher = new ESSearcher(hosts, "es_test");
		List<String> hits = searcher.search("SWA011", 0, 10);
		// With one hit, the list holds the highlighted hit with <split> separators, then a value
		// that only has to parse as a long, then the hit count "1".
		assertEquals(3, hits.size());
		assertEquals("NID_1_201311070208431<split>..<em>SWA011</em>,SWA013<split>", hits.get(0));
		Long.parseLong(hits.get(1));
		assertEquals("1", hits.get(2));
		// A field search returns ids only, and the stamp 2013_11_07-02_08_43_2 gives the digits
		// 201311070208432.
		assertEquals(Arrays.asList("NID_2_201311070208432"), searcher.searchByField("NID_2", "type", 0, 10));

		indexer.delIndexByID("NID_1_201311070208431");
		TestNode.refresh("es_test");
		// After the delete and refresh, the second element is expected to be "0".
		assertEquals("0", searcher.search("SWA011", 0, 10).get(1));
		indexer.close();
	}

}
