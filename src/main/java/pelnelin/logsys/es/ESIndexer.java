/*
 * Writes parsed log entries into an Elasticsearch index through a transport client, and deletes
 * them by id. The constructor registers every host:port in the list with a client for cluster
 * log_sys. indexFile turns one entry into a JSON document with five fields, stored under the
 * entry's id. close releases the client once indexing is done.
 */
package pelnelin.logsys.es;

import pelnelin.logsys.parse.LogEntry;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.elasticsearch.node.Node;

public class ESIndexer implements Indexer {

	TransportClient esClient = null;	
	Node node = null;		
	String indexName = null;
	String docType = null;
	
	public ESIndexer(String host_list, String indexName) {
		Settings settings = ImmutableSettings.settingsBuilder()
				.put("cluster.name", "log_sys")
				.put("client.transport.sniff", true )
				.build();
	  esClient = new TransportClient(settings);
	  // host_list is "host:port,host:port,..."
	  Map<String, Integer> nodeMap = new HashMap<String, Integer>();
	  // Each comma-separated item must hold a colon and a numeric port, or split or parseInt
	  // throws; a host listed twice keeps its last port, since the map is keyed by host.
	  for(String host : host_list.split(",")){
	   	nodeMap.put(host.split(":")[0].trim(), Integer.parseInt(host.split(":")[1].trim()));
	  }
	  for( String host : nodeMap.keySet()){
	   	esClient = esClient.addTransportAddress(new InetSocketTransportAddress(host, nodeMap.get(host)));
	  }
	  this.indexName = indexName;
	  docType = "doc";
	}
	
	@Override
	public void close() {
	  if(esClient!=null)
	  	esClient.close();
	  if(node!=null)
		node.close();
	}

	@Override
	public boolean indexFile(LogEntry logEntry) {
		try {
			// The document is stored under logEntry.getId(), so indexing an entry whose id already
			// exists replaces the earlier document; actionGet blocks until the cluster answers,
			// and only an IOException turns into false.
			XContentBuilder docBuilder = XContentFactory.jsonBuilder().startObject();
			docBuilder.field("id", logEntry.getId());
			docBuilder.field("content", logEntry.getContent());
			docBuilder.field("ts", logEntry.getTs());
			docBuilder.field("type", logEntry.getType());
			docBuilder.field("createTime", logEntry.getCreateTime());         
			docBuilder.endObject();
			//index the file to Elasticsearch
			esClient.prepareIndex(indexName, docType, logEntry.getId())
				.setSource(docBuilder).execute().actionGet();
			docBuilder.close();
	  	}catch(IOException e){
	   		return false;
	  	}
		return true;
	}
	
	@Override
	public void delIndexByID(String id){
		esClient.prepareDelete(indexName, docType, id).execute().actionGet();
	}

}
