/*
 * Formats the current moment as year-month-day hours:minutes:seconds in the default time zone,
 * with US-style digits.
 */
package miveren.hlibs.android.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormater {

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
