/*
 * Shows the details of a bus push message. The PushBusData passed in the launching intent supplies
 * its route lines to a BusPushDetailAdapter behind the list, and an opinion icon opens a feedback
 * dialog. onCreateContent builds the screen and wires the icon. Each tap runs showOpinionDialog,
 * which creates a new dialog, looks up its buttons and checkboxes into the activity's fields, then
 * attaches listeners to them. Because the dialog and its views live in fields, every listener acts
 * on the dialog opened most recently.
 */
package com.obrinor.justgo.lib.ui.common.transport.buspush;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.BusPushDetailAdapter;
import com.obrinor.justgo.lib.base.BaseToolbarActivity;
import com.obrinor.justgo.lib.society.push.entity.PushBusData;
import com.obrinor.justgo.lib.utils.DialogUtils;

import cwh.slide.SlideRefreshLayout;

import java.util.List;

/**
 * 公交推送信息详情页
 */
public class BusMessageDetailsActivity extends BaseToolbarActivity {

    private TextView confirmButton;
    private TextView cancelButton;
    private CheckBox opinion1Box;
    private CheckBox opinion2Box;
    private CheckBox opinion3Box;
    private ListView detailList;
    private BusPushDetailAdapter adapter;
    private PushBusData busData;
    /**
     * Replaced on every tap of the opinion icon; the confirm and cancel listeners read this field
     * only when clicked, so they close the newest dialog.
     */
    private Dialog dialog;
    private ImageView opinionIcon;
    private List<PushBusData.Line> lines;


    @Override
    protected Integer registerPresenter() {
        return null;
    }

    @Override
    protected Integer unregisterPresenter() {
        // Returns the layout of the details screen, which holds the route list and the opinion
        // icon.
        return R.layout.activity_bus_message_details;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup content, SlideRefreshLayout mRefreshLayout, View fragmentView) {

        //设置推送详情页的标题
        toolbar.setTitleText("消息详情");

        //获取Intent传来的推送数据
        Intent intent = getIntent();
        // Requires the launching intent to carry a PushBusData under the key infoResult, since its
        // lines are read right after.
        busData = (PushBusData) intent.getSerializableExtra("infoResult");

        detailList = (ListView) findViewById(R.id.lv_bus_message_details);
        opinionIcon = (ImageView) findViewById(R.id.opinion);

        lines = busData.getLines();

        //通过ListView适配器显示各条路线的内容
        adapter = new BusPushDetailAdapter(this);
        detailList.setAdapter(adapter);
        // The list is bound to the adapter first, and the route lines are then handed to that same
        // adapter.
        adapter.setData(lines);

        bindOpinionIcon();
    }

    /**
     * Dialog弹窗绑定监听事件
     *
     */
    private void setDialogListeners() {
        //确定按钮点击事件dismiss当前dialog
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialog field at click time, so it dismisses whichever dialog
                // showOpinionDialog created last.
                dialog.dismiss();
            }
        });

        //取消按钮点击事件，dismiss当前dialog
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        opinion1Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opinion1Box.isChecked();
            }
        });

        opinion2Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opinion2Box.isChecked();
            }
        });

        opinion3Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opinion3Box.isChecked();
            }
        });
    }

    /**
     * 给意见按钮绑定点击监听事件
     *
     */
    private void bindOpinionIcon(){
        opinionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //出现dialog弹框
                showOpinionDialog();
            }
        });
    }

    /**
     * 获取弹框控件
     *
     */
    private void bindDialogViews(Dialog dialog) {
        // Must run before setDialogListeners, which attaches listeners to these fields; on the
        // first opening they stay null until this fills them from the new dialog.
        confirmButton = (TextView) dialog.findViewById(R.id.tv_confirm);
        cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        opinion1Box = (CheckBox) dialog.findViewById(R.id.cb_opinion1);
        opinion2Box = (CheckBox) dialog.findViewById(R.id.cb_opinion2);
        opinion3Box = (CheckBox) dialog.findViewById(R.id.cb_opinion3);
    }

    /**
     * 开始弹框
     *
     */
    public void showOpinionDialog() {
        //宣布信息对话框
        dialog = DialogUtils.createOpinionDialog(this);
        //得到弹框内的控件
        bindDialogViews(dialog);
        //给弹框控件添加监听
        setDialogListeners();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more and swipe are both disabled, matching the empty onRefresh and onLoadMore
        // bodies.
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }
}
