/*
 * Starts VersionService and, two seconds later, opens the guide on a first launch or the main
 * screen otherwise, as reported by UserPref. Navigation is posted to navigateHandler and cleared
 * in onDestroy. openActivity forwards any push_message_id extra and then finishes the splash. The
 * ActivityDelegate methods are empty or return null, except getContext, which returns the activity
 * itself.
 */
package com.obrinor.justgo.lib.ui.common.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.service.version.VersionService;

/**
 * 欢迎界面
 */
public class SplashActivity extends Activity implements ActivityDelegate {

 /**
  * Held as a field so onDestroy can remove the delayed navigation runnable posted on it.
  */
 private final Handler navigateHandler = new Handler();

 @Override
 protected void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  startService(new Intent(this, VersionService.class));
  navigateAfterDelay();
 }

 protected void openActivity(ActivityType tarActivityType) {
  Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(tarActivityType));

  // 判断是否由推送的消息打开
  if (this.getIntent().hasExtra("push_message_id")) {
   // Copies the push message id onto the next screen's intent when the launching intent carries
   // one.
   intent.putExtra("push_message_id",
     this.getIntent().getStringExtra("push_message_id"));
  }
  super.startActivity(intent);
  super.finish();
 }

 /**
  * 延时跳转到引导页或首页
  */
 protected void navigateAfterDelay() {
  // Both branches use the same 2000 ms delay and differ only in the target activity type.
  if (UserPref.getInstance(this).isFirstLaunch()) { // 是否是第一次启动应用
   navigateHandler.postDelayed(new Runnable() {
    @Override
    public void run() {
     openActivity(ActivityType.ACT_GUIDE);
    }
   }, 2000); // 启动间隔为2秒
  } else {
   navigateHandler.postDelayed(new Runnable() {
    @Override
    public void run() {
     openActivity(ActivityType.ACT_MAIN);
    }
   }, 2000); // 启动间隔为2秒
  }
 }

 @Override
 protected void onDestroy() {
  // Removing every callback stops a pending navigation from opening a screen after the splash is
  // gone, for example when the user leaves within the two seconds.
  navigateHandler.removeCallbacksAndMessages(null);
  super.onDestroy();
 }

 @Override
 public Handler getHandler() {
  return null;
 }

 @Override
 public void showWaiting(String msg) {

 }

 @Override
 public Context getContext() {
  return this;
 }

 @Override
 public void showWaiting(String msg, int buttonStyle) {

 }

 @Override
 public void showWaiting(String msg, DialogInterface.OnCancelListener onCancelListener,
   Runnable request) {

 }

 @Override
 public void dismissWaiting() {

 }

 @Override
 public void showMessage(String msg) {

 }
}
