/*
 * Static helpers for empty checks and text formatting. Every money, price and plain number format
 * goes through formatAmount and the private decimal factory, so they all share one two-decimal
 * pattern with US symbols. Each date method builds a new SimpleDateFormat per call, so no
 * formatter instance is shared between callers or threads.
 */
package com.pelvato.CustomUtil.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类：判空、金额和日期的格式化
 */
public final class StringUtil {

    /** 判断字符串是否为空，null和""都算空 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 金额保留两位小数，结果可以再解析为double */
    public static String formatAmount(double amount) {
        // Always gives exactly two decimals, for example 3.456 becomes "3.46" and 5 becomes
        // "5.00".
        return decimal("0.00").format(amount);
    }

    public static String formatMoney(double money) {
        return formatAmount(money);
    }

    /** null按0计 */
    public static String formatMoney(Double money) {
        return formatAmount(money == null ? 0 : money.doubleValue());
    }

    public static String formatPrice(double price) {
        return formatAmount(price);
    }

    public static String formatPrice(Double price) {
        return formatMoney(price);
    }

    public static String format(double value) {
        return formatAmount(value);
    }

    public static String formatDouble(double value) {
        return formatAmount(value);
    }

    /** 折扣按十分制显示，去掉末尾的0：8.50 -> 8.5 */
    public static String formatDiscount(Double discount) {
        // A null discount gives "0", and 8.0 gives "8" because the optional digits are dropped.
        return decimal("0.##").format(discount == null ? 0 : discount.doubleValue());
    }

    /** 年-月-日，与parseDate的格式相同 */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** 只有一个日期时的简短显示，没有日期时为空 */
    public static String formatDateShort(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM-dd").format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** 解析日期选择器给出的"年-月-日"（月、日不补0），不能解析时返回null */
    public static Date parseDate(String date) {
        try {
            // The single-letter month and day fields also accept zero-padded input, so text
            // written by formatDate parses here too.
            return new SimpleDateFormat("yyyy-M-d").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DecimalFormat decimal(String pattern) {
        // US symbols fix the decimal separator to a dot whatever the device locale, so
        // Double.valueOf can read the output back.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }
}
