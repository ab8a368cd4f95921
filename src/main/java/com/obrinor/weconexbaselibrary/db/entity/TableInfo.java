package com.obrinor.weconexbaselibrary.db.entity;

import java.util.List;

/** Table name and column names of an entity class. */
public class TableInfo {
    public String name;
    public List<String> columnNames;
}
