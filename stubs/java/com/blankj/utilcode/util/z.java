// Stand-in for the blankj AndroidUtilCode SPUtils under its shrunk name (z.c = getInstance), written from this app's calls.
package com.blankj.utilcode.util;

public class z extends SPUtils {
    public static z c() {
        return (z) getInstance();
    }
}
