package com.obrinor.weconexbaselibrary.db.entity;

/** One column of an entity: field name, its value, simple type name, key flag. */
public class FieldInfo {
    public String name;
    public Object value;
    public String type;
    public boolean isPrimaryKey;
}
