/*
 * Builds the dialogs used while authenticating a bank card: click listeners that pop tip dialogs,
 * a bottom sheet that picks a month and year, a bottom-anchored dialog hosting PasswordKeyboard,
 * and a card type dialog from DialogUtils. The only state is year and month. showDateSelector
 * seeds them with the current month on its first run and overwrites them on confirm, so a later
 * selector from the same instance reopens on the last confirmed choice.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 银行卡认证实名认证专用模块对话框统一管理
 *
 */
public class BankCardAuthDialogs {

    /**
     * Last year confirmed in the date selector; 0 means none yet, which makes showDateSelector
     * seed it from today.
     */
    private int         year;

    /**
     * Month saved together with year; this class stores it 1-based, 1 to 12.
     */
    private int         month;

    /**
     * Each listener keeps the given context and builds a new tip dialog on every click.
     */
    public View.OnClickListener getCvvTipListener(final Context context) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.createBankCardValidDialog(context, R.mipmap.my_img_ccdate, "",
                        "安全码是打印在信用卡背面签名区域的一组数字,一般是后3位或者后4位数字。");
            }
        };
    }

    public View.OnClickListener getBankBindTipListener(final Context context) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buildMessageDialog(context, "", "为保证账户资金安全,只能绑定认证用户本人的银行卡。", "").show();
            }
        };
    }

    public View.OnClickListener getValidDateTipListener(final Context context) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils
                        .createBankCardValidDialog(context, R.mipmap.my_img_ccdate, "", "有效期是打印在信用卡正面卡号下方,标准格式为月份在前," + "年份在后的一串数字。");
            }
        };
    }

    public Dialog showDateSelector(final Context context, final OnDateSelectedListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_select_date_valid_card);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        TextView confirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.tvCancel);

        //隐藏日期选择控件的日期
        // The day spinner is found by its platform id, else taken as the third spinner.
        ViewGroup viewGroup = (ViewGroup) datePicker.getChildAt(0);
        View daySpinner = viewGroup.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        (daySpinner != null ? daySpinner : ((ViewGroup) viewGroup.getChildAt(0)).getChildAt(2)).setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final int tempYear = calendar.get(Calendar.YEAR);
        // The upper bound is twenty years ahead in the current month: in month index 2 the string
        // is (year + 20) + "-3", which parseMonth reads as the first day of that month at
        // midnight.
        int maxYear = tempYear + 20;
        Date maxDate = parseMonth(maxYear + "-" + (calendar.get(Calendar.MONTH) + 1));
        datePicker.setMaxDate(maxDate.getTime());
        // Only the first open on this instance seeds the picker from today; later opens reuse the
        // last confirmed values.
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
        }
        // No change listener is given, so moving the picker only counts when confirm reads it.
        datePicker.init(year, month, 0, null);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener nothing is saved or reported, though the dialog still closes.
                // DatePicker months are 0-based, hence the + 1.
                if (null != listener) {
                    year = datePicker.getYear();
                    month = datePicker.getMonth() + 1;
                    listener.onDateSelected(year, month);
                }
                dialog.dismiss();
            }
        });

        // 宽度铺满屏幕，显示在底部
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // 设置是否用户可返回
        dialog.setCancelable(true);
        // 设置是否屏幕外触摸关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        // Shown before returning, so callers receive a visible dialog and need it only to dismiss
        // it.
        dialog.show();

        return dialog;
    }

    public Dialog createDateSelector(final Context context, final OnDateSelectedListener listener) {
        return showDateSelector(context, listener);
    }

    public Dialog showPasswordDialog(final Context context, final OnKeyboardListener listener) {
        // Keys are wired in the PasswordKeyboard constructor; taps reach the listener only after
        // setListener below.
        PasswordKeyboard keyboard = new PasswordKeyboard(context);
        final Dialog keyboardDialog = new Dialog(context, com.obrinor.justgo.lib.R.style.input_pwd_dialog);
        keyboardDialog.setContentView(keyboard.getView());
        keyboardDialog.show();
        keyboard.setListener(listener);

        // 宽度铺满屏幕，显示在底部
        Window window = keyboardDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        return keyboardDialog;
    }

    public Dialog showCallbackDialog(final Context context, final ResultCallback resultCallback) {
        // The parameter still holds the context strongly, so get() returns that same context.
        Context context2 = new WeakReference<>(context).get();
        return DialogUtils.createBankCardTypeDialog(context2, resultCallback);
    }

    /**
     * Builds the dialog but does not show it; the confirm click handler has no action of its own.
     */
    private CommonDialog buildMessageDialog(Context context, String title, String msg, String btnName) {
        Context activity = new WeakReference<>(context).get();
        CommonDialog dialog = CommonDialog.create(activity).withTitle(title).withMessage(msg)
                .withConfirm(true, btnName, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
        return dialog;
    }

    /**
     * Parses a year, a dash and a month number with the default locale and time zone; returns null
     * and prints the stack trace if parsing fails.
     */
    private Date parseMonth(String month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf.parse(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
