/*
 * Builds and configures the app's dialogs: bottom sheets, centered prompts, full-screen promotion
 * popups and a device-info request that shows a loading state. Most methods create an
 * android.app.Dialog or a CommonDialog from a layout or a passed View, look up its child views,
 * and attach click handlers that dismiss the dialog, start an Activity through ActivityRouter, or
 * forward to a listener the caller supplied. Some methods show the dialog themselves, while others
 * such as createBottomDialog, createGameSelectDialog and createNfcRechargeOrderDialog return it
 * unshown, so the caller must call show(). The class keeps no state between calls; each dialog
 * captures its own context and listeners in anonymous classes.
 */
package com.obrinor.justgo.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.ResultCallback;
import com.obrinor.justgo.lib.view.MySuperTextView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.PriceRadioButton;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.squareup.picasso.Picasso;
import app.ui.base.ActivityDelegate;
import cwh.gridradiogroup.GridRadioGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Dialog工具类
 */
public class DialogUtils {

    /**
     * 创建底部弹Dialog
     *
     * @param context 上下文
     * @param view    View
     * @return 返回Dialog
     */
    public static Dialog createBottomDialog(Activity context, View view, int gravity) {
        // Uses the ActionSheetDialogStyle theme, places the window by the given gravity and
        // stretches it across the display. The dialog is returned unshown, so the caller decides
        // when to call show().
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        w.setGravity(gravity);
        WindowManager.LayoutParams lp = w.getAttributes();
        // Setting y to 0 removes any vertical offset, so the window sits flush against its gravity
        // edge. The width comes from the display in pixels; for example, a 1080-pixel display
        // gives a 1080-pixel dialog.
        lp.y = 0;
        lp.width = context.getWindowManager().getDefaultDisplay().getWidth();
        w.setAttributes(lp);
        return dialog;
    }

