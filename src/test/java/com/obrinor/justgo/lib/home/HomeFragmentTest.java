/*
 * Tests the home tab against backend state that is edited before launch. They check the banners
 * and channels it draws for the city, where banner pages and channel tiles lead, and the card
 * banner for a signed-in member. setUp resets the static fragment cache and the first-launch flag,
 * and it keeps the backend's State so each test can change it before host.launch reads it.
 */
package com.obrinor.justgo.lib.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivity;
import com.obrinor.justgo.lib.widget.bannerview.IndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.backend.MemberSetup;
import standin.backend.State;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppHost host;
    private State state;

    @Before
    public void setUp() {
        // A new process: the tab fragments are cached in a static, which outlives one test's app.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        state = host.backend().state;
    }

    @Test
    public void homeTabShowsCityBannersAndChannelsOfTheServer() {
        // A deep copy is added as an extra banner, so the count grows by one without touching the
        // first banner; the indicator check below expects 4 dots.
        JsonObject banner = state.banners.get(0).deepCopy();
        banner.addProperty("bannerName", "郑州新春活动");
        state.banners.add(banner);
        // Only the query channel of city 410100 is renamed, so the new name shows up only if the
        // app draws that city's channels.
        for (JsonObject channel : state.channels) {
            if (channel.get("channelCode").getAsString().equals("query") && channel.get("cityCode").getAsString().equals("410100")) {
                channel.addProperty("channelName", "余额查询");
            }
        }
        host.launch();
        host.waitMs(2500);
        String screen = host.screen();
        assertTrue(screen, screen.contains("郑州") && screen.contains("余额查询") && screen.contains("关于顺路") && screen.contains("开卡"));
        GridView grid = host.current().findViewById(R.id.grid_traffic);
        assertEquals(9, grid.getAdapter().getCount());
        ViewGroup top = host.current().findViewById(R.id.vp_banner);
        int shown = 0;
        // Looks for the indicator among the banner view's direct children. Its child count is the
        // number of dots; if no indicator is found, shown stays 0 and the check fails.
        for (int i = 0; i < top.getChildCount(); i++) {
            View child = top.getChildAt(i);
            if (child instanceof IndicatorView) shown = ((IndicatorView) child).getChildCount();
        }
        assertEquals(4, shown);
    }

    @Test
    public void bannerPagesOpenTheWebPageAndTheOpenCardScreenOfTheirJumps() {
        host.launch();
        host.waitMs(2500);
        // In the screen dump, "[tap vp_banner.page]" marks a banner page that can be tapped.
        assertTrue(host.screen(), host.screen().contains("[tap vp_banner.page]"));
        assertTrue(host.tap("vp_banner.page"));
        assertEquals(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WEBVIEW), host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("郑州乘车优惠"));
        host.back();
        // the banner turns on by itself
        host.waitMs(3000);
        // After the 3 s wait the next page is showing, and its jump leads to OpenCardActivity
        // instead of a web page.
        assertTrue(host.tap("vp_banner.page"));
        assertEquals(OpenCardActivity.class, host.current().getClass());
    }

    @Test
    public void channelOpensTheScreenOfItsCodeOrSaysComingSoon() {
        host.launch();
        host.waitMs(2500);
        // A channel with a known code opens the screen the router maps it to; the sign-in channel
        // has no screen and only toasts a coming-soon message.
        assertTrue(host.tap("关于顺路"));
        assertEquals(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ABOUT_US), host.current().getClass());
        host.back();
        host.waitMs(1000);
        assertTrue(host.tap("签到"));
        assertTrue(host.screen().contains("toast: 敬请期待"));
    }

    @Test
    public void memberSeesTheFirstOfTheirCardsInTheCardBanner() {
        // The member is signed in first so their cards can be stored under the same phone number;
        // computeIfAbsent creates the card list on first use.
        MemberSetup.signIn(host.backend(), "13800000001");
        for (String cardNo : new String[]{"5100111111", "5100222222"}) {
            JsonObject card = new JsonObject();
            card.addProperty("cardID", "C" + cardNo);
            card.addProperty("cardNo", cardNo);
            card.addProperty("cardType", "1");
            card.addProperty("cardAttribute", "1");
            card.addProperty("cityId", "440300");
            state.boundCards.computeIfAbsent("13800000001", k -> new ArrayList<>()).add(card);
        }
        host.launch();
        host.waitMs(2500);
        String screen = host.screen();
        // Only the first card number may appear, and the position indicator must read 1.
        assertTrue(screen, screen.contains("5100111111") && !screen.contains("5100222222"));
        assertEquals("1", ((TextView) host.current().findViewById(R.id.current_position)).getText().toString());
    }
}
