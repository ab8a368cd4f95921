/*
 * Robolectric test of face real-name verification, started from the ride-code entry of a member
 * signed in under mobile 13700003333 who is not yet verified. An ID that fails its check and a
 * failed face comparison both leave isAuth at "0". Only a valid ID with a passing face sets isAuth
 * to "1" in the backend and in the local preference, after which the ride code opens.
 */
package com.obrinor.justgo.lib.ui.common.society.faceverify;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

import com.obrinor.justgo.lib.ui.common.carcode.CarCodeOpenActivity;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceRealNameTest {

    @Test
    public void faceVerificationMakesMemberRealNameVerified() {
        // First-launch flag cleared before the host is created and launched.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.signIn(host.backend(), "13700003333");
        host.launch();
        host.waitMs(2500);
        host.tap("乘车码");
        // The ride code is refused until the member is real-named; 去实名 leads to face verification.
        shows(host, "您尚未实名");
        host.tap("去实名");
        assertTrue(host.tap("btn_face_verify"));
        host.type("et_name", "张三");
        // This ID differs from the one later accepted only in its last digit; it is refused and
        // isAuth stays "0".
        host.type("et_idnumber", "320102199001011233");
        host.tap("btn_next");
        shows(host, "身份证号校验失败");
        assertEquals("0", member.get("isAuth").getAsString());

        host.type("et_idnumber", "320102199001011232");
        // The ID now passes but the face comparison fails, so isAuth is still "0".
        AppHost.face(false);
        host.tap("btn_next");
        shows(host, "人脸比对不通过");
        assertEquals("0", member.get("isAuth").getAsString());

        AppHost.face(true);
        host.tap("btn_next");
        shows(host, "实名认证成功");
        // Success updates both the backend record and the app's stored auth flag.
        assertEquals("1", member.get("isAuth").getAsString());
        assertTrue(UserPref.getInstance(RuntimeEnvironment.getApplication()).isAuth());
        while (!(host.current() instanceof JustGoMainActivity)) host.back();
        host.tap("乘车码");
        assertEquals(CarCodeOpenActivity.class, host.current().getClass());
    }
}
