package com.ixlefen.game.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Seconds, on the clock of Utils.getCurrentTimestamp.
     */
    public static long timeStamp() {
        return Utils.getCurrentTimestamp();
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getPreDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeStamp() * 1000L));
    }
}
