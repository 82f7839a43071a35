/*
 * Holds one parsed log line as plain strings (identifier, message body, timestamp, type and
 * creation time), each read and set through its own accessor pair. The class checks none of the
 * values, and any of them may stay null.
 */
package pelnelin.logsys.parse;

public class LogEntry {

	private String id;
	private String content;
	/**
	 * In the parse tests ts holds only the stamp's digits, and id is type and ts joined by an
	 * underscore.
	 */
	private String ts;
	private String type;
	private String createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		return "LogEntry [id=" + id + ", content=" + content + ", ts=" + ts
				+ ", type=" + type + ", createTime=" + createTime + "]";
	}

}
