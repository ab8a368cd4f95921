/*
 * Hosts the app's three-tab main screen on top of TabHostActivity and coordinates the popups,
 * receivers and background work around it. onSetupComplete restores the saved tab, requests
 * runtime permissions, builds the NianHui dialog, registers the logout, maintenance, version and
 * login receivers and passes the launch intent to the push handler; onDestroy undoes those
 * registrations. onResume re-checks for a stored update result, forwards NFC discovery intents to
 * the scan screen and asks the server for index popups. Those popups show at once on tab 0 or are
 * parked in pending flags until canSwitchTab is called with 0. As an ActivityLauncher it gates
 * activity starts on login and pay-password state.
 */
package com.obrinor.justgo.lib.ui.common.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.ActivityLauncher;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.entity.params.CouponParam;
import com.obrinor.justgo.lib.entity.params.GetGameParam;
import com.obrinor.justgo.lib.entity.params.IndexDialogParam;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.justgo.lib.entity.result.CheckAuthInfoResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.GetGameResult;
import com.obrinor.justgo.lib.entity.result.IndexDialogResult;
import com.obrinor.justgo.lib.entity.result.NianHuiResult;
import com.obrinor.justgo.lib.entity.result.QueryBusCodeStatusResult;
import com.obrinor.justgo.lib.entity.result.QueryGameFreeNumberResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.push.PushMessageHandler;
import com.obrinor.justgo.lib.manager.ServiceConnectionManager;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.navigation.BridgeRegistrar;
import com.obrinor.justgo.lib.navigation.routes.ServerStopNavigator;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.service.log.CrashLogUploadService;
import com.obrinor.justgo.lib.ui.common.carcode.CouponQrCodeActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.utils.appupdate.AppUpdateManager;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.GetCardDialog;
import com.obrinor.weconexbaselibrary.activity.TabHostActivity;
import com.obrinor.weconexbaselibrary.adapter.FragmentCollection;
import com.obrinor.weconexbaselibrary.adapter.FragmentListAdapter;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastManager;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui.base.ActivityDelegate;

/**
 * Implements ActivityLauncher so other code can start activities through this screen, which checks
 * login state first and shows a login dialog instead when the user is logged out.
 */
public class JustGoMainActivity extends TabHostActivity implements ActivityLauncher {

    private static final String TAG = "JustGoMainActivity";

    /**
     * 当前的tab下标
     */
    private int currentTab = 0;

    /**
     * Request code for the login screen opened from showLoginPrompt; onActivityResult matches on
     * it to move to tab 2 after a successful login.
     */
    private int loginRequestCode = 0x01;

    private int permissionRequestCode = 0x64;

    /**
     * Runtime permissions checked in onSetupComplete. Phone state comes first, and
     * onRequestPermissionsResult finishes the activity only when the first reported result is for
     * phone state and was not granted; the other three may be denied without closing the screen.
     */
    private String[] permissions = new String[]{
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };

    /**
     * 用于保存数据
     */
    private static final String KEY_TAB_INDEX = "tab_index";

    /**
     * 上次点击返回的时间
     */
    private long lastBackPressTime2;

    /**
     * Paired with firstLogin so the first-login dialog shows at most once for this activity
     * instance, even if several callbacks reach showFirstLoginDialog.
     */
    private boolean welcomeShown = false;

    /**
     * Set from the "first_login" extra in onNewIntent and cleared by showFirstLoginDialog as soon
     * as it decides to show the dialog.
     */
    private boolean firstLogin = false;

    /**
     * Built once in onSetupComplete and reused. requestIndexDialog dereferences it when a
     * company-activity entry arrives, so it must exist before any index response comes back.
     */
    private Dialog newYearDialog;
    private ClipData clipData;
    private ClipboardManager clipboardManager;
    /**
     * Tab index taken from the "select_main_tab" extra of the latest new intent, defaulting to 0.
     */
    private int selectedTab;
    /**
     * Kept as a field so onDestroy can unregister the same instance that registerVersionReceiver
     * registered.
     */
    private BroadcastReceiver versionReceiver;

    private boolean pendingFlag;

