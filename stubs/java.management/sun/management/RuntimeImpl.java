/*
 * Stand-in, not project code: the JDK's runtime MXBean, patched into java.management with
 * --patch-module. Elasticsearch 1.x reads getBootClassPath() in the static init of JvmInfo,
 * which throws on Java 9+ and kills both the node and the TransportClient; no Java 8 can be
 * had here. This class answers from VMManagement and the system properties, and answers an
 * empty boot class path instead of throwing.
 */
package sun.management;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

class RuntimeImpl implements RuntimeMXBean {

	private final VMManagement jvm;

	RuntimeImpl(VMManagement jvm) {
		this.jvm = jvm;
	}

	public String getName() {
		return jvm.getVmId();
	}

	public String getManagementSpecVersion() {
		return jvm.getManagementVersion();
	}

	public String getVmName() {
		return jvm.getVmName();
	}

	public String getVmVendor() {
		return jvm.getVmVendor();
	}

	public String getVmVersion() {
		return jvm.getVmVersion();
	}

	public String getSpecName() {
		return jvm.getVmSpecName();
	}

	public String getSpecVendor() {
		return jvm.getVmSpecVendor();
	}

	public String getSpecVersion() {
		return jvm.getVmSpecVersion();
	}

	public String getClassPath() {
		return jvm.getClassPath();
	}

	public String getLibraryPath() {
		return jvm.getLibraryPath();
	}

	public boolean isBootClassPathSupported() {
		return jvm.isBootClassPathSupported();
	}

	/**
	 * Answers even where isBootClassPathSupported() is false; the JDK class then throws
	 * UnsupportedOperationException.
	 */
	public String getBootClassPath() {
		return "";
	}

	public List<String> getInputArguments() {
		return jvm.getVmArguments();
	}

	public long getUptime() {
		return jvm.getUptime();
	}

	public long getStartTime() {
		return jvm.getStartupTime();
	}

	public Map<String, String> getSystemProperties() {
		Map<String, String> map = new HashMap<>();
		for (String name : System.getProperties().stringPropertyNames())
			map.put(name, System.getProperty(name));
		return map;
	}

	public ObjectName getObjectName() {
		return Util.newObjectName(ManagementFactory.RUNTIME_MXBEAN_NAME);
	}

}
