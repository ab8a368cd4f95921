// Stand-in for the blankj AndroidUtilCode RegexUtils (shrunk member names), written from this app's calls.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public class RegexUtils {
    static final String MOBILE_EXACT = "^((13[0-9])|(14[5-9])|(15[0-35-9])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$";
    static final String TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";
    static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    static final String ID_CARD15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    static final String ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
    static final String MOBILE_SIMPLE = "^[1]\\d{10}$";

    /** isEmail */
    public static boolean b(CharSequence input) {
        return b(EMAIL, input);
    }

    /** isMatch */
    public static boolean b(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /** isIDCard15 */
    public static boolean c(CharSequence input) {
        return b(ID_CARD15, input);
    }

    /** isIDCard18 */
    public static boolean d(CharSequence input) {
        return b(ID_CARD18, input);
    }

    /** isMobileExact */
    public static boolean f(CharSequence input) {
        return b(MOBILE_EXACT, input);
    }

    /** isMobileSimple (NameValidator guards the phone fields of the bank-card screens with it) */
    public static boolean g(CharSequence input) {
        return b(MOBILE_SIMPLE, input);
    }

    /** isTel */
    public static boolean h(CharSequence input) {
        return b(TEL, input);
    }
}
