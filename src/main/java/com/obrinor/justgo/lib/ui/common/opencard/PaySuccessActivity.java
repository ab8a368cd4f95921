/*
 * Shows the screen that follows a successful payment and lets the user pass on a gift card link.
 * The link comes from the "transferLink" intent extra. The open-card button hands the link to
 * ContactShareHelper's share dialog, or shows a toast when the link is empty. Activity results and
 * permission results are forwarded to that same helper, so contact picks and permission grants
 * from its dialog finish there. The toolbar back button and the hardware back key both open the
 * main activity on tab 0. The class also has helpers to copy a code to the clipboard, open WeChat,
 * share a web page to WeChat, and pick a contact. Each of these dismisses sharePopup when it is
 * set.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.share.ContactShareHelper;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.PresentCouponWindow;
import com.obrinor.weconexbaselibrary.module.Module;

import java.util.List;

public class PaySuccessActivity extends BaseThemeActivity {

    /**
     * Request code for the contact picker started in pickContact. Its result arrives in
     * onActivityResult, which hands it to ContactShareHelper.
     */
    private static final int PICK_CONTACT_REQUEST_CODE = 0x7B;
    private Button             openCardButton;
    private CommonCardView     cardView;
    private String             cardDescription;
    private String             cardCode;
    private String             transferLink;
    private ClipboardManager   clipboardManager;
    private ClipData           clipData;
    private PresentCouponWindow sharePopup;

    /**
     * Permission list and request code used by requestContactPermission. The grant result goes to
     * ContactShareHelper through onRequestPermissionsResult.
     */
    private String[] contactPermissions = {Manifest.permission.READ_CONTACTS};
    private int      contactPermissionRequestCode = 111;

    /**
     * Opens the picker straight away only when READ_CONTACTS is already granted. Otherwise it only
     * sends the permission request.
     */
    private void requestContactPermission() {
        if (PermissionHelper.hasAllPermissions(this, contactPermissions)) {
            pickContact();
        } else {
            PermissionHelper.requestPermissions2(this, contactPermissions, contactPermissionRequestCode);
        }
    }


    /**
     * The picker is started before the popup is dismissed. The popup is null-checked because it is
     * only dismissed here and never created in this class.
     */
    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT_REQUEST_CODE);
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }


    //跳转微信
    public void openWeChat() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An explicit component targets WeChat's launcher activity in a new task. startActivity
        // throws ActivityNotFoundException when that package is absent, and isWeChatInstalled
        // checks for it.
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * Shares a web link with a fixed title, description and thumbnail to the WeChat platform. All
     * four share callbacks are empty, so the outcome of the share is not acted on. The popup is
     * dismissed right after share() is called, without waiting for a result.
     */
    public void shareToWeixin() {
        UMWeb web = new UMWeb("http://www.baidu.com");
        web.setTitle("您的好友发来消息");
        web.setThumb(new UMImage(this, R.mipmap.share_icon));
        web.setDescription("送你一张充值券");

        new ShareAction(PaySuccessActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    /**
     * Names OpenCardNavigator as the module class this activity is bound to.
     */
    @Override
    protected Class<? extends Module> getPresenterClass() {
        return OpenCardNavigator.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class is called first. The result is then passed to ContactShareHelper with
        // this activity as the context.
        super.onActivityResult(requestCode, resultCode, data);
        ContactShareHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the main activity on tab 0 and consumes the key. Unlike the toolbar listener,
        // it does not call finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, JustGoMainActivity.class);
            intent.putExtra("select_main_tab", 0);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContactShareHelper.getInstance().onRequestPermissionsResult(PaySuccessActivity.this, requestCode,permissions,grantResults);
    }


    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getPresenter() {
        return R.layout.activity_pay_success;
    }


    /**
     * Walks the full installed-package list and compares each package name with WeChat's. A null
     * list or no match returns false.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pInfo = manager.getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Copies cardCode to the clipboard, with the code used as both label and text, before the
     * dialog opens. The dialog can only be closed through its buttons. shareType must be non-null,
     * because a switch on a String dereferences it.
     */
    public void showCopyDialog(final String shareType) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        clipData = ClipData.newPlainText(cardCode, cardCode);
        clipboardManager.setPrimaryClip(clipData);
        CommonDialog.create(PaySuccessActivity.this)
                .withCanceledOnTouchOutside(false)
                .withCancelable(false)
                .withTitle("岭南通开卡口令已经生成")
                .withMessage(cardCode)
                .withTitleVisible(true)
                .withCancel(true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .withConfirm(true, "去粘贴", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "weixin" opens WeChat and "contact" opens the contact picker. Any other
                        // value does neither and only dismisses the popup.
                        switch (shareType) {
                            case "weixin": {
                                openWeChat();
                                break;
                            }
                            case "contact": {
                                pickContact();
                                break;
                            }
                        }
                        if (sharePopup != null) {
                            sharePopup.dismiss();
                        }
                    }
                })
                .show();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The toolbar is set up by the base class, so it is used here before this method looks up
        // its own views.
        toolbar.setTitleText("支付成功");

        openCardButton  = (Button) findViewById(R.id.open_card_other);
        cardView        = (CommonCardView) findViewById(R.id.cardView);
        cardView.hideBalance();
        cardView.hideCardId();
        cardView.hideCardId();
        cardView.setCardBg(R.mipmap.my_card_lntphone);


        // The link may be missing. The button listener checks for that on each click rather than
        // here.
        transferLink = getIntent().getStringExtra("transferLink");

        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, JustGoMainActivity.class);
                intent.putExtra("select_main_tab", 0);
                startActivity(intent);
                // finish() removes this screen from the back stack after the main screen opens.
                finish();
            }
        });

        openCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link shows a toast and no share dialog.
                if (TextUtils.isEmpty(transferLink)) {
                    showToast("赠卡链接为空");
                } else {
                    ContactShareHelper.getInstance().showShareDialog(PaySuccessActivity.this, PaySuccessActivity.this, getContentView(), transferLink);
                }
            }
        });
    }


}
