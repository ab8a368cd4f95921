/*
 * Maps a row of table_push keyed by message_id, with every column stored as a String. read_flag
 * starts as "0" for each new instance.
 */
package com.obrinor.justgo.lib.society.push.entity;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;

@DbTable(tableName = "table_push")
public class PushDb {
	@DbColumn(isPrimaryKey = true)
	public String message_id;
	@DbColumn
	public String loginAccount;
	@DbColumn
	public String ticker;
	@DbColumn
	public String title;
	@DbColumn
	public String content;
	@DbColumn
	public String pushType;
	@DbColumn
	public String messageType;
	@DbColumn
	public String custom_data;
	@DbColumn
	public String read_flag = "0";

}
