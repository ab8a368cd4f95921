/*
 * Shows a full-screen popup for entering a numeric password, with a title, an optional description
 * and amount, an input view and a keyboard. A Builder gathers the settings and calls the private
 * constructor. The constructor measures the screen, inflates the layout and popup, then creates
 * the keyboard, which reads those views back through getContentView and getInflater. Keys flow
 * from the keyboard to the input view, then to notifyKeyPressed, which posts listener callbacks to
 * the handler. The popup's dismiss listener and the close button report closing to the two
 * listener types. showAt displays the popup and dismiss hides it.
 */
package com.obrinor.library.password_control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrinor.library.password_control.keyboard.SingleNumberKeyboard;
import com.obrinor.library.obrinor_password_control.R;

/**
 * <pre>
 * 文件名称: PasswordControl
 * 包     名: com.obrinor.library.password_control
 * 描     述: 密码控件
 * </pre>
 */

public class PasswordControl {

    /**
     * Reads the status bar height from the platform dimension resource, leaving -1 when that
     * resource is not found, and stores the display height in pixels.
     */
    private void measureScreen() {
        int resourceId = this.activity.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            this.statusBarHeight = this.activity.getResources().getDimensionPixelSize(resourceId);
        }
        WindowManager wm = (WindowManager)(this.activity.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        this.screenHeight = dm.heightPixels;
    }

    /**
     * Collects the constructor arguments and optional listeners. build applies them in one step,
     * so later builder setters do not affect a control that was already built.
     */
    public static class Builder {
        /* 必填属性 */
        private Activity activity;
        private String title;
        private String description;
        private String amount;
        private PasswordInputType inputType;

        /* 可选参数 */
        private PasswordControl.PasswordInputListener inputListener;
        private CloseListener closeListener;
        private boolean outsideTouchable;

        /**
         * inputType must be set before this call. The no-argument constructor leaves it null, and
         * createKeyboard's switch on a null enum throws NullPointerException.
         */
        public PasswordControl build (){
            PasswordControl control = new PasswordControl(activity, title, description, amount, inputType);
            control.setInputListener(inputListener);
            control.setCloseListener(closeListener);
            control.setOutsideTouchable(outsideTouchable);
            return control;
        }

        public Builder(){

        }

