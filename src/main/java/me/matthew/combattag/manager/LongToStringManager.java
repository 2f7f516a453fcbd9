/*
 * Turns a millisecond count into text: seconds with one or two decimals, m:ss, or h:mm:ss, always
 * with Locale.ROOT so the decimal mark is a dot.
 */
package me.matthew.combattag.manager;

import java.util.Locale;

public class LongToStringManager {

    public static String formatMillisecondsToSeconds1(long milliseconds) {
        return String.format(Locale.ROOT, "%.1f", milliseconds / 1000.0D);
    }

    public static String formatMillisecondsToSeconds2(long milliseconds) {
        return String.format(Locale.ROOT, "%.2f", milliseconds / 1000.0D);
    }

    public static String formatMillisecondsToMinutes(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Integer division drops leftover milliseconds, so 75999 gives 75 s and "1:15".
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatMillisecondsToHours(long milliseconds) {
        long seconds = milliseconds / 1000;
        // 3725000 gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so "1:02:05".
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