    /**
     * Text of the recharge-coupon popup, built in requestIndexDialog and kept so
     * showPendingDialogs can show it later; each new coupon response overwrites it.
     */
    private String pendingMessage;
    /**
     * Set when a home advert arrives while tab 0 is not current; showPendingDialogs shows the
     * advert and clears the flag.
     */
    private boolean pendingHomeAdv = false;
    /**
     * Same deferral as pendingHomeAdv, for the recharge-coupon popup whose text is in
     * pendingMessage.
     */
    private boolean pendingCouponDialog = false;

    private GetCardDialog customDialog;
    /**
     * Assigned in requestCoupon; its click listener reads this field to dismiss the dialog after
     * opening the QR code screen.
     */
    Dialog couponDialog;
    private LoginSuccessReceiver loginReceiver;


    /**
     * Registered on broadcast dispatcher 4097 in onSetupComplete. On receipt it clears the stored
     * user and the custom request header before opening the login screen, so later requests no
     * longer carry the old session.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            UserPref.getInstance(context).clearUser();
            ServerConfig.getInstance().setCustomHeader("");
            startActivity(new Intent(getContext(),
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN)));
        }
    };

    /**
     * Registered on dispatcher 4098; opens the stop-server page with a fixed maintenance title and
     * the "url" extra of the broadcast, which may be null if the sender left it out.
     */
    private BroadcastReceiver maintenanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ModuleRegistry.getInstance().getModule(ServerStopNavigator.class).openStopServer(delegate, "服务器维护中", intent.getStringExtra("url"));
        }
    };

    /**
     * Calls /member/checkAuthInfo and shows the open-card dialog only when walletActivityStatus is
     * exactly "1". Errors and failures are dropped without feedback. The TypeToken tells the
     * request layer to parse the body as a BaseResult wrapping CheckAuthInfoResult.
     */
    private void checkWalletActivity() {

        ServiceFactory.create(ApiService.class).request(false, JustGoMainActivity.this, "/member/checkAuthInfo",
                null, new ErrorCallback<CheckAuthInfoResult>() {
                    @Override
                    public void onSuccess(CheckAuthInfoResult result) {
                        if ("1".equals(result.getWalletActivityStatus())) {
                            showOpenCardDialog();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                    }
                }, new TypeToken<BaseResult<CheckAuthInfoResult>>() {
                }.getType());
    }

    /**
     * 查询批量领用未领取优惠券个数
     */
    private void checkNewYearCoupon() {
        // TextUtils.isEmpty treats both null and an empty token as logged out, so no request is
        // sent for a user without a token.
        if (!TextUtils.isEmpty(UserPref.getInstance(getContext()).getToken())) {
            IndexDialogParam indexDialogParam = new IndexDialogParam();
            indexDialogParam.setType("new_year_receive_coupon_activity");
            requestIndexDialog(indexDialogParam);
        }
    }

    /**
     * First coupon found by requestCoupon. showOpenCardDialog also passes it to OpenCardLauncher,
     * where it is null if requestCoupon has not succeeded yet.
     */
    private CouponResult.CouponInfo couponInfo;

    /**
     * Queries a single coupon (page 1, page size 1) with fixed type filters, only for a logged-in
     * user, and shows its dialog once per coupon code.
     */
    private void requestCoupon() {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            CouponParam couponParam = new CouponParam();
            couponParam.setCouponType("54");
            couponParam.setActivityType("40004");
            couponParam.setCouponUseType("0");
            couponParam.setPageNum("1");
            couponParam.setPageSize("1");
            ServiceFactory.create(ApiService.class).queryCoupons(false, this, couponParam, new ErrorCallback<CouponResult>() {
                @Override
                public void onSuccess(CouponResult result) {
                    if (result != null) {
                        List<CouponResult.CouponInfo> couponInfos = result.getList();
                        // getList is dereferenced without a null check, so a result whose list is
                        // null would throw here.
                        if (couponInfos.size() != 0) {
                            couponInfo = couponInfos.get(0);
                            // The "coupon" preference holds every code already shown, joined with
                            // commas. Starting empty and seeing A1 then B2 stores ",A1" and then
                            // ",A1,B2". The test is a substring match on that joined string.
                            String coupon = SPUtils.getInstance().getString("coupon", "");
                            if (coupon.contains(couponInfo.getCouponCode())) {
                                return;
                            }
                            // The code is recorded before the dialog is built, so this coupon is
                            // treated as seen even if the dialog is never opened.
                            coupon = coupon + "," + couponInfo.getCouponCode();
                            SPUtils.getInstance().put("coupon", coupon);
                            couponDialog = DialogUtils.createCouponDialog(JustGoMainActivity.this, couponInfo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the QR code screen with the coupon under the "bean"
                                    // extra, then dismisses the dialog through the couponDialog
                                    // field.
                                    Intent intent = new Intent(JustGoMainActivity.this, CouponQrCodeActivity.class);
                                    intent.putExtra("bean", couponInfo);
                                    startActivity(intent);
                                    couponDialog.dismiss();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(int statusCode, String message) {
                }

                @Override
                public void onFailure(String message, Exception e) {
                }
            });
        }
    }

    /**
     * Builds a reusable full-screen dialog with two panels, a before-open panel that starts
     * visible and an after-open panel that starts hidden. The open button claims the coupon
     * through requestNianHui and flips the panels only on success. Both the after-open close
     * button and the use button reset the panels before dismissing, so the next show starts in the
     * before-open state.
     */
    private Dialog createNianHuiDialog() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_nianhui, null);
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog_FullScreen);
        dialog.setContentView(view);
        final LinearLayout ll_before_open = view.findViewById(R.id.ll_before_open);
        ll_before_open.setVisibility(View.VISIBLE);
        final LinearLayout ll_after_open = view.findViewById(R.id.ll_after_open);
        ll_after_open.setVisibility(View.GONE);
        // The before-open close only dismisses, because the panels are already in their starting
        // state there.
        ImageView iv_before_open_close = view.findViewById(R.id.iv_before_open_close);
        final ImageView iv_after_open_close = view.findViewById(R.id.iv_after_open_close);
        iv_before_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_after_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_before_open.setVisibility(View.VISIBLE);
                ll_after_open.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        final TextView tv_coupon_amount = view.findViewById(R.id.tv_coupon_amount);
        Button btn_open = view.findViewById(R.id.btn_open);
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When logged out, the dialog is closed before the login prompt appears, so the
                // two never stack.
                if (UserLoginUtils.isLoggedIn(getContext())) {
                    // The panels switch only inside the success callback; on an error
                    // requestNianHui shows a toast and the before-open panel stays visible.
                    requestNianHui(new NianHuiCallback() {
                        @Override
                        public void onResult(NianHuiResult result) {
                            ll_before_open.setVisibility(View.GONE);
                            ll_after_open.setVisibility(View.VISIBLE);
                            // Shows the claimed amount through DisplayUtils.formatAmount with the
                            // 元 suffix appended.
                            tv_coupon_amount.setText(DisplayUtils.formatAmount(result.getCouponAmount()) + "元");
                        }
                    });
                } else {
                    dialog.dismiss();
                    showLoginPrompt();
                }
            }
        });
        Button btn_use = view.findViewById(R.id.btn_use);
        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's bus card screen, then resets the panels like the after-open
                // close button does.
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD)));
                ll_before_open.setVisibility(View.VISIBLE);
                ll_after_open.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Formats today's local date as yyyy-MM-dd and compares it with one fixed date string; only on
     * a match does it request the company-activity popup. It runs from onResume and onTabChanged,
     * and only while tab 0 is current.
     */
    private void checkNewYearDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(date);
        if ("2019-01-10".equals(currentDate)) {
            requestCompanyActivity();
        }
    }

    /**
     * Once true, checkAppVersion does nothing more for the life of this activity.
     */
    private boolean versionChecked;

    /**
     * Reads the first stored CheckAppVersionUpdateResult and calls the operator's delete for that
     * type before showing the update dialog, so the same record is not shown again. The flag is
     * set only when a record was found, so later calls from onResume or the version broadcast keep
     * looking until one appears.
     */
    private void checkAppVersion() {
        if (!versionChecked) {
            CheckAppVersionUpdateResult result = DatabaseManager.getInstance().getOperator().queryFirst(CheckAppVersionUpdateResult.class);
            if (result != null) {
                DatabaseManager.getInstance().getOperator().delete(CheckAppVersionUpdateResult.class, new String[0]);
                AppUpdateManager appUpdateManager = new AppUpdateManager();
                appUpdateManager.showUpdateDialog(this, result);
                versionChecked = true;
            }
        }
    }

    /**
     * Shows a centered, cancelable open-card dialog. The confirm button starts the open-card flow
     * with the current couponInfo, the close icon dismisses, and the underlined rules text opens a
     * rules dialog on top.
     */
    public void showOpenCardDialog() {
        final Dialog openCardDialog = new Dialog(this, R.style.style_no_title);
        openCardDialog.setContentView(R.layout.dialog_open_card);
        Button toOpen = (Button) openCardDialog.findViewById(R.id.to_open);
        ImageView close = (ImageView) openCardDialog.findViewById(R.id.close);
        TextView tv = openCardDialog.findViewById(R.id.activity_rules);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenCardLauncher.openCard(JustGoMainActivity.this, "", false, couponInfo);
                openCardDialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardDialog.dismiss();
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showHuaweiActiveRuleDialog(JustGoMainActivity.this);
            }
        });

        // The size is given in dp and converted to pixels, then written back with setAttributes
        // just before show so it applies to this window.
        Window dialogWindow = openCardDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dp2px(getContext(), 327f);
        lp.height = DisplayUtils.dp2px(getContext(), 348f);
        dialogWindow.setGravity(Gravity.CENTER);
        openCardDialog.setCancelable(true);
        openCardDialog.setCanceledOnTouchOutside(true);
        openCardDialog.getWindow().setAttributes(lp);
        openCardDialog.show();
    }

    /**
     * Builds, without showing, a dialog with two game buttons. Each button highlights itself,
     * un-highlights the other, requests its game code ("luckydraw" or "lottery") and dismisses.
     * The caller must call show.
     */
    public Dialog createPlayGameDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.dialog_round_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_game);
        final Button btn1 = (Button) dialog.findViewById(R.id.btn_1);
        final Button btn2 = (Button) dialog.findViewById(R.id.btn_2);
        ImageView close = dialog.findViewById(R.id.iv_close);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setBackgroundResource(R.drawable.shape_blue_rectangle_round_press);
                btn1.setTextColor(getContext().getResources().getColor(R.color.color_C5));
                btn2.setBackgroundResource(R.drawable.shape_blue_rectangle_round);
                btn2.setTextColor(getContext().getResources().getColor(R.color.color_C1));
                requestGame("luckydraw");
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setBackgroundResource(R.drawable.shape_blue_rectangle_round);
                btn1.setTextColor(getContext().getResources().getColor(R.color.color_C1));
                btn2.setBackgroundResource(R.drawable.shape_blue_rectangle_round_press);
                btn2.setTextColor(getContext().getResources().getColor(R.color.color_C5));
                requestGame("lottery");
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are 80% and 60% of the default display; a 1080x1920 display gives 864
        // by 1152 pixels after the int cast truncates.
        lp.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        lp.height = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getHeight() * 0.6f);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Asks for free game plays and shows the game dialog only when showFlag is set.
     * showFirstLoginDialog runs after success, error and failure alike, so the first-login dialog
     * follows the game check whatever its outcome, possibly stacked on the game dialog.
     */
    private void queryGameFreeNumber() {
        ServiceFactory.create(ApiService.class).queryGameFreeNumber(false, this, null, new ErrorCallback<QueryGameFreeNumberResult>() {
            @Override
            public void onError(int i, String s) {
                showFirstLoginDialog();
            }

            @Override
            public void onFailure(String s, Exception e) {
                showFirstLoginDialog();
            }

            @Override
            public void onSuccess(QueryGameFreeNumberResult result) {
                if (result.isShowFlag()) {
                    createPlayGameDialog().show();
                }
                showFirstLoginDialog();
            }
        });
    }

    /**
     * Queries the ride status for the Nanjing city code. Status "1" stores the returned card
     * number, an error or failure stores the literal "error", and any other status leaves the
     * stored value unchanged.
     */
    private void queryBusCodeStatus() {
        RideStatusParam rideStatusParam = new RideStatusParam();
        rideStatusParam.setAreaNo(CityConfig.City.JS_NANJING.getCityCode());
        ServiceFactory.create(ApiService.class)
                .queryRideStatus(false, this, rideStatusParam, new ErrorCallback<QueryBusCodeStatusResult>() {
                    @Override
                    public void onError(int i, String s) {
                        UserPref.getInstance(getContext()).setBusCodeCardNumber("error");
                    }

                    @Override
                    public void onFailure(String s, Exception e) {
                        UserPref.getInstance(getContext()).setBusCodeCardNumber("error");
                    }

                    @Override
                    public void onSuccess(QueryBusCodeStatusResult queryBusCodeStatusResult) {
                        if ("1".equals(queryBusCodeStatusResult.getStatus())) {
                            UserPref.getInstance(getContext()).setBusCodeCardNumber(queryBusCodeStatusResult.getCardNo());
                        }
                    }
                });
    }

    /**
     * Registered in onSetupComplete for the loginSuccessReceiver action and unregistered in
     * onDestroy; its onReceive has no body.
     */
    public class LoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Requests index popups with the company-activity type; requestIndexDialog shows the NianHui
     * dialog when the response carries that entry.
     */
    private void requestCompanyActivity() {
        IndexDialogParam indexDialogParam = new IndexDialogParam();
        indexDialogParam.setType("new_year_company_activity");
        requestIndexDialog(indexDialogParam);
    }

    /**
     * Any "action_check_version_receiver" broadcast triggers checkAppVersion, so an update record
     * stored while this screen is open can be shown without waiting for onResume.
     */
    private void registerVersionReceiver() {
        versionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkAppVersion();
            }
        };
        registerReceiver(versionReceiver, new IntentFilter("action_check_version_receiver"));
    }

    private void unregisterVersionReceiver() {
        unregisterReceiver(versionReceiver);
    }

    /**
     * Read by requestIndexDialog to decide whether a popup shows now or is parked.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Shows each parked popup once and clears its flag. pendingMessage is not cleared; it is
     * simply replaced by the next coupon response.
     */
    private void showPendingDialogs() {
        if (pendingHomeAdv) {
            DialogUtils.showIndexActiveDialog(JustGoMainActivity.this);
            pendingHomeAdv = false;
        }
        if (pendingCouponDialog) {
            DialogUtils.showHomeActiveDialog(JustGoMainActivity.this, pendingMessage);
            pendingCouponDialog = false;
        }
    }

    /**
     * 首次登录要展示首次登录的弹框
     */
    private void showFirstLoginDialog() {
        // Both flags are updated before the dialog is created, so a second call arriving before it
        // is dismissed shows nothing.
        if (firstLogin && !welcomeShown) {
            firstLogin = false;
            welcomeShown = true;
            DialogUtils.createFirstLoginDialog(getContext(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * 未登录弹框
     */
    private void showLoginPrompt() {
        // The confirm button opens login for a result under loginRequestCode, which is what lets
        // onActivityResult switch to tab 2 afterwards.
        CommonDialog.create(this).withTitle("提示")
                .withMessage("你还没有登录，请先登录")
                .withCancel(true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).withConfirm(true, "登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(JustGoMainActivity.this,
                                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN));
                        startActivityForResult(intent, loginRequestCode);
                    }
                }).show();
    }

    /**
     * Starts CrashLogUploadService through the connection manager with the START flag and a null
     * final argument.
     */
    private void startCrashLogUpload() {
        ServiceConnectionManager.getInstance().startService(ServiceConnectionManager.ConnFlags.START, this, CrashLogUploadService.class, null);
    }


    /**
     * Acts only on RESULT_OK for the login request, and checks the login state again before moving
     * to tab 2, the third tab registered in initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == loginRequestCode) {
                if (UserLoginUtils.isLoggedIn(this)) {
                    selectMainTab(2);
                }
            }

        }
    }

    /**
     * Reverses what onSetupComplete and onResume set up: unbinds the TSM proxy, unregisters both
     * dispatcher receivers and the two platform receivers, and closes the database.
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so this relies on onSetupComplete having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TsmProxy.unbindService();
        BroadcastManager.getInstance().getDispatcher(4097).unregister(this, logoutReceiver);
        BroadcastManager.getInstance().getDispatcher(4098).unregister(this, maintenanceReceiver);
        DatabaseManager.getInstance().close();
        unregisterVersionReceiver();
        getContext().unregisterReceiver(loginReceiver);
    }

    /**
     * Delegates to the base class; the currentTab field itself is updated in onTabChanged.
     */
    public void selectMainTab(int index) {
        setCurrentTab(index);
    }

    /**
     * Exits on a second back press within 2000 ms. lastBackPressTime2 starts at 0, so the first
     * press always shows the toast. With a first press at t, a press at t+1500 finishes the
     * activity, while one at t+2500 shows the toast again and restarts the window. Returning true
     * keeps the base class from handling back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime2 > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime2 = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new intent without "select_main_tab" switches to tab 0. getIntent still returns the launch
     * intent here, so clearing its action stops onResume from re-routing a stale NFC action. The
     * new intent is checked for NFC directly, without the NFC-enabled test, and is also passed to
     * the push handler.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        firstLogin = intent.getBooleanExtra("first_login", false);
        selectedTab = intent.getIntExtra("select_main_tab", 0);
        selectMainTab(selectedTab);
        getIntent().setAction("");
        goNfcScanIfNeeded(intent);
        handleLaunchIntent(intent);
    }

    /**
     * Request code 1 matches the requestPermissions2 call in onSetupComplete. Only a missing or
     * denied result for phone state in the first position closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logDebug(TAG, "onRequestPermissionsResult:requestCode=" + requestCode + ",permissions=" + JsonUtils.stringsToJson(
                permissions) + ",grantResults=" + JsonUtils.intsToJson(grantResults));
        if (requestCode == 1) {
            if (permissions.length > 0 && permissions[0].equals("android.permission.READ_PHONE_STATE")) {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        }
    }

    /**
     * Order matters: the update check runs first; an NFC launch intent is forwarded and its action
     * cleared so a later resume does not open the scan screen again; the TSM proxy is bound on
     * every resume and unbound in onDestroy; then the coupon and date checks ask for popups.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkAppVersion();
        if (NfcHelper.getInstance().isNfcEnabled(this)) {
            goNfcScanIfNeeded(getIntent());
            getIntent().setAction("");
        }

        TsmProxy.bind(this, null);
        checkNewYearCoupon();
        if (currentTab == 0) {
            checkNewYearDate();
        }
    }


    /**
     * The saved index is read back in onSetupComplete to restore the same tab after the process is
     * killed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前fragment页下标
        outState.putInt(KEY_TAB_INDEX, currentTab);
    }

    @Override
    protected Integer getTopTitleColor() {

        return R.color.transparent;
    }

    /**
     * Besides answering the base class, it sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on the decor view
     * so content is laid out behind the status bar; onSetupComplete completes this with
     * setFitsSystemWindows(false).
     */
    @Override
    protected boolean usesStatusBarHeight() {
        View decorView = getWindow().getDecorView();
        int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(options);
        return false;
    }

    /**
     * 注册子Fragment
     */
    @Override
    protected FragmentCollection registerPresenter() {

        // The adapter is built on the support fragment manager, which hosts the tab fragments
        // added in initData.
        return new FragmentListAdapter(getSupportFragmentManager());
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Tabs are added in key order 0, 1, 2, so each tab index equals its FragmentCache key.
        // canSwitchTab, onActivityResult and onTabChanged all rely on this mapping.
        FragmentCache fragmentCache = FragmentCache.getInstance();
        addTab(fragmentCache.getFragment(Integer.valueOf(0)), "首页", R.drawable.selector_tab_home);
        addTab(fragmentCache.getFragment(Integer.valueOf(1)), "客服", R.drawable.selector_tab_server);
        addTab(fragmentCache.getFragment(Integer.valueOf(2)), "我的", R.drawable.selector_tab_mine);
        setTabTextColorRes(R.drawable.selector_color_tab);
        setTabBarBackground(R.mipmap.nav_bg);
        setTabDrawablePadding(DisplayUtils.dp2px(this, 3f));
        setTabScroll(DisplayUtils.dp2px(this, 12f), DisplayUtils.dp2px(this, 4f), true);
        setTabBarHeight(54);
        setTabTextSize(10);
        hideDivider();
        setTabSelection(0, 1, 98);
    }

    @Override
    protected boolean isPagerAnimEnabled() {

        return false;
    }

    @Override
    public ActivityDelegate getStatusHost() {
        // This activity acts as its own status host.
        return this;
    }

    /**
     * 配置完成回调
     */
    @Override
    protected void onSetupComplete(Bundle savedInstanceState) {
        // savedInstanceState is non-null only when the system recreates the activity, so a fresh
        // start keeps the default tab.
        if (savedInstanceState != null) {
            // 如果意外被系统杀死，重新进入activity需要恢复到原本的tab页下
            int index = savedInstanceState.getInt(KEY_TAB_INDEX);
            selectMainTab(index);
        }
        getRootLayout().setFitsSystemWindows(false);
        // PermissionHelper asks for the permissions under request code 1 only when any of them is
        // missing.
        if (!PermissionHelper.hasAllPermissions(this, permissions)) {
            PermissionHelper.requestPermissions2(this, permissions, 1);
        }

        // Built before the receivers and any server request, because requestIndexDialog uses it
        // without a null check.
        newYearDialog = createNianHuiDialog();

        BroadcastManager.getInstance().getDispatcher(4097).register(this, logoutReceiver);
        BroadcastManager.getInstance().getDispatcher(4098).register(this, maintenanceReceiver);

        // The push alias is set to the stored mobile number only when a token is stored.
        if (!UserPref.getInstance(this).getToken().equals("")) {
            MiPushClient.setAlias(this, UserPref.getInstance(this).getMobile(), null);
        }

        registerVersionReceiver();
        loginReceiver = new LoginSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obrinor.justgo.lib.ui.common.main.loginSuccessReceiver");
        getContext().registerReceiver(loginReceiver, intentFilter);

        BridgeRegistrar.registerAll();
        // Handles the intent that launched the activity; later intents reach the push handler
        // through onNewIntent.
        handleLaunchIntent(getIntent());
        LogDbHelper.deleteExpiredLogs();
        startCrashLogUpload();
    }

    /**
     * A new PushMessageHandler is created for each intent.
     */
    private void handleLaunchIntent(Intent intent) {
        PushMessageHandler handler = new PushMessageHandler();
        handler.onPushIntent(this, intent);
    }

    /**
     * 选择tab 切换事件
     *
     * @param nextIndex 下次选择的tab下标
     * @return true 允许跳转，false 取消跳转
     */
    @Override
    protected boolean canSwitchTab(int currentTab, int nextIndex) {
        // Branches on its first argument, which shadows the currentTab field. With 0 it shows any
        // parked popups and allows the switch.
        if (currentTab == 0) {
            showPendingDialogs();
            return true;
        } else if (currentTab == 1) {
            if (UserLoginUtils.isLoggedIn(this)) {
                startActivity(new Intent(this,
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ONE_STOP)));
            } else {
                showLoginPrompt();
            }
            // The switch is always refused here; a logged-in user is taken to the one-stop screen
            // and anyone else sees the login prompt.
            return false;
        } else if (currentTab == 2) {
            // Broadcasts the MineFragment action before the switch goes ahead; any other index is
            // allowed without side effects.
            Intent intent = new Intent();
            intent.setAction("com.obrinor.justgo.app.ui.mine.MineFragment");
            sendBroadcast(intent);
        }
        return true;
    }

    @Override
    protected void onTabChanged(int index) {
        // Keeps the field in step with the base class's selection, so getCurrentTab and onResume
        // see the tab the user is on.
        currentTab = index;
        if (index == 0) {
            checkNewYearDate();
        }
    }


    /**
     * Opens the game screen with the server-provided name as title and its launch URL.
     */
    private void openGameActivity(GetGameResult getGameResult) {
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_GAME));
        intent.putExtra("title", getGameResult.getName());
        intent.putExtra("url", getGameResult.getLaunchUrl());
        startActivity(intent);
    }

    /**
     * Only a logged-in user triggers the request; errors and failures show the server's message as
     * a toast.
     */
    private void requestGame(String gameCode) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            GetGameParam getGameParam = new GetGameParam();
            getGameParam.setCode(gameCode);
            ServiceFactory.create(ApiService.class).getGame(true, this, getGameParam, new ErrorCallback<GetGameResult>() {
                @Override
                public void onError(int i, String s) {
                    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String s, Exception e) {
                    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(GetGameResult getGameResult) {
                    openGameActivity(getGameResult);
                }
            });
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    /**
     * NFC 读卡意图转到扫描页
     */
    private void goNfcScanIfNeeded(Intent intent) {
        // Handles a null intent and an empty action by doing nothing. For any of the three NFC
        // discovery actions it retargets the same intent to the scan screen, so the tag extras
        // travel with it; the caller's intent object is changed by this.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) || action.equals(
                    NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED))) {
                Logger.logError("JustGoMainActivity", "-------------goNfcScanActivity----------" + action);
                intent.setClass(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN));
                startActivity(intent);
            }
        }
    }

    /**
     * Starts the intent only for a logged-in user; otherwise a login dialog appears and the intent
     * is dropped, not replayed after login.
     */
    @Override
    public void startActivitySafely(Intent intent) {
        if (UserLoginUtils.isLoggedIn(this)) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        // Same login gate as startActivitySafely, keeping the request code for the result.
        if (UserLoginUtils.isLoggedIn(this)) {
            startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    public boolean checkLogin(Context context) {
        // Returns whether a pay password is stored, and prompts the user to set one when it is
        // not.
        boolean hasPay = UserPref.getInstance(context).hasPayPwd();
        if (!hasPay) {
            DialogUtils.showSetPayPasswordDialog(context);
        }
        return hasPay;
    }

    /**
     * 请求广告弹框
     */
    private void requestIndexDialog(IndexDialogParam indexDialogParam) {
        // Handles the three entries of the advertisement map independently. The home advert and
        // the recharge coupon show at once on tab 0 and are parked otherwise; the company entry
        // shows the NianHui dialog unless it is already showing. getAdvertisementMap is used
        // without a null check, and errors are ignored.
        ServiceFactory.create(ApiService.class).queryIndexDialog(false, this, indexDialogParam, new ErrorCallback<IndexDialogResult>() {
            @Override
            public void onSuccess(IndexDialogResult result) {
                if (result.getAdvertisementMap().getHome_active_adv() != null) {
                    if (getCurrentTab() == 0) {
                        DialogUtils.showIndexActiveDialog(getContext());
                    } else {
                        pendingHomeAdv = true;
                    }
                }
                if (result.getAdvertisementMap().getNew_year_receive_coupon_activity() != null) {
                    // The text is built before the tab check so both the immediate and the
                    // deferred dialog use it; formatAmount renders showVal between "您有一张" and
                    // "元充值券待使用".
                    pendingMessage = "您有一张" + DisplayUtils.formatAmount(result.getAdvertisementMap().getNew_year_receive_coupon_activity().getShowVal()) + "元充值券待使用";
                    if (getCurrentTab() == 0) {
                        DialogUtils.showHomeActiveDialog(getContext(), pendingMessage);
                    } else {
                        pendingCouponDialog = true;
                    }
                }
                if (result.getAdvertisementMap().getNew_year_company_activity() != null) {
                    if (!newYearDialog.isShowing()) {
                        newYearDialog.show();
                    }
                }
            }

            @Override
            public void onError(int statusCode, String message) {

            }

            @Override
            public void onFailure(String message, Exception e) {

            }
        });
    }

    /**
     * 领取年会优惠券
     */
    private void requestNianHui(final NianHuiCallback nianhui_callback) {
        // Reports only success to the callback; an error or failure shows the server's message as
        // a toast and the callback is not called.
        ServiceFactory.create(ApiService.class).receiveNianHuiCoupon(true, this, null, new ErrorCallback<NianHuiResult>() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String s, Exception e) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(NianHuiResult nianHuiResult) {
                if (nianhui_callback != null) {
                    nianhui_callback.onResult(nianHuiResult);
                }
            }
        });
    }

    /**
     * Lets the NianHui dialog update its own views once the claim succeeds.
     */
    public static interface NianHuiCallback {
        public void onResult(NianHuiResult result);
    }
}
