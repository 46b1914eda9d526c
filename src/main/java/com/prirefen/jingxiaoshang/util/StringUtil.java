/*
 * Static helpers for checking mobile numbers and barcode strings and for formatting times. Each
 * formatter builds a new SimpleDateFormat on each call, using the default locale and time zone.
 */
package com.prirefen.jingxiaoshang.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 检验手机号码是否符合规则：11位数字且1开头
     */
    public static final String MOBILE = "^1\\d{10}$";

    /**
     * 手机号验证
     */
    public static boolean isMobile(String mobile) {
        // The pattern must match the whole string. For example, "13812345678" passes, while a
        // 10-digit or 12-digit number fails, and so does one starting with 2. A null argument
        // throws NullPointerException.
        Pattern pattern = Pattern.compile(MOBILE);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 解析时间（13位为毫秒，否则按秒处理）
     */
    public static String parserTime(String dateStr, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        // The unit is chosen only by length. "1700000000000" has 13 characters and is used as
        // milliseconds. "1700000000" becomes 1700000000000 ms after the multiply. Text that is not
        // a number becomes 0 through toLong, which is the epoch. A null dateStr throws
        // NullPointerException at length().
        if (dateStr.length() == 13) {
            return df.format(new Date(toLong(dateStr)));
        } else {
            return df.format(new Date(toLong(dateStr) * 1000));
        }
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd");
        Date curDate = Calendar.getInstance().getTime();
        return df.format(curDate);
    }

    /**
     * 当前时间增加年
     */
    public static String getIncreasesDate(int year) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day-of-month when needed, so February 29 plus one year becomes
        // February 28. A negative year moves the date backwards.
        calendar.add(Calendar.YEAR, year);
        return df.format(calendar.getTime());
    }

    /**
     * String转long,出错时返回0
     */
    public static long toLong(String value) {
        try {
            // This catches any Exception, so null, an empty string, letters, or a value beyond the
            // long range all return 0.
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        return df.format(curDate);
    }

    /**
     * 判断条码格式：
     * 大写字母加20位数字
     * 大写字母加3位数字-10位数字
     * 或 110
     */
    public static boolean isSnCode(String snCode) {
        // String.matches tests the whole string. "A12345678901234567890" (a capital letter and 20
        // digits) passes, "B123-1234567890" passes, and "110" passes only as that exact text.
        // Lowercase letters or extra characters fail.
        return snCode.matches("[A-Z][0-9]{20}") || snCode.matches("[A-Z][0-9][0-9][0-9]-[0-9]{10}") || snCode.matches("110");
    }

}
