/*
 * Turns epoch timestamps into Chinese-language display strings and compares dates by calendar
 * fields in the default time zone. formatTimeAgo takes seconds and measures the age against the
 * clock. The other formatters take milliseconds and read Calendar fields, where 1 is YEAR, 2 is
 * MONTH (zero-based), 5 is DAY_OF_MONTH, 6 is DAY_OF_YEAR, 11 is HOUR_OF_DAY, 12 is MINUTE and 13
 * is SECOND. formatDateRange is the largest: it labels each end of a range as today, yesterday,
 * the day before, or a date, and shortens the text when both ends share a month. Every formatter
 * pads its two-digit fields with padTwoDigits.
 */
package com.tencent.tin.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtils {
    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat fileTimestampFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.CHINA);

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Gives strings such as "03月05日 14:30", with month, day, hour and minute zero-padded.
     */
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    /**
     * Any value below 10 gets a leading "0", so 7 becomes "07" while 12 stays "12".
     */
    static String padTwoDigits(int value)
    {
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    /**
     * Decimal string of the current epoch time in milliseconds, for example "1700000000000".
     */
    public static String currentTimeMillisString() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Takes an epoch time in seconds, not milliseconds, and returns a coarse age label; each unit
     * count uses integer division, so it is rounded down.
     */
    public static final String formatTimeAgo(int time) {
        StringBuilder b = new StringBuilder();
        int s = (int)(System.currentTimeMillis() / 1000L);
        int now = s - s % 86400 - 28800 - 86400 - 86400;
        // The age in seconds; a time in the future gives a negative value, which falls into the
        // first case.
        int secs = s - time;
        // Worked cases: 200 s gives the "just now" label, 5399 s gives "89" plus the minutes
        // suffix, and 7200 s gives "2" plus the hours suffix. A week is 604800 s, a month is taken
        // as 28 days (2419200 s) and a year as 365 days (31536000 s).
        if (secs <= 300)
            b.append("").append("刚刚");
        else if ((secs > 300) && (secs < 3600))
            b.append(secs / 60 + "分钟前");
        else if ((secs >= 3600) && (secs < 86400))
            b.append(secs / 3600 + "小时前");
        else if ((secs >= 86400) && (secs < 604800))
            b.append(secs / 86400 + "天前");
        else if ((secs >= 604800) && (secs < 2419200))
            b.append(secs / 604800 + "星期前");
        else if ((secs >= 2419200) && (secs < 31536000))
            b.append(secs / 2419200 + "月前");
        else
            b.append(secs / 31536000 + "年前");
        return b.toString();
    }

    /**
     * Shows only the time for a timestamp on today's date, month, day and time for one in the
     * current year, and the full date and time otherwise.
     */
    public static String formatDateTimeSmart(long date) {
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(1);
        int nowMonth = nowCal.get(2) + 1;
        int nowDay = nowCal.get(5);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        int year = cal.get(1);
        int month = cal.get(2) + 1;
        int day = cal.get(5);

        if ((year == nowYear) && (month == nowMonth) && (day == nowDay)) {
            // Same calendar day as now gives only "HH:mm", for example "09:05".
            return padTwoDigits(cal.get(11)) + ":" + padTwoDigits(cal.get(12));
        }
        if (year == nowYear) {
            // Month and day are not padded here, only hour and minute, for example "3月5日 14:30".
            return month + "月" + day + "日 " + padTwoDigits(cal.get(11)) + ":" + padTwoDigits(cal.get(12));
        }

        return year + "年" + month + "月" + day + "日 " + padTwoDigits(cal.get(11)) + ":" + padTwoDigits(cal.get(12));
    }

    /**
     * Same as formatDateTimeSmart but with no today-only case, so even a timestamp from today
     * shows its month and day.
     */
    public static String formatDateAndTime(long date) {
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(1);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        int year = cal.get(1);
        int month = cal.get(2) + 1;
        int day = cal.get(5);

        if (year == nowYear) {
            return month + "月" + day + "日 " + padTwoDigits(cal.get(11)) + ":" + padTwoDigits(cal.get(12));
        }

        return year + "年" + month + "月" + day + "日 " + padTwoDigits(cal.get(11)) + ":" + padTwoDigits(cal.get(12));
    }

    /**
     * Formats date against a Calendar set to the current time.
     */
    public static final String formatRelativeDate(long date)
    {
        Calendar cal = Calendar.getInstance();
        return formatDateOnly(date, cal);
    }

    public static final String formatDateOnly(long date, Calendar cal)
    {
        StringBuilder b = new StringBuilder();
        long start = cal.getTimeInMillis();
        long today = start - cal.get(11) * 3600 * 1000 - cal.get(12) * 60 * 1000 - cal.get(13) * 1000;
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(date);

        long todaysub = start - date;
        long daysub = today - date;

        int hour = d.get(11);
        int min = d.get(12);
        int year = d.get(1);
        int month = d.get(2) + 1;
        int day = d.get(5);
        year = cal.get(1);

        // The month and day are zero-padded and no year is added, for example "03月05日".
        b.append(padTwoDigits(month)).append("月").append(padTwoDigits(day)).append("日");

        return b.toString();
    }

    /**
     * Two instants count as the same day when year and day-of-year match in the default time zone,
     * whatever their times of day.
     */
    public static boolean isSameDay(long date1, long date2)
    {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);

        return (cal1.get(1) == cal2.get(1)) && (cal1.get(6) == cal2.get(6));
    }

    public static boolean isSameYear(long date1, long date2)
    {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);

        return cal1.get(1) == cal2.get(1);
    }

    /**
     * Builds a label for the span between two epoch-millisecond instants; the arguments may come
     * in either order.
     */
    public static final String formatDateRange(long begin, long end) {
        // Swap so that begin is never later than end; every comparison below relies on that order.
        if (begin > end) {
            long temp = begin;
            begin = end;
            end = temp;
        }

        StringBuilder builder = new StringBuilder();
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(begin);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(end);

        Calendar nowCal = Calendar.getInstance();

        long now = nowCal.getTimeInMillis();
        // Start of today, found by subtracting the current hour, minute and second from now. The
        // millisecond part is kept, so at 14:30:15.250 this gives 00:00:00.250. Each product stays
        // within int range, since 23 * 3600000 is 82800000.
        long today = now - nowCal.get(11) * 3600 * 1000 - nowCal.get(12) * 60 * 1000 - nowCal.get(13) * 1000;

        // Set true once begin is written as a date rather than a relative word; the end then gets
        // a date as well.
        boolean lessOneDay = false;

        //开始时间和结束时间为同一天
        if ((beginCal.get(1) == endCal.get(1)) && (beginCal.get(6) == endCal.get(6))) {
            // Both ends fall on one calendar day, so only the end instant is labeled and no range
            // text is built.
            long todaysub = now - end;
            long daysub = today - end;

            //早于现在
            if (todaysub >= 0L) {
                int hour = endCal.get(11);
                int min = endCal.get(12);

                // daysub below zero means end is after today began; 0 to under 86400000 ms is
                // yesterday, and 86400000 to under 172800000 ms is the day before. For example,
                // end at 22:00 yesterday with now at 14:30 gives 16.5 hours, so yesterday's word.
                if (daysub < 0L) // 今天
                    builder.append("今天");
                else if ((daysub >= 0L) && (daysub < 86400000L))
                    builder.append("昨天");
                else if ((daysub >= 86400000L) && (daysub < 172800000L))
                    builder.append("前天");
                else {
                    int year = endCal.get(1);
                    int month = endCal.get(2) + 1;
                    int day = endCal.get(5);

                    // The year prefix appears only when it differs from the current year:
                    // "2021年03月05日" against "03月05日".
                    if (nowCal.get(1) != year) {
                        builder.append(year).append("年");

                        builder.append(padTwoDigits(month)).append("月").append(padTwoDigits(day)).append("日");
                    } else {
                        builder.append(padTwoDigits(month)).append("月").append(padTwoDigits(day)).append("日");
                    }
                }
            }
            else
            {
                // An end later than now is always written as a date.
                int year = endCal.get(1);
                int month = endCal.get(2) + 1;
                int day = endCal.get(5);

                if (nowCal.get(1) != year) {
                    builder.append(year).append("年");

                    builder.append(padTwoDigits(month)).append("月").append(padTwoDigits(day)).append("日");
                } else {
                    builder.append(padTwoDigits(month)).append("月").append(padTwoDigits(day)).append("日");
                }
            }

        }
        else
        {
            // The days differ, so begin is labeled first (newText), by the same rules as the
            // single-day case.
            long todaysub = now - begin;
            long daysub = today - begin;
            String newText;
            if (todaysub >= 0L)
            {
                int hour = beginCal.get(11);
                int min = beginCal.get(12);

                if (daysub < 0L)
                    newText = "今天";
                else if ((daysub >= 0L) && (daysub < 86400000L))
                    newText = "昨天";
                else if ((daysub >= 86400000L) && (daysub < 172800000L))
                    newText = "前天";
                else {
                    int year = beginCal.get(1);
                    int month = beginCal.get(2) + 1;
                    int day = beginCal.get(5);

                    if (nowCal.get(1) != year) {
                        newText = year + "年" + padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                    } else {
                        newText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                    }
                    lessOneDay = true;
                }
            }
            else
            {
                int year = beginCal.get(1);
                int month = beginCal.get(2) + 1;
                int day = beginCal.get(5);

                if (nowCal.get(1) != year) {
                    newText = year + "年" + padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                } else {
                    newText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                }
                lessOneDay = true;
            }

            // Now the end instant is labeled (oldText).
            todaysub = now - end;
            daysub = today - end;
            //早于现在
            String oldText;
            // The end gets a relative word only when it is not in the future and begin also got
            // one, so results such as "昨天至今天" keep both ends in one style.
            if ((todaysub >= 0L) && (lessOneDay == false)) {
                int hour = endCal.get(11);
                int min = endCal.get(12);

                if (daysub < 0L)
                    oldText = "今天";
                else if ((daysub >= 0L) && (daysub < 86400000L))
                    oldText = "昨天";
                else if (((today - begin) >= 86400000L) && ((today - begin) < 172800000L))
                    oldText = "前天";
                else {
                    int year = endCal.get(1);
                    int month = endCal.get(2) + 1;
                    int day = endCal.get(5);

                    if (nowCal.get(1) != year) {
                        if (endCal.get(1) == beginCal.get(1)) {
                            if (endCal.get(2) == beginCal.get(2)) {
                                newText = newText.substring(0, newText.length() - 1);
                                oldText = padTwoDigits(day) + "日";
                            } else {
                                oldText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                            }
                        } else
                            oldText = year + "年" + padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                    }
                    else
                    {
                        if (endCal.get(2) == beginCal.get(2)) {
                            newText = newText.substring(0, newText.length() - 1);
                            oldText = padTwoDigits(day) + "日";
                        } else {
                            oldText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                        }
                    }
                }

            }
            else
            {
                // The two ends are written as dates, and begin keeps its year only when that year
                // differs from the current one.
                int year = beginCal.get(1);
                int month = beginCal.get(2) + 1;
                int day = beginCal.get(5);
                int curYear = nowCal.get(1);

                if (curYear != year) {
                    newText = year + "年" + padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                } else {
                    newText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                }

                year = endCal.get(1);
                month = endCal.get(2) + 1;
                day = endCal.get(5);

                if (curYear != year) {
                    if (endCal.get(1) == beginCal.get(1)) {
                        // When begin and end share year and month, the trailing "日" is cut from
                        // begin and end is shown as its day alone, so 2020-03-05 to 2020-03-08
                        // becomes "2020年03月05至08日".
                        if (endCal.get(2) == beginCal.get(2)) {
                            newText = newText.substring(0, newText.length() - 1);
                            oldText = padTwoDigits(day) + "日";
                        } else {
                            oldText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                        }
                    } else
                        oldText = year + "年" + padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                }
                else
                {
                    // With end in the current year and the month fields equal, 03-05 to 03-08
                    // becomes "03月05至08日"; different months give "03月05日至04月02日".
                    if (endCal.get(2) == beginCal.get(2)) {
                        newText = newText.substring(0, newText.length() - 1);
                        oldText = padTwoDigits(day) + "日";
                    } else {
                        oldText = padTwoDigits(month) + "月" + padTwoDigits(day) + "日";
                    }
                }
            }
            // Begin and end text are joined by "至".
            builder.append(newText).append("至").append(oldText);
        }
        return builder.toString();
    }
}
