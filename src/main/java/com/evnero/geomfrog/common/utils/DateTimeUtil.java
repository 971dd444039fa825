/*
 * Static helpers that convert between Calendar, Date, second or millisecond timestamps and display
 * strings, mostly in Chinese date patterns, and that build relative-time and duration texts. Three
 * entry points read "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" text in the default zone and shift it by eight
 * hours before formatting. Many parsers fall back to the current time when input is empty or
 * unparsable, so a bad string yields "now" rather than an error. The string and timestamp
 * overloads parse, fill a Calendar, and delegate to the Calendar overloads, which share getWeek
 * and getOmitYearDate. No state is kept besides the fixed locale.
 */
package com.evnero.geomfrog.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * Locale passed to most formatters here; the UTC-pattern parsers use the default locale
     * instead.
     */
    private static Locale locale = Locale.CHINA;

    /**
     * 将Calendar转化成简短的日期类型
     *
     * @param c 日期
     * @return 日期字符串
     */
    public static String ToShortDate(Calendar c) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", locale);
        return fmt.format(c.getTime());
    }

    /**
     * 将UTC时间字符串加8小时后转换为毫秒时间戳
     *
     * @return 毫秒时间戳，失败返回0
     */
    public static long getTimeByUTC(String time) {
        // A failed parse leaves date null, so setTime throws and the outer catch returns 0.
        try {
            //1.初始化
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");//UTC时间格式
            //2.解析
            Date date = null;
            try {
                date = formatter.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //3.日历转换操作
            Calendar cl = java.util.Calendar.getInstance();
            cl.setTime(date);
            // Calendar.HOUR is the 12-hour field; the lenient calendar carries overflow into the
            // next half-day or day, e.g. 20:30 gives HOUR 8, set to 16, which becomes 04:30 the
            // next day.
            cl.set(Calendar.HOUR, cl.get(Calendar.HOUR) + 8);
            //4.输出
            return cl.getTimeInMillis();
        } catch (Exception e) {
            return 0;
        }

    }

    public static String ChangeTZDate(String dateString) {
        //1.初始化
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");//UTC时间格式
        SimpleDateFormat fmtCh = new SimpleDateFormat("yyyy年M月d日", locale);
        //2.解析
        Date date = null;
        // Stays empty when parsing fails, so the caller gets "" instead of an exception.
        String chDate = "";
        try {
            date = formatter.parse(dateString);
            //3.格式化
            chDate = fmtCh.format(new Date(date.getTime() + 8 * 60 * 60 * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chDate;
    }

    /**
     * Text that does not parse as UTC is returned unchanged.
     */
    public static String UTCToCST(String utcTime) {
        //1.初始化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        //2.解析
        Date myDate = null;
        try {
            myDate = sdf.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return utcTime;
        }
        // Debug output to standard out on every successful parse.
        System.out.println("UTC时间: " + myDate);

        //3.日历转换操作
        Calendar cl = java.util.Calendar.getInstance();
        cl.setTime(myDate);
        // Same eight-hour shift through the lenient 12-hour field as in getTimeByUTC.
        cl.set(Calendar.HOUR, cl.get(Calendar.HOUR) + 8);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", locale);
        //4.输出

        return format.format(cl.getTime());
    }

    /**
     * 将Calendar转化成简短的时间表示
     *
     * @param c 日期
     * @return 日期加时全
     */
    public static String ToDateTime(Calendar c) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        return fmt.format(c.getTime());
    }

    /**
     * 将当前时间转化成简短的时间表示
     *
     * @param time 时间戳
     * @return 日期加时间
     */
    public static String ToDateTime(long time) {
        Calendar cal = Calendar.getInstance();
        // Input is in seconds; zero or negative keeps the current time instead of the epoch.
        if (time > 0) {
            cal.setTimeInMillis(time * 1000);
        }
        return ToDateTime(cal);
    }

    /**
     * 将当前时间转化成简短的时间表示
     *
     * @param date 日期
     * @return 日期加时间
     */
    public static String ToDateTime(String date) {
        Calendar c = Calendar.getInstance();
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            // On parse failure c keeps the current time, so the result is "now" formatted.
            c.setTime(fmt.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ToDateTime(c);
    }

    /**
     * 完整日期类型
     *
     * @param c 日期
     * @return 日期
     */
    public static String FormatShortDate(Calendar c) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", locale);
        return format.format(c.getTime());
    }

    public static String FormatShortDate2(Calendar c) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        return format.format(c.getTime());
    }

    /**
     * 完整日期和星期
     *
     * @param c 日期
     * @return 日期
     */
    public static String FormatShortDateWeek(Calendar c) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", locale);
        return format.format(c.getTime()) + " " + getWeek(c);
    }

    /**
     * 时分
     *
     * @param c 日期
     * @return 时分
     */
    public static String ToShortTime(Calendar c) {
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", locale);
        return fmt.format(c.getTime());
    }

    /**
     * 时分区间 00:00
     *
     * @param c 日期
     * @return 时分
     */
    public static String ToHourRegion(Calendar c) {
        SimpleDateFormat fmt = new SimpleDateFormat("HH:00", locale);
        return fmt.format(c.getTime());
    }

    /**
     * Null or text not matching yyyy-MM-dd returns the current moment; callers such as ToDateWeek
     * and getMonthDay rely on this never returning null.
     */
    public static Date parse(String date) {
        try {
            if (date != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
                return format.parse(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Calendar.getInstance().getTime();
    }

    public static Date parseDateTime(String dateTime) {
        try {
            // Empty or null input skips parsing and returns the current moment, which compareTo
            // and getNoticeTimeBefore then treat as now.
            if (!TextUtils.isEmpty(dateTime)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                return format.parse(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Calendar.getInstance().getTime();
    }

    /**
     * 格式化时间 yyyy-MM-dd HH:mm:ss
     *
     * @param time 时间戳（秒）
     * @return 标准日期时间
     */
    public static String toDateTime(long time) {
        try {
            Calendar cal = Calendar.getInstance();
            if (time > 0) {
                // Seconds are scaled to milliseconds; zero or negative input formats the current
                // time.
                cal.setTimeInMillis(time * 1000);
            }
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            return fmt.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化时间 M月d日 HH:mm
     *
     * @param time 时间戳（秒）
     * @return 标准日期时间
     */
    public static String formatMiddleDateTime(long time) {
        Calendar cal = Calendar.getInstance();
        if (time > 0) {
            cal.setTimeInMillis(time * 1000);
        }
        SimpleDateFormat fmt = new SimpleDateFormat("M月d日 HH:mm", locale);
        return fmt.format(cal.getTime());
    }

    /**
     * 格式化时间 yyyy-M-d HH:mm
     */
    public static String formatDateTime(long time) {
        Calendar cal = Calendar.getInstance();
        if (time > 0) {
            cal.setTimeInMillis(time * 1000);
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-M-d HH:mm", locale);
        return fmt.format(cal.getTime());
    }

    public static String formatLongDT(long time){
        Calendar cal = Calendar.getInstance();
        if (time > 0) {
            cal.setTimeInMillis(time * 1000);
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年M月d日 HH:mm", locale);
        return fmt.format(cal.getTime());
    }

    /**
     * Expects the same pattern formatLongDT produces; other text returns the current time.
     */
    public static Date parseFormatDateTime(String dateTime) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy年M月d日 HH:mm", locale);
            return fmt.parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Calendar.getInstance().getTime();
    }

    /**
     * 完整日期加星期
     *
     * @param date 日期
     * @return 当年省略年
     */
    public static String ToDateWeek(String date) {
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return ToDateWeek(c);
    }

    /**
     * 完整日期加星期
     *
     * @param c 日期
     * @return 当年省略年
     */
    public static String ToDateWeek(Calendar c) {
        return getOmitYearDate(c) + " " + getWeek(c);
    }

    /**
     * 返回日期星期
     *
     * @param date 日期
     * @return 星期
     */
    public static String ToWeek(String date) {
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return getWeek(c);
    }

    /**
     * 返回日期星期2
     *
     * @param date 日期
     * @return 星期
     */
    public static String ToWeek2(String date) {
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return getWeek2(c);
    }

    /**
     * 返回日期星期
     *
     * @param c 日期
     * @return 星期
     */
    public static String getWeek(Calendar c) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes the array
        // that starts with Sunday.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[week];
    }

    /**
     * Unlike most timestamp helpers here, this overload takes milliseconds.
     */
    public static String getWeek(Long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return getWeek(c);
    }

    /**
     * 返回日期星期
     *
     * @param c 日期
     * @return 星期
     */
    public static String getWeek2(Calendar c) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[week];
    }

    /**
     * 当年省略年
     *
     * @param date 日期
     * @return 当年省略年
     */
    public static String getOmitYearDate(String date) {
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return getOmitYearDate(c);
    }

    /**
     * Takes milliseconds, while getOmitYearMonth takes seconds.
     */
    public static String getOmitYearDate(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return getOmitYearDate(c);
    }

    /**
     * 当年省略年
     *
     * @param c 日期
     * @return 当年省略年
     */
    public static String getOmitYearDate(Calendar c) {
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year is dropped only when it equals the current year, so dates in other years keep
        // the full form.
        SimpleDateFormat sdf = c.get(Calendar.YEAR) == currYear ? new SimpleDateFormat("M月d日", locale) : new SimpleDateFormat("yyyy年M月d日", locale);
        return sdf.format(c.getTime());
    }

    public static String getOmitYearDate2(Calendar c) {
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat sdf = c.get(Calendar.YEAR) == currYear ? new SimpleDateFormat("M月d日  HH:mm", locale) : new SimpleDateFormat("yyyy年M月d日  HH:mm", locale);
        return sdf.format(c.getTime());
    }

    /**
     * 当年省略年
     *
     * @param date 日期 时间戳（秒）
     * @return 当年省略年
     */
    public static String getOmitYearMonth(long date) {
        Calendar c = Calendar.getInstance();
        // Input is in seconds and is scaled unconditionally, so 0 yields the epoch month.
        c.setTimeInMillis(date * 1000);
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat sdf = c.get(Calendar.YEAR) == currYear ? new SimpleDateFormat("M月", locale) : new SimpleDateFormat("yyyy年M月", locale);
        return sdf.format(c.getTime());
    }


    /**
     * 时间的点
     */

    public static String getDotTime(String content) {
        if (content != null) {
            return content.replace(":", "点");
        }
        return "";
    }

    /**
     * M月d日
     *
     * @param date 日期
     * @return 当年省略年
     */
    public static String getMonthDay(String date) {
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", locale);
        return sdf.format(d);
    }

    /**
     * M月d日 查询用
     *
     * @param date 日期
     * @return 当年省略年
     */
    public static String getMonthDayForSearch(String date) {
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", locale);
        String text = sdf.format(d);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so values below 9 are January through September; their
        // single-digit month gets a leading space, e.g. "3月5日" becomes " 3月5日". The day is not
        // padded.
        if (month < 9) {
            text = " " + text;
        }
        return text;
    }

    /**
     * @param c 当前日期
     * @Description: 是否工作日
     */
    public static boolean isWorkDay(Calendar c) {
        int week = c.get(Calendar.DAY_OF_WEEK);
        // True only for Monday through Friday.
        return week > Calendar.SUNDAY && week < Calendar.SATURDAY;
    }

    /**
     * 将日期转换成指定格式
     *
     * @param year  年份
     * @param month 月份
     * @param day   天数
     * @return 日期
     */
    public static String toDate(int year, int month, int day) {
        // The month argument is zero-based like Calendar.MONTH, hence the +1; month and day each
        // go through StringUtil.full with width 2.
        return year + "-" + StringUtil.full(month + 1, 2) + "-" + StringUtil.full(day, 2);
    }

    /**
     * 取得秒级时间
     */
    public static long getSecondTime(long time) {
        String str = String.valueOf(time);
        // More than ten digits is taken as milliseconds and truncated to its first ten, e.g.
        // 1700000000123 becomes 1700000000.
        if (TextUtils.getTrimmedLength(str) > 10) {
            return Long.parseLong(TextUtils.substring(str, 0, 10));
        } else {
            return time;
        }
    }

    /**
     * 取得毫秒级时间
     */
    public static long getMillisTime(long time) {
        String str = String.valueOf(time);
        int len = TextUtils.getTrimmedLength(str);
        // Longer values are cut to 13 digits; shorter ones are widened by StringUtil.fullTeal to
        // 13 and parsed back.
        if (len > 13) {
            return Long.parseLong(TextUtils.substring(str, 0, 13));
        } else if (len < 13) {
            return Long.parseLong(StringUtil.fullTeal(time, 13));
        }
        return time;
    }

    /**
     * 取得秒级时间
     */
    public static String getStringSecondTime(long time) {
        String str = String.valueOf(time);
        if (TextUtils.getTrimmedLength(str) > 10) {
            return TextUtils.substring(str, 0, 10);
        } else {
            return str;
        }
    }

    //年月
    public static String getYearMonth(Calendar c) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM", locale);
        return fmt.format(c.getTime());
    }

    /**
     * @return 毫秒
     */
    public static long getMillis(String date) {
        try {
            if (date != null && date.contains(":")) {
                String[] times = date.split(":");
                if (times.length == 2) {
                    int hour = Integer.parseInt(times[0]);
                    int minute = Integer.parseInt(times[1]);
                    // Converts "HH:mm" into milliseconds from midnight, e.g. "08:30" gives (480 +
                    // 30) * 60000 = 30600000; any other shape returns 0.
                    return (hour * 60 + minute) * 60 * 1000L;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getNoticeTimeBefore(String startTime) {
        Calendar ca = Calendar.getInstance();
        // Input goes through parseDateTime, so empty or unparsable text becomes now and reports
        // "刚刚".
        ca.setTime(parseDateTime(startTime));
        return getNoticeTimeBefore(ca.getTimeInMillis());
    }

    public static String getNoticeTimeBefore(long startTime) {
        String desc = "";
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(startTime);
        long current = Calendar.getInstance().getTimeInMillis();
        // Elapsed whole minutes; a start time in the future also gives a value of at most 0 and
        // shows "刚刚".
        long dTime = (current - startTime) / 60 / 1000;
        if (dTime <= 0) {
            desc = "刚刚";
        } else {
            // Buckets fall through minutes, hours and days, e.g. 90 minutes gives hour 1 and
            // "1小时前"; 31 days or more switches to an absolute yyyy-MM-dd date.
            long hour = dTime / 60;
            if (hour == 0) {
                desc = dTime + "分钟前";
            } else {
                long day = hour / 24;
                if (day == 0) {
                    desc = hour + "小时前";
                } else {
                    long month = day / 31;
                    if (month == 0) {
                        desc = day + "天前";
                    } else {
                        return DateTimeUtil.ToShortDate(ca);
                    }
                }
            }
        }
        return desc;
    }

    /**
     * 日期 2017-05-27 转化为 2017.05.27
     */
    public static String dateToDot(String date) {
        if (date == null) {
            return "";
        }
        return date.replace("-", ".");
    }

    /**
     * 03月22日
     */
    public static String getMonthDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000);
        return new SimpleDateFormat("MM月dd日", locale).format(cal.getTime());
    }

    /**
     * 分享时间显示 12:00 2017.03.22
     */
    public static String getShareTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000);
        return new SimpleDateFormat("HH:mm yyyy.MM.dd", locale).format(cal.getTime());
    }

    /**
     * 分享时间显示 12:00 2017.03.22
     *
     * @param createDate yyyy-MM-dd HH:mm
     */
    public static String getShareTime(String createDate) {
        Date date = parseDateTime(createDate);
        // Converted to seconds because the long overload multiplies by 1000 again.
        return getShareTime(date.getTime() / 1000);
    }

    /**
     * 获取剩余时间
     *
     * @param endTime 结束时间（秒）
     * @return 剩余时间x天x小时    xx分钟
     */
    public static String getRemainTime(long endTime) {
        try {
            long current = Calendar.getInstance().getTimeInMillis() / 1000;
            // Remaining seconds; a past or current end time gives remain at most 0, which
            // getDurationTime turns into "".
            long remain = endTime - current;
            return getDurationTime(remain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取时长
     *
     * @param time 秒
     * @return 时长
     */
    public static String getDurationTime(long time) {
        try {
            if (time > 0) {
                String result;
                if (time / 60 == 0) {
                    result = time + "秒";
                } else {
                    long minute = time / 60;
                    if (minute / 60 == 0) {
                        long second = time % 60;
                        // Within the first hour seconds above 55 round the minute up and seconds
                        // below 5 are dropped, e.g. 179 s gives "3分钟" and 125 s gives "2分5秒"; 3599
                        // s gives "60分钟".
                        if (second > 55) {
                            minute += 1;
                            second = 0;
                        }
                        result = minute + "";
                        if (second < 5) {
                            result += "分钟";
                        } else {
                            result += "分" + second + "秒";
                        }
                    } else {
                        long hour = minute / 60;
                        if (hour / 24 == 0) {
                            result = hour + "";
                            long m = minute % 60;
                            if (m > 0) {
                                // Hours under a day show minutes only when nonzero, e.g. 3720 s
                                // gives "1时2分" and 7200 s gives "2小时".
                                result += "时" + m + "分";
                            } else {
                                result += "小时";
                            }
                        } else {
                            long oneDay = hour / 24;
                            result = oneDay + "天";
                            long h = hour % 24;
                            if (h > 0) {
                                // Leftover hours are shown only when the day count is 1, e.g.
                                // 90000 s gives "1天1小时" while 180000 s gives "2天".
                                if (oneDay < 2) {
                                    result += h + "小时";
                                }
                            }
                        }
                    }
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDurationHour(long time) {
        try {
            if (time > 30 * 60) {
                // Above 30 minutes the value rounds to whole hours, e.g. 5400 s is 1.5 and gives
                // "2小时"; otherwise it rounds to minutes.
                return Math.round(time / (float) (60 * 60)) + "小时";
            }
            return Math.round(time / (float) 60) + "分钟";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getCreateDate() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return fmt.format(Calendar.getInstance().getTime());
    }

    /**
     * 格式化时间 yyyy年M月dHH:mm:ss
     */
    public static String getCreateDateStr(String time) {
        // No separator between day and hour in the output pattern; unparsable input formats the
        // current time.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年M月dHH:mm:ss", locale);
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            calendar.setTime(format.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fmt.format(calendar.getTime());
    }


    /**
     * 获取剩余时间
     *
     * @param second 剩余时间长按秒
     * @return 剩余时间x天x小时    xx分钟
     */
    public static String getRemainedTime(long second) {
        int hour = (int) (second / 3600);
        int min = (int) (second % 3600 / 60);
        int sec = (int) (second % 3600 % 60);
        String remainTime;

        if (hour < 24) {
            // 总时长不少于5秒时，不足5秒的零头记为0
            if (second >= 5 && sec < 5) {
                sec = 0;
            }
            remainTime = String.format(locale, "%d:%02d:%02d", hour, min, sec);
        } else {
            // Adds the current time so getRemainTime can subtract it again, producing the
            // getDurationTime text for one day or more.
            return getRemainTime(second + Calendar.getInstance().getTimeInMillis() / 1000);
        }
        return remainTime;
    }


    /**
     * 获取时间
     * @param second 时间长度 (秒)
     * @return 时间 (x天x小时) (x:xx:xx)
     */
    public static String getContinuedTime(long second) {
        int hour = (int) (second / 3600);
        int min = (int) (second % 3600 / 60);
        int sec = (int) (second % 3600 % 60);
        String Time;
        if (hour < 24) {
            // Under a day the seconds are shown exactly, e.g. 3723 gives "1:02:03"; a day or more
            // uses getDurationTime.
            Time = String.format(locale, "%d:%02d:%02d", hour, min, sec);
        } else {
            return getDurationTime(second);
        }
        return Time;
    }

    public static int getOrderNumber() {
        long num = getTimestamp();
        // Narrowing the second-based timestamp to int keeps its low 32 bits.
        return (int) num;
    }

    public static long getTimestamp() {
        long time = Calendar.getInstance().getTimeInMillis();
        return time / 1000;
    }

    public static String getHourStr(long second) {
        // Whole hours of a second count, e.g. 3725 gives "1"; getMinuteStr on 3725 gives "2".
        return String.valueOf(second / 3600);
    }

    public static String getMinuteStr(long second) {
        return String.valueOf(second % 3600 / 60);
    }

    /**
     * 字符串日期比较大小
     */
    public static int compareTo(String before, String after) {
        // Two empty values or identical text compare as equal without parsing.
        if ((TextUtils.isEmpty(before) && TextUtils.isEmpty(after)) || TextUtils.equals(before, after)) {
            return 0;
        }
        // An empty value sorts before any non-empty one.
        if (TextUtils.isEmpty(before)) {
            return -1;
        }
        if (TextUtils.isEmpty(after)) {
            return 1;
        }
        // Both sides parse as "yyyy-MM-dd HH:mm"; text that fails to parse compares as the current
        // time.
        return parseDateTime(before).compareTo(parseDateTime(after));
    }

    public static boolean after(String before, String after) {
        int value = compareTo(before, after);
        // True when the first argument is later than the second.
        return value > 0;
    }

    public static boolean before(String before, String after) {
        int value = compareTo(before, after);
        return value < 0;
    }

    public static String ToDateWeekTime(long date) {
        Calendar c = Calendar.getInstance();
        // Seconds are scaled to milliseconds before formatting the date, weekday and time.
        c.setTimeInMillis(date * 1000);
        return ToDateWeek(c) + " " + ToShortTime(c);
    }
}
