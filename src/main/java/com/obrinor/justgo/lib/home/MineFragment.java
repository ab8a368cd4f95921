/*
 * Shows the phone user's personal screen: it switches between logged-in and logged-out layouts,
 * fills in nickname, avatar and wallet balance from network calls, and sends taps on each entry to
 * other screens. initData binds views, registers a broadcast receiver and wires click listeners.
 * After that, onResume calls refreshUserState, which reads login and real-name state and, when
 * logged in, starts loadMemberInfo and loadWalletStatus; their callbacks update views later.
 * Logging out first calls the server and, only on success, clears stored user data, the request
 * header, the push alias and cached city card data before refreshing the screen. Calling customer
 * service goes through a confirm dialog and, if needed, a CALL_PHONE permission request whose
 * answer returns through onRequestPermissionsResult.
 */
package com.obrinor.justgo.lib.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseFragment;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAuthInfoResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;
import com.obrinor.justgo.lib.view.CircleImageTransformation;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.squareup.picasso.Picasso;
import login.model.LoginWay;

/**
 * 手机端“我的”界面
 * <p>
 * 包括手机用户头像，昵称，我的订单，我的公交卡，我的优惠券，我的银行卡，设置等入口
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Avatar view; updateUserInfo loads a circular image into it, with the default head image as
     * placeholder and on error.
     */
    private ImageView headImage;

    /**
     * Shows the nickname, or the stored mobile number when no nickname is known, as chosen in
     * updateUserInfo.
     */
    private TextView phoneText;

    // 已登录页面
    private RelativeLayout loggedInLayout;

    private TextView loginText;

    // 未登录页面
    private RelativeLayout notLoggedInLayout;

    private RelativeLayout orderLayout;

    private RelativeLayout voucherLayout;

    private ImageView iconImage;

    private RelativeLayout busCardLayout;

    private RelativeLayout couponLayout;

    private RelativeLayout bankCardLayout;

    private RelativeLayout invoiceLayout;

    private RelativeLayout settingLayout;

    private RelativeLayout servicePhoneLayout;

    /**
     * This and realNamedLayout are toggled together in refreshUserState so that exactly one of
     * them is visible, based on UserPref.isAuth.
     */
    private LinearLayout toRealNameLayout;

    private LinearLayout realNamedLayout;

    private LinearLayout headLayout;

    /**
     * Both message icons open the message center and share one branch in onClick.
     */
    private ImageView messageImage;

    private ImageView messageImage1;

    /**
     * Wallet label; it carries a balance suffix only after the server reports wallet status 1
     * while the user is logged in.
     */
    private TextView walletText;

    private TextView couponText;

    private TextView mileageText;

    private Button logOutButton;

    /**
     * Registered in initData and unregistered in onDestroy; the same instance must be used for
     * both calls.
     */
    private MineReceiver receiver;

    /**
     * Request code sent with the CALL_PHONE permission request and compared again in
     * onRequestPermissionsResult to recognise its answer.
     */
    private int callPhoneRequestCode = 0x0b;

    /**
     * Set only by a successful loadMemberInfo; until then it is null, and that is the value handed
     * to the mileage detail screen.
     */
    private MemberInfoResult.CustomerInfoBean customerInfo;

    /**
     * Placeholder view that bindViews sizes to the status bar height, so content starts below a
     * transparent status bar.
     */
    private RelativeLayout statusBarView;

    @Override protected int getContentLayoutId() { return R.layout.fragment_mine; }

    /**
     * Handles every registered click by view id. Before choosing a branch it re-applies the
     * logged-out layout when no user is logged in, so the screen matches the current login state;
     * the branch itself does not depend on login state.
     */
    @Override public void onClick(View view) {
        //未登录页面
        if (!UserLoginUtils.isLoggedIn(getContext())) {
            loggedInLayout.setVisibility(View.GONE);
            notLoggedInLayout.setVisibility(View.VISIBLE);
            walletText.setText(getResources().getString(R.string.wallet_name));
        }
        // Ids here must match the views given listeners in bindClickListeners and bindViews; a
        // click on any other id does nothing.
        int i = view.getId();
        if (i == R.id.ll_hedImg) {
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance()
                    .getActivityClass(ActivityType.ACT_PERSONAL_DATA));
            startActivity(intent);

        } else if (i == R.id.mine_my_coupon) {//我的优惠券
            // The coupon, bank card, real-name and wallet entries only show a short toast and open
            // nothing.
            Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.rl_mine_my_bank_card) {//银行卡
            Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.rl_mine_setting) {//设置
            Intent settingIntent =
                    new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SETTING));
            startActivity(settingIntent);

        } else if (i == R.id.tv_login) {
            Intent loginIntent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN));
            startActivity(loginIntent);

        } else if (i == R.id.my_message || i == R.id.my_message1) {
            startActivitySafely(new Intent(getContext(),
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MESSAGE_CENTER)));

        } else if (i == R.id.rl_mine_my_oder) {
            startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER)));

        } else if (i == R.id.rl_mine_my_bus_card) {
            startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD)));

        } else if (i == R.id.rl_to_realname) {
            Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.log_out) {
            // Logout is asynchronous; the screen changes only in its success callback.
            logOut();

        } else if (i == R.id.rl_mine_service_phone) {
            // Dialing happens only after the user confirms in the dialog and the permission is
            // held.
            showCallDialog();

        } else if (i == R.id.cb_question_feedback) {
            startActivitySafely(new Intent(getContext(),
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_CS_QUESTION_FEEDBACK)));

        } else if (i == R.id.tv_licheng) {//里程明细
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MILEAGE_DETAIL));
            // Passes the member record loaded by loadMemberInfo under key_member; it is null if no
            // load has succeeded yet.
            intent.putExtra("key_member", customerInfo);
            startActivitySafely(intent);

        } else if (i == R.id.tv_page) {//我的钱包
            Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.rlDhq) {//兑换券
            startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance()
                    .getActivityClass(ActivityType.ACT_EXCHANGE_VOUCHER)));

        } else if (i == R.id.cb_get_lct_invoice) {//电子发票
            //打开电子发票的首页
            InvoiceHelper invoiceHelper = new InvoiceHelper(getHostActivity());
            // The invoice entry is only visible when watchRealNameState found invoice support on
            // the last resume.
            invoiceHelper.openLctInvoiceIndex();
        }
    }

    /**
     * Pairs with the registerReceiver call in initData, so the context keeps no receiver bound to
     * a destroyed fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    /**
     * Reacts only to the CALL_PHONE request from showCallDialog; the dialer opens only when every
     * requested permission was granted, and a denial does nothing.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callPhoneRequestCode) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                callServicePhone();
            }
        }
    }

    /**
     * Runs on each return to this screen, so login, profile, wallet and invoice state are reloaded
     * after the user logs in, edits data or logs out on another screen.
     */
    @Override public void onResume() {
        super.onResume();
        refreshUserState();
        watchRealNameState();
    }

    /**
     * Order matters: views must be bound before the receiver is registered and listeners are
     * wired, because both use those fields. The wallet label starts with a zero balance until
     * refreshUserState or loadWalletStatus rewrites it.
     */
    @Override protected void initData(View contentView, Bundle savedInstanceState) {
        // On API 19 and above the layout stops fitting system windows so content can draw under
        // the status bar; the placeholder sized in bindViews then keeps the header below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //19以上系统透明状态栏/导航栏
            getFragmentLayout().setFitsSystemWindows(false);
        }
        bindViews(contentView);
        // This screen draws its own header, so the base class toolbar is hidden.
        toolbar.setVisibility(View.GONE);
        contentLayout.setBackgroundResource(R.color.color_B6);

        receiver = new MineReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action makes MineReceiver rebind listeners and reload member and
        // wallet data.
        intentFilter.addAction("com.obrinor.justgo.app.ui.mine.MineFragment");
        getContext().registerReceiver(receiver, intentFilter);
        walletText.setText(getResources().getString(R.string.wallet_name) + " ￥0.00");
        bindClickListeners();
    }

    /**
     * Looks up every view field from the inflated layout; later methods use these fields without
     * null checks, so each must be set here first.
     */
    private void bindViews(@NonNull View contentView) {
        headImage = (ImageView) contentView.findViewById(R.id.hedImg);
        phoneText = (TextView) contentView.findViewById(R.id.phone);
        loggedInLayout = (RelativeLayout) contentView.findViewById(R.id.isLogin);
        loginText = (TextView) contentView.findViewById(R.id.tv_login);
        notLoggedInLayout = (RelativeLayout) contentView.findViewById(R.id.noLogin);
        orderLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mine_my_oder);
        voucherLayout = (RelativeLayout) contentView.findViewById(R.id.rlDhq);
        iconImage = (ImageView) contentView.findViewById(R.id.imageView2);
        busCardLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mine_my_bus_card);
        couponLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mine_my_coupon);
        bankCardLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mine_my_bank_card);
        settingLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mine_setting);
        toRealNameLayout = (LinearLayout) contentView.findViewById(R.id.rl_to_realname);
        realNamedLayout = (LinearLayout) contentView.findViewById(R.id.rl_realnamed);
        headLayout = (LinearLayout) contentView.findViewById(R.id.ll_hedImg);
        messageImage = (ImageView) contentView.findViewById(R.id.my_message);
        messageImage1 = (ImageView) contentView.findViewById(R.id.my_message1);
        walletText = (TextView) contentView.findViewById(R.id.tv_page);
        couponText = (TextView) contentView.findViewById(R.id.mine_my_coupon);
        invoiceLayout = (RelativeLayout) contentView.findViewById(R.id.cb_get_lct_invoice);
        mileageText = (TextView) contentView.findViewById(R.id.tv_licheng);
        logOutButton = (Button) contentView.findViewById(R.id.log_out);
        servicePhoneLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mine_service_phone);
        statusBarView = (RelativeLayout) contentView.findViewById(R.id.rl_status_bar);

        //动态设置状态栏高度
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(getContext()));
        statusBarView.setLayoutParams(params);

        //按需隐藏状态栏占位
        if (DisplayUtils.shouldHideStatusBar()) {
            statusBarView.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
        }

        // The feedback entry has no field, so its listener is attached here rather than in
        // bindClickListeners.
        contentView.findViewById(R.id.cb_question_feedback).setOnClickListener(this);
    }

    /**
     * Attaches this fragment as click listener on each entry; MineReceiver calls it again, and
     * setting the same listener twice simply replaces the earlier one.
     */
    private void bindClickListeners() {
        bankCardLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        loginText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        messageImage.setOnClickListener(this);
        messageImage1.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        busCardLayout.setOnClickListener(this);
        toRealNameLayout.setOnClickListener(this);
        logOutButton.setOnClickListener(this);
        servicePhoneLayout.setOnClickListener(this);
        mileageText.setOnClickListener(this);
        walletText.setOnClickListener(this);
        couponText.setOnClickListener(this);
        voucherLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
    }

    /**
     * Asks the wallet check endpoint for status and balance, passing isForceLogin straight to the
     * request. Status 0 shows the bare label; status 1 appends " ￥" and the formatted balance, but
     * only if the user is still logged in when the answer arrives. Any other status leaves the
     * label as it was.
     */
    private void loadWalletStatus(boolean isForceLogin) {
        ServiceFactory.create(ApiService.class)
                .request(isForceLogin, getHostActivity(), "/member/checkAuthInfo", null,
                        new ErrorCallback<CheckAuthInfoResult>() {
                            @Override public void onSuccess(CheckAuthInfoResult checkAuthInfoResult) {
                                if (checkAuthInfoResult.getWalletStatus() == 0) {
                                    walletText.setText(getResources().getString(R.string.wallet_name));
                                } else if (checkAuthInfoResult.getWalletStatus() == 1) {
                                    if (UserLoginUtils.isLoggedIn(getContext())) {
                                        walletText.setText(getResources().getString(R.string.wallet_name)
                                                + " ￥" + DisplayUtils.formatAmount(checkAuthInfoResult.getBalance()));
                                    } else {
                                        walletText.setText(getResources().getString(R.string.wallet_name));
                                    }
                                }
                            }

                            // Errors and failures are ignored, so the label keeps its previous
                            // text.
                            @Override public void onError(int resultState, String resultMessage) {

                            }

                            @Override public void onFailure(String resultState, Exception e) {

                            }
                        }, new TypeToken<BaseResult<CheckAuthInfoResult>>() {
                        }.getType());
    }

    /**
     * 加载用户信息并更新界面
     */
    private void loadMemberInfo() {
        ServiceFactory.create(ApiService.class)
                .getMemberInfo(false, getHostActivity(), null, new ErrorCallback<MemberInfoResult>() {
                    @Override public void onError(int resultState, String resultMessage) {
                        // Passing nulls makes updateUserInfo fall back to the nickname, mobile
                        // number and avatar saved in UserPref.
                        updateUserInfo((String) null, (String) null);
                    }

                    @Override public void onFailure(String resultState, Exception e) {
                        updateUserInfo((String) null, (String) null);
                    }

                    @Override public void onSuccess(MemberInfoResult memberInfoResult) {
                        // Keeps the whole customer record for the mileage detail entry in onClick.
                        customerInfo = memberInfoResult.getCustomerInfo();
                        String nickName = memberInfoResult.getCustomerInfo().getCustomerNickname();
                        String memberPicUrl = memberInfoResult.getCustomerInfo().getCustomerImg();
                        // updateUserInfo also saves non-empty values to UserPref, so they become
                        // the fallback after a later failed load.
                        updateUserInfo(nickName, memberPicUrl);
                    }
                });
    }

    /**
     * Asks InvoiceHelper whether invoices are supported and shows the electronic invoice entry on
     * a match or hides it on a mismatch; it runs on every onResume.
     */
    private void watchRealNameState() {
        InvoiceHelper helper = new InvoiceHelper(getHostActivity());
        helper.checkInvoiceSupport(false, new InvoiceHelper.InvoiceCheckCallback() {
            @Override public void onMatch() {
                invoiceLayout.setVisibility(View.VISIBLE);
            }

            @Override public void onMismatch() {
                invoiceLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 退出用户登录账号
     */
    private void logOut() {
        // The server logout comes first; if it does not succeed, the local login data stays and a
        // toast shows the reason.
        ServiceFactory.create(ApiService.class)
                .logout(true, getHostActivity(), null,
                        new ErrorCallback<Object>() {
                            // Success path: unbinds the third-party login, clears the stored user,
                            // the custom request header, the push alias and the cached city card
                            // data, and only then calls refreshUserState so it reads the cleared
                            // state.
                            @Override public void onSuccess(Object result) {
                                //处理第三方平台数据
                                unbindThirdPartyLogin();
                                //初始化用户对象
                                MemberResult member = new MemberResult();
                                member.setFaceStatus(UserPref.getInstance(getContext()).getFaceStatus());
                                //清空用户偏好中信息
                                UserPref.getInstance(getContext()).clearUser();
                                //清空请求头中的登录信息
                                ServerConfig.getInstance().setCustomHeader("");
                                //清空小米推送设置的别名
                                MiPushClient.unsetAlias(getContext(), "", null);
                                //清空城市一卡通保存的信息
                                CityBusinessManager.getInstance(getHostActivity()).cacheResult((CityBusinessResult) null);
                                //更新用户界面
                                refreshUserState();
                            }

                            @Override public void onError(int resultState, String resultMessage) {
                                // Server-side error: shows the message returned with it.
                                Toast.makeText(getContext(), resultMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override public void onFailure(String resultState, Exception e) {
                                // Transport failure: shows the result state string instead of the
                                // exception.
                                Toast.makeText(getContext(), resultState, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * 解除第三方登录（QQ）
     */
    private void unbindThirdPartyLogin() {
        //退出第三方登录账号
        LoginManager loginManager = LoginManager.getInstance();
        // Two LoginManager classes are involved: the app's one supplies the login type and
        // handler, and the one in package login builds the platform that performs the logout. Only
        // QQ login gets a platform logout; a null type or any other login way needs no call.
        LoginWay loginType = LoginManager.getInstance().getLoginType();
        if (loginType != null) {
            if (loginType == LoginWay.QQ_LOGIN) {
                login.LoginManager.getInstance()
                        .createPlatform(getActivity(), loginType)
                        .logout2(loginManager.selectLoginHandler(loginType));
            }
        }
    }

    /**
     * 根据登录状态刷新界面
     */
    private void refreshUserState() {
        // The real-name rows follow UserPref.isAuth whether or not a user is logged in.
        if (UserPref.getInstance(getContext()).isAuth()) {
            toRealNameLayout.setVisibility(View.GONE);
            realNamedLayout.setVisibility(View.VISIBLE);
        } else {
            toRealNameLayout.setVisibility(View.VISIBLE);
            realNamedLayout.setVisibility(View.GONE);
        }
        //判断登录信息是否为空
        if (!UserLoginUtils.isLoggedIn(getContext())) {
            // Logged out: shows the login prompt, drops any balance from the wallet label and
            // hides the logout button.
            loggedInLayout.setVisibility(View.GONE);
            notLoggedInLayout.setVisibility(View.VISIBLE);

            walletText.setText(getResources().getString(R.string.wallet_name));
            logOutButton.setVisibility(View.GONE);
        } else {
            // Logged in: both loads start here and each updates its views from its own callback,
            // in whatever order the answers arrive.
            loggedInLayout.setVisibility(View.VISIBLE);
            notLoggedInLayout.setVisibility(View.GONE);
            logOutButton.setVisibility(View.VISIBLE);
            loadMemberInfo();
            loadWalletStatus(false);
        }
    }

    /**
     * Empty arguments are replaced by values saved in UserPref, while non-empty ones are saved
     * there first. Example: a null nickname with no stored nickname falls back to the stored
     * mobile number, so the name row never shows an empty nickname while a mobile number is
     * stored.
     */
    private void updateUserInfo(String nickName, String memberPicUrl) {
        //获取用户头像
        if (TextUtils.isEmpty(memberPicUrl)) {
            memberPicUrl = UserPref.getInstance(getContext()).getMemberPicUrl();
        } else {
            UserPref.getInstance(getContext()).setMemberPicUrl(memberPicUrl);
        }
        //获取用户昵称
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserPref.getInstance(getContext()).getNickname();
            //如果没有设置昵称，获取手机号展示
            if (TextUtils.isEmpty(nickName)) {
                nickName = UserPref.getInstance(getContext()).getMobile();
            }
        } else {
            UserPref.getInstance(getContext()).setNickname(nickName);
        }
        Log.i("TTT", "MineFragment nickName:" + nickName + " memberPicUrl:" + memberPicUrl);
        phoneText.setText(nickName);
        // Picasso rejects an empty path string, so an empty URL is replaced by a non-empty one;
        // the default head image covers both loading and a failed load.
        Picasso.with(getContext())
                .load(TextUtils.isEmpty(memberPicUrl) ? "null" : memberPicUrl)
                .transform(new CircleImageTransformation())
                .error(R.mipmap.my_head_default)
                .placeholder(R.mipmap.my_head_default)
                .into(headImage);
    }

    /**
     * Builds a tel URI from the service phone string with dashes removed and outer spaces trimmed,
     * so 12-34 becomes tel:1234. ACTION_DIAL opens the dialer with the number filled in and does
     * not place the call itself.
     */
    private void callServicePhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                "tel:" + getResources().getString(R.string.service_phone).replace("-", "").trim()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows the service number with cancel and dial buttons; dial opens the dialer straight away
     * when CALL_PHONE is held, otherwise it requests the permission and onRequestPermissionsResult
     * continues.
     */
    private void showCallDialog() {
        final CommonDialog dialog = CommonDialog.create(getContext());
        dialog.withMessage(getResources().getString(R.string.service_phone));
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.withConfirm(true, "拨打", new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (PermissionHelper.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                    callServicePhone();
                } else {
                    PermissionHelper.requestPermissions2(MineFragment.this,
                            new String[] { Manifest.permission.CALL_PHONE }, callPhoneRequestCode);
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to complete real-name verification and, on confirm, opens the real-name screen
     * through startActivitySafely.
     */
    private void showRealNameDialog() {
        final CommonDialog dialog = CommonDialog.create(getContext());
        dialog.withMessage("您尚未实名?");
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.withConfirm(true, "去实名", new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getContext(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE));
                startActivitySafely(intent);
            }
        });
        dialog.show();
    }

    /**
     * Inner, non-static receiver so it can reach the fragment's views and loaders; on each
     * broadcast it rebinds listeners and, only while logged in, reloads member info and wallet
     * status without forcing a login.
     */
    public class MineReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            //重新进行绑定事件
            bindClickListeners();
            //更新用户头像和相关事件
            if (UserLoginUtils.isLoggedIn(getContext())) {
                loadMemberInfo();
                loadWalletStatus(false);
            }
        }
    }

}
