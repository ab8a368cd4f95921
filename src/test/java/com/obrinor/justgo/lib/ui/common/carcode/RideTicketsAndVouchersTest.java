/*
 * Opens a ride card through the backend's /trafficCard/open endpoint with the member's token, then
 * launches as a real-named user of that card. It checks the exchange voucher flow from the 我的 tab:
 * detail, then a voucher QR code, which the server refuses once the voucher's useStatus is "1". It
 * also checks that the ticket list reached from the ride code screen shows the ticket given on
 * opening.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideTicketsAndVouchersTest {

    @Test
    public void myRideTicketsAndExchangeVoucherQrCode() throws Exception {
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.signIn(host.backend(), "13912345678");
        // The bank card's password "123456" is the same one the open request sends below.
        MemberSetup.bankCard(member, "123456", "6222021234567000009");
        // Opened at the counter: the back office gives the opening ride ticket
        HttpURLConnection open = (HttpURLConnection) new URL(host.backend().getUrl() + "/trafficCard/open").openConnection();
        open.setDoOutput(true);
        // The open request is made as this member by sending its token in the header.
        open.setRequestProperty("token", member.get("token").getAsString());
        try (OutputStream out = open.getOutputStream()) {
            out.write("{\"areaNo\":\"320100\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status sends the request; after a 200 the member carries rideCardNo, which
        // is read below.
        assertEquals(200, open.getResponseCode());
        // Marks the user as past the first launch and real-named, and stores the new card number,
        // before launching.
        UserPref pref = UserPref.getInstance(RuntimeEnvironment.getApplication());
        pref.setFirstLaunch(false);
        pref.setIsAuth("1");
        pref.setBusCodeCardNumber(member.get("rideCardNo").getAsString());
        host.launch();
        host.waitMs(2500);

        assertTrue(host.tap("我的") && host.tap("rlDhq"));
        assertEquals(ExchangeVoucherActivity.class, host.current().getClass());
        assertTrue(host.tap("新用户兑换券"));
        assertEquals(CouponDetailActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("有效期至"));
        assertTrue(host.tap("兑换"));
        assertEquals(CouponQrCodeActivity.class, host.current().getClass());
        assertNotNull(((BitmapDrawable) ((ImageView) host.current().findViewById(R.id.ivQrCode)).getDrawable()).getBitmap());
        // Two backs return to the voucher list, whose rows were loaded before the change below.
        host.back();
        host.back();

        // The shop has taken the voucher in the meantime: the list still shows it, the server refuses a new code
        member.getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("useStatus", "1");
        assertTrue(host.tap("兑换"));
        assertEquals(CouponQrCodeActivity.class, host.current().getClass());
        assertEquals("兑换券已使用", ShadowToast.getTextOfLatestToast());
        // When the server refuses, no QR image is set.
        assertNull(((ImageView) host.current().findViewById(R.id.ivQrCode)).getDrawable());

        // Relaunching returns to the main screen, where the ride code entry is.
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("乘车码"));
        assertTrue(host.tap("tv_my_ticket"));
        assertEquals(MyTicketActivity.class, host.current().getClass());
        host.waitMs(500);
        String screen = host.screen();
        // The ticket must show its name, ￥2.00 and an unused status.
        assertTrue(screen, screen.contains("开通赠送乘车券") && screen.contains("￥2.00") && screen.contains("未使用"));
    }
}
