/*
 * Converts a yuan amount string into whole cents as a decimal string. It strips currency signs and
 * commas, then moves the decimal point two places right, padding with zeros.
 */
package com.obrinor.justgo.lib.utils;

/**
 * 金额转换类，主要用来将各种金额类型的字符转换为整型字符
 */
public class AmountFormatter2 {
    /**
     * 输入一个金额字符串，将之转换成分(如2元，则解析后为200；2.00元，则解析后还是200)
     * 
     * @param str
     *            待转换的字符串
     * @return 以分为单位的金额字符串
     */
    public static String toCents(String str) {
        // Removes $, ￥ and thousands separators, e.g. "￥1,234.5" becomes "1234.5"; a null str
        // throws NullPointerException here.
        String regex = "\\$|\\￥|\\,";    
        str = str.replaceAll(regex, "");
        int dotPos = str.indexOf(".");  // . 符号所在位置
        int length = str.length();  // 字符串长度
        Long money = 0l;
        if (dotPos == -1) {
            money = Long.valueOf(str + "00");
        } else {
            // lck counts the dot plus the digits after it: for "99.9" the length 4 minus dotPos 2
            // gives 2.
            int lck = length - dotPos;  // 从.号算起所在位置
            if (lck >= 3) { // 如果大于或者等于三，截取.号之前和之后两位数，如99.99，- > 9999
                // Digits past the second decimal are cut, not rounded: "1.239" keeps "1.23" and
                // yields 123. Any non-digit left makes Long.valueOf throw NumberFormatException.
                money = Long.valueOf(str.substring(0, dotPos + 3).replace(".", ""));
            } else if (lck == 2) {  // 如果刚好比.号大一位，则加多一个0凑成两位，如99.9 - > 9990
                money = Long.valueOf(str.substring(0, dotPos + 2).replace(".", "") + "0");
            } else {  // 同理得，如99. - > 9900
                money = Long.valueOf(str.substring(0, dotPos + 1).replace(".", "") + "00");
            }
        }
        return money.toString();
    }
}
