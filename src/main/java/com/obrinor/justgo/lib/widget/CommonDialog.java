/*
 * A builder-style confirm dialog: create() returns an instance that is already cancelable and
 * cancels on an outside touch, and the with* setters only store values in fields. onCreate, which
 * Dialog runs when the dialog is first created, inflates the layout and copies those fields onto
 * the title, message, buttons and left icon, so labels, visibility and the icon must be set before
 * the first show. Click handlers read dismissOnClick and the listener fields at click time, not
 * when they are attached. The window width is then set to 90% of the display width.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

/**
 * 通用的dialog
 */
public class CommonDialog extends Dialog {

    /**
     * View references are bound in onCreate and are null before it runs, so no setter touches them
     * directly.
     */
    private TextView titleText;
    private TextView messageText;
    private TextView confirmText;
    private TextView cancelText;
    private String title;
    private String message;
    private String confirmLabel;
    private String cancelLabel;
    /**
     * These default to false, so unless withTitleVisible, withConfirm and withCancel are called,
     * the dialog shows no title and no buttons.
     */
    private boolean showTitle, showConfirm, showCancel;
    private View.OnClickListener confirmListener, cancelListener;
    private boolean dismissOnClick = true;
    private ImageView leftIcon;
    /**
     * -1 means no icon; onCreate makes the icon visible only for another value, so passing -1 to
     * withLeftIcon keeps it hidden.
     */
    private int iconResId = -1;
    private View.OnClickListener leftIconListener;
    private Spannable spannableMessage;

    /**
     * The constructor is private, so instances come only from create(), which applies the cancel
     * defaults.
     */
    private CommonDialog(@NonNull Context context) {
        super(context, R.style.style_no_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        titleText = (TextView) findViewById(R.id.tv_title);
        messageText = (TextView) findViewById(R.id.tv_msg);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        leftIcon = (ImageView) findViewById(R.id.iv_title_left);

        titleText.setText(title);
        // A spannable message wins over the plain one; the plain message is used only when no
        // spannable was given.
        if (null != spannableMessage) {
            messageText.setText(spannableMessage);
        } else {
            messageText.setText(message);
        }

        if (iconResId != -1) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(iconResId);
        }
        // With fewer than two buttons the center divider is hidden and both buttons get the
        // single-button selector; e.g. confirm only gives one button with no divider.
        if (!showCancel || !showConfirm) {
            findViewById(R.id.line_center).setVisibility(View.GONE);
            cancelText.setBackgroundResource(R.drawable.selector_dialog_center_button);
            confirmText.setBackgroundResource(R.drawable.selector_dialog_center_button);
        }
        titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        cancelText.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (showCancel) {
            cancelText.setText(cancelLabel);
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the caller's listener, so the listener sees an already
                    // dismissed dialog; with dismissOnClick false the listener must close it
                    // itself.
                    if (dismissOnClick) {
                        dismiss();
                    }
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }
        confirmText.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        if (showConfirm) {
            confirmText.setText(confirmLabel);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnClick) {
                        dismiss();
                    }
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            });
        }
        // This handler is attached even when no icon is shown; with a null listener a click does
        // nothing.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(leftIconListener != null) {
                    leftIconListener.onClick(view);
                }
            }
        });

        // 将对话框的大小按屏幕大小的百分比设置
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // Only the width is changed; e.g. a 1080 px wide display gives lp.width = 972.
        lp.width = (int) (d.getWidth() * 0.9F); // 宽度设置为屏幕的0.9
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Both cancel flags start as true; calling withCancelable(false) after create() overrides the
     * default.
     */
    public static CommonDialog create(Context context) {
        return new CommonDialog(context).withCanceledOnTouchOutside(true).withCancelable(true);
    }

    /**
     * Unlike the other setters, this and withCanceledOnTouchOutside apply to the Dialog at once
     * instead of waiting for onCreate.
     */
    public CommonDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CommonDialog withCanceledOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialog withTitleVisible(boolean show) {
        showTitle = show;
        return this;
    }

    public CommonDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * show false hides the button even if a label is given; a null listener is allowed and the
     * click then only dismisses, if dismissOnClick is set.
     */
    public CommonDialog withConfirm(boolean show, String label, View.OnClickListener listener) {
        showConfirm = show;
        confirmLabel = label;
        confirmListener = listener;
        return this;
    }

    public CommonDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog withSpannableMessage(Spannable message) {
        this.spannableMessage = message;
        return this;
    }

    /**
     * Applies to both the confirm and the cancel button, but not to the left icon, which never
     * dismisses.
     */
    public CommonDialog withDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
        return this;
    }

    public CommonDialog withCancel(boolean show, String label, View.OnClickListener listener) {
        showCancel = show;
        cancelLabel = label;
        cancelListener = listener;
        return this;
    }

    public CommonDialog withLeftIcon(int iconResId, View.OnClickListener listener) {
        this.leftIconListener = listener;
        this.iconResId = iconResId;
        return this;
    }
}
