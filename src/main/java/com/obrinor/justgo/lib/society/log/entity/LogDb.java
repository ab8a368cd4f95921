/*
 * Maps a row of table_log_data holding a millisecond timestamp and log text. LogUploadService
 * writes the text to a file and clears rows by the timestamp.
 */
package com.obrinor.justgo.lib.society.log.entity;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;

@DbTable(tableName = "table_log_data")
public class LogDb {

	@DbColumn
	public long dateTimeMillis;

	@DbColumn
	public String logData;

	public LogDb(long dateTimeMillis, String logData) {
		this.dateTimeMillis = dateTimeMillis;
		this.logData = logData;
	}

	public LogDb() {
	}
}
