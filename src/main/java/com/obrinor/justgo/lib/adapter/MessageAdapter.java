/*
 * Binds message entries into rows showing title, creation date and a status icon, and passes row
 * taps to onMessageClick for subclasses to handle.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.MessageInfo;
import com.obrinor.justgo.lib.utils.DateUtils;

import java.util.List;

/**
 * 消息的适配器
 */
public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageInfo message) {
        mData.indexOf(message);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        final ImageView statusIcon = helper.getView(R.id.img);
        RelativeLayout rl = helper.getView(R.id.to);
        //设置标题
        title.setText(message.getNoticeTitle());
        //设置时间
        if (!TextUtils.isEmpty(message.getCreateTime())) {
            String creatTime = DateUtils.formatDate(message.getCreateTime(), "yyyy-MM-dd");
            time.setText(creatTime);
        }
        //设置状态
        if ("1".equals(message.getNoticeStatus())) {
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        //设置点击事件
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置点击后的状态
                statusIcon.setVisibility(View.INVISIBLE);
                onMessageClick(message);
            }
        });
    }

    protected void onMessageClick(MessageInfo message) {

    }
}
