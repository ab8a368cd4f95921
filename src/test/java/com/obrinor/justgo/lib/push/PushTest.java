/*
 * Feeds pass-through messages to XiaomiPushReceiver and checks the notifications it posts, read
 * from Robolectric's NotificationManager shadow, and the screens they open. push builds a message
 * with optional messageType and messageId extras and settles the host afterwards. host.push is
 * AppHost's own route for sending a push, and shown lists the notifications currently posted.
 */
package com.obrinor.justgo.lib.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.lib.push.xiaomi.XiaomiPushReceiver;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.obrinor.justgo.lib.society.push.entity.PushDb;
import com.obrinor.justgo.lib.ui.common.property.order.MyOderDetailsActivity;
import com.obrinor.justgo.lib.ui.common.carcode.ExchangeVoucherActivity;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void push(AppHost host, String type, String id, String title, String content) {
        MiPushMessage m = new MiPushMessage();
        m.setPassThrough(1);
        m.setTitle(title);
        m.setDescription(title);
        m.setContent(content);
        // A null type or id leaves that extra out; this is how a message without an id is sent.
        if (type != null) m.getExtra().put("messageType", type);
        if (id != null) m.getExtra().put("messageId", id);
        Application app = RuntimeEnvironment.getApplication();
        new XiaomiPushReceiver().onReceive(app, new Intent().putExtra(MiPushMessage.KEY_MESSAGE, m));
        // Runs the work the receiver posted before any notification is counted.
        host.settle();
    }

    private static List<Notification> shown() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void passThroughBecomesNotificationThatOpensItsScreen() throws Exception {
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        host.push("1", "订单通知", "{\"orderID\":\"O1001\"}");
        assertTrue(host.screen().contains("notification: 订单通知"));
        // Without a messageId the message is dropped, so only the order notification remains.
        push(host, "1", null, "缺少消息ID", "{}");
        assertEquals("a message without id is dropped", 1, shown().size());

        assertTrue(host.tapNotification("订单通知"));
        host.waitMs(1000);
        assertEquals(MyOderDetailsActivity.class, host.current().getClass());
        assertEquals("O1001", host.current().getIntent().getStringExtra("mainOrderId"));
        // The tapped push is stored under message_id M1, and its read_flag must have moved past
        // the clicked value "1" to "2".
        PushDb stored = DatabaseManager.getInstance().getOperator().queryFirst(PushDb.class, "message_id", "M1");
        assertEquals("clicked (\"1\") then taken (\"2\")", "2", stored.read_flag);
        assertEquals("a tapped notification goes", 0, shown().size());

        // Type 8 posts nothing. After 1 s the backend member record must hold a log upload, which
        // ties this type to the app's log upload.
        host.push("8", "", "");
        assertEquals("type 8 is silent", 0, shown().size());
        host.waitMs(1000);
        assertTrue(host.backend().state.members.get("13800001234").getAsJsonArray("uploads").toString().contains("\"kind\":\"log\""));
    }

    @Test
    public void eachNotificationOpensItsOwnPush() throws Exception {
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        host.push("1", "订单通知", "{\"orderID\":\"O1001\"}");
        host.push("7", "兑换券", "{}");
        // the app numbers a notification at random (among 100): a second push can take the first's place
        while (!host.screen().contains("notification: 订单通知")) host.push("1", "订单通知", "{\"orderID\":\"O1001\"}");
        assertTrue(host.tapNotification("订单通知"));
        host.waitMs(1000);
        assertEquals(MyOderDetailsActivity.class, host.current().getClass());
        assertEquals("O1001", host.current().getIntent().getStringExtra("mainOrderId"));
        // Each notification keeps its own payload: the voucher one still opens
        // ExchangeVoucherActivity after the order one was tapped.
        assertTrue(host.tapNotification("兑换券"));
        host.waitMs(1000);
        assertEquals(ExchangeVoucherActivity.class, host.current().getClass());
    }
}
