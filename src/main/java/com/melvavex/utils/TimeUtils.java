/*
 * Formats and parses time values with SimpleDateFormat and Calendar: seconds become HH:MM:SS, day
 * offsets and today become yyyy_MM_dd strings, and Date.toString-style text becomes yyyy-MM-dd
 * HH:mm:ss. Date strings are also read back into year, month and day numbers. Every method is
 * static and builds its own formatter per call, so no state is shared between calls.
 */
package com.melvavex.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /*把秒转换为时分秒*/
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            // Example 125 s: minute is 2, below 60, so second is 5 and the result is "00:02:05".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr ="00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // Example 3725 s: minute 62 gives hour 1, then minute 2, and second 3725-3600-120
                // = 5, giving "01:02:05". At 360000 s hour is 100, so the text is capped; 99 hours
                // still shows in full.
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    public static String unitFormat(long i) {
        String retStr = null;
        // Only 0 to 9 gain a leading zero; negatives and values of 10 or more print as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr =  "" + i;
        return retStr;
    }
/*
 返回年月日

    */
    public static String getDate(int i) {

        Calendar cal = Calendar.getInstance(); //获取日历实例
        // i is a day offset from now, e.g. -1 for yesterday. The pattern is formatted in the
        // default locale.
        cal.add(Calendar.DATE, i);       //日期加减
        Date date = cal.getTime();     //把日历时间转换为Date时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");   //SimpleDateFormat是个日期格式类
        return format.format(date);
    }
    /*
    获取时间
     */
    public static String getTime(String date){
        // The pattern matches the text Date.toString produces. Locale.ENGLISH keeps the day and
        // month names parseable whatever the device language.
        SimpleDateFormat format=new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        Date date1= null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not parse is returned as given.
            return date;
        }
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date1);
    }

    /*
    获取当前时间
     */
    public static String getTime(){
        // Gives the same output as getDate(0).
        String pattern = "yyyy_MM_dd";
        Date date = new Date();
        DateFormat sdf = new SimpleDateFormat(pattern);
        date.setTime(System.currentTimeMillis());//当前时间
        return sdf.format(date);
    }



    /*获取时间的单点年月日*/
    public static int getPointTime(String text,int field){
        // Stays -1 when text is empty or does not parse as yyyy-MM-dd.
        int result=-1;
        if (!TextUtils.isEmpty(text)) {
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                Date dt = sdf.parse(text);
                String date = sdf.format(dt);
                // Formatting dt set the formatter's own calendar to that date, so get(field) reads
                // the parsed value.
                result= sdf.getCalendar().get(field);
                // Calendar counts months from 0, so only the month is moved up by one.
                if(field==Calendar.MONTH){
                    result=result+1;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /*获取时间的总体年月日*/
    public static int[] getPointTime(String text){
        // Stays {0, 0, 0} when text is empty or does not parse as yyyy_MM_dd.
        int[] result=new int[3];
        if (!TextUtils.isEmpty(text)) {
            String pattern = "yyyy_MM_dd";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                Date dt = sdf.parse(text);
                String date = sdf.format(dt);
                // Fields come from the formatter's calendar, which the parse and format calls left
                // at dt. The month is made 1-based, as in the single-field version.
                result[0]=sdf.getCalendar().get(Calendar.YEAR);
                result[1]=sdf.getCalendar().get(Calendar.MONTH)+1;
                result[2]= sdf.getCalendar().get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
