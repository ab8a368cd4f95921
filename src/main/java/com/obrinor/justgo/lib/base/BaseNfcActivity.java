/*
 * Adds NFC handling on top of the themed activity base. On each resume, unless the hooks turn the
 * check off, it verifies that the device has NFC and that NFC is switched on. It shows a blocking
 * dialog when either check fails and calls onNfcReady when both pass. A card delivered as a new
 * intent is resolved through NfcTransactions.findTsmService; the service found replaces nfcHelper,
 * is initialized with that intent, and then onCardRead or onNfcError is called. nfcHelper is first
 * set from getSecondaryService in initData and may be swapped by attachNfcHelper;
 * getPrimaryService returns whichever is current.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrinor.justgo.lib.crash.CrashLogger;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.service.ServiceProvider;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

import java.net.UnknownServiceException;

/**
 * Base Activity with NFC support via {@link NfcHelper}
 *
 */
public abstract class BaseNfcActivity extends BaseThemeActivity implements ServiceProvider {

    private NfcService nfcHelper;
    /**
     * Holds the last intent delivered to onNewIntent. attachNfcHelper initializes with it, so it
     * is still null if no new intent has arrived.
     */
    private Intent     pendingIntent;

    /**
     * Returns false and shows a non-cancelable dialog while NFC is off; cancel calls exitPage and
     * confirm opens the system NFC settings. Since onResume runs this on every resume, the dialog
     * comes back each time NFC is still off.
     */
    private boolean ensureNfcOn() {
        if (!NfcHelper.getInstance().isNfcEnabled((Context) this)) {// 检测系统NFC可用状态
            CommonDialog.create(this)
                    .withMessage("需要开启NFC")
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitPage();
                        }
                    })
                    .withConfirm(true, "开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NfcHelper.getInstance().openNfcSettings(BaseNfcActivity.this);
                        }
                    })
                    .show();

            return false;
        }
        return true;
    }

    /**
     * 检测本机是否支持NFC，不支持且当前Activity需要NFC时提示用户并关闭页面
     */
    public boolean checkNfcEnabled() {
        // Tests only whether the device has NFC hardware, not whether it is switched on, and
        // returns true only when it does. Without NFC, isNfcRequired decides between a dialog
        // whose two buttons both finish the page and a silent false.
        boolean nfcEnabled = false;
        if (!NfcHelper.getInstance().isNfcSupported((Context) this)) {// 检测本机是否支持NFC
            if (isNfcRequired()) {// 如果本机不支持NFC，检测当前Activity是否需要NFC功能来提示用户当前Activity内不能使用NFC功能
                CommonDialog.create(this)
                        .withCancelable(false)
                        .withCanceledOnTouchOutside(false)
                        .withMessage("本机型没有NFC，不能进行空开业务")
                        .withCancel(true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .withConfirm(true, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
            }
        } else {
            nfcEnabled = true;
        }

        return nfcEnabled;
    }

    /**
     * @return 判断当前nfc可用情况
     */
    public boolean isNfcEnabled() {
        boolean nfcEnabled = NfcHelper.getInstance().isNfcEnabled((Context) this);
        return nfcEnabled;
    }

    protected void exitPage() {
        finish();
    }

    /**
     * 本机不支持NFC时是否提示用户并关闭页面，默认是
     *
     * @return 是否
     */
    protected boolean isNfcRequired() {
        return true;
    }

    /**
     * 当前Activity是否必须有NFC模块，默认必须有NFC
     *
     * @return 是否必须
     */
    protected boolean isNfcPresenceRequired() {
        return true;
    }

    /**
     * 在onResume中是否检查NFC可用性
     *
     * @return 返回true检查，false放弃检查
     */
    protected boolean isNfcCheckEnabled() {
        return true;
    }

    @Override
    public NfcService getPrimaryService() {
        return nfcHelper;
    }

    /**
     * NFC卡识别，获取nfc服务Service成功后回调
     */
    protected abstract void onCardRead();

    /**
     * NFC识别异常的时候回调
     */
    protected abstract void onNfcError(String msg);

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        pendingIntent = intent;
        NfcTransactions.findTsmService(intent, new Callback2<NfcService>() {
            @Override
            public void onSuccess(NfcService nfcService) {
                // Both catches save the exception through CrashLogger. UnknownServiceException is
                // caught ahead of the general case so it reports its own unsupported-phone message
                // instead of the read-failure one.
                try {
                    nfcHelper = nfcService;
                    nfcHelper.init2(getContext(), intent);
                    onCardRead();
                } catch (UnknownServiceException e) {
                    e.printStackTrace();
                    //NFC识别失败日志保存
                    CrashLogger.saveCrash(getContext(), e);
                    onNfcError("该手机不支持!");
                } catch (Exception e) {
                    e.printStackTrace();
                    //NFC识别失败日志保存
                    CrashLogger.saveCrash(getContext(), e);
                    onNfcError("卡片信息读取失败!");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                onNfcError(errorMessage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The && chain short-circuits: ensureNfcOn runs only on a device that has NFC, so an
        // unsupported device never sees both dialogs. onNfcReady needs every check to pass.
        boolean nfcRequired = isNfcCheckEnabled() && isNfcPresenceRequired();
        if (nfcRequired && checkNfcEnabled() && ensureNfcOn()) {
            onNfcReady();
        }
    }

    protected void onNfcReady() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        nfcHelper = getSecondaryService();
    }

    /**
     * 给nfcHelper添加整个app维护的nfc实例
     *
     * @param nfcHelper nfc服务Service
     */
    protected void attachNfcHelper(NfcService nfcHelper) {
        this.nfcHelper = nfcHelper;
        try {
            // Unlike onNewIntent, an init failure here is only printed and does not reach
            // onNfcError.
            this.nfcHelper.init2(getContext(), pendingIntent);
        } catch (UnknownServiceException e) {
            e.printStackTrace();
        }
    }

}
