/*
 * Thin SQLiteOpenHelper that always opens the same database file, named by databaseName, whatever
 * the caller. onCreate and onUpgrade are empty, so tables exist only once an operator creates them
 * on demand, and a version change leaves existing tables as they are.
 */
package com.obrinor.weconexbaselibrary.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static String databaseName = "db_manager";

    public DatabaseOpenHelper(Context context,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
    }

    public DatabaseOpenHelper(Context context,
            SQLiteDatabase.CursorFactory factory, int version,
            DatabaseErrorHandler mErrorHandler) {
        super(context, databaseName, factory, version, mErrorHandler);
    }

    /**
     * SQLiteDatabase.getWritable()  等方法都会调用到此方法
     * <p>
     * 所以如果创建表的时候在，次方法中创建表，会比较慢
     * <p>
     * 这里无需创建表，只需设置数据库名称即可。需要创建表的时候再去执行
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
