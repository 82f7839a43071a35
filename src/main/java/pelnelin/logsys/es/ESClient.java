package pelnelin.logsys.es;

// Connects as ESIndexer does (same host list, cluster log_sys) and adds index administration.
public class ESClient extends ESIndexer {

	public ESClient(String host_list, String indexName) {
		super(host_list, indexName);
	}

	/**
	 * Waits for the cluster's answer; Elasticsearch rejects the create where the index already
	 * exists.
	 */
	public void CreateIndex() {
		esClient.admin().indices().prepareCreate(indexName).execute().actionGet();
	}

	// Does nothing where the index does not exist yet.
	public void DeleteIndex() {
		if(esClient.admin().indices().prepareExists(indexName).execute().actionGet().isExists())
			esClient.admin().indices().prepareDelete(indexName).execute().actionGet();
	}

}
