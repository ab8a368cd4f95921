/*
 * Serves as a base for NFC screens on BaseRefreshLayoutActivity that also keeps the last new
 * intent. onResume calls onNfcReady only when the allow flags pass, NFC hardware exists and NFC is
 * switched on. It shows a blocking dialog when required hardware is missing or NFC is off.
 * onNewIntent saves the intent and resolves an NfcService for it through
 * NfcTransactions.findTsmService. It then initialises the service with that intent and calls
 * onNfcTagRead, or calls onNfcError on failure. setNfcTag lets a subclass install another service,
 * initialised with the same saved intent.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.service.ServiceProvider;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

import java.net.UnknownServiceException;

/**
 * Nfc引入activity,涉及nfc的intent交互
 *
 */

public abstract class NfcIntentActivity extends BaseRefreshLayoutActivity implements ServiceProvider {

    /**当前的NfcService对象*/
    private NfcService          nfcTag;
    /**
     * Set only in onNewIntent and read by setNfcTag, so before any new intent arrives setNfcTag
     * passes null to init2.
     */
    private Intent savedIntent;

    /**
     * 默认是需要NFC
     *
     * @return 如果NFC依赖于功能可用的手机，则返回true
     */
    protected boolean isNfcRequired() {
        // When false, missing hardware produces no dialog, yet onNfcReady is still skipped.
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
        return true;
    }
    /**
     * nfc是否已开启，未开启时提示进入设置界面
     */
    private boolean showNfcDisabledDialog() {
        // Returns true only when NFC is on; the dialog blocks back and outside touches, and
        // returning from settings reruns the checks in onResume.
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
                    NfcHelper.getInstance().openNfcSettings(NfcIntentActivity.this);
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
        finish();
    }

    /**
     * nfc准备好后的回调
     */
    protected void onNfcReady() {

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
                // With NFC required, both buttons of this non-cancelable dialog finish the
                // activity.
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
        // Stays null until an onNewIntent lookup succeeds or setNfcTag is called.
        return nfcTag;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Saved before the lookup so that a later setNfcTag can initialise a service with the same
        // intent, even when this lookup fails.
        this.savedIntent = intent;
        NfcTransactions.findTsmService(intent, new Callback2<NfcService>() {
            @Override
            public void onSuccess(NfcService nfcService) {
                try {
                    // Assigned before init2, so after an UnknownServiceException,
                    // getPrimaryService still returns this service and onNfcError gets a fixed
                    // message.
                    NfcIntentActivity.this.nfcTag = nfcService;
                    NfcIntentActivity.this.nfcTag.init2(NfcIntentActivity.this.getContext(), intent);
                    onNfcTagRead();
                } catch (UnknownServiceException e) {
                    e.printStackTrace();
                    onNfcError("该手机不支持!");
                }
            }

            @Override
            public void onFailure(String message, String errorMessage) {
                // Only errorMessage is forwarded; message is dropped.
                onNfcError(errorMessage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Evaluation stops at the first false, so the NFC-off check and its dialog run only when
        // hardware is present.
        if (canCheckNfc() && canShowNfcDialog() && checkNfcHardware() && showNfcDisabledDialog()) {
            onNfcReady();
        }
    }

    /**
     * 去读消息
     */
    protected abstract void onNfcTagRead();

    protected abstract void onNfcError(String messgae);

    /**
     * 设置NfcService并用保存的intent初始化
     * @param nfcTag
     */
    protected void setNfcTag(NfcService nfcTag){
        // The service is stored even if init2 throws; the exception is only printed, so neither
        // onNfcError nor onNfcTagRead follows.
        this.nfcTag = nfcTag;
        try {
            this.nfcTag.init2(getContext(),savedIntent);
        } catch (UnknownServiceException e) {
            e.printStackTrace();
        }
    }

}
