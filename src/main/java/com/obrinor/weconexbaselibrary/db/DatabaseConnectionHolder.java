/*
 * Process-wide holder of one SQLiteOpenHelper and the database handle it opens, shared through a
 * reference count. init creates the helper. Every openReadableDatabase or openWritableDatabase
 * call must then be paired with one release. The open that raises the count from zero actually
 * opens the database, and the release that brings it back to zero closes it. close discards the
 * helper, and isInitialized stays false until init runs again.
 */
package com.obrinor.weconexbaselibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrinor.weconexbaselibrary.input.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Android数据库Open操作辅助类
 *
 */
public class DatabaseConnectionHolder {

    private static final String TAG = "OpenHelperHandler";

    private static DatabaseConnectionHolder instance;

    private SQLiteOpenHelper openHelper;

    // 连接计数，为了能在一次connect操作中完成多次query操作
    private AtomicInteger refCount = new AtomicInteger();

    private SQLiteDatabase database;

    private DatabaseConnectionHolder() {
    }

    public static DatabaseConnectionHolder getInstance() {
        DatabaseConnectionHolder temp = instance;
        if (temp == null) {
            temp = new DatabaseConnectionHolder();
            instance = temp;
        }
        return instance;
    }

    public void init(Context context, int version) {
        long start = System.currentTimeMillis();
        openHelper = new DatabaseOpenHelper(context, null, version);
        long end = System.currentTimeMillis();
        Logger.logError(TAG, "SQLiteOpenHelper 初始化" + "  运行时间：" + (end-start) + "ms");
    }

    public synchronized void release() {
        // 如果引用变成0，则执行关闭操作
        if (refCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * When a connection is already held, the existing handle is returned unchanged, whichever kind
     * it was opened as; a writable open made while a readable one is held gets the readable
     * handle.
     */
    public synchronized SQLiteDatabase openReadableDatabase() {
        // 每次执行操作，都会进行引用计数累加操作，如果从0变成1，则执行实际的数据库操作
        if (refCount.incrementAndGet() == 1) {
            database = openHelper.getReadableDatabase();
        }
        return database;
    }

    public synchronized SQLiteDatabase openWritableDatabase() {
        // 每次执行操作，都会进行引用计数累加操作，如果从0变成1，则执行实际的数据库操作
        if (refCount.incrementAndGet() == 1) {
            database = openHelper.getWritableDatabase();
        }
        return database;
    }

    public boolean isInitialized() {
        return openHelper != null;
    }

    public void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            Logger.logError(TAG, "sqLiteOpenHelper 关闭");
        }
    }
}
