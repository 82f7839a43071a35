/*
 * Starts one embedded Elasticsearch node the first time hosts() is called and gives tests its
 * transport address, a client and a refresh helper. hosts() is synchronized and caches both the
 * node and the address, so later calls reuse the same node. client() and refresh() dereference
 * node, so hosts() must run first.
 */
package pelnelin.logsys;

import org.elasticsearch.client.Client;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.elasticsearch.node.Node;
import org.elasticsearch.node.NodeBuilder;

// One real Elasticsearch node for the whole test run, on loopback, in the cluster log_sys.
public class TestNode {

	private static Node node;
	private static String hosts;

	public static synchronized String hosts() {
		if (node != null)
			return hosts;
		// HTTP and multicast discovery are off, so tests reach the node only through its transport
		// port on loopback.
		node = NodeBuilder.nodeBuilder().settings(ImmutableSettings.settingsBuilder()
				.put("cluster.name", "log_sys")
				.put("network.host", "127.0.0.1")
				.put("http.enabled", false)
				.put("discovery.zen.ping.multicast.enabled", false)
				.put("path.home", "target/es-node")).node();
		InetSocketTransportAddress address = (InetSocketTransportAddress) client().admin().cluster()
				.prepareNodesInfo().setTransport(true).get().getNodes()[0].getTransport().address().publishAddress();
		hosts = "127.0.0.1:" + address.address().getPort();
		return hosts;
	}

	public static Client client() {
		return node.client();
	}

	/**
	 * Tests call this after writing or deleting so the changes are visible to the next search or
	 * count.
	 */
	public static void refresh(String index) {
		client().admin().indices().prepareRefresh(index).get();
	}

}
