/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. They format the current
 * moment, parse strings into Date objects or millisecond timestamps, split "HH:mm" strings into
 * hour and minute, and turn second counts into Chinese duration text. Each formatter is created
 * per call and works in the device default time zone, with the China locale where given. Most
 * parse failures are caught and printed, and the method's initial value, null or -1, is returned
 * instead of an exception.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /**
     *
     * 获取当前时间
     */
    public static long getCurrentTime() {
        Date curDate = new Date();
        long curTime = curDate.getTime();
        return curTime;
    }

    /**
     * @param formate  时间日期格式  如：yyyy年MM月dd日 HH:mm
     * @return 赋值过格式后的当前时间的日期
     */
    public static String getDate(String formate) {
        // Uses the device clock and default time zone. The pattern is applied as given, so an
        // invalid pattern throws IllegalArgumentException.
        Date myDate = new Date(System.currentTimeMillis());// 获取当前时间
        SimpleDateFormat sDateformat = new SimpleDateFormat(formate);
        return sDateformat.format(myDate).toString();
    }


    /**
     * @param time     时间日期  如：2020-03-01 15:10:06
     * @param formate  时间日期格式  如：yyyy-MM-dd HH:mm:ss
     * @return 将传入的time根据传入的格式，转化成Date，失败返回null
     */
    public static Date getDate(String time, String formate) {
        // Stays null if parsing fails. Any exception, including one from a null input, is caught
        // and printed.
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formate);
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param time     时间日期  如：2020-03-01 15:10:06
     * @param formate  时间日期格式  如：yyyy-MM-dd HH:mm:ss
     * @return 获取时间戳, 13位
     */
    public static String getTimeStamp13(String time, String formate) {
        // Stays null when the text does not parse.
        String res = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate);
            // 将时间转为时间戳
            Date date = simpleDateFormat.parse(time);
            long ts = date.getTime();
            // Non-negative millis are left-padded with zeros to 13 digits; for example, 86400000
            // becomes "0000086400000".
            if (ts >= 0) {
                res = String.valueOf(ts);
                if (res.length() < 13) {
                    int zeroAdd = 13 - res.length();
                    for (int i = 0; i < zeroAdd; i++) {
                        res = "0" + res;
                    }
                }
            } else {
                res = String.valueOf(ts);
                // For times before the epoch, the minus sign is split off, the digits are padded
                // the same way, and the sign is put back, so -1000 becomes "-0000000001000".
                res = res.split("-")[1];
                if (res.length() < 13) {
                    int zeroAdd = 13 - res.length();
                    for (int i = 0; i < zeroAdd; i++) {
                        res = "0" + res;
                    }
                }
                res = "-" + res;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return res;
    }


    /**
     * @param timeStamp 时间戳
     * @param formate   时间显示格式 如 yyyy-MM-dd HH:mm:ss
     * @return 根据传入的时间戳。转化日期， 转化成功
     */
    public static String timeStampToTime(String timeStamp, String formate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate);
        // The string must be a decimal millisecond count, or Long.valueOf throws
        // NumberFormatException.
        long lt = Long.valueOf(timeStamp);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;

    }


    public static Date strToDate01(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH-mm", Locale.CHINA);
        // This parse overload returns null instead of throwing when the text does not match the
        // "HH-mm" pattern.
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }



    public static String dateToStr01(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String dateString = formatter.format(dateDate);
        return dateString;
    }


    /**
     * @param timeStamp 传入的秒值
     * @return 转化成"时：分“ 的格式
     */
    public static String timeStampToStr1(long timeStamp) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The input is in seconds, so it is scaled to milliseconds before formatting; the hour
        // shown depends on the default time zone.
        String date = sdf.format(timeStamp * 1000);
        return date;
    }


    /**
     * @param time 需要转化的时间 如  "10:11"
     * @return 返回的毫秒值  如  "2213453453"。
     */
    public static String dataUserTime(String time) {
        // With only hour and minute given, the parsed Date falls on the epoch's first day in the
        // default time zone. The returned millis are therefore an offset from the epoch that
        // shifts with the zone.
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);

        String stf = null;
        try {
            // 将时间转为时间戳
            Date date = sdr.parse(time);
            long l = date.getTime();
            stf = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stf;

    }

    /**
     * @param time 需要转化的时间 如  "10:11"
     * @return 小时，解析失败返回-1
     */
    public static int dataUserHour(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);

        // -1 survives only when parsing fails with ParseException.
        int l = -1;
        try {
            Date date = sdr.parse(time);
                l = date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
            l = 0;
        }
        return l;

    }

    /**
     * @param time 需要转化的时间 如  "10:11"
     * @return 分钟，解析失败返回-1
     */
    public static int dataUserMinute(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);
        int l = -1;
        try {
            Date date = sdr.parse(time);
            // Same scheme as dataUserHour: "10:11" gives 11, a ParseException leaves -1, and any
            // other exception gives 0.
            l = date.getMinutes();

        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
            l = 0;
        }
        return l;

    }


    /**
     * 秒转时分秒,如果超过一年的则显示年
     * @param ago 秒
     * @return
     */
    public static String toTodayPrecise(long ago) {
        String s;

        // Thresholds are in seconds. A month counts as 30 days (2592000) and a year as 12 such
        // months (31104000), not as calendar lengths.
        if (ago < 60) {
            s = ago + "秒";
        } else if (ago <= 3600) {
            s = ago / 60 + "分钟";
        } else if (ago <= 86400) { //小于一天
            // For example, 5400 gives hour 1 and minute 30, "1小时30分钟".
            long hour = ago % 86400 / 3600;
            long minute = (ago % 86400 % 3600) / 60;
            s = hour + "小时" + minute + "分钟";

        } else if (ago <= 30 * 86400) {
            // For example, 90061 gives 1 day, 1 hour and 1 minute; leftover seconds are dropped.
            long day = ago / 86400;
            long hour = ago % 86400 / 3600;
            long minute = (ago % 86400 % 3600) / 60;
            s = day + "天" + hour + "小时" + minute + "分钟";

        } else if (ago <= 30 * 86400 *12) {
            long month = ago / 2592000;
            long day = ago % 2592000 / 86400;
            long hour = ago % 2592000 % 86400 / 3600;
            long minute = ((ago % 2592000) % 86400 % 3600) / 60;
            s = month + "个月" + day + "天" + hour + "小时" + minute + "分钟";

        } else {
            // Above 31104000 seconds, only years, months and days are shown.
            long year = ago / (30 * 86400 *12);
            long month = (ago % (30 * 86400 *12))/(30*86400);
            long day = ((ago % (30 * 86400 *12))%(30*86400))/86400;
            s = year + "年" + month + "个月" + day + "天";
        }
        return s;
    }


    /**
     * 秒转时分秒
     *
     * @param ago 秒
     * @return
     */
    public static String toToday(long ago) {
        String s;

        // Shows only the largest unit, truncated: 7200 gives "2小时" and 100000 gives "1天".
        if (ago < 60) {
            s = ago + "秒";
        } else if (ago <= 3600) {
            s = ago / 60 + "分钟";
        } else if (ago <= 86400) { //小于一天
            s = ago / 3600 + "小时";

        } else if (ago <= 30 * 86400) {
            long day = ago / 86400;
            long hour = ago % 86400 / 3600;
            long minute = (ago % 86400 % 3600) / 60;
            s = day + "天";

        } else if (ago <= 30 * 86400 *12) {
            long month = ago / 2592000;
            long day = ago % 2592000 / 86400;
            long hour = ago % 2592000 % 86400 / 3600;
            long minute = ((ago % 2592000) % 86400 % 3600) / 60;
            s = month + "个月";
        } else {
            long year = ago / (30 * 86400 *12);
            long month = (ago % (30 * 86400 *12))/(30*86400);
            long day = ((ago % (30 * 86400 *12))%(30*86400))/86400;
            s = year + "年";
        }
        return s;
    }

    /**
     *
     *
     * @return 当前时间的年月日时分秒依次拼接，各项不补零
     */
    public static String toTodayJalvinixPrecise(long ago) {
        String time;
        // Reads the current time from a fresh Calendar in the default zone. Calendar.MONTH is
        // zero-based, hence the +1 below.
        Calendar calendar = Calendar.getInstance();

        String year = "" + calendar.get(Calendar.YEAR);
        String month = ""+(calendar.get(Calendar.MONTH)+1);
        String day = ""+calendar.get(Calendar.DAY_OF_MONTH);
        String hour = ""+calendar.get(Calendar.HOUR_OF_DAY);
        String minute = ""+calendar.get(Calendar.MINUTE);
        String second = ""+calendar.get(Calendar.SECOND);
        // Parts are joined without padding, so the length varies and different times can give the
        // same digits. For example, month 1 with day 12 and month 11 with day 2 both contribute
        // "112".
        time = year + month + day + hour + minute + second;
        return time;
    }

    /**
     *
     *
     * @return 当前日期，如  2018-06-15
     */
    public static String toTodayJalvinixYMD(long ago) {
        String time;
        Calendar calendar = Calendar.getInstance();

        // The "00" pattern pads month and day to two digits, so month 6 prints as "06".
        DecimalFormat df=new DecimalFormat("00");

        String year = ""+ calendar.get(Calendar.YEAR)+"-";
        String month = df.format(calendar.get(Calendar.MONTH)+1)+"-";
        String day = df.format(calendar.get(Calendar.DAY_OF_MONTH));
        time = year + month + day;
        return time;
    }




}
