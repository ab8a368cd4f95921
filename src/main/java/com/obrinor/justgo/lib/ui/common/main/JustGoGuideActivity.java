/*
 * Shows a full-screen, three-page image pager and then hands over to the main screen. onCreate
 * builds the pager and clears the first-launch flag in UserPref, which SplashActivity reads to
 * choose between this screen and the main one. The first two pages are plain images. The last one
 * overlays a button whose click calls enterMainActivity, which starts the main activity, passes
 * along any UPDATE_DATA extra this screen received, and finishes this one.
 */
package com.obrinor.justgo.lib.ui.common.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class JustGoGuideActivity extends AppCompatActivity {

    /**
     * Activity创建之后执行
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is attached to a window that is
        // already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_just_go_guide);
        // The first-launch flag is cleared as soon as the screen is created, not when the button
        // is pressed, so leaving the guide early still sends the next launch straight to the main
        // screen.
        setupGuidePager();
        // 标识不是第一次启动
        UserPref.getInstance(this).setFirstLaunch(false);
    }

    /**
     * The three page views are created once up front and held in a final list, so the adapter only
     * attaches and detaches the same instances rather than building new ones per position.
     */
    private void setupGuidePager() {
        // 1、获取ViewPager
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        // 2、创建视图集合
        View guidePage = createGuideImage(R.mipmap.guidepage_one);

        View guidePage2 = createGuideImage(R.mipmap.guidepage_two);

        View guidePage3 = createLastGuidePage();

        final List<View> pages = new ArrayList<>();
        pages.add(guidePage);
        pages.add(guidePage2);
        pages.add(guidePage3);
        // 3、设置适配器
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Only detaches the view. It stays in pages and is re-added by instantiateItem if
                // the user swipes back to it.
                container.removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The returned page view doubles as the key object, which is why isViewFromObject
                // below can compare by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public boolean isViewFromObject(View v, Object obj) {
                return v == obj;
            }
        });
    }

    /**
     * 创建最后一个引导页
     *
     * @return 视图
     */
    private View createLastGuidePage() {
        // Builds a full-size RelativeLayout with the third image added first, so the button added
        // later is drawn on top of it.
        RelativeLayout layout = new RelativeLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //宽度
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        //添加背景图片
        layout.addView(createGuideImage(R.mipmap.guidepage_three));

        Button btn = new Button(this);
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // These rules pin the button to the bottom centre; the bottom margin is the value
        // DisplayUtils.dp2px returns for 24f.
        btnLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnLp.setMargins(0, 0, 0, DisplayUtils.dp2px(this, 24f));
        btn.setLayoutParams(btnLp);

        btn.setText("立 即 体 验");
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(20f);
        btn.setBackgroundResource(R.drawable.selector_guide_btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMainActivity();
            }
        });

        layout.addView(btn);

        return layout;
    }

    /**
     * FIT_XY stretches each image to fill the page exactly, ignoring its aspect ratio.
     */
    private View createGuideImage(int resId) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * 进入首页
     */
    protected void enterMainActivity() {
        // The target class comes from ActivityRouter for ACT_MAIN rather than from a fixed class
        // reference.
        Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));

        // A CheckAppVersionUpdateResult received under UPDATE_DATA is forwarded unchanged. A
        // missing extra or a null value adds nothing to the new intent.
        if (getIntent().hasExtra("UPDATE_DATA")) {
            CheckAppVersionUpdateResult result =
                    (CheckAppVersionUpdateResult) getIntent().getSerializableExtra(
                            "UPDATE_DATA");
            if (result != null) {
                intent.putExtra("UPDATE_DATA", result);
            }
        }
        // Finishing after the start removes the guide from the back stack, so Back on the main
        // screen does not return here.
        super.startActivity(intent);
        super.finish();
    }
}
