/*
 * Checks that CarCodeActivity shows a ride QR code built from keys the SDK downloads, and that
 * each code shown spends one use of the tickets kept in QrCodeStore. signedRider, also used by
 * RideOrdersTest, marks the backend member as real-named, bound and signed for the card. It
 * mirrors that in UserPref, unbinds the card in the SDK, then launches. uses() sums the remaining
 * uses over the stored tickets, and the test follows that sum as codes are shown and a new batch
 * is fetched.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApiFactory;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket.QrCodeStore;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket.QrCodeTicket;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideQrCodeTest {
    static final String CARD = "3201000000100000", NANJING = "320100";

    /** A real-named member whose ride code is opened and signed for its Nanjing card, on the main screen. */
    static JsonObject signedRider(AppHost host) {
        JsonObject member = MemberSetup.signIn(host.backend(), "13912345678");
        member.addProperty("isAuth", "1");
        member.addProperty("rideCardNo", CARD);
        member.addProperty("rideSigned", true);
        UserPref pref = UserPref.getInstance(RuntimeEnvironment.getApplication());
        pref.setFirstLaunch(false);
        pref.setIsAuth("1");
        pref.setBusCodeCardNumber(CARD);
        // The card is unbound in the SDK before launch; the counts below expect the first code to
        // come from a freshly downloaded batch.
        QrBusApiFactory.create().unbindCard(CARD, NANJING);
        host.launch();
        // Waits 2.5 s so the splash has moved on to the main screen before the caller taps.
        host.waitMs(2500);
        return member;
    }

    @Test
    public void showsRideCodeDownloadingKeysAndCountingDownUses() throws Exception {
        AppHost host = new AppHost();
        JsonObject member = signedRider(host);

        assertTrue(host.tap("乘车码"));
        host.waitMs(1000);
        assertEquals(CarCodeActivity.class, host.current().getClass());
        ImageView qr = (ImageView) host.current().findViewById(R.id.ivQrCode);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // A fresh batch of 5 keys with 10 uses each; every code shown takes one use
        int left = uses();
        // Of the 50 uses, one or two codes may already have been shown by the time this is read,
        // so 48 or 49 are accepted.
        assertTrue(left < 50 && left >= 48);

        assertTrue(host.tap("tvRefresh"));
        host.waitMs(1000);
        // A refresh shows a new code, which must lower the count.
        assertTrue(uses() < left);

        // Down to the last use: it is shown, then the next code needs a fresh key batch
        List<QrCodeTicket> codes = new QrCodeStore().loadCodes(CARD, NANJING);
        codes = codes.subList(0, 1);
        codes.get(0).setRemaining(1);
        new QrCodeStore().saveCodes(CARD, NANJING, codes);
        // Coming back shows a code from that last use, leaving 0.
        host.leaveAndReturn();
        host.waitMs(1000);
        assertEquals(0, uses());
        // rideKeys on the member counts the keys the backend has handed out; the next return must
        // add a batch of 5.
        int keys = member.getAsJsonArray("rideKeys").size();
        host.leaveAndReturn();
        host.waitMs(1000);
        assertEquals(keys + 5, member.getAsJsonArray("rideKeys").size());
        // The new batch gives 5 keys × 10 uses = 50, and the one code shown leaves 49.
        assertEquals(5 * 10 - 1, uses());
    }

    private static int uses() throws Exception {
        int n = 0;
        // Sums getRemaining over every stored ticket; an empty store gives 0.
        for (QrCodeTicket t : new QrCodeStore().loadCodes(CARD, NANJING)) n += t.getRemaining();
        return n;
    }
}