        public Builder(Activity activity, String title, String description, String amount){
            this.activity = activity;
            this.title = title;
            this.description = description;
            this.amount = amount;

            // Defaults to SINGLE_NUMBER, the only input type.
            this.inputType = PasswordInputType.SINGLE_NUMBER;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setInputType(PasswordInputType inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setInputListener(PasswordControl.PasswordInputListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public Builder setCloseListener(CloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }
    }

    /** 布局文件 */
    private View contentView;
    /** Activity */
    private Activity activity;
    /** 用于确保监听器能够在主线程中执行 */
    private Handler handler = new Handler();
    /** 键盘 */
    private PasswordKeyboard keyboard;
    /** PopupWindow */
    private PopupWindow popupWindow;

    /** 状态栏高度 */
    private int statusBarHeight = -1;

    /** 屏幕高度 */
    private int screenHeight = -1;

    /** 界面标题 */
    private String title;

    /** 描述 */
    private String description;

    /** 金额 */
    private String amount;

    /**
     * Exposed through getInflater for keyboards that build their key views.
     */
    private LayoutInflater inflater;

    /** 输入类型 */
    private PasswordInputType inputType;

    /** 关闭监听器 */
    private CloseListener closeListener;
    /** 输入监听器 */
    private PasswordInputListener inputListener;

    /**
     * Builds the popup from the layout. The title is always set. The description and amount views
     * are hidden when their value is null rather than shown empty.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = this.inflater.inflate(R.layout.password_control, null);
        // Hides the popup first and then calls the close listener. Hiding also triggers the
        // dismiss listener set below, so both listeners are notified.
        this.contentView.findViewById(R.id.password_control_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        ((TextView)contentView.findViewById(R.id.password_control_title)).setText(this.title);
        if (null == this.description){
            ((TextView)contentView.findViewById(R.id.password_control_des)).setVisibility(View.GONE);
        }else{
            ((TextView)contentView.findViewById(R.id.password_control_des)).setText(this.description);
        }
        if (this.amount == null){
            ((TextView)contentView.findViewById(R.id.password_control_amount)).setVisibility(View.GONE);
        }else{
            ((TextView)contentView.findViewById(R.id.password_control_amount)).setText(this.amount);
        }

        // Creates the popup to match the parent in both directions and as focusable, but
        // setFocusable(false) below overrides that.
        this.popupWindow = new PopupWindow(this.contentView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(false);
        // Runs on every dismissal, whether it comes from dismiss() or the close button, and
        // reports it as onDismissed.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (inputListener != null) {
                    inputListener.onDismissed(PasswordControl.this);
                }
            }
        });

        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        this.popupWindow.setAnimationStyle(R.style.password_control_popwindow_anim_style2);

        //拦截所有按键事件
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Returning true marks every key event as consumed, so none reaches other handlers while
        // the content view has focus.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * Each keyboard receives this control and reads its views at once, so this must run after
     * initViews.
     */
    public PasswordKeyboard createKeyboard(PasswordInputType type) {
        switch (type) {
            case SINGLE_NUMBER:
                return new SingleNumberKeyboard(this);

            default:
                throw new IllegalArgumentException("PasswordInputType is not null");
        }
    }

    private PasswordControl(Activity activity, String title , String description , String amount , PasswordInputType type){
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.amount = amount ;
        this.inputType = type;

        // Order matters: initViews must finish before createKeyboard, because the keyboard
        // constructor reads contentView and inflater.
        measureScreen();
        initViews();

        this.keyboard = createKeyboard(this.inputType);
    }

    public View getContentView() {
        return contentView;
    }

    public Activity getActivity() {
        return activity;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Called by the keyboard after a digit was accepted. Posting with zero delay defers both
     * callbacks until the current click handling returns.
     */
    void notifyKeyPressed(final PasswordInputView view, final char key) {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PasswordControl control = PasswordControl.this;
                if (control.inputListener != null) {
                    // inputBitCount is the length after appending, so the first digit reports 1.
                    PasswordControl.this.inputListener.onKeyInput(control, view.getValueLength(), key);
                }

                // Checked when the runnable runs. With 6 cells, the sixth accepted digit reports
                // onKeyInput with 6 and then onInputComplete with the full value.
                if (!view.canAppend() && control.inputListener != null) {
                    PasswordControl.this.inputListener.onInputComplete(control, view.getValueString());
                }
            }
        }, 0);
    }

    /** 显示 */
    public PasswordControl showAt(View parent) {
        // Anchors the popup at the bottom center of the window that contains parent.
        this.popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return this;
    }

    public void setInputListener(PasswordInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * These setters change the popup created in initViews, so they work any time after
     * construction.
     */
    public void setTouchable(boolean touchable){
        this.popupWindow.setTouchable(touchable);
    }

    public void setFocusable(boolean focusable){
        this.popupWindow.setFocusable(focusable);
    }

    public void setOutsideTouchable(boolean outsideTouchable){
        this.popupWindow.setOutsideTouchable(outsideTouchable);
    }

    /** 关闭 */
    public void dismiss() {
        // The guard means dismiss on a hidden popup does nothing and fires no dismiss listener.
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    /** 是否正在显示 */
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public PasswordInputListener getInputListener() {
        return inputListener;
    }

    /**
     * onKeyInput and onInputComplete arrive posted through the handler; onDismissed comes from the
     * popup's dismiss listener.
     */
    public static interface PasswordInputListener {
        void onKeyInput(PasswordControl control, int inputBitCount, char digit);

        void onInputComplete(PasswordControl control, String value);

        void onDismissed(PasswordControl control);
    }

    /**
     * Empty implementations, so a caller overrides only the callbacks it needs.
     */
    public static abstract class PasswordInputAdapter implements PasswordInputListener {
        @Override
        public void onKeyInput(PasswordControl numberKeyboard, int inputBitCount, char digit) { }
        @Override
        public void onInputComplete(PasswordControl numberKeyboard, String value) { }

        @Override
        public void onDismissed(PasswordControl control) { }
    }

    /**
     * 关闭监听器
     */
    public interface CloseListener {
        /** 关闭键盘 */
        void onClose();
    }
}
