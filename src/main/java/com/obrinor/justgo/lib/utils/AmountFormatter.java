/*
 * Turns a numeric string into short Chinese amount text: values from 10000 to under 100000000
 * become 万 and larger ones become 亿, with two decimals, while smaller values return the input
 * string. formatAmount picks the unit and the rounding mode, roundScale applies it, toTwoDecimals
 * pads the text, and main prints sample runs.
 */
package com.obrinor.justgo.lib.utils;

import java.math.BigDecimal;

/**
 * 汉化金额
 */
public class AmountFormatter {

    private static final Double WAN_VALUE = 10000d;

    private static final Double YI_VALUE = 100000000d;

    private static final String WAN_UNIT = "万";

    private static final String YI_UNIT = "亿";

    public static String formatAmount(String amount) {

        // Non-numeric text throws NumberFormatException here; values below 10000, including
        // negatives, skip both branches.
        double amountDouble = Double.valueOf(amount);

        String result;

        if (amountDouble >= WAN_VALUE && amountDouble < YI_VALUE) {

            double tempValue = amountDouble / WAN_VALUE;

            double remainder = amountDouble % WAN_VALUE;

            System.out.println("tempValue=" + tempValue + ", remainder=" + remainder);

            // The remainder decides the rounding mode: under 5000 the quotient is truncated,
            // otherwise it is rounded half up. For 10001264 the quotient is 1000.1264 and the
            // remainder 1264, so it is cut to 1000.12 and shows as 1000.12万.
            if (remainder < WAN_VALUE / 2) {

                amountDouble = roundScale(tempValue, 2, false);

            } else {

                amountDouble = roundScale(tempValue, 2, true);

            }

            // 四舍五入后达到一万万的，作为1亿
            if (amountDouble == WAN_VALUE) {

                // Example: 99999999 gives 9999.9999 with remainder 9999, which rounds up to
                // 10000.0 and becomes 1.00亿 instead of 10000.00万.
                result = toTwoDecimals(amountDouble / WAN_VALUE) +
                         YI_UNIT;

            } else {

                result = toTwoDecimals(amountDouble) +
                         WAN_UNIT;

            }

        } else if (amountDouble >= YI_VALUE) {

            double tempValue = amountDouble / YI_VALUE;

            double remainder = amountDouble % YI_VALUE;

            System.out.println("tempValue=" + tempValue + ", remainder=" + remainder);

            // Same rule with 50000000 as the cutoff: 500000888 gives 5.00000888 with remainder
            // 888, so it is truncated to 5.00亿.
            if (remainder < YI_VALUE / 2) {

                amountDouble = roundScale(tempValue, 2, false);

            } else {

                amountDouble = roundScale(tempValue, 2, true);

            }

            result = toTwoDecimals(amountDouble) + YI_UNIT;

        } else {

            result = amount;

        }

        System.out.println("result=" + result);

        return result;
    }

    /**
     * 当number需要保留几位小数时executeRound
     *
     * @param v
     *            当前数值
     * @param scale
     *            要保留的小数位
     * @param type
     *            四舍五入则传true，直接舍去则传false
     */
    private static Double roundScale(double v, int scale, boolean type) {
        // 获取一个BigDecimal对象
        BigDecimal d = BigDecimal.valueOf(v);
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 1000.1264 is cut
        // at its written digits; ROUND_DOWN drops extra digits toward zero.
        if (type) {
            // 用BigDecimal提供的方法，返回一个四舍五入scale保留位小数的一个BigDecimal对象
            BigDecimal d1 = d.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return d1.doubleValue();
        } else {
            // 用BigDecimal提供的方法，返回一个直接舍弃掉scale保留位之后小数的一个BigDecimal对象
            BigDecimal d1 = d.setScale(scale, BigDecimal.ROUND_DOWN);
            return d1.doubleValue();
        }
    }

    /**
     * 把一个double类型数据补足为至少两位小数，比如原本是3，转换后是3.00
     */
    private static String toTwoDecimals(double tempValue) {
        // 将double类型转换成String，方便处理
        String amnsTempValue = String.valueOf(tempValue);
        // 如果返回-1则是一个整数，补.00；否则小数只有一位时补0
        if (amnsTempValue.indexOf(".") < 0) {
            amnsTempValue = amnsTempValue + ".00";
        } else if (amnsTempValue.substring(amnsTempValue.indexOf(".") + 1).length() < 2) {
            amnsTempValue += "0";
        }
        // Pads only: 3.0 gives 3.00 and 1000.12 stays as is; longer fractions are not trimmed.
        return amnsTempValue;
    }

    public static void main(String[] args) throws Exception {
        formatAmount("988");
        formatAmount("9888");
        formatAmount("10010");
        formatAmount("100012");
        formatAmount("1000123");
        formatAmount("10001234");
        formatAmount("10001264");
        formatAmount("100012345");
        formatAmount("500000888");
    }
}
