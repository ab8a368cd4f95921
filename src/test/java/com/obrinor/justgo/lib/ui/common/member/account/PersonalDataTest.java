/*
 * Checks the personal-data screen of a member signed in on the backend. A third1 value on the
 * member shows as 已绑定, the QQ row only answers 敬请期待, and confirming the 微信 unbind prompt removes
 * third1. The nickname screen refuses a one-character name and saves a valid one to both the
 * backend member and UserPref.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    @Test
    public void personalDataShowsBindingsUnbindsWeChatAndNicknameChanges() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.signIn(host.backend(), "13700002222");
        // member is the backend's own record: the asserts below read the app's changes back from
        // it, so a property added here after signIn is what the app loads.
        member.addProperty("third1", "wx-open-id-1");
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        host.tap("ll_hedImg");
        assertEquals(PersonalDataActivity.class, host.current().getClass());
        shows(host, "已绑定");
        host.tap("ll_QQ");
        shows(host, "敬请期待");
        host.tap("ll_weixin");
        shows(host, "是否解绑微信绑定");
        host.tap("确定");
        assertFalse(member.has("third1"));
        assertFalse(host.screen().contains("已绑定"));

        host.open("ACT_CHANGE_NICKNAME");
        // A single character is refused with a message about 昵称 before a longer name is tried.
        host.type("etNickname", "小");
        host.tap("保存");
        shows(host, "昵称");
        host.type("etNickname", "小明_1");
        host.tap("保存");
        // The name is checked in two places: the server copy and the phone copy.
        assertEquals("小明_1", member.get("nickName").getAsString());
        assertEquals("小明_1", UserPref.getInstance(RuntimeEnvironment.getApplication()).getNickname());
    }
}
