// Stand-in for the blankj AndroidUtilCode RegexUtils, written from this app's calls.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public class RegexUtils {
    static final String MOBILE_EXACT = "^((13[0-9])|(14[5-9])|(15[0-35-9])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$";
    static final String TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";
    static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    static final String ID_CARD15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    static final String ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
    static final String MOBILE_SIMPLE = "^[1]\\d{10}$";

    public static boolean isEmail(CharSequence input) {
        return isMatch(EMAIL, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return isMatch(ID_CARD15, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return isMatch(ID_CARD18, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(MOBILE_EXACT, input);
    }

    /** NameValidator guards the phone fields of the bank-card screens with it */
    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(MOBILE_SIMPLE, input);
    }

    public static boolean isTel(CharSequence input) {
        return isMatch(TEL, input);
    }
}
