/*
 * Feeds a MsgSink three lines through an in-memory Flume channel and checks what reaches the
 * sink_test index on the test node. A line without a stamp is added to the entry before it, so
 * SWA012 is expected in the content of NID_7. An entry is indexed when the next stamped line
 * arrives or when the sink stops.
 */
package pelnelin.logsys.sink;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.flume.Context;
import org.apache.flume.Sink;
import org.apache.flume.Transaction;
import org.apache.flume.channel.MemoryChannel;
import org.apache.flume.conf.Configurables;
import org.apache.flume.event.EventBuilder;
import org.junit.Test;

import pelnelin.logsys.TestNode;
import pelnelin.logsys.es.ESSearcher;

public class MsgSinkTest {

	@Test
	public void indexesMultiLineEntryWhenNextEntryStarts() throws Exception {
		Context context = new Context();
		context.put("es.hosts", TestNode.hosts());
		context.put("es.indexName", "sink_test");
		MemoryChannel channel = new MemoryChannel();
		Configurables.configure(channel, new Context());
		channel.start();
		MsgSink sink = new MsgSink();
		// The sink takes es.hosts and es.indexName from this context and is configured before it
		// is started.
		Configurables.configure(sink, context);
		sink.setChannel(channel);
		sink.start();

		for (String line : Arrays.asList("NID_7_TS_2013_11_07-02_08_43_7:SWA011,", "SWA012", "NID_8_TS_2013_11_07-02_08_44_8:SWA013")) {
			// Each line goes in its own committed transaction before process() runs, so every call
			// finds exactly one event and is expected to return READY.
			Transaction txn = channel.getTransaction();
			txn.begin();
			channel.put(EventBuilder.withBody(line.getBytes()));
			txn.commit();
			txn.close();
			assertEquals(Sink.Status.READY, sink.process());
		}
		// an empty channel rolls back and backs off
		assertEquals(Sink.Status.BACKOFF, sink.process());
		// The last entry (NID_8) is expected to be indexed by stop, and the refresh then makes
		// both entries searchable.
		sink.stop();

		TestNode.refresh("sink_test");
		ESSearcher searcher = new ESSearcher(TestNode.hosts(), "sink_test");
		// NID_7 was indexed when the NID_8 line arrived, and its content includes the unstamped
		// SWA012 line.
		assertEquals(Arrays.asList("NID_7_201311070208437"), searcher.searchByField("SWA012", "content", 0, 10));
		// the last entry is indexed on stop
		assertEquals(Arrays.asList("NID_8_201311070208448"), searcher.searchByField("SWA013", "content", 0, 10));
	}

}
