package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * 格式化时间，时间戳先加上28800
     */
    public static String formatTime(long time, String pattern) {
        // Date takes milliseconds: 8 hours is 28800 seconds times 1000.
        Date date = new Date(time + (60 * 60 * 8 * 1000));
        // The default time zone of the JVM applies.
        return new SimpleDateFormat(pattern).format(date);
    }

}
