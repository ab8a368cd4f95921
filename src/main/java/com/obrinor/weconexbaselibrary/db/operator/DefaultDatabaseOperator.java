/*
 * Implements DatabaseOperator with reflection: TableInfoParser turns entity classes into table
 * info, SqlBuilder produces the SQL text, and query rows are copied into new instances through
 * public fields. Each operation borrows the shared connection from DatabaseConnectionHolder and
 * releases it in a finally block. Queries first create the entity's table, then run a paged
 * select; queryList and queryFirst wrap queryPage. queryPage reports any failure as false, while
 * the other methods catch only the exceptions they name.
 */
package com.obrinor.weconexbaselibrary.db.operator;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obrinor.weconexbaselibrary.db.DatabaseConnectionHolder;
import com.obrinor.weconexbaselibrary.db.DatabaseOperator;
import com.obrinor.weconexbaselibrary.db.entity.FieldInfo;
import com.obrinor.weconexbaselibrary.db.entity.TableInfo;
import com.obrinor.weconexbaselibrary.db.sql.ColumnTypes;
import com.obrinor.weconexbaselibrary.db.sql.EntityFields;
import com.obrinor.weconexbaselibrary.db.sql.SqlBuilder;
import com.obrinor.weconexbaselibrary.db.sql.TableInfoParser;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认的数据库操作工具类
 */
public class DefaultDatabaseOperator implements DatabaseOperator {

    private static final String TAG = "DefaultDataBaseOperator";

    /**
     * Row count that queryList asks for, always on page 0.
     */
    private static final int DEFAULT_LIMIT = 100;

    @Override
    public <T> boolean queryPage(Class<T> clazz, List<T> rows, int page,
                                 int rowCount, String... condition) {
        // condition must hold an even number of strings; an odd count or a null rows list returns
        // false before any database work.
        if (rows == null || condition.length % 2 != 0) {

            return false;
        }

        long start = System.currentTimeMillis();

        TableInfo info = TableInfoParser.parseTableInfo(clazz);
        String[] args = null;
        // Odd-indexed entries become bind arguments, so condition is read as pairs; for example,
        // four entries yield args of condition[1] and condition[3]. With no condition, args stays
        // null.
        if (condition.length != 0) {
            args = new String[condition.length / 2];
            for (int i = 0; i < args.length; i++) {
                args[i] = condition[i * 2 + 1];
            }
        }

        try {
            // createTable opens and releases its own connection before queryRows opens another.
            createTable(clazz, info);
            boolean result = queryRows(clazz, rows, info, page, rowCount,
                    args, condition);

            return result;
        } catch (IllegalAccessException | InstantiationException
                | NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他异常同样视为查询失败
        } finally {
            // Pairs with the open inside queryRows, and also runs when the query throws.
            DatabaseConnectionHolder.getInstance().release();
            long end = System.currentTimeMillis();
            Logger.logDebug(TAG, "查询" + "  运行时间：" + (end - start) + "ms");
        }

        return false;
    }

    @Override
    public <T> T queryFirst(Class<T> clazz, String... condition) {
        List<T> all = queryList(clazz, condition);
        return (all == null || all.isEmpty()) ? null : all.get(0);
    }

    @Override
    public <T> List<T> queryList(Class<T> clazz, String... condition) {
        List<T> all = new ArrayList<>();
        // The boolean from queryPage is dropped, so a failed query and a query with no matches
        // both yield an empty list.
        queryPage(clazz, all, 0, DEFAULT_LIMIT, condition);
        return all;
    }

    @Override
    public void add(Object entity) {
        long start = System.currentTimeMillis();
        SQLiteDatabase db = DatabaseConnectionHolder.getInstance()
                .openWritableDatabase();
        try {
            // A List argument is inserted element by element over one connection; anything else is
            // inserted as a single entity.
            if (entity instanceof List) {
               List entities = (List) entity;
                for (Object obj : entities) {
                    insertObject(db, obj);
                }
            } else {
                insertObject(db, entity);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            DatabaseConnectionHolder.getInstance().release();
            long end = System.currentTimeMillis();
            Logger.logDebug(TAG, "添加" + "  运行时间：" + (end - start) + "ms");
        }
    }

    @Override
    public <T> void delete(Class<T> clazz, String... condition) {
        long start = System.currentTimeMillis();
        SQLiteDatabase db = DatabaseConnectionHolder.getInstance()
                .openReadableDatabase();

        try {
            TableInfo info = TableInfoParser.parseTableInfo(clazz);
            db.execSQL(SqlBuilder.buildDeleteSql(info, condition));
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseConnectionHolder.getInstance().release();
            long end = System.currentTimeMillis();
            Logger.logDebug(TAG, "删除" + "  运行时间：" + (end - start) + "ms");
        }
    }

    @Override
    public void execSQL(String sql, Object... bindArgs) {
        Logger.logDebug(TAG, "execSQL 执行语句：" + sql);
        long start = System.currentTimeMillis();
        SQLiteDatabase db = DatabaseConnectionHolder.getInstance()
                .openReadableDatabase();
        try {
            db.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseConnectionHolder.getInstance().release();
            long end = System.currentTimeMillis();
            Logger.logDebug(TAG, "execSQL " + " 运行时间：" + (end - start) + "ms");
        }
    }

    private void insertObject(SQLiteDatabase db, Object obj)
            throws IllegalAccessException {

        String sql = SqlBuilder.insertOrReplace(db, obj);

        // SqlBuilder may produce no statement, and then nothing is executed.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    private void createTable(Class<?> clazz, TableInfo info)
            throws IllegalAccessException, InstantiationException {
        // 获取对象类成员变量
        List<FieldInfo> fields = EntityFields.collectColumns(clazz.newInstance());
        // clazz needs a public no-argument constructor because a fresh instance is built only to
        // read its columns; no connection is opened when it has none.
        if (!fields.isEmpty()) {
            SQLiteDatabase db = DatabaseConnectionHolder.getInstance()
                    .openWritableDatabase();
            SqlBuilder.createTable(db, info, fields);
        }
        DatabaseConnectionHolder.getInstance().release();
    }

    private <T> boolean queryRows(Class<T> clazz, List<T> rows, TableInfo info,
                                  int page, int rowCount, String[] args, String... condition)
            throws IllegalAccessException, InstantiationException,
            NoSuchFieldException {
        String sql = SqlBuilder.buildPagedSelectSql(info, page, rowCount, condition);

        Logger.logDebug(TAG, "查询SQL语句：" + sql);
        // 获取readDb实例
        SQLiteDatabase readDb = DatabaseConnectionHolder
                .getInstance().openReadableDatabase();
        Cursor cursor = readDb.rawQuery(sql, args);

        // Rows collect in a local list and are copied into rows only after the cursor is fully
        // read, so a failure midway leaves the caller's list unchanged.
        List<T> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            T t = clazz.newInstance();
            Class<?> clazzzz = t.getClass();
            for (String columnName : info.columnNames) {
                // getField finds only public fields, so each column needs a public field of the
                // same name; a missing one throws NoSuchFieldException, which queryPage turns into
                // false.
                Field field = clazzzz.getField(columnName);
                ColumnTypes.setFieldFromCursor(cursor, field, t);
            }
            result.add(t);
        }
        cursor.close();
        if (rows != null) {
            rows.addAll(result);
        }

        // A full page means more rows may follow: with rowCount 100, reading 100 rows gives true
        // and reading 37 gives false.
        return result.size() == rowCount;
    }
}
