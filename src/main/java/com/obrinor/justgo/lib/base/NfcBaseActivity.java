/*
 * Serves as a base for NFC screens. Each onResume runs a chain of checks and calls onNfcReady only
 * when checking is allowed, the device has NFC hardware and NFC is switched on. Missing hardware
 * on a screen that requires NFC shows a dialog whose buttons both finish the activity. NFC
 * switched off shows a dialog offering the system settings or onNfcCancel. A new intent goes to
 * NfcTransactions.findTsmService; the resolved NfcService is stored, initialised with that intent
 * and reported through onNfcTagRead, while failures go to onNfcError.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.service.ServiceProvider;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

import cwh.slide.SlideRefreshLayout;

import java.net.UnknownServiceException;

public abstract class NfcBaseActivity extends BaseThemeToolbarActivity implements ServiceProvider {

    /**
     * 当前的NfcService对象
     */
    private NfcService          nfcTag;

    /**
     * 如果NFC依赖于功能可用的手机，则返回true
     * @return true如果依赖于手机支持的NFC
     */
    protected boolean isNfcRequired() {
        // Only affects checkNfcHardware: when false, a device without NFC gets no dialog, but
        // onNfcReady is still not called.
        return true;
    }

    /**
     * nfc是否可用
     * @return true如果手机上nfc可用返回true
     */
    public boolean isNfcEnabled() {
        return NfcHelper.getInstance().isNfcEnabled((Context) this);
    }

    /**
     * 子类可以重写，默认为true。
     * 返回false时onResume不进行NFC检测
     * @return
     */
    protected boolean canShowNfcDialog() {
        // If either this or canCheckNfc returns false, onResume skips the whole check chain and
        // onNfcReady.
        return true;
    }
    /**
     * nfc是否已开启，未开启时提示进入设置界面
     */
    private boolean showNfcDisabledDialog() {
        // Returns true only when NFC is on. The dialog cannot be dismissed by back or an outside
        // touch, so the user must pick cancel or settings; coming back from settings resumes the
        // activity and reruns the checks.
        boolean ok = false;

        // 假如NFC关闭，提醒即将进入设置模块
        if (!isNfcEnabled()) {
            CommonDialog.create(this).withMessage("需要开启NFC")
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onNfcCancel();
                        }
                    }).withConfirm(true, "开启", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NfcHelper.getInstance().openNfcSettings(NfcBaseActivity.this);
                }
            }).show();
        } else {
            // NFC可用
            ok = true;
        }
        return ok;
    }

    /**
     * 选择退出Activity
     */
    protected void onNfcCancel() {
        // This is the default response to the cancel button in the NFC-off dialog; override it to
        // keep the screen open.
        finish();
    }

    /**
     * 是否可以进行nfc检测
     * @return
     * <ul>
     *     <li>true 进行NFC必须条件检测</li>
     *     <li>false 不进行NFC必须条件检测</li>
     * </ul>
     */
    protected boolean canCheckNfc() {
        return true;
    }
    /**
     * 检查设备是否支持NFC
     * @return 支持NFC返回true,如果不支持，如果是强制性，则弹出提示退出Activity
     */
    public boolean checkNfcHardware() {
        boolean ok;
        if (!NfcHelper.getInstance().isNfcSupported((Context) this)) {
            ok = false;
            if (isNfcRequired()) {
                // Both buttons of this non-cancelable dialog finish the activity, so a screen that
                // requires NFC cannot stay open on such a device.
                CommonDialog.create(this)
                        .withCancelable(false)
                        .withCanceledOnTouchOutside(false)
                        .withMessage("本机型没有NFC，不能进行空开业务")
                        .withCancel(true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).withConfirm(true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show();

            }
        } else {
            ok = true;
        }

        return ok;
    }

    @Override
    public NfcService getPrimaryService() {
        return nfcTag;
    }

    @Override
    protected void onCreateContent(Bundle bundle, ViewGroup layoutInflater, SlideRefreshLayout slideRefreshLayout, View view) {
        super.onCreateContent(bundle, layoutInflater, slideRefreshLayout, view);
        // The service starts as whatever getSecondaryService returns once the content is built; a
        // successful onNewIntent lookup replaces it.
        nfcTag = getSecondaryService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The lookup answers through the callback, so nfcTag and onNfcTagRead change only when
        // findTsmService reports success.
        NfcTransactions.findTsmService(intent, new Callback2<NfcService>() {
            @Override
            public void onSuccess(NfcService nfcService) {
                try {
                    // nfcTag is assigned before init2, so if init2 throws UnknownServiceException,
                    // getPrimaryService still returns this service while onNfcError receives a
                    // fixed message.
                    NfcBaseActivity.this.nfcTag = nfcService;
                    NfcBaseActivity.this.nfcTag.init2(NfcBaseActivity.this.getContext(), intent);
                    onNfcTagRead();
                } catch (UnknownServiceException e) {
                    e.printStackTrace();
                    onNfcError("该手机不支持!");
                }
            }

            @Override
            public void onFailure(String message, String errorMessage) {
                // Only the second string of the failure is forwarded; the first is dropped.
                onNfcError(errorMessage);
            }
        });
    }

    /**
     * nfc准备好后的回调
     */
    protected void onNfcReady() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The && chain stops at the first false, so NFC being on is checked only once hardware is
        // present, and at most one of the two dialogs appears per resume.
        if (canCheckNfc() && canShowNfcDialog() && checkNfcHardware() && showNfcDisabledDialog()) {
            onNfcReady();
        }
    }

    /**
     * 去读消息
     */
    protected abstract void onNfcTagRead();

    protected abstract void onNfcError(String messgae);
}
