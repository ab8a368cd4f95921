/*
 * Static helpers for parsing and reformatting server times, checking phone and ID numbers, masking
 * phone and bank numbers, and adding two fen amounts into yuan text through
 * DisplayUtils.formatAmount.
 */
package com.obrinor.justgo.lib.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化及手机号、证件号等文本工具
 */
public class DateUtils {

    /**
     * 服务器时间（yyyyMMddHHmmss、毫秒数或yyyy-MM-dd HH:mm:ss）按pattern输出；无法解析时原样返回
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String src = time.trim();
        Date date = null;
        try {
            // Exactly 14 digits are read as a compact timestamp; 10 to 13 digits are epoch values;
            // anything else is tried as a dashed date-time.
            if (src.matches("\\d{14}")) {
                date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(src);
            } else if (src.matches("\\d{10,13}")) {
                long value = Long.parseLong(src);
                // Ten digits are taken as seconds and multiplied by 1000; 11 to 13 digits are used
                // as milliseconds.
                date = new Date(src.length() == 10 ? value * 1000 : value);
            } else {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(src);
            }
        } catch (ParseException e) {
            // Returns the caller's original, untrimmed text, so unparseable input is shown as
            // received.
            return time;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static boolean isMobileNumber(String mobile) {
        return RegexUtils.isMobileExact(mobile);
    }

    public static boolean isIdCardNumber(String idNumber) {
        return RegexUtils.isIDCard18(idNumber) || RegexUtils.isIDCard15(idNumber);
    }

    /**
     * 手机号中间四位以*代替
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and last four characters, e.g. 12345678901 becomes 123****8901.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 银行卡号只显示后四位
     */
    public static String formatBankNo(String bankNo) {
        if (bankNo == null || bankNo.length() <= 4) {
            return bankNo;
        }
        // For any length over four, three groups of stars precede the last four, e.g.
        // 1234567890123456 gives **** **** **** 3456.
        return "**** **** **** " + bankNo.substring(bankNo.length() - 4);
    }

    /**
     * 卡券减免（分）与服务费（分）合计，以元输出
     */
    public static String calcDiscount(String discount, String servicePrice) {
        // Empty inputs count as 0; other text that is not a number makes new BigDecimal throw
        // NumberFormatException. E.g. 150 and 50 fen sum to 200, shown as 2.00.
        BigDecimal sum = new BigDecimal(TextUtils.isEmpty(discount) ? "0" : discount.trim())
                .add(new BigDecimal(TextUtils.isEmpty(servicePrice) ? "0" : servicePrice.trim()));
        return DisplayUtils.formatAmount(sum.toPlainString());
    }
}
