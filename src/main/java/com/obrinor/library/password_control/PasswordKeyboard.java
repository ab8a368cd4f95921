/*
 * Base class for on-screen keyboards that feed a PasswordInputView. The constructor finds the
 * input view and the keyboard container inside the controller's content view, clears the container
 * and inserts the view the subclass builds. Subclass key handlers call inputDigit and deleteDigit,
 * and only accepted digits are reported back to the controller.
 */
package com.obrinor.library.password_control;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obrinor.library.obrinor_password_control.R;

/**
 * <pre>
 * 文件名称: PasswordKeyboard
 * 包     名: com.obrinor.library.password_control
 * 描     述: 密码键盘
 * </pre>
 */

public abstract class PasswordKeyboard {

    /** 控制器 */
    private PasswordControl control;
    /** 视图 */
    private View rootView;
    /** Inflater */
    protected LayoutInflater inflater;
    /** 需要控制的输入框 */
    private PasswordInputView inputView;
    /** 键盘布局 */
    private LinearLayout keyboardLayout;

    public PasswordKeyboard(PasswordControl control) {
        this.control = control;
        this.rootView = control.getContentView();
        this.inflater = control.getInflater();

        this.inputView = (PasswordInputView)this.rootView.findViewById(R.id.password_control_input_view);
        this.keyboardLayout = (LinearLayout)this.rootView.findViewById(R.id.password_control_keyboard);
        this.keyboardLayout.removeAllViews();
        // createKeyboardView runs inside this constructor, before the subclass's own constructor
        // body. It can therefore rely only on fields set above, such as inflater.
        View keyboardView = createKeyboardView();
        this.keyboardLayout.addView(keyboardView);
    }

    protected abstract View createKeyboardView();

    /**
     * 子类可以放置点击事件监听器中
     *
     * @param c 输入的数字
     */
    protected final void inputDigit(char c) {
        // A digit beyond the input view's capacity is dropped without notifying the controller.
        if (inputView.appendChar(c)) {
            control.notifyKeyPressed(inputView, c);
        }
    }

    public PasswordInputView getInputView() {
        return inputView;
    }

    /**
     * Deletion is not reported to the controller, so listeners receive no event for it.
     */
    protected final void deleteDigit() {
        inputView.deleteChar();
    }
}
