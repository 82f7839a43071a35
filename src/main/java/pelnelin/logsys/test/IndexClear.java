/*
 * Command-line tool that takes a host list as its only argument, then calls DeleteIndex and then
 * CreateIndex on an ESClient for log_sys.
 */
package pelnelin.logsys.test;

import pelnelin.logsys.es.ESClient;

import java.io.IOException;

public class IndexClear {
	
	public static void main(String[] args) throws IOException{
		clear(args);
	}

	public static void clear(String args[]) throws IOException{
		// With no argument it prints a usage line and exits with status 0.
		if(args.length < 1){
			System.out.println("exe host_list (like this... 10.10.72.127:9300,10.10.72.128:9300)");
			System.exit(0);
		}
		ESClient client = new ESClient(args[0], "log_sys");
		client.DeleteIndex();
		client.CreateIndex();
		 
	}

}
