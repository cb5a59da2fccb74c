package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * 格式化时间，时间戳先加上28800
     */
    public static String formatTime(long time, String pattern) {
        // Date takes milliseconds, so adding 28800 shifts the time by 28.8 seconds, not by 8
        // hours.
        Date date = new Date(time + (60 * 60 * 8));
        // The default time zone of the JVM applies.
        return new SimpleDateFormat(pattern).format(date);
    }

}
