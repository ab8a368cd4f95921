/*
 * Drives ID-card verification end to end for a signed-in member. The member opens the real-name
 * screen, starts the scan and grants the permission request, which lands on the scan screen. The
 * PhoneCamera shadow replaces Camera.takePicture so that each shot yields a real JPEG, handed over
 * later through the main looper. The test registers a back camera and fires the preview surface
 * callbacks by hand. It then takes both sides of the card and checks that the unread photos lead
 * to the manual-entry form, where the typed ID number is refused with an error message.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.society.faceverify.ScanIdCardActivity;
import com.obrinor.justgo.lib.ui.common.society.faceverify.WbCloundRealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanIdCardTest.PhoneCamera.class)
public class ScanIdCardTest {

    /** The phone's camera: like a real one it delivers the JPEG later, on the main thread. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is answered; shutter and raw are ignored. The picture is a
         * 1280x800 bitmap filled with one colour and compressed at quality 90.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
            Bitmap shot = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.rgb(200, 215, 230));
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Posting rather than calling jpeg directly means the callback runs after takePicture
            // has returned, the same order a device gives. The lambda reads the bytes only when
            // the post runs, after the stream is complete.
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(out.toByteArray(), null));
        }
    }

    @Test
    public void scansBothSidesThenTypesWhatTheServerCannotRead() {
        // Cleared before host.launch(), so launch does not take the first-launch route.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        MemberSetup.signIn(host.backend(), "13700007777");
        host.launch();
        host.waitMs(2500);
        MyBankCardsTest.open(host, ActivityType.ACT_REAL_NAME_STYLE);
        host.tap("btn_face_verify");
        host.tap("iv_scan");
        assertTrue(host.answerPermissions(true));
        assertEquals(ScanIdCardActivity.class, host.current().getClass());
        // The phone's back camera, and the preview surface the screen's camera view asks for comes up.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered as camera id 0 before the surface callbacks below, because those callbacks
        // are what get the screen's camera view to use a camera.
        ShadowCamera.addCameraInfo(0, info);
        SurfaceView preview = find((ViewGroup) host.current().getWindow().getDecorView());
        // Robolectric creates no real surface, so each callback the view registered on the fake
        // holder is invoked by hand. surfaceCreated comes first and surfaceChanged second, with a
        // 1080x1920 RGBA size, the same order a device follows.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
            c.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        }
        // First shot, the front side. Once its picture is handled, the screen prompts for the
        // emblem side, which the next line checks.
        host.tap("takePic");
        shows(host, "请拍摄身份证国徽像");
        host.tap("takePic");
        // The wait lets the second posted picture, and what the screen does with it, settle before
        // the next activity is checked.
        host.waitMs(2000);
        // The stand-in server reads no photo; the person is asked to type the details instead.
        assertEquals(WbCloundRealNameActivity.class, host.current().getClass());
        shows(host, "未能识别身份证，请手动输入");
        host.type("et_name", "张三");
        host.type("et_idnumber", "32010219900101");
        host.tap("btn_next");
        shows(host, "输入的身份证错误，请核实后重新输入");
    }

    /**
     * Depth-first search for the first SurfaceView in the tree, so a nested group is searched
     * before its later siblings. It returns null when the tree holds none.
     */
    private static SurfaceView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            SurfaceView found = v instanceof SurfaceView ? (SurfaceView) v : v instanceof ViewGroup ? find((ViewGroup) v) : null;
            if (found != null) return found;
        }
        return null;
    }
}