    /**
     * 创建两侧有间距的底部弹Dialog
     *
     * @param context 上下文
     * @param view    View
     * @return 返回Dialog
     */
    public static Dialog createBottomDialogWithMargin(Activity context, View view, int gravity) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        w.setGravity(gravity);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.y = 0;
        // Same as createBottomDialog except the width is reduced by ConvertUtils.dp2px(32.0F), leaving a gap at
        // the sides.
        lp.width = context.getWindowManager().getDefaultDisplay().getWidth() - ConvertUtils.dp2px(32.0F);
        // Example: at a density of 3, dp2px turns 32 dp into 96 pixels, so a 1080-pixel display
        // gives a 984-pixel dialog with 96 pixels left over to split between the sides.
        w.setAttributes(lp);
        return dialog;
    }


    /**
     * Shows a full-screen popup at once. The close icon only dismisses it; the use button picks
     * its action from the login state.
     */
    public static void showCouponDialog(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_dianxin_coupon, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog_FullScreen);
        dialog.setContentView(inflate);

        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        Button btnUse = (Button) inflate.findViewById(R.id.btn_use);

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, opens the bus-card screen. Otherwise this dialog is dismissed
                // before the login prompt is shown, so the prompt does not open on top of it.
                if (UserLoginUtils.isLoggedIn(context)) {
                    Intent intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD));
                    context.startActivity(intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    showLoginDialog(context);
                }
            }
        });

        dialog.show();
    }


    /**
     * Full-screen popup shown immediately. One icon closes it and the other starts recharging.
     */
    public static void showGetCouponDialog(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_get_coupon, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog_FullScreen);
        dialog.setContentView(inflate);

        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_get_coupon_close);
        ImageView ivUse = (ImageView) inflate.findViewById(R.id.iv_get_coupon_use);

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ivUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge starts before the dismiss, so the dialog closes even though a new
                // screen may already be opening.
                DisplayUtils.goRecharge(context);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Full-screen popup shown immediately, with a rule link, a card image and a close icon.
     */
    public static void showIndexActiveDialog(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_index_active, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog_FullScreen);
        dialog.setContentView(inflate);

        TextView tvRule = (TextView) inflate.findViewById(R.id.tv_index_active_rule);
        ImageView ivCard = (ImageView) inflate.findViewById(R.id.iv_index_active_opemcard);
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_index_active_close);

        tvRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog stays open, so the rule dialog appears above it and closing the rule
                // returns the user here.
                showHuaweiActiveRuleDialog(context);
            }
        });

        ivCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 显示华为活动规则Dialog
     */
    public static void showHuaweiActiveRuleDialog(Context context) {
        // The views are looked up after show(); Dialog.findViewById works as soon as
        // setContentView has run. The dialog can be closed by the back key, by a tap outside or by
        // the close icon.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_huawei_active_rule);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }




    /**
     * 提示用户设置支付密码Dialog
     *
     * @param context Cotnext
     * @return Dialog
     */
    public static Dialog showSetPayPasswordDialog(final Context context) {
        // Asks the user to set a payment password and returns the dialog already showing, so the
        // caller can dismiss it later. The cancel button's listener does nothing itself.
        Dialog dialog = CommonDialog.create(context).
                withTitle("\u63d0\u793a").
                withMessage("\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\uff0c\u8bf7\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\u5b8c\u6210\u652f\u4ed8").
                withCancel(true, "\u53d6\u6d88", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).
                withConfirm(true, "\u53bb\u8bbe\u7f6e", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_PAY_PW));
                        // The pay-password screen receives the extra "type" with the value "set".
                        intent.putExtra("type", "set");
                        context.startActivity(intent);
                    }
                });
        dialog.show();
        return dialog;
    }


    /**
     * 提示用户登录Dialog
     */
    public static Dialog showLoginDialog(final Context context) {
        // Login prompt used by showCouponDialog and by callers. The confirm button opens the login
        // screen; the cancel listener does nothing itself. Returned already showing.
        Dialog dialog = CommonDialog.create(context)
                .withTitle("\u63d0\u793a")
                .withMessage("\u4f60\u8fd8\u6ca1\u6709\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55")
                .withCancel(true, "\u53d6\u6d88", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .withConfirm(true, "\u767b\u5f55", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN)));
                    }
                });
        dialog.show();
        return dialog;
    }


    /**
     * Uses the default dialog theme. The width is given in dp, not pixels, and the dialog is
     * returned unshown.
     */
    public static Dialog createDialogWithWidth(Activity context, View view, int gravity, int width) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        w.setGravity(gravity);
        WindowManager.LayoutParams lp = w.getAttributes();
        // The width argument goes through ConvertUtils.dp2px before becoming the window width.
        lp.width = ConvertUtils.dp2px((float) width);
        lp.gravity = gravity;
        // Example: a width of 300 at a density of 2 becomes 600 pixels.
        w.setAttributes(lp);
        return dialog;
    }

    /**
     * 游戏玩法选择Dialog
     *
     * @param context             Context
     * @param guaGuaCallback      刮刮乐回调
     * @param pickWinningCallback 拼码回调
     * @return Dialog
     */
    public static Dialog createGameSelectDialog(Context context, View.OnClickListener guaGuaCallback,
                                                View.OnClickListener pickWinningCallback) {
        // Centered, title-less game chooser. It is returned unshown and can be cancelled by the
        // back key or by a tap outside.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_select_geme);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        MySuperTextView guaGua = (MySuperTextView) dialog.findViewById(R.id.stvGuaGua);
        MySuperTextView maLi = (MySuperTextView) dialog.findViewById(R.id.stvMaLi);

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check makes the close icon a no-op if the dialog was already
                // dismissed some other way.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // The caller's listeners are attached directly, so tapping either option does not dismiss
        // the dialog unless the listener does it.
        guaGua.setSuperTextViewListener(guaGuaCallback);
        maLi.setSuperTextViewListener(pickWinningCallback);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 朋友圈发布查看
     */
    public Dialog createFriendCircleCheckDialog(Activity context, View.OnClickListener photoClickLis,
                                                View.OnClickListener localClickLis) {
        // Full-width bottom sheet with two options wired straight to the caller's listeners. It is
        // an instance method, unlike the other builders, and returns the dialog unshown.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_friend_circle_check, null);
        contentView.findViewById(R.id.tvPhoto).setOnClickListener(photoClickLis);
        contentView.findViewById(R.id.tvLocal).setOnClickListener(localClickLis);
        dialog.setContentView(contentView);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.y = 0;
        lp.width = context.getWindowManager().getDefaultDisplay().getWidth();
        w.setAttributes(lp);
        return dialog;
    }


    /**
     * 显示是否要启动NFC功能Dialog
     *
     * @param context 上下文
     * @return Dialog对象
     */
    public static Dialog showNfcDialog(final Context context) {
        // Non-cancelable NFC prompt, so only its buttons close it. Returned already showing.
        final CommonDialog commonDialog = CommonDialog.create(context)
                .withMessage("\u9700\u542f\u52a8NFC\u529f\u80fd")
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withConfirm(true, "\u5f00\u542f", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system NFC settings through NfcHelper. The prompt stays open
                        // behind the settings screen.
                        NfcHelper.getInstance().openNfcSettings(context);
                    }
                });
        // The cancel button is added after the assignment because its listener refers to
        // commonDialog. Java does not allow a local variable to be used inside its own initializer
        // before it is definitely assigned.
        commonDialog.withCancel(true, "\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 创建NFC充值订单弹Dialog
     *
     * @param context         上下文
     * @param items           选项列表
     * @param money           金额
     * @param isOrderOverTime 订单是否超时
     * @param leftListener    左侧按钮监听器回调
     * @param rightListener   右侧按钮监听器回调
     * @param selectListener  选中回调
     * @return 返回Dialog
     */
    public static Dialog createNfcRechargeOrderDialog(Context context, List<ui.gridradiogroup.model.RadioItem> items, String money, boolean isOrderOverTime,
                                                      final View.OnClickListener leftListener, final View.OnClickListener rightListener,
                                                      GridRadioGroup.OnGridRadioCheckListener selectListener) {
        // Centered order dialog that cannot be cancelled by the back key or a tap outside. It is
        // returned unshown and lists the recharge amounts in a single column.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_nfc_recharge_order);
        // The message is built from two fixed characters, then money, then six fixed characters,
        // so the text is always at least 8 characters long.
        String content = "\u60a8\u6709" + money + "\u5143\u8ba2\u5355\u672a\u5199\u5361";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The red span begins at index 2, where money starts, and ends 5 characters before the
        // end. Because the text is at least 8 characters long, the end is never before the start.
        style.setSpan(new ForegroundColorSpan(Color.RED), 2, content.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) dialog.findViewById(R.id.title)).setText(style);
        Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
        btnRight.setText("\u53bb\u5199\u5361");
        Button btnLeft = (Button) dialog.findViewById(R.id.btnLeft);
        btnLeft.setText("\u53d6\u6d88");
        // Each button dismisses the dialog before forwarding the click, so the caller's listener
        // runs with the dialog already closed. A null listener only dismisses.
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(view);
                }
            }
        });
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(view);
                }
            }
        });
        // The right button is enabled only when isOrderOverTime is true, and its text color shows
        // which state it is in.
        if (isOrderOverTime) {
            btnRight.setClickable(true);
            btnRight.setTextColor(context.getResources().getColor(R.color.color_C1));
        } else {
            // This setClickable(false) call must come after setOnClickListener, because setting a
            // click listener makes a view clickable again and would undo the disabled state.
            btnRight.setClickable(false);
            btnRight.setTextColor(context.getResources().getColor(R.color.color_B4));//不可点击
        }
        //初始化充值
        GridRadioGroup radioGroup = (GridRadioGroup) dialog.findViewById(R.id.grg_select_amount);
        // A null selectListener leaves the group without any check callback.
        if (selectListener != null) {
            radioGroup.setOnGridRadioCheckListener(selectListener);
        }
        // Each RadioItem becomes a new PriceRadioButton; the factory ignores both the index and
        // the item.
        radioGroup.setRadioButtonHandler(new GridRadioGroup.RadioButtonFactory() {
            @Override
            public ui.gridradiogroup.view.GridRadioButton create(Context context, int index, ui.gridradiogroup.model.RadioItem item) {
                return new PriceRadioButton(context);
            }
        });
        radioGroup.setColumnNum(1);
        radioGroup.setRadioItems(items);


        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 显示意见反馈Dialog
     *
     * @param context 上下文
     */
    public static Dialog createOpinionDialog(final Context context) {
        // Title-less feedback dialog, 90% of the display width, shown before it is returned.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_opinion, null);
        dialog.setContentView(contentView);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Example: a 1080-pixel display gives (int)(1080 × 0.9) = 972 pixels.
        lp.width = (int) (w.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
        // The attributes are read before show() and written back after it, so the width is applied
        // to a window that is already showing.
        dialog.show();
        w.setAttributes(lp);
        // Nothing here wires a close button, and the back key is disabled, so the caller must
        // dismiss it through the returned dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建首次登陆Dialog
     *
     * @param context           上下文
     * @param onDismissListener 关闭回调
     * @return 返回Dialog
     */
    public static Dialog createFirstLoginDialog(final Context context, final DialogInterface.OnDismissListener onDismissListener) {
        // Centered, non-cancelable welcome dialog, shown before its buttons are wired. Both
        // buttons dismiss it; the second also starts recharging.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_first_login);

        dialog.show();

        Button mBtnClose = (Button) dialog.findViewById(R.id.btn_close);
        Button mBtnGoRecharge = (Button) dialog.findViewById(R.id.btn_go_recharge);

        mBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mBtnGoRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.goRecharge(context);
                dialog.dismiss();
            }
        });

        // The wrapper accepts a null listener. It fires for every dismissal, including the ones
        // triggered by both buttons.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                }
            }
        });

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * 修改头像方式Dialog
     *
     * @return Dialog
     */
    public static Dialog createChangeIconDialog(Context context, final View.OnClickListener takePhotoListener,
                                                final View.OnClickListener photoVaultListener) {
        // Full-width bottom sheet with camera, album and cancel rows. It is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_changeicon_method);
        TextView tvPhoto = (TextView) dialog.findViewById(R.id.tvPhoto);
        TextView tvPhotoVault = (TextView) dialog.findViewById(R.id.tvPhotoVault);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the cancel row dismisses the dialog; the camera and album listeners come from the
        // caller and must close the dialog themselves if needed.
        tvPhoto.setOnClickListener(takePhotoListener);
        tvPhotoVault.setOnClickListener(photoVaultListener);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * 创建密码错误Dialog
     *
     * @param context  上下文
     * @param message  提示信息
     * @param isForget 是否忘记密码
     * @param listener 点击事件回调
     * @return 返回CommonDialog
     */
    public static CommonDialog createPasswordDialog(Context context, String message, boolean isForget, final PasswordDialogListener listener) {
        // Non-cancelable wrong-password dialog. Confirm always offers a password reset; a null
        // listener makes both buttons only do whatever CommonDialog itself does.
        final CommonDialog commonDialog = CommonDialog.create(context)
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withMessage(message)
                .withConfirm(true, "\u91cd\u7f6e\u652f\u4ed8\u5bc6\u7801", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResetPassword();
                        }
                    }
                });
        // When isForget is true, no cancel button is added, so resetting is the only choice
        // offered.
        if (!isForget) {
            commonDialog.withCancel(true, "\u91cd\u65b0\u8f93\u5165", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReenterPassword();
                    }
                }
            });
        }
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 创建领取优惠券Dialog
     *
     * @param context 上下文
     * @param result  CouponResult.CouponInfo实体类
     * @param cllback 点击事件回调
     * @return Dialog
     */
    public static Dialog createCouponDialog(final Context context, CouponResult.CouponInfo result, final View.OnClickListener cllback) {
        // Centered coupon dialog, shown before its views are filled. The close icon dismisses it;
        // the OK button runs only the caller's listener.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_coupon);
        dialog.show();
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(result.getCouponName());
        TextView tvRq = (TextView) dialog.findViewById(R.id.tvRq);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
        // A null or empty cover URL shows the default gift image. Otherwise the URL is loaded,
        // with the same default image used as the placeholder and on error.
        if (result.getCoverUrl() == null || result.getCoverUrl().equals("")) {
            Picasso.with(context).load(R.mipmap.ic_gift_default).into(iv);
        } else {
            Picasso.with(context).load(result.getCoverUrl()).error(R.mipmap.ic_gift_default).placeholder(R.mipmap.ic_gift_default).into(iv);
        }
        // The expiry time is parsed as a 14-digit timestamp (year, month, day, hour, minute,
        // second) and shown as year-month-day, so the time part is dropped.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(result.getInvalidTime())) {
                tvRq.setText("\u6709\u6548\u671f\u81f3" + sdf2.format(sdf1.parse(result.getInvalidTime())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(cllback);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Receives the two choices from createPasswordDialog: resetting the password, or entering it
     * again. The second is only reachable when isForget is false.
     */
    public interface PasswordDialogListener {
        void onResetPassword();

        void onReenterPassword();
    }


    /**
     * activityDelegate.getContext() is used as a Context and, on code "10086", cast to Activity, so it must
     * return an Activity.
     */
    public static void sendRequestWithLoading(final ActivityDelegate activityDelegate,
                                              final boolean is1009Direct, final boolean isRefreshTsmUrl, final Callback2 callback2) {
        // A loading state covers the call. The device-info query uses the city code of the
        // preferred city, and both outcomes dismiss the loading state first.
        activityDelegate.showLoading("\u6b63\u5728\u52a0\u8f7d");
        TsmProxy.create(CityConfig.getPreferredCity(activityDelegate.getContext()).getCityCode(), isRefreshTsmUrl).
                queryDeviceInfo(new Callback2<Object>() {
                    @Override
                    public void onFailure(String resultCode, String errorMessage) {
                        activityDelegate.dismissLoading();
                        // Result code "10086" shows the error with a single confirm button that
                        // finishes the current Activity. In this branch callback2 is not notified.
                        if (!TextUtils.isEmpty(resultCode) && resultCode.equals("10086")) {
                            CommonDialog.create(activityDelegate.getContext()).withMessage(errorMessage).withCancel(false, null, null).withConfirm(true, "\u6211\u77e5\u9053\u4e86", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Activity) activityDelegate.getContext()).finish();
                                }
                            }).show();
                        } else {
                            // For any other failure, callback2 is told first, and then a dialog
                            // may follow.
                            if (callback2 != null) {
                                callback2.onFailure(resultCode, errorMessage);
                            }
                            // With is1009Direct set, code "1009" ends here after the callback,
                            // without showing the error dialog.
                            if (is1009Direct && "1009".equals(resultCode)) {
                                return;
                            }
                            // Non-cancelable error dialog whose confirm button opens the main
                            // screen. It does not finish the current screen.
                            CommonDialog.create(activityDelegate.getContext()).withMessage(errorMessage).withCancelable(false).withCanceledOnTouchOutside(false)
                                    .withCancel(false, null, null).
                                    withConfirm(true, "\u786e\u5b9a", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activityDelegate.getContext().startActivity(new Intent(activityDelegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // On success, the query's result object is dropped and callback2 receives
                        // null.
                        activityDelegate.dismissLoading();
                        if (callback2 != null) {
                            callback2.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * 银行卡校验提示Dialog
     *
     * @param context    上下文
     * @param tipImage   提示图片
     * @param tipTitle   提示标题
     * @param tipContent 提示内容
     * @return Dialog
     */
    public static Dialog createBankCardValidDialog(Context context, @DrawableRes int tipImage, @NonNull String tipTitle, @NonNull String tipContent) {
        // Uses the style_no_title theme and can be cancelled. It shows the given image, title and
        // text, its confirm view only dismisses it, and it is returned already showing.
        final Dialog dialog = new Dialog(context, R.style.style_no_title);
        dialog.setContentView(R.layout.dialog_bank_card_valid);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView title = (TextView) dialog.findViewById(R.id.tvTipTitle);
        ImageView ivTipImage = (ImageView) dialog.findViewById(R.id.ivTipImage);
        TextView tvTipContent = (TextView) dialog.findViewById(R.id.tvTipContent);
        ivTipImage.setImageResource(tipImage);
        title.setText(tipTitle);
        tvTipContent.setText(tipContent);

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        return dialog;
    }

    /**
     * 银行卡类型选择Dialog
     */
    public static Dialog createBankCardTypeDialog(Context context, final ResultCallback callback) {
        // Full-width bottom sheet for choosing a card type, shown before it is returned.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_bankcard_type);
        final TextView creditCardType = (TextView) dialog.findViewById(R.id.tvCreditType);
        final TextView debitCardType = (TextView) dialog.findViewById(R.id.tvDebitType);
        RelativeLayout llSelectCredit = (RelativeLayout) dialog.findViewById(R.id.llSelectCreditType);
        final ImageView ivSelectCreditState = (ImageView) dialog.findViewById(R.id.ivSelectCreditState);
        RelativeLayout llSelectDebit = (RelativeLayout) dialog.findViewById(R.id.llSelectDebitType);
        final ImageView ivSelectDebitState = (ImageView) dialog.findViewById(R.id.ivSelectDebitState);
        // Selecting a row marks that row's check image, reports through the callback's onError
        // (code 2 with the credit label, code 1 with the debit label) and then dismisses the
        // dialog.
        llSelectCredit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSelectCreditState.setVisibility(View.VISIBLE);
                ivSelectDebitState.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onError(2, creditCardType.getText().toString());
                }
                dialog.dismiss();

            }
        });
        llSelectDebit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSelectCreditState.setVisibility(View.GONE);
                ivSelectDebitState.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onError(1, debitCardType.getText().toString());
                }
                dialog.dismiss();

            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Full-screen popup shown immediately. The use icon opens the bus-card screen and then
     * dismisses; the close icon only dismisses.
     */
    public static void showHomeActiveDialog(final Context context, final String activeString) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_home_active, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog_FullScreen);
        dialog.setContentView(inflate);
        TextView tvActiveValue = (TextView) inflate.findViewById(R.id.tv_home_active_value);
        ImageView ivActiveUse = (ImageView) inflate.findViewById(R.id.iv_home_active_use);
        ImageView ivActiveClose = (ImageView) inflate.findViewById(R.id.iv_home_active_close);
        SpannableString ssGstw = new SpannableString(activeString);
        // The same range, from index 4 to 6 before the end, gets bold, 20dp, colored text, so
        // activeString needs at least 10 characters. Example: a 14-character string styles indices
        // 4 to 7.
        ssGstw.setSpan(new AbsoluteSizeSpan(20, true), 4, activeString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssGstw.setSpan(new ForegroundColorSpan(Color.parseColor("#eaba00")), 4, activeString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssGstw.setSpan(new StyleSpan(Typeface.BOLD), 4, activeString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvActiveValue.setText(ssGstw);
        tvActiveValue.setMovementMethod(LinkMovementMethod.getInstance());
        ivActiveUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD)));
                dialog.dismiss();
            }
        });
        ivActiveClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
