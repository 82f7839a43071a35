/*
 * Prints the first ten results of querying log_sys with "*", using hosts from es.hosts or a single
 * default host.
 */
package pelnelin.logsys.test;

import pelnelin.logsys.es.ESSearcher;
import pelnelin.logsys.es.Searcher;

import java.util.List;

public class searchTest {

  public static void main( String[] args ){
    Searcher searcher = new ESSearcher(System.getProperty("es.hosts", "10.10.72.127:9300"), "log_sys");
    List<String> a = searcher.search("*", 0, 10);
    System.out.println(a);
    
  }
}
