/*
 * Stores timestamped log lines in the LogDb table and trims them either by age or by an upload
 * cutoff. init keeps only a weak reference to a Context, which saveLog uses solely to record its
 * own failures through CrashLogger. Each saved row holds its creation time in milliseconds, which
 * both delete methods compare against. queryLogs reads rows back one page at a time.
 */
package com.obrinor.justgo.lib.log.db;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.justgo.lib.crash.CrashLogger;
import com.obrinor.justgo.lib.log.format.LogFieldProvider;
import com.obrinor.justgo.lib.log.format.LogTimeFormatter;
import com.obrinor.justgo.lib.society.log.entity.LogDb;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;
import com.obrinor.weconexbaselibrary.db.sql.TableInfoParser;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class LogDbHelper {

    /**
     * The reference is weak so that a held Activity can still be collected; once it has been, or
     * if init was never called, saveLog drops its own errors silently.
     */
    private static WeakReference<Context> contextRef;

    /**
     * 初始化操作
     * @param context context实例
     */
    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * 保存log
     * @param extraInfo 扩展信息
     */
    public static void saveLog(String extraInfo) {
        try {
            long time = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            // Row text is the formatted time, then "/?" and the common fields, then ":" and the
            // extra info when there is any.
            sb.append(LogTimeFormatter.formatTime(time));
            sb.append("/?").append(LogFieldProvider.getFields());
            // TextUtils.isEmpty treats both null and an empty string as absent, so saveDefaultLog
            // stores a row without the ':' part.
            if (!TextUtils.isEmpty(extraInfo)) {
                sb.append(":").append(extraInfo);
            }
            Logger.logDebug("LogDbHandler", "数据库存入log信息：" + sb.toString());
            // The same time value fills both the row's millisecond field and its formatted text,
            // so age checks agree with what the text shows.
            DatabaseManager.getInstance().getOperator().add(new LogDb(time, sb.toString()));
        } catch (Exception e) {
            if (contextRef != null && contextRef.get() != null) {
                CrashLogger.saveCrash(contextRef.get(), e);
            }
        }
    }

    /**
     * 删除超过时间的日志
     */
    public static void deleteExpiredLogs() {
        String tableName = TableInfoParser.parseTableInfo(LogDb.class).name;
        // strftime('%s','now') gives whole seconds since the epoch, and multiplying by 1000 brings
        // it to the unit of dateTimeMillis. The limit 1209600000 ms is 14 × 86400000 ms, that is
        // 14 days, so a row that is exactly 14 days old is already deleted.
        String sql = "DELETE FROM " + tableName + " WHERE strftime('%s','now') * 1000 - dateTimeMillis >= 1209600000;";
        DatabaseManager.getInstance().getOperator().execSQL(sql);
    }

    /**
     * 保存log（默认，即无extra info）
     */
    public static void saveDefaultLog() {
        saveLog(null);
    }

    /**
     * 保存异常信息<br>
     * 单引号会转换为问号
     * @param errorMsg 异常原因
     */
    public static void saveException(String errorMsg) {
        // errorMsg must not be null, because replaceAll would throw before saveLog's catch is
        // reached. For example, it's becomes it?s.
        saveLog("异常信息：" + errorMsg.replaceAll("'", "?"));
    }

    /**
     * limit查询
     * @param outLogs     查询结果
     * @param startIndex  起始索引
     * @param countPerReq 查询条数
     * @return 是否查询成功
     */
    public static boolean queryLogs(List<LogDb> outLogs, int startIndex, int countPerReq) {
        // Fills outLogs with up to countPerReq rows starting at startIndex and passes back the
        // operator's success flag.
        return DatabaseManager.getInstance().getOperator().queryPage(LogDb.class, outLogs, startIndex, countPerReq);
    }

    /**
     * 清空实体表数据, up to the newest row an upload carried; rows stored since then stay
     */
    public static void clearLogs(long upToMillis) {
        String tableName = TableInfoParser.parseTableInfo(LogDb.class).name;
        // The cast makes the comparison numeric against upToMillis, which fills the ? placeholder;
        // a row whose time equals the cutoff is deleted too.
        DatabaseManager.getInstance().getOperator().execSQL("DELETE FROM " + tableName + " WHERE CAST(dateTimeMillis AS INTEGER) <= ?;", upToMillis);
    }
    
}
