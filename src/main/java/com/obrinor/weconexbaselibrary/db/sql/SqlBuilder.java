package com.obrinor.weconexbaselibrary.db.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrinor.weconexbaselibrary.db.entity.FieldInfo;
import com.obrinor.weconexbaselibrary.db.entity.TableInfo;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.util.List;

/**
 * Builds SQL text for entity tables. Every column is declared varchar(64), so all values are
 * stored as text, an unset one as NULL.
 */
public class SqlBuilder {

    /**
     * 添加缺失的列
     * 
     * @param db SQLiteDatabase对象
     * @param tableInfo 表信息
     * @param columnList 实体类所有字段
     */
    public static void addMissingColumns(SQLiteDatabase db, TableInfo tableInfo, List<FieldInfo> columnList) {
        // limit 0 returns no rows, only the column set, which is enough to test whether a column
        // exists.
        String sql = "select * from " + tableInfo.name + " limit 0;";
        for (FieldInfo fieldValue : columnList) {
            // The query runs again for each field, so a column added by an earlier alter in this
            // loop is seen.
            Cursor cursor = db.rawQuery(sql, null);
            // A null cursor is treated as the column being missing.
            boolean missing = cursor == null || cursor.getColumnIndex(fieldValue.name) == -1;
            if (cursor != null) {
                cursor.close();
            }
            if (missing) {
                // 如果不包含则添加
                StringBuilder addSql = new StringBuilder();
                addSql.append("alter table ");
                addSql.append(tableInfo.name);
                addSql.append(" add ");
                addSql.append(fieldValue.name);
                // SQLite cannot add a primary key through alter table add, so a key field added
                // later stays a plain column.
                addSql.append(" varchar(64);");
                Logger.logDebug("DBManager", "插入列 SQL语句：" + addSql.toString());
                db.execSQL(addSql.toString());
            }
        }
    }

    /**
     * 创建表
     * 
     * @param db SQLiteDatabase对象
     * @param tableInfo 表信息
     * @param columns 实体类所有字段
     */
    public static void createTable(SQLiteDatabase db, TableInfo tableInfo, List<FieldInfo> columns) {
        // Issues no statement for a null table or an entity without columns.
        if (tableInfo == null || columns == null || columns.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(tableInfo.name);
        sql.append("(");

        for (int i = 0; i < columns.size(); i++) {
            FieldInfo column = columns.get(i);
            sql.append(column.name);
            // 统一列类型
            sql.append(" varchar(64)");
            if (column.isPrimaryKey) {
                sql.append(" primary key");
            }
            // Example: columns id (key) and name give "create table if not exists t(id varchar(64)
            // primary key,name varchar(64));".
            if (i != columns.size() - 1) {
                sql.append(",");
            } else {
                sql.append(");");
            }
        }
        Logger.logDebug("DBManager", "创建表 SQL语句：" + sql.toString());
        db.execSQL(sql.toString());

        // 如果此时升级了，表中确实少增加一些新的字段，则要增加这些字段
        addMissingColumns(db, tableInfo, columns);
    }

    /**
     * 添加 insert or replace语句
     * 
     * @param db SQLiteDatabase对象
     * @param entity 实体类对象
     * @return 返回SQL语句
     * @throws IllegalAccessException 异常
     */
    public static String insertOrReplace(SQLiteDatabase db, Object entity) throws IllegalAccessException {
        // Returns null without touching the database when the entity has no supported columns.
        List<FieldInfo> columns = EntityFields.collectColumns(entity);
        if (columns.isEmpty()) {
            return null;
        }
        // Throws NullPointerException when the class has no @DbTable.
        TableInfo tableInfo = TableInfoParser.parseTableInfo(entity.getClass());

        // check table exists or initialize table
        createTable(db, tableInfo, columns);

        StringBuilder sql = new StringBuilder();
        sql.append("insert or replace into ");
        sql.append(tableInfo.name);
        sql.append(" (");
        // Names and values come from the same list, so the nth value lines up with the nth name.
        for (int i = 0; i < columns.size(); i++) {
            FieldInfo fieldValue = columns.get(i);
            sql.append(fieldValue.name);
            if (i != columns.size() - 1) {
                sql.append(",");
            } else {
                sql.append(") values(");
            }
        }
        for (int i = 0; i < columns.size(); i++) {
            FieldInfo fieldValue = columns.get(i);
            // 单引号转义，避免值破坏SQL语句
            sql.append(fieldValue.value == null ? "null" : "'" + String.valueOf(fieldValue.value).replace("'", "''") + "'");
            if (i != columns.size() - 1) {
                sql.append(",");
            } else {
                sql.append(");");
            }
        }

        Logger.logDebug("DBManager", "添加 SQL语句：" + sql.toString());
        // The statement is only returned; the caller executes it.
        return sql.toString();
    }

    /**
     * 根据表信息，查询条件创建sql语句
     * 
     * @param tableInfo 表信息
     * @param conditions 查询条件
     * @return 返回自定义查询条件的SQL语句
     */
    public static String buildSelectSql(TableInfo tableInfo, String... conditions) {
        return buildSql(tableInfo, "select * from ", conditions);
    }

    /**
     * 根据表信息，分页和查询条件创建sql语句
     * 
     * @param tableInfo 表信息
     * @param startPage 起始位置
     * @param limit 每页数量
     * @param conditions 查询条件
     */
    public static String buildPagedSelectSql(TableInfo tableInfo, int startPage, int limit, String... conditions) {
        // startPage goes to LIMIT as a row offset: startPage 20 and limit 10 give " limit 20,10",
        // rows 21 to 30.
        return buildSql(tableInfo, "select * from ", conditions) + " limit " + startPage + "," + limit;
    }

    /**
     * 根据表信息，查询条件创建删除sql
     * 
     * @param tableInfo 表信息
     * @param conditions 查询条件
     * @return 返回自定义查询条件的SQL语句
     */
    public static String buildDeleteSql(TableInfo tableInfo, String... conditions) {
        return buildSql(tableInfo, "delete from ", conditions);
    }

    /**
     * 根据表信息，查询条件创建sql
     * 
     * @param tableInfo 表信息
     * @param selectDeleteKey 关键字
     * @param conditions 查询条件
     * @return 返回自定义查询条件的SQL语句
     */
    private static String buildSql(TableInfo tableInfo, String selectDeleteKey, String... conditions) {
        // conditions alternate name and value. ("name","a","age","3") gives "where name=? and
        // age=?"; the values are left for the caller to bind. No conditions means no where clause.
        StringBuilder sql = new StringBuilder();
        sql.append(selectDeleteKey);
        sql.append(tableInfo.name);
        if (conditions.length != 0) {
            sql.append(" where ");
            for (int j = 0; j < conditions.length; j += 2) {
                sql.append(conditions[j]).append("=?");
                // No "and" after the last pair.
                if (j < conditions.length - 2) {
                    sql.append(" and ");
                }
            }
        }
        return sql.toString();
    }

}
