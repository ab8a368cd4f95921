/*
 * Checks the message center's paging, reload and read marking against eleven notices put in the
 * backend before launch. rows() counts the RecyclerView adapter's items, footer rows included, so
 * each count follows from a first page of ten.
 */
package com.obrinor.justgo.lib.ui.common.universal.message;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import standin.backend.State;
import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private static int rows(AppHost host) {
        return ((RecyclerView) host.current().findViewById(R.id.my_message_listView)).getAdapter().getItemCount();
    }

    @Test
    public void listPagesReloadsAndOpeningANoticeMarksItRead() {
        AppHost host = MemberSetup.signedIn("13800001234");
        State state = host.backend().state;
        for (int i = 1; i <= 11; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", "n" + i);
            notice.addProperty("noticeTitle", "通知" + i);
            notice.addProperty("noticeTemplateComment", "第" + i + "条通知内容");
            // 1 + i % 9 keeps the day a single digit: i = 9 gives 1 and i = 11 gives 3.
            notice.addProperty("createTime", "2024-05-0" + (1 + i % 9) + " 10:00:00");
            state.notices.add(notice);
        }
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的") && host.tap("my_message"));
        assertEquals(MessageCenterActivity.class, host.current().getClass());
        // Only the first page of ten notices is loaded.
        assertEquals(10, rows(host));

        // The long drag reaches the end of the list and the short one pulls up to load more.
        host.drag("my_message_listView", -3000);
        host.drag("my_message_listView", -400);
        assertEquals("load-more appends page 2", 12, rows(host));
        // Lets the page load finish before the next pull.
        host.waitMs(2000);
        host.drag("my_message_listView", -3000);
        host.drag("my_message_listView", -400);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The last pull finds no more notices, so a toast says there is no more data and a footer
        // row is added.
        assertEquals("rows kept, end-of-list footer added", 13, rows(host));

        host.waitMs(2000);
        host.drag("my_message_listView", 3000);
        host.drag("my_message_listView", 400);
        // Pulling down drops the later page and the footer, leaving ten.
        assertEquals("pull-down reloads page 1", 10, rows(host));

        host.waitMs(2000);
        assertTrue(host.tap("通知11"));
        assertEquals(MessageDetailsActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("第11条通知内容"));
        // Opening notice n11 stores status "2" under the member's noticeStatus.
        assertEquals("2", state.members.get("13800001234").getAsJsonObject("noticeStatus").get("n11").getAsString());
    }
}
