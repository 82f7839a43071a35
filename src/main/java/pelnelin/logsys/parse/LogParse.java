/*
 * Splits a raw log line at "TS" into a type, a timestamp and content, and builds the entry id from
 * the type and the timestamp digits.
 */
package pelnelin.logsys.parse;

import java.util.Date;

public class LogParse {
	
	public static LogEntry getLogEntry(String msg){
		LogEntry le = new LogEntry();
			
		// A message without "TS", or starting with it, keeps all its text as content, gets
		// placeholder fields, and uses the current epoch milliseconds as its id.
		if(msg.indexOf("TS") <= 0 ){
			le.setId(new Date().getTime() + "");
		  le.setContent(msg);
			le.setCreateTime("defalut");
			le.setType("defalut");
      le.setTs("default");
			return le;
		}
		// For "A_TS_2013-11_07:x" this gives type "A", ts "20131107", content "x" and id
		// "A_20131107"; any text after a second colon or a second "TS" is dropped.
		String[] meta = msg.split("TS", -1);
		String type = meta[0].substring(0, meta[0].length() -1 );
		le.setType(type);
		String[] last = meta[1].split(":");
		if(last.length >= 2)
			le.setContent(last[1]);
		else
			le.setContent("");
		String ts = last[0].replace("_", "").replace("-", "");
		le.setTs(ts);
		le.setId(type + "_" + ts);
		return le;
	}

}
