package com.zenrorel.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a server time, given in milliseconds, for display, e.g. "05 Mar 2024".
     */
    public static String getServerTimeFormattedString(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(millis));
    }
}
