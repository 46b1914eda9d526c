/*
 * Turns a year-month-day string into Unix seconds at local midnight in the device's default time
 * zone, giving 0 when the text does not parse.
 */
package com.prirefen.jingxiaoshang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {

    /**
     * "yyyy-MM-dd" 转 PHP 时间戳（秒），解析失败返回 0
     */
    public static long parserStringToPHPDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
