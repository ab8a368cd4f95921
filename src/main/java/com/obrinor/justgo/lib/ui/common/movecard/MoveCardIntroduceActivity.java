/*
 * Full-screen introduction page that hides the toolbar, draws content under the status bar and
 * offers two actions: the OK button asks the registered MoveCardNavigator module to start the NFC
 * step, and the back control finishes the page.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

import android.os.Bundle;
import android.view.View;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;

public class MoveCardIntroduceActivity extends BaseThemeActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setVisibility(View.GONE);
        // The content is not padded for system windows, so together with the full-screen flag set
        // in getTopTitleColor the layout draws under the status bar.
        getContentView().setFitsSystemWindows(false);
        View okButton = findViewById(R.id.btnOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveCardNavigator navigator = ModuleRegistry.getInstance().getModule(MoveCardNavigator.class);
                MoveCardIntroduceActivity activity = MoveCardIntroduceActivity.this;
                navigator.startMoveCardNfc(activity, activity);
            }
        });
        findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }

    @Override
    protected Integer getTopTitleColor() {
        // Besides returning a transparent color, this getter sets the full-screen layout flag on
        // the window's decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return (R.color.transparent);
    }

    @Override
    protected boolean usesStatusBarHeight() {
        return false;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_move_card_introduce;
    }
}
