/*
 * Wraps BigDecimal arithmetic on money passed as strings or BigDecimals, and formats string
 * results through the shared pattern 0.00, which rounds half-even and uses the default locale's
 * decimal separator.
 */
package com.obrinor.justgo.lib.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyCalculator {
    
    /**
     * 格式为带两位小数
     */
    public static DecimalFormat format = new DecimalFormat("0.00");
    
    /**
     * 保留两位小数并转成字符串，空值按0.00处理
     */
    public static String formatMoney(String input) {
        // Null or empty input formats as 0.00; other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        if (input == null || input.isEmpty()) {
            input = "0.00";
        }
        BigDecimal bigDecimal = new BigDecimal(input);
        // Half-even rounding: 2.345 gives 2.34 and 2.355 gives 2.36.
        return format.format(bigDecimal);
    }
    
    /**
     * 参一是否大于等于参二
     * 
     * @return true/false as above
     */
    public static boolean isAtLeast(String totalMoney, String moneyToPay2) {
        BigDecimal a = new BigDecimal(totalMoney);
        BigDecimal b = new BigDecimal(moneyToPay2);
        // compareTo ignores scale, so 2.0 against 2.00 counts as equal and returns true.
        return a.compareTo(b) >= 0 ? true : false;
    }
    
    /**
     * BigDecimal相减
     */
    public static BigDecimal subtract(BigDecimal amount, BigDecimal refund) {
        return amount.subtract(refund);
    }
    
    /**
     * 字符串相减
     */
    public static String subtractStrings(String amount, String refund) {
        BigDecimal amountBd = new BigDecimal(amount);
        BigDecimal refundBd = new BigDecimal(refund);
        // The result is rounded to two decimals only after subtracting, so 1.005 minus 0 gives
        // 1.00.
        return format.format(amountBd.subtract(refundBd));
    }
    
    /**
     * 字符串相加
     */
    public static String addStrings(String amount, String refund) {
        BigDecimal amountBd = new BigDecimal(amount);
        BigDecimal refundBd = new BigDecimal(refund);
        return format.format(amountBd.add(refundBd));
    }
    
    /**
     * 字符串相乘，结果去掉小数部分
     */
    public static String multiplyStrings(String balance, String rechargeAmount) {
        BigDecimal balanceBd = new BigDecimal(balance);
        BigDecimal rechargeAmountBd = new BigDecimal(rechargeAmount);
        String finalResult = format.format(balanceBd.multiply(rechargeAmountBd));
        String temp = format.format(balanceBd.multiply(rechargeAmountBd));
        // Drops the last three characters, the separator and two decimals, after rounding: 10.5
        // times 3 is 31.50 and gives 31, while a product of 2.999 rounds to 3.00 and gives 3.
        String result = temp.substring(0, finalResult.length() - 3);
        return result;
    }
    
    /**
     * 参一是否大于等于参二
     * 
     * @return true/false as above
     */
    public static boolean isAtLeast(BigDecimal totalMoney, BigDecimal moneyToPay2) {
        return totalMoney.compareTo(moneyToPay2) >= 0 ? true : false;
    }
    
    /**
     * BigDecimal相加
     */
    public static BigDecimal add(BigDecimal bigDecimal, BigDecimal sum2) {
        return bigDecimal.add(sum2);
    }
    
}
