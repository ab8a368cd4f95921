package com.obrinor.justgo.lib.ui.common.universal;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

/**
 * 小游戏界面
 */

public class GameActivity extends JustGoWebViewActivity {
}
