/*
 * Runs full-text searches against the log index and flattens the hits into strings. search matches
 * the query against the content or type field, pages with start and retNum, and returns
 * highlighted content snippets plus timing and hit count. searchByField matches one chosen field
 * and returns only document ids. The client is built with the same settings and host list parsing
 * as ESIndexer, so the same host:port rules apply.
 */
package pelnelin.logsys.es;

import pelnelin.logsys.util.DKTimeTran;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.text.Text;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.FilterBuilders;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.QueryStringQueryBuilder;
import org.elasticsearch.node.Node;
import org.elasticsearch.search.SearchHits;
import org.elasticsearch.search.highlight.HighlightField;

public class ESSearcher implements Searcher{
	
	TransportClient esClient = null;	
	Node node = null;		
	String indexName = null;
	String docType = null;
	
	public ESSearcher(String host_list, String indexName) {
		Settings settings = ImmutableSettings.settingsBuilder()
				.put("cluster.name","log_sys")
				.put("client.transport.sniff", true )
				.build();
	  esClient = new TransportClient(settings);
	  Map<String, Integer> nodeMap = new HashMap<String, Integer>();
	  for(String host : host_list.split(",")){
	   	nodeMap.put(host.split(":")[0].trim(), Integer.parseInt(host.split(":")[1].trim()));
	  }
	  for(String host : nodeMap.keySet())
	   	esClient = esClient.addTransportAddress(new InetSocketTransportAddress(host, nodeMap.get(host)));

	  this.indexName = indexName;
	  docType = "doc";
	}
	
	// Each hit is "id<split>snapshots<split>title_snapshots"; the last two entries are
	// the time taken in milliseconds and the total hit count.
	@Override
	public List<String> search(String queryString, int start, int retNum) {
		List<String> retList = new ArrayList<String>();
		QueryStringQueryBuilder qsqb_c = QueryBuilders.queryString(queryString).defaultField("content");
		QueryStringQueryBuilder qsqb_t = QueryBuilders.queryString(queryString).defaultField("type");
		// With only should clauses, a document is returned when either the content query or the
		// type query matches it.
		BoolQueryBuilder bqr = QueryBuilders.boolQuery().should(qsqb_c).should(qsqb_t);
		SearchResponse response = esClient.prepareSearch(indexName)
					.setTypes(docType)
					.setQuery(bqr)
					.setPostFilter(FilterBuilders.rangeFilter("ts")
					)
					.setFrom(start)
					.setSize(retNum)
					.setExplain(true)
					.addHighlightedField("content", 50, 3)
					.execute()
					.actionGet();
		// These are read here but appended after the hit loop, so the list holds at most retNum
		// hit strings followed by the took time and the total hit count; with 3 hits the list has
		// 5 entries.
		Long tookInMillis = response.getTookInMillis();
		Long totalHits = response.getHits().getTotalHits();
		
		SearchHits hits = response.getHits();
		// The retNum bound also stops the loop if the response carries more hits than were asked
		// for.
		for (int i = 0; i < hits.getHits().length && i < retNum; i++) {
			// The id is read from the stored source field id, not from the hit's own metadata.
			String docID = (String) hits.getAt(i).getSource().get("id");
			String snapShots = "";
			String title_snapShots = "";
				Map<String, HighlightField> HLfieldMap = hits.getAt(i).getHighlightFields();
			
				Text[] default_snap = new Text[0];
				// Highlighting asks for up to 3 content fragments of about 50 characters; a hit
				// with no highlight gets an empty array and an empty snippet, while fragments "a"
				// and "b" join as "..a..b".
				Text[] snapShots_array = HLfieldMap.get("content")!=null?HLfieldMap.get("content").fragments():default_snap;
				for(int j=0; j<snapShots_array.length; j++)
					snapShots += ".." + snapShots_array[j].toString();

				retList.add(docID + "<split>" + snapShots + "<split>" + title_snapShots);
		}
		// The printed count is taken before the two trailing entries are added, so it counts hits
		// only.
		System.out.println(DKTimeTran.getTimeString() + " INFO " + "fetched " + retList.size() + " record form index.");
		retList.add(tookInMillis.toString());
		retList.add(totalHits.toString());
		return retList;

		
	}
	
	@Override
	public List<String> searchByField(String keyWord, String Field, int start, int retNum){
		List<String> retList = new ArrayList<String>();
		QueryStringQueryBuilder qsqb = QueryBuilders.queryString(keyWord).defaultField(Field);
		
		// A single must clause on the given field: only documents matching the keyword there are
		// returned, and unlike search no timing or count entries are appended.
		BoolQueryBuilder bqr = QueryBuilders.boolQuery().must(qsqb);
		SearchResponse response = esClient.prepareSearch(indexName)
					.setTypes(docType)					
					.setQuery(bqr)										
					.setFrom(start)
					.setSize(retNum)
					.setExplain(true)
					.addHighlightedField(Field, 50, 3)
					.execute()
					.actionGet();
		SearchHits hits = response.getHits();
		for (int i = 0; i < hits.getHits().length && i < retNum; i++) {
			String docID = (String) hits.getAt(i).getSource().get("id");
			retList.add(docID);
		}
		System.out.println(DKTimeTran.getTimeString() + " INFO " + "fetched " + retList.size() + " record form index.");
		
		return retList;
	}

}
