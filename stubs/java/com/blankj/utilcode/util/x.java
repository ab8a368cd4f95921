// Stand-in for the blankj AndroidUtilCode RegexUtils under its shrunk name x, written from this app's calls.
package com.blankj.utilcode.util;

public final class x {
    public static boolean c(CharSequence input) {
        return RegexUtils.c(input);
    }

    public static boolean d(CharSequence input) {
        return RegexUtils.d(input);
    }

    public static boolean g(CharSequence input) {
        return RegexUtils.f(input);
    }
}
