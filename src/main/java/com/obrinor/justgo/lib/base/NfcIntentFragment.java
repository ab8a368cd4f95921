/*
 * Applies the same NFC handling on top of BaseNestedScrollActivity. onResume checks the allow
 * flags, NFC hardware and whether NFC is switched on, and calls onNfcReady only when all pass. It
 * shows a blocking dialog when required hardware is missing or NFC is off. onNewIntent stores the
 * intent, then asks NfcTransactions.findTsmService for a matching NfcService, initialises it with
 * the intent and calls onNfcTagRead, or calls onNfcError. setNfcTag installs a different service
 * and initialises it with the stored intent.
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

public abstract class NfcIntentFragment extends BaseNestedScrollActivity implements ServiceProvider {

    /**当前的NfcService对象*/
    private NfcService          nfcTag;
    /**
     * Written only by onNewIntent; until a new intent arrives it is null, and setNfcTag hands that
     * null to init2.
     */
    private Intent savedIntent;

    /**
     * 默认是需要NFC
     *
     * @return 如果NFC依赖于功能可用的手机，则返回true
     */
    protected boolean isNfcRequired() {
        // Only decides whether the missing-hardware dialog is shown; onNfcReady is skipped either
        // way when hardware is absent.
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
        // Returns true only when NFC is on; the settings button leaves the dialog's outcome to the
        // next onResume, which repeats the check.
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
                    NfcHelper.getInstance().openNfcSettings(NfcIntentFragment.this);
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
                // Both buttons of this non-cancelable dialog close the activity.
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
        // Returns null until an onNewIntent lookup succeeds or setNfcTag has been called.
        return nfcTag;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored before the lookup starts, so setNfcTag can reuse this intent whether or not the
        // lookup succeeds.
        this.savedIntent = intent;
        NfcTransactions.findTsmService(intent, new Callback2<NfcService>() {
            @Override
            public void onSuccess(NfcService nfcService) {
                try {
                    // Because the assignment happens before init2, a failed init2 leaves this
                    // service in nfcTag while onNfcError reports a fixed message.
                    NfcIntentFragment.this.nfcTag = nfcService;
                    NfcIntentFragment.this.nfcTag.init2(NfcIntentFragment.this.getContext(), intent);
                    onNfcTagRead();
                } catch (UnknownServiceException e) {
                    e.printStackTrace();
                    onNfcError("该手机不支持!");
                }
            }

            @Override
            public void onFailure(String message, String errorMessage) {
                // The first failure string is ignored; only errorMessage reaches onNfcError.
                onNfcError(errorMessage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Short-circuit order means hardware is checked before NFC being on, and onNfcReady runs
        // only when every step returns true.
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
        // nfcTag is replaced before init2 runs; if init2 throws, the error is only printed and no
        // callback fires.
        this.nfcTag = nfcTag;
        try {
            this.nfcTag.init2(getContext(),savedIntent);
        } catch (UnknownServiceException e) {
            e.printStackTrace();
        }
    }

}
