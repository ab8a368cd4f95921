/*
 * Shows that the ten-digit number 1012345678 is refused as a mobile under the default area code.
 * Picking 韩国 (82) under the H index of SelectAreaCodeActivity returns to the login screen showing
 * +82. The same number then logs in by SMS and creates a backend member.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.lastCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.smsCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.startAtLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaCodeTest {

    @Test
    public void koreanNumberIsRefusedUnderPlus86AndLogsInUnderPlus82() {
        AppHost host = startAtLogin();
        host.type("et_mobile", "1012345678");
        host.tap("gmb_message");
        shows(host, "请输入正确手机号");

        host.tap("tvSelectAreaCode");
        assertEquals(SelectAreaCodeActivity.class, host.current().getClass());
        // Tapping the index letter H keeps SelectAreaCodeActivity in front; the country entry is
        // tapped after it.
        host.tap("H");
        assertEquals(SelectAreaCodeActivity.class, host.current().getClass());
        host.tap("韩国 (82)");
        assertEquals(NextVersionLoginActivity.class, host.current().getClass());
        shows(host, "+82");

        smsCode(host);
        host.type("et_message", lastCode(host));
        host.tap("btn_login");
        // The member is keyed by the number alone, without 82.
        assertTrue(host.backend().state.members.containsKey("1012345678"));
    }
}
