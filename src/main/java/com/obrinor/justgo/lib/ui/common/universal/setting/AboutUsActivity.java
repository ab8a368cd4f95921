package com.obrinor.justgo.lib.ui.common.universal.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseNestedScrollActivity {
    private TextView versionText;

    /**
     * Builds the footer text view in code. It is full width with its text centered horizontally,
     * and has 10 dp of bottom padding converted to pixels for the screen density.
     */
    private View getContentLayoutId() {
        TextView textView = new TextView(this);
        textView.setText("示例企业  版权所有");
        textView.setTextColor(getResources().getColor(R.color.color_B4));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setPadding(0, 0, 0, DisplayUtils.dp2px(this, 10.0F));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    @Override
    protected void initData(Bundle bundle) {
        setTitle("关于我们");
        versionText = (TextView) findViewById(R.id.tv_version);
        // The label is "v" followed by the version name that DisplayUtils reports.
        versionText.setText("v" + DisplayUtils.getAppVersionName(this));

        // The footer is built and attached only after the layout's views are bound.
        addFootView(getContentLayoutId());
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_about_us;
    }
}
