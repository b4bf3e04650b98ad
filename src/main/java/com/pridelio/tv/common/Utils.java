/*
 * Static helpers for user data and time text. A set of key names is used to flatten a UserBean
 * into a map, and other methods format the current clock time and a duration. getNowTime and
 * getTime both return the current local time as a two-digit hour and minute, the first through
 * SimpleDateFormat and the second built by hand from Calendar.
 */
package com.pridelio.tv.common;

import com.pridelio.tv.http.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Utils {
    public static final String UID = "id";
    public static final String ACCOUNT = "account";
    public static final String USER_NAME = "username";
    public static final String PHONE = "phone" ;
    public static final String AUTHSTATE = "authstate";
    public static final String HEAD_IMAGE_URL = "headimgurl";
    public static final String VIP_END_TIME = "vipendtime";
    public static final String VIP_STATE = "vipstate";
    public static final String TOKEN = "token";
    public static final String PARENT_CODE = "parentCode";

    /**
     * Returns null for a null bean; otherwise returns a raw HashMap with one entry per key
     * constant, holding each value as its getter returns it.
     */
    public static Map beanToMap(UserBean userBean) {
        if(userBean==null) return null;
        Map userBeanMap = new HashMap<>();
        userBeanMap.put(UID,userBean.getId());
        userBeanMap.put(ACCOUNT,userBean.getAccount());
        userBeanMap.put(USER_NAME,userBean.getUsername());
        userBeanMap.put(PHONE,userBean.getPhone());
        userBeanMap.put(AUTHSTATE,userBean.getAuthstate());
        userBeanMap.put(HEAD_IMAGE_URL,userBean.getHeadimgurl());
        userBeanMap.put(VIP_END_TIME,userBean.getVipendtime());
        userBeanMap.put(VIP_STATE,userBean.getVipstate());
        userBeanMap.put(TOKEN,userBean.getToken());
        userBeanMap.put(PARENT_CODE,userBean.getParentcode());
        return userBeanMap;
    }
    /*获取当前时间字符串格式HH:mm**/
    public static String getNowTime() {
        long nowtime = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String date = df.format(new Date(nowtime));
        return date;
    }
    /**
     * Returns the current time as HH:mm on a 24-hour clock, padding any part below 10 with a zero,
     * so 9:05 gives 09:05.
     */
    public static String getTime(){
        Calendar c = Calendar.getInstance(); //当期日期
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        /**
         * 时间
         */
        StringBuilder time = new StringBuilder();
        if (hour < 10) {
            time.append("0");
            time.append(hour);
        } else {
            time.append(hour);
        }

        time.append(":");

        if (minute < 10) {
            time.append("0");
            time.append(minute);
        } else {
            time.append(minute);
        }

        /**
         * 日期
         */

        StringBuilder date = new StringBuilder();
        // Calendar months start at 0, so month index 2 becomes 3 here.
        int month = c.get(Calendar.MONTH)+1;
        int dy = c.get(Calendar.DAY_OF_MONTH); //得到当前日期是这个月的几号
        int week = c.get(Calendar.DAY_OF_WEEK); // 得到的是几号星期
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to its weekday
        // name; for example, week 2, month 3 and day 7 build 星期一  3月07日.
        if(week == 1){
            date.append("星期日");
        }else if(week == 2){
            date.append("星期一");
        }else if(week == 3){
            date.append("星期二");
        }else if(week == 4){
            date.append("星期三");
        }else if(week == 5){
            date.append("星期四");
        }else if(week == 6){
            date.append("星期五");
        }else if(week == 7){
            date.append("星期六");
        }

        String day = "";
        if (dy < 10) {
            day = "0" + dy;
        }
        else
        {
            day = dy + "";
        }

        date.append("  "+month + "月" + day + "日");
        return time.toString();
    }
    /**
     * Splits a millisecond count into days, hours, minutes and seconds and returns HH:mm:ss built
     * from the last three, so whole days and leftover milliseconds are not shown. For 3,723,000 ms
     * the parts are 0 days, 1 hour, 2 minutes and 3 seconds, giving 01:02:03; 90,000,000 ms is one
     * day plus one hour and gives 01:00:00.
     */
    public static String  timeFormat(long ms){
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        // A day is 86,400,000 ms, which still fits in an int; the subtractions below run in long
        // because day is a long.
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // Each part is padded to two digits, and a part that is zero or negative prints as 00, so
        // any negative input gives 00:00:00.
        if(hour > 0) {
            if(hour<10) {
                sb.append("0");
            }
            sb.append(hour+":");
        }else {
            sb.append("00:");
        }
        if(minute > 0) {
            if(minute<10) {
                sb.append("0");
            }
            sb.append(minute+":");
        }else {
            sb.append("00:");
        }
        if(second > 0) {
            if(second<10) {
                sb.append("0");
            }
            sb.append(second+"");
        }else {
            sb.append("00");
        }
        return sb.toString();
    }
}
