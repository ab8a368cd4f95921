/*
 * Runs the first steps of cancelling a transit card. startDeleteCard has CityBusinessManager
 * reload its data, checks whether the card's city supports cancellation, and then asks
 * OneStopManager for the card's cancellation progress. Depending on the reply it opens the
 * confirm-info screen, shows an "already applied" dialog, or offers the details screen. Every step
 * is asynchronous, so each one starts only from the previous step's success branch.
 * checkDeleteSupport can also be used on its own, with results delivered through
 * DeleteCardCheckCallback. The ActivityDelegate given to the constructor supplies the Context,
 * carries the network calls and shows every error.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.onestopservice.entity.params.QueryDeleteCardProgressParam;
import com.obrinor.onestopservice.entity.result.QueryProgressResult;
import app.ui.base.BaseActivity;
import app.ui.base.ActivityDelegate;

import java.util.List;

/**
 * 销卡帮助类
 */
public class DeleteCardHelper {

    /**
     * Used for every manager call, every Context lookup and every error message. It is never
     * null-checked, so the constructor needs a non-null delegate.
     */
    private ActivityDelegate view;

    public DeleteCardHelper(ActivityDelegate view) {
        this.view = view;
    }

    /**
     * 开始销卡,进入申请的流程
     *
     * @param tsmCard  城市卡信息
     * @param activity 上下文
     */
    public void startDeleteCard(TsmCard tsmCard, BaseActivity activity) {
        // onError shows the server's message, and onNotSupported shows a fixed message. The
        // progress query runs only when the card is supported.
        checkDeleteSupport(tsmCard, new DeleteCardCheckCallback() {
            @Override
            public void onSupported() {
                queryDeleteProgress(tsmCard, activity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showError(msg);
            }

            @Override
            public void onNotSupported() {
                view.showError("该卡不支持销卡!");
            }
        });
    }

    /**
     * 检查销卡支持状态
     *
     * @param tsmCard  城市卡信息
     * @param callback 检查销卡支持状态回调接口
     */
    public void checkDeleteSupport(TsmCard tsmCard, DeleteCardCheckCallback callback) {
        // The support check runs only after the forced reload succeeds, and the reload's result
        // object is ignored. A reload failure is passed to onError and skips the check entirely.
        CityBusinessManager.getInstance(view).reloadForced(true, new CityBusinessManager.BusinessCallback<CityBusinessResult>() {
            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(CityBusinessResult result) {
                checkDeleteSupportByIssuer(tsmCard, callback);
            }
        });
    }

    /**
     * 检查销卡支持状态
     *
     * @param tsmCard  城市卡信息
     * @param callback 检查销卡支持状态回调接口
     */
    private void checkDeleteSupportByIssuer(final TsmCard tsmCard, DeleteCardCheckCallback callback) {
        // Comparing the constant to the issuer ID, rather than the other way round, keeps a null
        // issuer ID from throwing; such a card takes the else branch. This branch accepts only
        // exact city matches against its own business code list. The else branch also accepts a
        // Guangdong card when any returned entry's city is in Guangdong.
        if (AppConstants.BIZ_CODE_T_YT_LNT_MOT.equals(tsmCard.getIssuerID())) {
            CityBusinessManager.getInstance(view).queryBusinessCodes(BusinessCode.IS_SUPPORTE_DELETE_CARD_ER_HE_YI, new CityBusinessManager.BusinessCallback<List<CityBusinessResult.BusinessCodeBean>>() {
                @Override
                public void onError(int errorCode, String msg) {
                    if (callback != null) {
                        callback.onError(errorCode, msg);
                    }
                }

                @Override
                public void onSuccess(List<CityBusinessResult.BusinessCodeBean> result) {
                    if (result != null && !result.isEmpty()) {
                        for (CityBusinessResult.BusinessCodeBean businessCodeBean : result) {
                            String businessCode = businessCodeBean.getAppSupportBizCode();
                            // The split uses "\\|" because a bare "|" is regex alternation. Each
                            // code must contain at least one "|" so that index 1 exists. For
                            // example, "x|440100" splits to ["x", "440100"], and the card's city
                            // code is compared with "440100". The card's city code must not be
                            // null.
                            String[] businessCodeArray = businessCode.split("\\|");
                            if (tsmCard.getCityCode().equals(businessCodeArray[1])) {
                                if (callback != null) {
                                    callback.onSupported();
                                }
                                // Returning on the first match means onSupported fires only once.
                                // A null or empty list, or a list with no match, falls through to
                                // onNotSupported.
                                return;
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onNotSupported();
                    }
                }
            });
        } else {
            CityBusinessManager.getInstance(view).queryBusinessCodes(BusinessCode.IS_SUPPORTED_DELETE_CARD, new CityBusinessManager.BusinessCallback<List<CityBusinessResult.BusinessCodeBean>>() {
                @Override
                public void onError(int errorCode, String msg) {
                    if (callback != null) {
                        callback.onError(errorCode, msg);
                    }
                }

                @Override
                public void onSuccess(List<CityBusinessResult.BusinessCodeBean> result) {
                    if (result != null && !result.isEmpty()) {
                        for (CityBusinessResult.BusinessCodeBean businessCodeBean : result) {
                            String businessCode = businessCodeBean.getAppSupportBizCode();
                            String[] businessCodeArray = businessCode.split("\\|");
                            if (tsmCard.getCityCode().equals(businessCodeArray[1])) {
                                if (callback != null) {
                                    callback.onSupported();
                                }
                                return;
                            } else if (CityConfig.isGuangdongCode(businessCodeArray[1])) {
                                if (CityConfig.isGuangdongCode(tsmCard.getCityCode())) {
                                    if (callback != null) {
                                        callback.onSupported();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onNotSupported();
                    }
                }
            });
        }
    }

    /**
     * 查询销卡进度
     *
     * @param tsmCard  城市卡信息
     * @param activity 上下文
     */
    private void queryDeleteProgress(final TsmCard tsmCard, final BaseActivity activity) {
        // The request carries the card number, a fixed card type "1" and the mobile number stored
        // in UserPref for the current user.
        QueryDeleteCardProgressParam param = new QueryDeleteCardProgressParam();
        param.setCardID(tsmCard.getCardNo());
        param.setCardType("1");
        param.setMobilePhone(UserPref.getInstance(view.getContext()).getMobile());
        // A normal success means a cancellation appeal already exists for the card, so the user is
        // offered its details. Server error code "2" opens the confirm-info screen to start a new
        // application, and "5" means one is already pending. Any other code, or a null code, shows
        // the server message.
        OneStopManager.getInstance().queryDeleteCardProgress(view, param, new OneStopManager.OneStopCallback<QueryProgressResult>() {
            @Override
            public void onSuccess(QueryProgressResult result) {
                showReportedLossDialog(tsmCard, activity);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                view.showError(msg);
            }

            @Override
            public void onServerReturnError(String code, String msg) {
                if ("2".equals(code)) {
                    // Started for a result through the passed-in activity, so that activity
                    // receives the outcome. The card travels under TSM_CARD_KEY.
                    Intent intent = new Intent(view.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_DELETE_CARD_CONFIRM_INFO));
                    intent.putExtra(AppConstants.TSM_CARD_KEY, tsmCard);
                    activity.startForResult(intent);
                } else if ("5".equals(code)) {//已申请
                    showApplyingDialog();
                } else {
                    view.showError(msg);
                }
            }
        });
    }

    /**
     * 显示已申请对话框
     */
    private void showApplyingDialog() {
        // Only the confirm button does anything, and it just closes the dialog. No screen is
        // opened from here.
        final CommonDialog commonDialog = CommonDialog.create(view.getContext());
        commonDialog.withMessage("此卡已申请销卡");
        commonDialog.withCancel(false, "", null);
        commonDialog.withConfirm(true, "好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 显示已申诉销卡对话框
     */
    private void showReportedLossDialog(final TsmCard tsmCard, final BaseActivity activity) {
        // "返回" only closes the dialog. "查看" closes it first and then opens the details screen for
        // the same card through the passed-in activity.
        final CommonDialog commonDialog = CommonDialog.create(view.getContext());
        commonDialog.withMessage("此卡已申诉销卡,请点击查看");
        commonDialog.withCancel(true, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.withConfirm(true, "查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                Intent intent = new Intent(view.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_DELETE_CARD_DETAILS));
                intent.putExtra(AppConstants.TSM_CARD_KEY, tsmCard);
                activity.startForResult(intent);
            }
        });
        commonDialog.show();
    }

    /**
     * Every path through checkDeleteSupport ends in exactly one of these methods for each callback
     * it receives. A null callback is allowed there, and the outcome is then dropped.
     */
    public interface DeleteCardCheckCallback {

        /**
         * 支持销卡
         */
        void onSupported();

        /**
         * 报错
         *
         * @param errorCode 错误码
         * @param msg       错误信息
         */
        void onError(int errorCode, String msg);

        /**
         * 不支持销卡
         */
        void onNotSupported();
    }
}
