package com.obrinor.justgo.lib.log.format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @project: JustGo
 * @description:  时间格式化
 */

public class LogTimeFormatter {

    /**
     * One shared formatter using the default time zone; the single S prints milliseconds unpadded,
     * so 5 ms shows as 5 and 250 ms as 250.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

    /**
     * 格式化时间
     */
    public static String formatTime(long time) {
        return formatter.format(new Date(time));
    }
    
}
