/*
 * Shows a small dialog that presents an OperationResult as an icon, a title and an optional detail
 * line, and can close itself automatically. The views are inflated in the constructor, so
 * showResult can bind the result before calling show(). onCreate then installs the layout and
 * sizes the window to 150 dp square. showFor and showAutoDismiss show the result and post a
 * dismiss on a Handler, after the given delay or after delayMillis.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * 结果对话框
 */

public class ResultDialog extends Dialog {
    /**
     * 上下文类
     */
    private final Context context;
    /**
     * 标题视图
     */
    private TextView titleView;
    /**
     * 详情视图
     */
    private TextView detailView;
    /**
     * 显示图标
     */
    private ImageView iconView;
    /**
     * 内容视图
     */
    private View contentView;
    /**
     * 展示结果
     */
    private OperationResult result;
    /**
     * 延迟时间
     */
    private int delayMillis = 3000;


    public ResultDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating here, rather than in onCreate, lets bindResult fill the views before the first
        // show.
        contentView = LayoutInflater.from(context).inflate(R.layout.result_dialog, null);
        iconView = (ImageView) contentView.findViewById(R.id.iv_result_icon);
        titleView = (TextView) contentView.findViewById(R.id.tv_result);
        detailView = (TextView) contentView.findViewById(R.id.tv_result_detail);
    }

    /**
     * 显示结果
     *
     * @param result 预期显示的结果，内容和图标通过result自动获取
     */
    public ResultDialog showResult(OperationResult result) {
        // Binding happens before show(), so on the first show the views already hold the result
        // when onCreate installs them.
        this.result = result;
        bindResult();
        this.show();
        return this;
    }

    /**
     * 指定时间后关闭
     *
     * @param expectedResult 预期显示的结果，内容和图标通过result自动获取
     * @param delay          延迟时间
     */
    public void showFor(OperationResult expectedResult, int delay) {
        final ResultDialog resultDialog = this.showResult(expectedResult);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, and the dismiss later runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultDialog == null) {
                    return;
                }
                resultDialog.dismiss();
            }
        }, delay);
    }

    /**
     * 自动关闭，延时默认3000毫秒
     *
     * @param expectedResult 预期显示的结果，内容和图标通过result自动获取
     */
    public void showAutoDismiss(OperationResult expectedResult) {
        // Same as showFor, but the delay is delayMillis as read at this call; e.g. after
        // setDelay(1500) the dialog closes 1.5 s after showing.
        final ResultDialog resultDialog = this.showResult(expectedResult);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultDialog == null) {
                    return;
                }
                resultDialog.dismiss();
            }
        }, delayMillis);
    }

    /**
     * 设置延时
     */
    public void setDelay(int delay) {
        // Affects only later showAutoDismiss calls, because showFor takes its own delay.
        this.delayMillis = delay;
    }

    /**
     * 逻辑处理 针对不同的操作结果，需要设置不同的内容与图标
     */
    private void bindResult() {
        // result must already be set and non-null, since all three values are read from it.
        int resultIcon = result.getResultIcon();
        String text = result.getResult();
        String detailTxt = result.getResultDetaile();

        iconView.setImageResource(resultIcon);
        titleView.setText(text);
        // A null detail hides the line with INVISIBLE, which keeps its space so the layout does
        // not shift; any non-null text, even an empty one, shows the line.
        if (null != detailTxt) {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailTxt);
        } else {
            detailView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtils.dpToPx(context, 150.0F);
        lp.height = DisplayUtils.dpToPx(context, 150.0F);
        getWindow().setAttributes(lp);
    }
}
