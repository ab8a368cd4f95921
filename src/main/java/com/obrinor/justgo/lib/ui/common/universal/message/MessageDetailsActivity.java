/*
 * Shows one notice that the list screen passes in under the "MessageInfo" extra. The notice title
 * becomes the screen title, and the creation date (formatted yyyy-MM-dd) and body text fill the
 * views. initData fills the views and then calls getContentLayoutId, which sends a status update
 * for this notice to the server.
 */
package com.obrinor.justgo.lib.ui.common.universal.message;

import android.os.Bundle;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.MessageInfo;
import com.obrinor.justgo.lib.entity.params.UpdateNoticeStatusParam;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class MessageDetailsActivity extends BaseNestedScrollActivity {

    private TextView timeView;
    private TextView commentView;
    private MessageInfo message;

    /**
     * 将这条通知改成已读
     */
    public void getContentLayoutId() {
        UpdateNoticeStatusParam param = new UpdateNoticeStatusParam();
        param.setId(message.getId());
        // Sends status "2" for this notice's id. All three callbacks are empty, so the screen
        // looks the same whether the call succeeds or not.
        param.setStatus("2");
        ServiceFactory.create(ApiService.class).updateNoticeStatus(true, delegate, param, new ErrorCallback<Object>() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailure(String message, Exception e) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        timeView = (TextView) findViewById(R.id.time);
        commentView = (TextView) findViewById(R.id.comment);
        // The extra must be present, because message is dereferenced on the next line and is also
        // read later by getContentLayoutId.
        message = (MessageInfo) getIntent().getSerializableExtra("MessageInfo");
        setTitle(message.getNoticeTitle());
        timeView.setText(DateUtils.formatDate(message.getCreateTime(), "yyyy-MM-dd"));
        commentView.setText(message.getNoticeTemplateComment());
        // Runs last, after message has been assigned, because it reads message.getId().
        getContentLayoutId();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_message_details;
    }
}
