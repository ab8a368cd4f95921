/*
 * Reads a live entity object by reflection into FieldInfo records holding name, current value,
 * simple type name and primary-key flag. Both methods scan only the fields the class itself
 * declares, so inherited fields never become columns. They skip fields without DbColumn and those
 * ColumnTypes.isSupportedType rejects. collectColumns feeds table creation and the insert
 * statement, and findPrimaryKeyField picks out the key field.
 */
package com.obrinor.weconexbaselibrary.db.sql;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.entity.FieldInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityFields {
    /**
     * 获取实体类主键字段
     * 
     * @param entity 实体
     * @return 返回实体类主键字段
     * @throws IllegalAccessException 异常
     */
    public static FieldInfo findPrimaryKeyField(Object entity) throws IllegalAccessException {
        Class clazz = entity.getClass();
        FieldInfo primaryKey;
        Field[] fields = clazz.getDeclaredFields();
        // Returns on the first match in getDeclaredFields order, so with several key fields the
        // code does not fix which one wins. Null means no supported key field exists.
        for (Field field : fields) {
            DbColumn dbColumn = field.getAnnotation(DbColumn.class);
            if (dbColumn == null) {
                continue;
            }
            if (dbColumn.isPrimaryKey()) {
                // 主键字段
                String typeName = field.getType().getSimpleName();
                // 跳过不支持数据类型的主键字段
                if (!ColumnTypes.isSupportedType(typeName, field.getModifiers())) {
                    continue;
                }
                primaryKey = new FieldInfo();
                primaryKey.name = field.getName();
                // The public-field check just above means this read needs no setAccessible.
                primaryKey.value = field.get(entity);
                primaryKey.type = typeName;
                primaryKey.isPrimaryKey = dbColumn.isPrimaryKey();

                return primaryKey;
            }
        }
        return null;
    }

    /**
     * 获取实体类所有字段
     * 
     * @param entity 实体
     * @return 返回实体所有类字段
     * @throws IllegalAccessException 异常
     */
    public static List<FieldInfo> collectColumns(Object entity) throws IllegalAccessException {
        List<FieldInfo> columns = new ArrayList<>();
        Class clazz = entity.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            DbColumn dbColumn = field.getAnnotation(DbColumn.class);
            if (dbColumn == null) {
                // 跳过无注解的字段
                continue;
            }
            String typeName = field.getType().getSimpleName();
            // 跳过不支持数据类型的字段
            if (!ColumnTypes.isSupportedType(typeName, field.getModifiers())) {
                continue;
            }
            FieldInfo fieldValue = new FieldInfo();
            fieldValue.name = field.getName();
            // The value may be null for String and wrapper fields, and the insert statement writes
            // such a value as SQL null.
            fieldValue.value = field.get(entity);
            fieldValue.type = typeName;
            fieldValue.isPrimaryKey = dbColumn.isPrimaryKey();
            columns.add(fieldValue);
        }
        return columns;
    }
}
