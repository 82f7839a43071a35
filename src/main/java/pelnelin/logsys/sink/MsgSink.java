/*
 * Flume sink that regroups event bodies into log entries and indexes each one into Elasticsearch.
 * Flume calls configure, then start, then process repeatedly, then stop, as the numbered markers
 * show. start creates the indexer and the buffer that process fills. A body containing "TS" opens
 * a new entry, so the buffered text is parsed and indexed first; bodies without it are appended to
 * the current entry with no separator.
 */
package pelnelin.logsys.sink;

import pelnelin.logsys.es.ESIndexer;
import pelnelin.logsys.es.Indexer;
import pelnelin.logsys.parse.LogEntry;
import pelnelin.logsys.parse.LogParse;

import org.apache.flume.Channel;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.EventDeliveryException;
import org.apache.flume.Sink;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurable;
import org.apache.flume.sink.AbstractSink;

public class MsgSink extends AbstractSink implements Configurable {
  private String es_host_list;
  private String es_index_name;
  private String debug = "false";
  
  private Indexer index;
  private StringBuilder buff;
  
  public Sink.Status process() throws EventDeliveryException {//3
    Sink.Status status = null;
    Channel ch = getChannel();
    Transaction txn = ch.getTransaction();
    txn.begin();
    try {
      // When the channel is empty, take returns null, reading the body throws, and the catch rolls
      // back and reports BACKOFF.
      Event event = ch.take();
      String body = new String(event.getBody());
      if(debug.equals("true"))
        System.out.println("Rec: " + body);
      
      // a body containing "TS" starts a new entry, so index what was buffered so far
      if(body.indexOf("TS") >= 0 && !buff.toString().equals("")){
        LogEntry logEntry = LogParse.getLogEntry(buff.toString());
        if(debug.equals("true"))
          System.out.println(logEntry.toString());
        // Indexing runs before the commit: if it throws, the event is rolled back and delivered
        // again while the buffer still holds the old entry, so that entry is indexed again on the
        // retry.
        index.indexFile(logEntry);
        buff.delete(0, buff.length());
      }      
      buff.append(body);
      
      txn.commit();
      status = Sink.Status.READY;
    } catch (Throwable t) {
      txn.rollback();
      status = Sink.Status.BACKOFF;
      // Errors are rethrown after the rollback; any other throwable only yields BACKOFF.
      if (t instanceof Error){
        throw (Error) t;
      }
    } finally {
      txn.close();
    }
    return status;
  }

  @Override
  public void configure(Context context) {//1
    es_host_list = context.getString("es.hosts");
    es_index_name = context.getString("es.indexName");
    debug = context.getString("debug", "false");
  }
  
  @Override
  public void start(){//2
    index = new ESIndexer(es_host_list, es_index_name);
    buff = new StringBuilder();    
    System.out.println("started indexer with hostlist: " + es_host_list + ", and indexName: " + es_index_name);
  }
  
  @Override
  public void stop (){//4    
    // the last entry has no next "TS" line to flush it, so index it here
    if(!buff.toString().equals(""))
      index.indexFile(LogParse.getLogEntry(buff.toString()));
    index.close();
    System.out.println("stop");
  }
}
