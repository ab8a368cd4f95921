/*
 * Checks how the home city is chosen, either from the located city on the city list or from the
 * province picker, with the code saved in CityConfig. locateAt sets the system property that the
 * app's location is read from, so a test can move the phone between calls. The @Before resets the
 * cached tab fragments so that each test starts with new ones.
 */
package com.obrinor.justgo.lib.ui.common.universal.city;

import android.location.LocationManager;
import android.content.Context;
import android.view.View;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    private static void locateAt(String city) {
        // Only the city field changes; the coordinates, the province and the last code are the
        // same in every call.
        System.setProperty("amap.location", "32.06,118.79,省," + city + ",000");
    }

    @Before
    public void newProcess() {
        // The tab fragments are kept in a static cache; a new process starts with new ones.
        FragmentCache.getInstance().setFragments(new FragmentMap());
    }

    @Test
    public void locatedCityIsChosenAndUsedByLaterRequests() {
        AppHost host = MemberSetup.signedIn("13800001234");
        // Set before launch so the first location read already finds it.
        locateAt("北京");
        host.launch();
        host.waitMs(2500);
        host.answerPermissions(true);
        assertTrue(host.tap("home_top_right_layout"));
        assertEquals(CityListActivity.class, host.current().getClass());
        String list = host.screen();
        // The list shows served cities and flags the located city as not yet served.
        assertTrue(list, list.contains("南京") && list.contains("郑州") && list.contains("深圳") && list.contains("当前城市暂未开通服务"));
        host.tap("locating_city");
        assertEquals("a city without service is not taken", CityListActivity.class, host.current().getClass());

        locateAt("南京");
        // Moving to a served city and relocating makes the located row selectable.
        assertTrue(host.tap("重新定位"));
        assertTrue(host.tap("locating_city"));
        // Picking the row saves Nanjing's code and closes the list.
        assertEquals("320100", CityConfig.getSelectedCityCode(RuntimeEnvironment.getApplication()));
        assertFalse(host.current() instanceof CityListActivity);
        assertTrue(host.screen().contains("南京"));
    }

    @Test
    public void provincePickerSavesItsCityAndXianIsNotYetOpen() {
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        // Kept to prove that tapping Xi'an below saves nothing.
        String before = CityConfig.getSelectedCityCode(RuntimeEnvironment.getApplication());
        assertTrue(host.open("ACT_CITY_ENV"));
        assertTrue(host.tap("iv_city_xian"));
        assertEquals(CityActivity.class, host.current().getClass());
        // Xi'an only shows a coming-soon toast, and the screen stays on CityActivity.
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, CityConfig.getSelectedCityCode(RuntimeEnvironment.getApplication()));
        assertTrue(host.tap("iv_city_guangzhou"));
        // Guangzhou is saved as 440100 and the picker closes.
        assertEquals("440100", CityConfig.getSelectedCityCode(RuntimeEnvironment.getApplication()));
        assertFalse(host.current() instanceof CityActivity);
    }
}
