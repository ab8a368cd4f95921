/*
 * Singleton entry point to the database layer. init stores the application context and schema
 * version and sets up the connection holder, and getOperator hands out the operator used for all
 * queries. If the holder has been closed, getOperator re-initializes it from the stored context
 * and version, so the manager can be used again after close without another init.
 */
package com.obrinor.weconexbaselibrary.db;

import android.app.Application;
import android.content.Context;

import com.obrinor.weconexbaselibrary.db.operator.DefaultDatabaseOperator;
import com.obrinor.weconexbaselibrary.input.Logger;

/**
 * 数据库管理者
 *
 */

public class DatabaseManager {

    public static final String TAG = "DBManager";
    private static DatabaseManager instance;
    private DatabaseOperator operator; // 数据库操作工具
    private Context context; //上下文
    private int dbVersion; // 数据库版本

    private DatabaseManager() {

    }

    public static DatabaseManager getInstance() {
        DatabaseManager temp = instance;
        if (temp == null) {
            temp = new DatabaseManager();
            instance = temp;
        }
        return instance;
    }

    private void initHelper() {
        // Reached when getOperator is called before init has ever stored a context.
        if (context == null) {
             throw new RuntimeException(TAG + "未初始化，请先执行init方法");
        }
        // 初始化OpenHelperHandler ，用于创建Open链接操作
        DatabaseConnectionHolder.getInstance().init(context, dbVersion);
    }

    // 初始化
    public void init(Application app, int dbVersion) {
        Logger.logError(TAG, TAG + " 初始化");
        context = app.getApplicationContext();
        this.dbVersion = dbVersion;

        initHelper();
    }

    public synchronized DatabaseOperator getOperator() {
        if (!DatabaseConnectionHolder.getInstance().isInitialized()) {
            initHelper();
        }

        // A DefaultDatabaseOperator is created only when none was set through setOperator.
        if (operator == null) {
            operator = new DefaultDatabaseOperator();
        }
        return operator;
    }

    public void close() {
        DatabaseConnectionHolder.getInstance().close();
        Logger.logError(TAG, TAG + " 关闭");
    }

    public void setOperator(DatabaseOperator operator) {
        this.operator = operator;
    }
}
