/*
 * Shows the promotions carried by a bus push message. The PushBusData from the launching intent
 * supplies a promotion list to a PromotionAdapter, which also receives the window manager.
 * initData sets up the list and makes the opinion icon open a feedback dialog. Each opening
 * creates a new dialog through DialogUtils and looks up its controls into fields. It then relabels
 * the three checkboxes with promotion-related reasons before listeners are attached, so all
 * listeners act on the latest dialog.
 */
package com.obrinor.justgo.lib.ui.common.transport.buspush;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.PromotionAdapter;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.society.push.entity.PushBusData;
import com.obrinor.justgo.lib.utils.DialogUtils;

import java.util.List;

public class DiscountsPushActivity extends BaseThemeActivity{

    private TextView confirmButton;
    private TextView cancelButton;
    private CheckBox opinion1Box;
    private CheckBox opinion2Box;
    private CheckBox opinion3Box;
    private ListView promotionList;
    private Dialog dialog;
    private ImageView opinionIcon;
    private List<PushBusData.Promotion> promotions;
    private PromotionAdapter adapter;
    private PushBusData busData;

    /**
     * 设置弹框内按钮的监听事件
     *
     */
    private void setDialogListeners() {
        //确定按钮点击事件dismiss当前dialog
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialog field when clicked, so it dismisses the dialog created by the
                // most recent showOpinionDialog call.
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
    public int getPresenter() {
        // Returns the layout holding the promotion list and the opinion icon.
        return R.layout.activity_discounts_push;
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base initialisation runs before the toolbar field is used on the following lines.
        super.initData(savedInstanceState);

        //设置推送详情页的标题
        toolbar.setTitleText("消息详情");

        //获取Intent传来的推送数据
        Intent intent = getIntent();
        // Requires the launching intent to carry a PushBusData under infoResult, because its
        // promotions are read on the next line.
        busData = (PushBusData) intent.getSerializableExtra("infoResult");
        promotions = busData.getPromotions();

        promotionList = (ListView) findViewById(R.id.lv_discounts_push);
        opinionIcon = (ImageView) findViewById(R.id.opinion);

        WindowManager wm = getWindowManager();
        //通过适配器控制优惠信息样式
        adapter = new PromotionAdapter(this,wm);
        promotionList.setAdapter(adapter);
        adapter.setData(promotions);

        opinionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //出现dialog弹框
                showOpinionDialog();
            }
        });
    }

    /**
     * 获取弹框控件
     */
    private void bindDialogViews(Dialog dialog) {
        // Runs before setDialogListeners, which attaches listeners to these fields and needs them
        // filled from the new dialog.
        confirmButton = (TextView) dialog.findViewById(R.id.tv_confirm);
        cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        opinion1Box = (CheckBox) dialog.findViewById(R.id.cb_opinion1);
        opinion2Box = (CheckBox) dialog.findViewById(R.id.cb_opinion2);
        opinion3Box = (CheckBox) dialog.findViewById(R.id.cb_opinion3);

        // The opinion dialog's checkbox texts are overwritten here with promotion feedback
        // reasons, whereas BusMessageDetailsActivity keeps the texts the dialog provides.
        opinion1Box.setText("商户信息不准确");
        opinion2Box.setText("内容不够丰富");
        opinion3Box.setText("我对该信息不感兴趣");
    }
}
