/*
 * Searches log_sys on the single host in args[0], with port 9300 appended, for the query in
 * args[1], and prints the first ten results plus the two trailing stats.
 */
package pelnelin.logsys.test;

import pelnelin.logsys.es.ESSearcher;
import pelnelin.logsys.es.Searcher;

import java.util.List;

public class searchMain {

  public static void main( String[] args ){
    if(args.length < 2){
      System.out.println("exe ip query");
      System.exit(0);
    }
    Searcher searcher = new ESSearcher(args[0] + ":9300", "log_sys");
    List<String> a = searcher.search(args[1], 0, 10);
    System.out.println(a);
    
  }
}
