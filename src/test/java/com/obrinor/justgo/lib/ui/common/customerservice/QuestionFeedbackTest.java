/*
 * Drives the feedback screen from the 我的 tab. A type is picked, photos are added through the
 * picker and a description is typed; submitting then uploads each photo and saves a feedback whose
 * filePicPathJsonList is a string holding a JSON array with one entry per photo. The first test
 * adds three photos and checks that the add button hides. The second shows a blank description
 * being refused with nothing saved, then a resubmit with two photos being saved.
 */
package com.obrinor.justgo.lib.ui.common.customerservice;


import android.app.Activity;

import com.google.gson.JsonObject;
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
public class QuestionFeedbackTest {

    @Before
    public void newProcess() {
        // the tab fragments are cached in a static, which outlives one test's app
        FragmentCache.getInstance().setFragments(new FragmentMap());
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
        // The first pick waits on a permission prompt; granting it lets pick() choose a photo.
        assertTrue(host.answerPermissions(true));
        assertTrue(host.pick());
        // Two more photos make three; the permission is already granted, so no prompt is answered.
        for (int i = 0; i < 2; i++) {
            assertTrue(host.tap("iv_add_picture") && host.tap("tvPhotoVault") && host.pick());
        }
        assertFalse("three photos: no more can be added", screen.findViewById(com.obrinor.justgo.lib.R.id.iv_add_picture).isShown());

        assertTrue(host.type("edittext_question_feedback_des", "充值后余额没有变化"));
        assertTrue(host.tap("btn_question_feedback_submit"));
        // Gives the uploads and the save time to finish before the backend state is read.
        host.waitMs(1500);
        JsonObject member = host.backend().state.members.get("13800001234");
        // Each of the three photos is uploaded on its own.
        assertEquals(3, member.getAsJsonArray("uploads").size());
        JsonObject saved = member.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("充值后余额没有变化", saved.get("faultDescription").getAsString());
        // The saved field is a string; once parsed as JSON it is an array with one entry per
        // photo.
        assertEquals(3, new com.google.gson.JsonParser().parse(saved.get("filePicPathJsonList").getAsString()).getAsJsonArray().size());
        // After a successful save, the feedback screen is no longer the current activity.
        assertNotSame(screen, host.current());
    }

    @Test
    public void feedbackRefusedWithOnePhotoIsSentAgainWithTwo() {
        AppHost host = MemberSetup.signedIn("13800001235");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的") && host.tap("cb_question_feedback"));
        assertTrue(host.tap("iv_check2"));
        assertTrue(host.tap("iv_add_picture") && host.tap("tvPhotoVault"));
        assertTrue(host.answerPermissions(true));
        assertTrue(host.pick());
        // a blank description is refused by the server
        assertTrue(host.type("edittext_question_feedback_des", "   "));
        assertTrue(host.tap("btn_question_feedback_submit"));
        host.waitMs(1500);
        JsonObject member = host.backend().state.members.get("13800001235");
        // The refused submit saved nothing, so the member has no feedbacks key at all.
        assertFalse(member.has("feedbacks"));

        // The photo from the refused attempt is still attached, so one more pick makes two.
        assertTrue(host.tap("iv_add_picture") && host.tap("tvPhotoVault") && host.pick());
        assertTrue(host.type("edittext_question_feedback_des", "充值后余额没有变化"));
        assertTrue(host.tap("btn_question_feedback_submit"));
        host.waitMs(1500);
        JsonObject saved = member.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertTrue(saved.toString(), saved.has("filePicPathJsonList"));
        assertEquals(2, new com.google.gson.JsonParser().parse(saved.get("filePicPathJsonList").getAsString()).getAsJsonArray().size());
    }
}
