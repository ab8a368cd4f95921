/*
 * Shows a fixed-size progress dialog with a custom layout holding a spinner and a message. The
 * layout is inflated in the constructor, so setMessage works before the dialog is shown. onCreate
 * runs on the first show: it installs that layout, blocks cancelling by back key and by outside
 * touch, and sizes the window to 140 dp square.
 */
package com.obrinor.justgo.lib.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;

public class RecordStatusDialog extends ProgressDialog {

    /**
     * 上下文类
     */
    private final Context context;
    /**
     * 加载文本
     */
    private TextView messageView;
    /**
     * 加载进度
     */
    private ProgressBar progressBar;
    /**
     * 内容视图
     */
    private View contentView;


    /**
     * 默认构造函数
     *
     * @param context 上下文类
     */
    public RecordStatusDialog(Context context) {
        // Falls back to the RecordStatusDialog style when no style is given.
        this(context, R.style.RecordStatusDialog);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.record_status_dialog, null);
        messageView = (TextView) contentView.findViewById(R.id.tv_load_dialog);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_load);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both flags false, the dialog closes only when code calls dismiss or cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtils.dpToPx(context, 140.0F);
        lp.height = DisplayUtils.dpToPx(context, 140.0F);
        getWindow().setAttributes(lp);
    }

    /**
     * 自定义样式的构造函数
     *
     * @param context 上下文类
     * @param style   自定义样式
     */
    public RecordStatusDialog(Context context, int style) {
        super(context, style);
        // context must be assigned before initView, which inflates the layout with it.
        this.context = context;
        initView();
    }

    /**
     * 显示加载文本
     *
     * @param message 文本
     */
    public void setMessage(String message) {
        // Takes a String, so it overloads ProgressDialog.setMessage(CharSequence) rather than
        // overriding it: String arguments land in the custom text view, while other CharSequence
        // arguments go to the base class.
        messageView.setText(message);
    }
}
