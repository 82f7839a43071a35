/*
 * Contract for paged full-text search that returns results as string lists.
 */
package pelnelin.logsys.es;

import java.util.List;

public interface Searcher {
	
	public List<String> search(String queryString, int start, int retNum);
	
	public List<String> searchByField(String keyWord, String Field, int start, int retNum);

}
