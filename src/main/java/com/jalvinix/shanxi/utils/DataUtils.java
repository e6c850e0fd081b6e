/*
 * Static helpers that convert between time strings, Date objects and epoch values, and turn a
 * count of seconds into Chinese duration text such as 1小时30分钟. The class has no fields and builds
 * a fresh formatter inside each call, so the methods share no state and can be called in any
 * order. Parsing and formatting use the device's default time zone. The duration methods count a
 * month as 30 days and a year as twelve such months.
 */
package com.jalvinix.shanxi.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {
    /**
     * 获取当前时间 13位
     */
    public static long getCurrentTime() {
        Date curDate = new Date();
        long curTime = curDate.getTime();
        return curTime;
    }

    /**
     * 字符串转换成日期
     *
     * @param strDate String 字符串日期
     */
    public static Date strToDate01(String strDate) {
        // The text must put a hyphen between hour and minute. Because only hour and minute are
        // given, the result falls on the epoch day in the default zone. This ParsePosition
        // overload returns null on a mismatch instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("HH-mm");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * 日期转换成字符串
     *
     * @param dateDate Date 日期
     */
    public static String dateToStr01(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(dateDate);

        return dateString;
    }


    /**
     * The argument is in seconds, not milliseconds. For example, 3600 becomes 3,600,000 ms and
     * prints the local clock time one hour after the epoch, which is 01:00 only in a UTC zone.
     */
    public static String timeStampToStr1(long timeStamp) {
        //格式化时间戳.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        //将时间戳转(需乘以1000，因为Java中的时间戳为13位)
        String date = sdf.format(timeStamp * 1000);
        return date;
    }

    public static String dataUserTime(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String stf = null;
        try {
            // The parsed Date lies on the epoch day in the local zone, so the millisecond string
            // depends on the zone: "01:00" gives 3600000 under UTC but -25200000 under UTC+8.
            // Unparseable text leaves stf null.
            Date date = sdr.parse(time);
            long millis = date.getTime();
            stf = String.valueOf(millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stf;

    }

    @SuppressWarnings("deprecation")
    public static int dataUserHour(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // The value -1 marks a ParseException, and any other exception resets it to 0, so callers
        // can tell the two failures apart. The default formatter is lenient, so "25:10" rolls over
        // to the next day and yields 1.
        int hour = -1;
        try {
            Date date = sdr.parse(time);
            hour = date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            hour = 0;
        }
        return hour;

    }

    @SuppressWarnings("deprecation")
    public static int dataUserMinute(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Failure codes match dataUserHour: -1 for unparseable text and 0 for any other exception.
        int minute = -1;
        try {
            Date date = sdr.parse(time);
            minute = date.getMinutes();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            minute = 0;
        }
        return minute;

    }

    /**
     * 到现在的时间，精确到秒
     * 也可用于到未来的时间
     *
     * @param ago 以秒为单位
     */
    public static String toTodayPrecise(long ago) {
        if (ago < 60) {
            return ago + "秒";
        } else if (ago <= 60 * 60) {
            return (ago / 60) + "分钟";
        } else if (ago <= (60 * 60 * 24)) {
            // Example: 5400 seconds gives hour 1 and minute 30, so the result is 1小时30分钟.
            long hour = ago % 86400 / 3600;
            long minute = ago % 86400 % 3600 / 60;
            return hour + "小时" + minute + "分钟";
        } else if (ago <= (60 * 60 * 24 * 30)) {
            // Example: 90061 gives day 1, and the remainder 3661 gives hour 1 and minute 1, so the
            // result is 1天1小时1分钟.
            long day = ago / 86400;
            long hour = ago % 86400 / 3600;
            long minute = ago % 86400 % 3600 / 60;
            return day + "天" + hour + "小时" + minute + "分钟";
        } else if (ago <= (60 * 60 * 24 * 30 * 12)) {
            // 2592000 seconds is one 30-day month, and the remainders cascade down from there to
            // minutes.
            long month = ago / 2592000;
            long day = ago % 2592000 / 86400;
            long hour = ago % 2592000 % 86400 / 3600;
            long minute = ago % 2592000 % 86400 % 3600 / 60;
            return month + "个月" + day + "天" + hour + "小时" + minute + "分钟";
        } else {
            // 31104000 is twelve 30-day months, so a year here is 360 days, and this branch stops
            // at days.
            long year = ago / 31104000;
            long month = ago % 31104000 / 2592000;
            long day = ago % 31104000 % 2592000 / 86400;
            return year + "年" + month + "个月" + day + "天";
        }
    }

    /**
     * 到现在的时间，只取最大的单位
     * 也可用于到未来的时间
     *
     * @param ago 以秒为单位
     */
    public static String toToday(long ago) {
        if (ago < 60) {
            return ago + "秒";
        } else if (ago <= 60 * 60) {
            return (ago / 60) + "分钟";
        } else if (ago <= (60 * 60 * 24)) {
            // Division truncates, so 7199 seconds shows as 1小时.
            return (ago / 3600) + "小时";
        } else if (ago <= (60 * 60 * 24 * 30)) {
            // Only the day count reaches the result; for example, 200000 seconds gives 2天.
            long day = ago / 3600 / 24;
            long hour = ago % 86400 / 3600;
            long minute = ago % 86400 % 3600 / 60;
            return day + "天";
        } else if (ago <= (60 * 60 * 24 * 30 * 12)) {
            long month = ago / 2592000;
            long day = ago % 2592000 / 86400;
            long hour = ago % 2592000 % 86400 / 3600;
            long minute = ago % 2592000 % 86400 % 3600 / 60;
            return month + "个月";
        } else {
            long year = ago / 31104000;
            long month = ago % 31104000 / 2592000;
            long day = ago % 31104000 % 2592000 / 86400;
            return year + "年";
        }
    }


    /**
     * 当前时间拼接成的字符串（年月日时分秒，不补零），参数未使用
     */
    public static String toTodayJalvinixPrecise(long ago) {
        // The fields are joined without zero padding, so each single-digit month, day, hour,
        // minute or second adds only one character and the string length varies.
        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR) + "";
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String minute = calendar.get(Calendar.MINUTE) + "";
        String second = calendar.get(Calendar.SECOND) + "";

        String time = year + month + day + hour + minute + second;
        return time;
    }


    /**
     * 当前日期，格式为 yyyy-MM-dd，参数未使用
     */
    public static String toTodayJalvinixYMD(long ago) {
        Calendar calendar = Calendar.getInstance();
        // The "00" pattern pads month and day to two digits. Calendar.MONTH is zero-based, hence
        // the +1 below.
        DecimalFormat df = new DecimalFormat("00");
        String year = calendar.get(Calendar.YEAR) + "-";
        String month = df.format(calendar.get(Calendar.MONTH) + 1) + "-";
        String day = df.format(calendar.get(Calendar.DAY_OF_MONTH));
        String time = year + month + day;
        return time;
    }

}
