/*
 * Turns an entity class into a TableInfo holding the table name from its DbTable annotation and
 * its column names. The column filter repeats the one in EntityFields.collectColumns: annotated,
 * supported, public instance fields only. As a result, these names match the columns the insert
 * statement writes.
 */
package com.obrinor.weconexbaselibrary.db.sql;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;
import com.obrinor.weconexbaselibrary.db.entity.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析表信息
 * 
 */

public class TableInfoParser {

    /**
     * 获取实体字段集合
     * 
     * @param aClass 实体Class
     * @return 返回实体的所有字段
     */
    private static List<String> getColumnNames(Class aClass) {
        List<String> columnNames = new ArrayList<>();
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field field : declaredFields) {
            DbColumn dbColumn = field.getAnnotation(DbColumn.class);
            if (dbColumn == null) {
                continue;
            }
            // 排除不支持类型的字段
            String typeName = field.getType().getSimpleName();
            if (!ColumnTypes.isSupportedType(typeName, field.getModifiers())) {
                continue;
            }
            columnNames.add(field.getName());
        }
        return columnNames;
    }

    /**
     * 将实体的类型，转换为表名
     * 
     * @param aClass 实体Class
     * @return 返回TableInfo
     */
    public static TableInfo parseTableInfo(Class aClass) {
        DbTable dbTable = (DbTable) aClass.getAnnotation(DbTable.class);
        if (dbTable == null) {
            // A class without DbTable cannot be mapped, so this fails at once with a
            // NullPointerException rather than returning a nameless table.
            throw new NullPointerException(
                    "没有找到表名，无法创建数据库表，请在传入的实体类使用@DbTable注解指定表名");
        }
        TableInfo tableInfo = new TableInfo();
        tableInfo.name = dbTable.tableName();
        tableInfo.columnNames = getColumnNames(aClass);
        return tableInfo;
    }

}
