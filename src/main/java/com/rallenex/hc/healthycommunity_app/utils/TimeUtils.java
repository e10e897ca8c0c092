/*
 * Builds and recognises "yyyy-MM-dd" dates from the device clock, through one formatting helper,
 * for the 30-day step range and step-day labels.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A new SimpleDateFormat per call means no formatter instance is shared between threads.
     */
    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * A "yyyy-MM-dd" bound of the last 30 days: type 1 gives today, type 2 the day 30 days before
     * today.
     */
    public static String getTodayFrom30(int type) {
        Calendar calendar = Calendar.getInstance();
        // Any type other than 2 also gives today; Calendar rolls the month and year as needed, so
        // 30 days before the 10th lands in the previous month.
        if (type == 2) {
            calendar.add(Calendar.DAY_OF_MONTH, -30);
        }
        return format(calendar);
    }

    /**
     * Label for the step count of a day: "今日步数" for today, "昨日步数" for yesterday, otherwise
     * the date itself. date starts with "yyyy-MM-dd".
     */
    public static String handleDate(String date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // A prefix match, so a date followed by a time part still counts.
        if (date.startsWith(format(calendar))) {
            return "今日步数";
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        if (date.startsWith(format(calendar))) {
            return "昨日步数";
        }
        return date;
    }
}
