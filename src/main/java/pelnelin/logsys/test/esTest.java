package pelnelin.logsys.test;

import pelnelin.logsys.es.ESClient;

import java.io.IOException;

public class esTest {
  
  public static void main( String[] args ) throws IOException {
    // Creates log_sys on the nodes in es.hosts, by default this fixed four-node list.
    ESClient client = new ESClient(System.getProperty("es.hosts", "10.10.72.127:9300,10.10.72.128:9300,10.10.72.129:9300,10.10.72.131:9300"), "log_sys");
   client.CreateIndex();
  }

}
