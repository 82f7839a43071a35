/*
 * Contract for storing log entries by id, removing them, and releasing resources.
 */
package pelnelin.logsys.es;

import pelnelin.logsys.parse.LogEntry;

public interface Indexer {

	boolean indexFile(LogEntry logEntry);

	void delIndexByID(String id);
	
	void close();
	
}
