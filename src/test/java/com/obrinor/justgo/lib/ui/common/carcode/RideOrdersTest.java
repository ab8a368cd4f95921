/*
 * Checks the arrears cycle of the ride QR code. Rides are posted to the backend's terminal trade
 * endpoint while WeChat deduction fails, so they pile up as owed orders on CarCodeActivity. Paying
 * from UnpayOrderActivity fails until the member's wxDeductOk flag is set. Once paid, the QR code
 * is shown again and the rides appear as successful in the ride records and in
 * CarCodeOrderActivity. RideQrCodeTest.signedRider supplies the member and the card and launches
 * the app.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonObject;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApi;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApiFactory;
import com.obrinor.justgo.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideOrdersTest {
    /**
     * These are shared with RideQrCodeTest so that the codes issued here belong to the card
     * signedRider prepared.
     */
    static final String CARD = RideQrCodeTest.CARD, NANJING = RideQrCodeTest.NANJING;

    @Test
    public void ridesOweUntilArrearsArePaidThenShowInRecordsAndOrders() throws Exception {
        AppHost host = new AppHost();
        JsonObject member = RideQrCodeTest.signedRider(host);
        assertTrue(host.tap("乘车码"));
        host.waitMs(1000);

        // Two rides on the bus reader; WeChat deduction fails, so both are owed
        ride(host, 200);
        ride(host, 150);
        // Refreshing makes the screen fetch its arrears; 200 + 150 fen gives the 2 orders
        // totalling ￥3.50 checked next.
        assertTrue(host.tap("tvRefresh"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("您有2笔欠款订单，总计：￥3.50"));
        assertTrue(host.tap("查看"));
        assertEquals(UnpayOrderActivity.class, host.current().getClass());
        screen = host.screen();
        assertTrue(screen, screen.contains("共2笔") && screen.contains("支付失败"));
        // With deduction still failing, paying returns to CarCodeActivity and shows the failure
        // toast.
        assertTrue(host.tap("btn_to_pay"));
        assertEquals(CarCodeActivity.class, host.current().getClass());
        assertEquals("扣款失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // member is the JSON the backend serves, so setting this flag changes the next deduction
        // without a restart.
        member.addProperty("wxDeductOk", true);
        assertTrue(host.tap("btn_to_pay"));
        host.waitMs(2500);
        // Once the arrears are paid, the QR image becomes visible again.
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.ivQrCode).getVisibility());

        assertTrue(host.tap("tvCarRecord"));
        assertEquals(BusCodeRecordActivity.class, host.current().getClass());
        host.waitMs(500);
        screen = host.screen();
        // Each ride is listed with its fare as a negative amount: 200 fen as -2.00 and 150 fen as
        // -1.50.
        assertTrue(screen, screen.contains("交易成功") && screen.contains("-2.00") && screen.contains("-1.50"));
        host.back();

        // Started by intent because no tap is used here; settle lets the screen finish loading
        // before it is read.
        host.current().startActivity(new Intent(host.current(), CarCodeOrderActivity.class));
        host.settle();
        screen = host.screen();
        assertTrue(screen, screen.contains("二维码乘车") && screen.contains("交易成功") && !screen.contains("交易失败"));
    }

    /** The bus reader scans the code the SDK issues now and charges the fare (fen). */
    static void ride(AppHost host, int fare) throws Exception {
        // A one-element array lets the anonymous callback hand back the bytes. code[0] is read
        // right after issueTicket returns, so this depends on onSuccess running before that call
        // returns; if onError runs instead, code[0] is still null when the body is built.
        final byte[][] code = new byte[1][];
        QrBusApiFactory.create().issueTicket(CARD, NANJING, new QrBusApi.BytesCallback() {
            public void onSuccess(byte[] bytes) {
                code[0] = bytes;
            }

            public void onError(String c, String message) {
            }
        });
        JsonObject body = new JsonObject();
        // The request carries the code as unwrapped Base64 and the fare in fen as a string, for
        // example "150" for ￥1.50.
        body.addProperty("qrCode", Base64.encodeToString(code[0], Base64.NO_WRAP));
        body.addProperty("tradeAmt", String.valueOf(fare));
        HttpURLConnection c = (HttpURLConnection) new URL(host.backend().getUrl() + "/jgTrafficCard/terminalTrade").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request, and any status but 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
