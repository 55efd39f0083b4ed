package com.valnetec.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today's date, such as 261212; a new day gives a new value.
     */
    public static String getYYMMdd() {
        // Locale.US keeps Western digits under any device locale; the device time zone sets the
        // day.
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }
}
