/*
 * Decides which entity fields the database layer handles, and copies a query row back into such
 * fields. The column collectors use isSupportedType as their filter, and setFieldFromCursor is the
 * matching reader. Both switch on the field's simple type name, so the same eleven names must stay
 * in step in both.
 */
package com.obrinor.weconexbaselibrary.db.sql;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 列类型
 *
 */

public class ColumnTypes {
    /**
     * 实体字段是否支持
     * 
     * @param typeName 字段类型名称
     * @param modifiers 字段修饰符
     * @return 是否为支持类型
     */
    public static boolean isSupportedType(String typeName, int modifiers) {
        switch (typeName) {
            case "String":
            case "int":
            case "Integer":
            case "boolean":
            case "Boolean":
            case "double":
            case "Double":
            case "long":
            case "Long":
            case "float":
            case "Float":
                // Only public instance fields pass, which lets plain Field.get and Field.set work
                // elsewhere without setAccessible. For example, a private String field or a public
                // static int gives false.
                if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)) {
                    return true;
                }
                break;
            default: {
                return false;
            }
        }
        return false;
    }

    /**
     * 根据列类型设置实体类字段值
     * 
     * @param cursor 游标对象
     * @param field 实体类字段
     * @param obj 实体类实例
     * @throws IllegalAccessException 异常
     */
    public static void setFieldFromCursor(Cursor cursor, Field field, Object obj) throws IllegalAccessException {
        String typeName = field.getType().getSimpleName();
        // The column is found by the field's own name, so the cursor must hold a column spelled
        // exactly like the field.
        int index = cursor.getColumnIndex(field.getName());
        // field.set 同时适用于基本类型和包装类型字段
        switch (typeName) {
            case "String":
                field.set(obj, cursor.getString(index));
                break;
            case "int":
            case "Integer":
                field.set(obj, cursor.getInt(index));
                break;
            case "boolean":
            case "Boolean":
                // Values are stored as text, and String.valueOf(true) writes "true". Any other
                // text, and a NULL read back as null, gives false.
                field.set(obj, "true".equals(cursor.getString(index)));
                break;
            case "long":
            case "Long":
                field.set(obj, cursor.getLong(index));
                break;
            case "float":
            case "Float":
                field.set(obj, cursor.getFloat(index));
                break;
            case "double":
            case "Double":
                field.set(obj, cursor.getDouble(index));
                break;
            default:
                break;
        }
    }
}
