/*
 * Loads 10000 test documents with ids "1" to "10000" into log_sys, using the es.hosts property or
 * a single default host.
 */
package pelnelin.logsys.test;

import pelnelin.logsys.es.ESIndexer;
import pelnelin.logsys.es.Indexer;
import pelnelin.logsys.parse.LogEntry;

import java.util.Date;

public class indexTest {
	
	
	
	public static void main(String[] args){
		
		Indexer indexer = new ESIndexer(System.getProperty("es.hosts", "192.168.238.128:9300"), "log_sys");
	    LogEntry logEntry = new LogEntry();
		
		logEntry.setContent("SWA011,SWA013,SWA006,SWA008");
		logEntry.setCreateTime(new Date().getTime() + "");
        logEntry.setTs("ts");
        logEntry.setType("type");
        int cnt  = 0;
		// One LogEntry is reused: each indexFile call copies its current fields into JSON before
		// returning, so each round stores a distinct document.
		while(cnt < 10000){
			cnt++;
	        logEntry.setId(cnt + "");
			logEntry.setContent("SWA011,SWA013,SWA006,SWA008," + cnt);
			indexer.indexFile(logEntry);
		}

	    indexer.close();		
	}

}
