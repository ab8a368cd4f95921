/*
 * Robolectric tests of the app's request layer against the backend that AppHost provides. Each
 * test starts with a signed-in member on the main screen. It calls an ApiService method built by
 * ServiceFactory and records which ErrorCallback method fired, pumping the main looper with await
 * until the answer arrives. The tests cover a success followed by a business error code on repeat,
 * an expired token that clears the stored token and opens the login screen, and a stopped server
 * that shows the app's own failure toast.
 */
package com.obrinor.justgo.lib.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.GoSignResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.base.ActivityDelegate;
import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private AppHost host;
    private JsonObject member;
    private Activity main;

    @Before
    public void signedInOnMainScreen() {
        // A new process: the tab fragments are cached in a static, which outlives one test's app.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        // Set before host.launch so that start-up does not see a first launch.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        // The returned JsonObject is the member's record on the backend, so tests read its token
        // and mileage straight from it.
        member = MemberSetup.signIn(host.backend(), "13900000001");
        host.launch();
        // The wait lets start-up finish, and the screen current afterwards is the one the tests
        // cast to ActivityDelegate.
        host.waitMs(2500);
        main = host.current();
    }

    @Test
    public void requestAnswersDataThenBusinessErrorCode() {
        List<String> got = new ArrayList<>();
        ErrorCallback<GoSignResult> callback = new ErrorCallback<GoSignResult>() {
            @Override
            public void onSuccess(GoSignResult result) {
                got.add("ok");
            }

            @Override
            public void onError(int code, String error) {
                got.add(code + " " + error);
            }

            @Override
            public void onFailure(String message, Exception e) {
                got.add("failure " + message);
            }
        };
        // The same request runs twice: the first sign-in succeeds, and the repeat is answered with
        // business code 40003, which reaches onError rather than onFailure. Awaiting between the
        // calls fixes the order in which the results are recorded.
        ServiceFactory.create(ApiService.class).goSign(false, (ActivityDelegate) main, null, callback);
        await(got, 1);
        ServiceFactory.create(ApiService.class).goSign(false, (ActivityDelegate) main, null, callback);
        await(got, 2);
        assertEquals(Arrays.asList("ok", "40003 今天已经签到过了"), got);
        // One successful sign-in leaves the backend record at 10 currMileage.
        assertEquals(10, member.get("currMileage").getAsInt());
    }

    @Test
    public void expiredTokenBroadcastsLogoutAndMainScreenOpensLogin() {
        // Signing the token out on the backend makes the app's stored token expired for the next
        // request.
        host.backend().state.signOut(member.get("token").getAsString());
        List<String> got = new ArrayList<>();
        ServiceFactory.create(ApiService.class).getMemberInfo(false, (ActivityDelegate) main, null, new ErrorCallback<MemberInfoResult>() {
            @Override
            public void onSuccess(MemberInfoResult result) {
                got.add("ok");
            }

            @Override
            public void onError(int code, String error) {
                got.add(code + " " + error);
            }

            @Override
            public void onFailure(String message, Exception e) {
                got.add("failure " + message);
            }
        });
        await(got, 1);
        // Code 1 reaches onError. The app then empties the token in both UserPref and AppConfig
        // and starts the login activity, whose Intent is taken from the application's queue of
        // started activities.
        assertEquals(Arrays.asList("1 登录已过期，请重新登录"), got);
        assertEquals("", UserPref.getInstance(main).getToken());
        assertEquals("", AppConfig.INSTANCE.getToken());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN).getName(), opened.getComponent().getClassName());
    }

    @Test
    public void serverDownShowsTheAppsOwnFailureMessage() {
        // With the backend stopped, the relaunch's requests fail, and the screen dump must show
        // the app's own toast text.
        host.backend().stop();
        host.launch();
        host.waitMs(2500);
        assertTrue(host.screen().contains("toast: 服务器失踪啦，小主稍后再来~"));
    }

    /** Runs the main thread (without following new screens) until the callbacks have answered. */
    private static void await(List<String> got, int count) {
        // Waits at most 5 seconds; on a timeout it returns anyway and the caller's assertEquals
        // reports the shortfall. Each round idles the main looper so posted callbacks run, then
        // sleeps 20 ms to let background threads progress.
        long end = System.currentTimeMillis() + 5000;
        while (got.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs anything the final callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
