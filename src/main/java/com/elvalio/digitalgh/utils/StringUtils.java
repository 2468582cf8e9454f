/*
 * Splits strings into fixed-length chunks and joins the chunks back with a separator. It also
 * turns numeric strings into Integer or Float values, with 0 for null or empty input.
 */
package com.elvalio.digitalgh.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类StringUtils.java的实现描述：String类型的工具类
 */
public class StringUtils {
    /**
     * 在字符串的指定位置插入字符
     * @param arg 字符串形参
     * @param strLength 指定位数（例如： 8）
     * @param separator 指定位置插入的字符（例如： C）
     */
    public static String insertStringByLength(String arg, int strLength, String separator) {
        // For example, "ABCDEFGHIJ" with length 4 and separator "-" splits into ABCD, EFGH and IJ,
        // which gives "ABCD-EFGH-IJ".
        List<String> appendList = getStringSplit(arg, strLength);
        return combineStringArray(appendList, separator);
    }

    /**
     * 将列表用分隔符拼接成字符串
     */
    public static String combineStringArray(List<String> stringList, String separator) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stringList.size(); i++) {
            stringBuilder.append(stringList.get(i));
            // The separator only goes between items, so an empty list gives "" and a list of one
            // item gives that item unchanged.
            if ((i != stringList.size() - 1)) {
                stringBuilder.append(separator);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将字符串按照指定的位数进行分割，并返回一个列表
     */
    public static List<String> getStringSplit(String arg, int strLength) {
        List<String> stringList = new ArrayList<>();
        if (TextUtils.isEmpty(arg)) {
            return stringList;
        }
        // 求出循环次数
        int chunkCount = arg.length() / strLength;
        // A string shorter than strLength gives a count of 0 and is returned as the only chunk. A
        // strLength of 0 throws ArithmeticException on the division above.
        if (chunkCount == 0) {
            stringList.add(arg);
            return stringList;
        }
        // Rounds the chunk count up, so 10 characters in chunks of 4 give 3 chunks.
        if (arg.length() % strLength != 0) {
            chunkCount++;
        }
        for (int i = 0; i < chunkCount; i++) {
            stringList.add(substring(arg, i * strLength, (i + 1) * strLength));
        }
        return stringList;
    }

    // 判断字符串截取长度
    public static String substring(String arg, int strat, int end) {
        // Returns null when the start is past the end. getStringSplit never gets there, because
        // each start it passes is below the string length.
        if (strat > arg.length()) {
            return null;
        }
        // Cuts the end back to the string length, which gives the shorter last chunk.
        if (end > arg.length()) {
            return arg.substring(strat, arg.length());
        }
        return arg.substring(strat, end);
    }

    /**
     * Null or empty input gives 0. Text that is not an integer throws NumberFormatException.
     */
    public static Integer toInteger(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        return Integer.valueOf(number);
    }

    public static Integer toAbsInteger(String number) {
        // Math.abs leaves Integer.MIN_VALUE negative.
        return Math.abs(toInteger(number));
    }

    public static Float toFloat(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0F;
        }
        return Float.valueOf(number);
    }

    public static Float toAbsFloat(String number) {
        return Math.abs(toFloat(number));
    }

}
