package com.obrinor.justgo.lib.ui.common.customerservice;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowActivity;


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
public class QuestionFeedbackTest {

    private static Uri photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        return Uri.fromFile(f);
    }

    @Test
    public void feedbackWithThreePhotosIsUploadedAndSaved() throws Exception {
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的") && host.tap("cb_question_feedback"));
        Activity screen = host.current();
        assertEquals(QuestionFeedbackActivity.class, screen.getClass());
        assertTrue(host.tap("iv_check2"));
        assertFalse("no description yet: submit stays off", screen.findViewById(com.obrinor.justgo.lib.R.id.btn_question_feedback_submit).isEnabled());

        assertTrue(host.tap("iv_add_picture") && host.tap("tvPhotoVault"));
        assertTrue(host.answerPermissions(true));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ClipData clip = ClipData.newRawUri("", photo("a.jpg"));
        clip.addItem(new ClipData.Item(photo("b.jpg")));
        clip.addItem(new ClipData.Item(photo("c.jpg")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        host.settle();
        assertFalse("three photos: no more can be added", screen.findViewById(com.obrinor.justgo.lib.R.id.iv_add_picture).isShown());

        assertTrue(host.type("edittext_question_feedback_des", "充值后余额没有变化"));
        assertTrue(host.tap("btn_question_feedback_submit"));
        host.waitMs(1500);
        JsonObject member = host.backend().state.members.get("13800001234");
        assertEquals(3, member.getAsJsonArray("uploads").size());
        JsonObject saved = member.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("充值后余额没有变化", saved.get("faultDescription").getAsString());
        assertEquals(3, new com.google.gson.JsonParser().parse(saved.get("filePicPathJsonList").getAsString()).getAsJsonArray().size());
        assertNotSame(screen, host.current());
    }
}
