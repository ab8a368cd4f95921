/*
 * Opens the privacy page from the Mine tab's settings and checks the web activity: the URL it
 * loaded and the JavaScript bridge it registers as SHUNLU_JS. web walks the view tree depth first
 * and returns the first WebView it meets, or null if there is none.
 */
package com.obrinor.justgo.lib.base;

import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void privacyPageLoadsAndItsScriptBridgeChecksTheCityCode() {
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的") && host.tap("rl_mine_setting") && host.tap("隐私声明"));
        assertEquals(JustGoWebViewActivity.class, host.current().getClass());
        WebView web = web(host.current().getWindow().getDecorView());
        // Robolectric's shadow records the last URL handed to the WebView; no page content is
        // fetched.
        assertEquals("http://www.vendor.example/prototal/", shadowOf(web).getLastLoadedUrl());
        JustGoWebViewActivity.ShunLuJavascriptInterface js = (JustGoWebViewActivity.ShunLuJavascriptInterface) shadowOf(web).getJavascriptInterface("SHUNLU_JS");
        // The bridge is called directly. A code whose city part is 999999 toasts a parameter error
        // and stays put, while 440300 opens OpenCardActivity with the whole string as its
        // appSupportBizCode extra.
        js.goToOpenCardActivity("003|999999");
        // settle lets the work posted by the bridge run before the toast and the current screen
        // are read.
        host.settle();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        js.goToOpenCardActivity("003|440300");
        host.settle();
        assertEquals(com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivity.class, host.current().getClass());
        assertEquals("003|440300", host.current().getIntent().getStringExtra("appSupportBizCode"));
    }
}
