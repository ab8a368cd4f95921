/*
 * Stores the latest app version check as a table row through the base library's DbTable and
 * DbColumn annotations. Fields are public and have no accessors. Every instance carries the same
 * primary key value 1001, so the table holds at most one row under that key.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;

import java.io.Serializable;

/**
 * 检查App版本更新结果实体
 *
 */
@DbTable(tableName = "table_update_result")
public class CheckAppVersionUpdateResult implements Serializable {
//    APPUpdateStatus	APP更新状态(1:无更新，2:可更新，3:强制更新)
//    APPVersion	APP最新版本
//    APPVersionDesc	APP最新版本描述
//    APPUpdateURL	    APP下载地址
@DbColumn(isPrimaryKey = true)
public int singleId = 1001;  //这个固定为1001，属性标记为主键

    /**
     * The update state is a string code, so the listed values 1, 2 and 3 are compared as text.
     */
    @DbColumn
    public String aPPUpdateStatus;

    @DbColumn
    public String aPPVersion;

    @DbColumn
    public String aPPVersionDesc;

    @DbColumn
    public String aPPUpdateURL;

}
