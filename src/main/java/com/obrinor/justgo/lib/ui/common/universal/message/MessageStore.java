/*
 * Keeps a status for each notice and account in a local database table, keyed by message id and
 * login account, through static lookup and insert helpers.
 */
package com.obrinor.justgo.lib.ui.common.universal.message;

import com.obrinor.justgo.lib.entity.MessageDb;
import com.obrinor.justgo.lib.entity.MessageInfo;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;

public class MessageStore {

    public static boolean hasMessage(String messageid, String loginAccount) {
        // True when a row exists for this message id and account pair.
        return DatabaseManager.getInstance().getOperator().queryFirst(MessageDb.class, "message_id", messageid, "loginAccount", loginAccount) != null;
    }

    public static String getNoticeStatus(String messageId, String loginAccount) {
        // Reads the first matching row's status directly, so a matching row must exist; hasMessage
        // can be used to check that first.
        return DatabaseManager.getInstance().getOperator().queryFirst(MessageDb.class, "message_id", messageId, "loginAccount", loginAccount).noticeStatus;
    }

    public static void saveNoticeStatus(MessageInfo messageInfo, String loginAccount, String noticeStatus) {
        // Builds a fresh row from the notice id, the account and the status, then reads back the
        // status of the first row for that pair.
        MessageDb messageDb = new MessageDb();
        messageDb.message_id = messageInfo.getId();
        messageDb.loginAccount = loginAccount;
        messageDb.noticeStatus = noticeStatus;
        DatabaseManager.getInstance().getOperator().add(messageDb);
        getNoticeStatus(messageInfo.getId(), loginAccount);
    }
}
