/*
 * Maps a stored message row to table_message, keyed by message_id, with the login account and
 * notice status alongside.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;

@DbTable(tableName = "table_message")
public class MessageDb {
    @DbColumn(isPrimaryKey = true)
    public String message_id;

    @DbColumn
    public String loginAccount;
    @DbColumn
    public String noticeStatus;
}
