/*
 * Robolectric test of the card-type picker opened by route name with no member signed in. The
 * Nanjing entry must first request READ_PHONE_STATE and keep the screen open. The other Jiangsu
 * entry must finish the screen with result code 102 and city code "320400", and store JS_CHANZHOU
 * as the preferred city.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCardTypeTest {

    @Test
    public void chosenJiangsuCardBecomesThePreferredCityAndNanjingFirstAsksForThePhoneState() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        host.launch();
        host.waitMs(2500);
        host.open("SELECT_CARD_TYPE");
        Activity screen = host.current();
        assertEquals(SelectCardTypeActivity.class, screen.getClass());
        host.tap("ll_recharde_card_njk");
        // The first permission in the last request must be READ_PHONE_STATE, and the screen must
        // not be finishing.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(screen.isFinishing());

        host.tap("ll_recharde_card_czk");
        // Choosing this entry finishes the screen at once with its result set.
        assertTrue(screen.isFinishing());
        assertEquals(102, shadowOf(screen).getResultCode());
        assertEquals("320400", shadowOf(screen).getResultIntent().getStringExtra("city_code"));
        assertEquals(CityConfig.City.JS_CHANZHOU, CityConfig.getPreferredCity(RuntimeEnvironment.getApplication()));
    }
}
