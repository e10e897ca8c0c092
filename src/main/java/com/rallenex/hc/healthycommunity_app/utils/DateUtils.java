/*
 * Lazily created singleton holding shared SimpleDateFormat patterns plus helpers that count the
 * days in a month, format epoch milliseconds, parse a string to milliseconds and compare two date
 * strings. compareOneIsLaterThanTwo builds on getRealDate, parsing both strings with the format
 * the caller passes.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
    private static DateUtils dateUtils;
    public SimpleDateFormat YMDHmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat YMDHmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public SimpleDateFormat YMDFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat HmFormat = new SimpleDateFormat("HH:mm");

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        if (dateUtils == null) {
            dateUtils = new DateUtils();
        }
        return dateUtils;
    }

    /**
     * 通过年份和月份传入天数
     *
     * @param year
     * @param month
     * @return
     */
    public int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the 1-based month is shifted down by one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // Rolling back from day 1 wraps to the last day of the same month without changing the
        // month; for month 2 in a leap year this gives 29.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 自定义格式化时间
     *
     * @param data
     * @param myFormat
     * @return
     */
    public String getDateFormat(long data, SimpleDateFormat myFormat) {
        return myFormat.format(data);
    }

    /**
     * 判断给定时间在 第二个时间数之后
     *
     * @param one
     * @param two
     * @return
     */
    public boolean compareOneIsLaterThanTwo(String one, String two, SimpleDateFormat myFormat) {
        long times1;
        long times2;
        try {
            times1 = getRealDate(one, myFormat);
            times2 = getRealDate(two, myFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input counts as not later.
            return false;
        }
        // Equal times also give false; only a strictly later first time returns true.
        return times1 > times2 ? true : false;
    }

    /**
     * 字符串转Date
     *
     * @param re_time_S
     * @return
     * @throws ParseException
     */
    public long getRealDate(String re_time_S, SimpleDateFormat sdf) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // The returned time is the one parsed by sdf, so any pattern of sdf is accepted.
        calendar.setTime(sdf.parse(re_time_S));
        return calendar.getTimeInMillis();
    }
}
