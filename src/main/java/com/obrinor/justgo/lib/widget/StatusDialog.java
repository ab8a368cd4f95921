/*
 * Shows a fixed-size loading dialog whose content is either a spinner or a status icon, with a
 * message beside it. The views are inflated in the constructor, so showMessage and setStatus can
 * be called before or after showing. setStatus stores a LoadingStatus, and applyStatus shows the
 * spinner for in-progress states or the status's own icon for finished ones, with the status's
 * text in both cases. onCreate installs the layout and sizes the window to 140 dp square.
 */
package com.obrinor.justgo.lib.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.LoadingStatus;

/**
 * 状态对话框
 * 列出加载中的各种状态，设置文本获取进度显示
 */
public class StatusDialog extends ProgressDialog {

    /**
     * 上下文类
     */
    private final Context context;
    /**
     * 加载文本
     */
    private TextView messageView;
    /**
     * 状态显示的图标
     */
    private ImageView iconView;
    /**
     * 加载进度
     */
    private ProgressBar progressBar;
    /**
     * 内容视图
     */
    private View contentView;
    /**
     * 当前状态
     */
    private LoadingStatus status = LoadingStatus.NOW_READ;

    /**
     * 默认构造函数
     *
     * @param context 上下文类
     */
    public StatusDialog(Context context) {
        // Falls back to the CustomDialog style when no style is given.
        this(context, R.style.CustomDialog);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.status_dialog, null);
        messageView = (TextView) contentView.findViewById(R.id.tv_load_dialog);
        iconView = (ImageView) contentView.findViewById(R.id.iv_icon);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_load);
    }

    /**
     * 自定义样式的构造函数
     *
     * @param context 上下文类
     * @param style   自定义样式
     */
    public StatusDialog(Context context, int style) {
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
    public void showMessage(String message) {
        // Switches to the spinner view whatever the stored status is, and leaves that status
        // unchanged.
        progressBar.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        messageView.setText(message);
    }

    /**
     * 设置当前加载状态
     *
     * @param status 状态
     */
    public void setStatus(LoadingStatus status) {
        this.status = status;
        applyStatus();
    }

    /**
     * 逻辑处理 针对不同的操作结果，需要设置不同的内容与图标
     */
    private void applyStatus() {
        // 根据不同状态显示不同的文本
        switch (status) {
            // In-progress states show the spinner, hide the icon and take their text from the
            // status.
            case NOW_READ:
            case NOW_WRITE:
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                messageView.setText(status.getLoadingDesc());
                break;
            // Finished states replace the spinner with the status's own icon and text.
            case SAVE_SUCCESS:
            case SUBMIT_SUCCESS:
            case SUBMIT_FAIL:
            case UNBIND_SUCCESS:
            case UNBIND_FAIL:
            case ADD_SUCCESS:
            case INVITATION_CARD:
                progressBar.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(status.getLoadingSrc());
                messageView.setText(status.getLoadingDesc());
                break;
            // Any other status leaves the views as they were.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only outside touches are blocked; setCancelable is not changed here, so the back key can
        // still cancel unless the caller turns that off.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtils.dpToPx(context, 140.0F);
        lp.height = DisplayUtils.dpToPx(context, 140.0F);
        getWindow().setAttributes(lp);

    }

}
