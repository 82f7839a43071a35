/*
 * Formats the current local time as yyyy-MM-dd HH:mm:ss with a 24-hour clock.
 */
package pelnelin.logsys.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DKTimeTran {

	public static String getTimeString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

}
