/*
 * Stores push messages in the app database as PushDb rows, keyed by message id and login account,
 * and tracks each one with a read_flag string. saveMessage writes a new row with flag "0", and
 * setReadFlag can set any flag on a matching row. Both take methods look for a row flagged "1",
 * copy it into a PushData, then mark it "2" and pass it back to add. A message must therefore be
 * moved to "1" before either take method can return it.
 */
package com.obrinor.justgo.lib.push.storage;

import com.obrinor.justgo.lib.society.push.entity.PushData;
import com.obrinor.justgo.lib.society.push.entity.PushDb;
import com.obrinor.justgo.lib.society.push.entity.PushType;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;
import com.obrinor.weconexbaselibrary.db.DatabaseOperator;

public class PushMessageStore {

    public static final String CHANNEL_CODE = "8";


    /**
     * Returns true when some row matches both the message id and the account, whatever its read
     * flag.
     */
    public static boolean hasMessage(String messageId, String loginAccount) {
        return DatabaseManager.getInstance().getOperator().queryFirst(PushDb.class, "message_id", messageId, "loginAccount", loginAccount) != null;
    }

    public static PushData takeUnreadMessage(String loginAccount, String codeId) {
        DatabaseOperator operator = DatabaseManager.getInstance().getOperator();
        // The row must carry flag "1" and match both the given id and the account.
        PushDb item = operator.queryFirst(PushDb.class, "read_flag", "1", "message_id", codeId, "loginAccount", loginAccount);
        if (item != null) {
            PushData data = new PushData();
            data.setContent(item.content);
            data.setData(item.custom_data);
            data.setMessageId(item.message_id);
            // The push type is stored as the enum name by saveMessage and mapped back here with
            // findByName.
            data.setPushType(PushType.findByName(item.pushType));
            data.setTicker(item.ticker);
            data.setTitle(item.title);
            data.setMessageType(item.messageType);
            // The row is passed back to add with flag "2", so the taken message no longer carries
            // the "1" flag the take queries filter on.
            item.read_flag = "2";
            operator.add(item);
            return data;
        } else {
            return null;
        }
    }

    public static void saveMessage(PushData message, String loginAccount) {
        PushDb data = new PushDb();
        data.message_id = message.getMessageId();
        // The message must have a push type, since name() is called on it directly.
        data.pushType = message.getPushType().name();
        data.loginAccount = loginAccount;
        data.content = message.getContent();
        data.custom_data = message.getData();
        data.messageType = message.getMessageType();
        data.ticker = message.getTicker();
        data.title = message.getTitle();
        data.read_flag = "0";
        DatabaseManager.getInstance().getOperator().add(data);
    }

    public static PushData takeNextUnread(String loginAccount) {
        DatabaseOperator operator = DatabaseManager.getInstance().getOperator();
        // Works like takeUnreadMessage but matches any message id, so it returns whichever
        // flag-"1" row queryFirst finds first for the account.
        PushDb item = operator.queryFirst(PushDb.class, "read_flag", "1", "loginAccount", loginAccount);
        if (item != null) {
            PushData data = new PushData();
            data.setContent(item.content);
            data.setData(item.custom_data);
            data.setMessageId(item.message_id);
            data.setPushType(PushType.findByName(item.pushType));
            data.setTicker(item.ticker);
            data.setTitle(item.title);
            data.setMessageType(item.messageType);
            item.read_flag = "2";
            operator.add(item);
            return data;
        } else {
            return null;
        }
    }

    public static void setReadFlag(String messageId, String loginAccount, String flag) {
        DatabaseOperator operator = DatabaseManager.getInstance().getOperator();
        PushDb item = operator.queryFirst(PushDb.class, "message_id", messageId, "loginAccount", loginAccount);
        // When no row matches the id and account, nothing is written.
        if (item != null) {
            item.read_flag = flag;
            operator.add(item);
        }
    }
}
