/*
 * Binds task entries into rows with an icon, title, award text and action button, and hides the
 * row layout when a task has no task bean. Otherwise the button either stays active and sends the
 * row position and task code to the ResultCallback, or shows a disabled, grey-tinted completed
 * state. The completed state appears for code "10003" when UserPref reports the user as
 * authenticated, and for any task whose bean is not active.
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.result.ResultCallback;
import com.obrinor.justgo.lib.entity.TaskCenterBean;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import android.support.v4.graphics.drawable.DrawableCompat;
import app.ui.base.ActivityDelegate;

/**
 *
 * 任务中心的适配器
 */
public class TaskCenterAdapter extends BaseListAdapter<TaskCenterBean> {

    //上下文
    private Context context;

    //监听
    private ResultCallback listener;

    public TaskCenterAdapter(ActivityDelegate activityDelegate) {
        super(activityDelegate);
        // The context is taken from the delegate once and reused for resources, drawables and
        // UserPref.
        this.context = activityDelegate.getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_center;
    }

    @Override
    protected void bindView(TaskCenterBean itemData, final int position, View contentView, ViewGroup parent) {
        RelativeLayout rlIvTv = ViewFinder.findView(contentView, R.id.layout_rl);
        // A null task bean hides the row layout and skips all other binding.
        if (itemData.getTaskBean() == null) {
            rlIvTv.setVisibility(View.GONE);
            return;
        } else {
            rlIvTv.setVisibility(View.VISIBLE);
        }

        ImageView ivTaskIcon = ViewFinder.findView(contentView, R.id.ivTaskIcon);
        TextView tvTaskTitle = ViewFinder.findView(contentView, R.id.tvTaskTitle);
        TextView tvAddMileageNumber = ViewFinder.findView(contentView, R.id.tvAddMileageNumber);
        TextView tvFinish = ViewFinder.findView(contentView, R.id.tvFinish);

        ivTaskIcon.setImageResource(itemData.getTaskIcon());
        tvTaskTitle.setText(itemData.getTaskName());
        tvAddMileageNumber.setText(itemData.getTaskAwardDetail());
        setLeftIcon(tvAddMileageNumber, itemData.getTaskAwardIcon());
        // The code must not be null, since equals is called on it.
        String code = itemData.getCode();
        boolean active = itemData.getTaskBean().getActive();
        // Code "59999" hides the award text with INVISIBLE, so its space is still kept.
        if (code.equals("59999")) {
            tvAddMileageNumber.setVisibility(View.INVISIBLE);
        } else {
            tvAddMileageNumber.setVisibility(View.VISIBLE);
        }
        Logger.logInfo("TTT", itemData.getTaskName() + ": active-->" + active + " code:" + code);
        // This check comes before the active flag, so for code "10003" an authenticated user sees
        // the completed state even when the bean is active.
        if (code.equals("10003") && (UserPref.getInstance(context).isAuth())) {
            tvFinish.setText("已完成");
            Drawable bmCompoundBtn = ContextCompat.getDrawable(context, R.mipmap.spend_btn_pressed_yellow);
            DrawableCompat.setTint(DrawableCompat.wrap(bmCompoundBtn), context.getResources().getColor(R.color.color_B4));
            tvFinish.setBackgroundDrawable(bmCompoundBtn);
            tvFinish.setEnabled(false);
            tvFinish.setClickable(false);
        } else {
            if (active) {
                tvFinish.setText(itemData.getBtnText());
                tvFinish.setBackgroundResource(R.drawable.selector_btn_exchange);
                tvFinish.setEnabled(true);
                tvFinish.setClickable(true);
                // The listener is read at click time, so one set later through setListener still
                // receives taps; without one the tap is dropped.
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        //返回的code和点击的position
                        listener.onResult(position, code);
                    }
                });
            } else {
                tvFinish.setText("已完成");
                Drawable bmCompoundBtn = ContextCompat.getDrawable(context, R.mipmap.spend_btn_pressed_yellow);
                DrawableCompat.setTint(DrawableCompat.wrap(bmCompoundBtn), context.getResources().getColor(R.color.color_B4));
                tvFinish.setBackgroundDrawable(bmCompoundBtn);
                tvFinish.setEnabled(false);
                tvFinish.setClickable(false);
            }
        }
    }

    public void setListener(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    // 设置左侧图标
    private void setLeftIcon(TextView tv, int leftIcon) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would not show.
        Drawable loading_drawable = context.getResources().getDrawable(leftIcon);
        loading_drawable.setBounds(0, 0, loading_drawable.getMinimumWidth(),
                loading_drawable.getMinimumHeight());
        tv.setCompoundDrawables(loading_drawable, null, null, null);
    }
}
