/*
 * Shows a bank-card binding page whose HTML comes from the launching intent, and asks the server
 * for the bind result when the user tries to leave. initData reads the intent extras, configures
 * the WebView and exposes this activity to page scripts under the name "android". Both the toolbar
 * back and the hardware back key call bindCard instead of closing. A successful query opens the
 * result screen with a status flag and extras copied from the intent. Errors go through
 * handleError, whose counter lasts for the life of this activity instance.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.OneParam;
import com.obrinor.justgo.lib.entity.result.BindBankPageResult;
import com.obrinor.justgo.lib.entity.result.BindCardCallBackResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class BankCardWebViewActivity extends BaseActivity {

    /**
     * Starts empty but is overwritten by the "mobile" extra, which may be null; it is forwarded to
     * the result screen as "phone".
     */
    String mobile = "";
    WebView webView;
    private String bindOrderId;
    private boolean openCardFlag;
    private OneParam bindParam;
    private String realName;
    private boolean nameAndIdSkip;
    private boolean walletSkipFlag;
    /**
     * Counts bind-result query errors and transport failures across calls. It is never reset
     * within this instance, so the third error in total triggers the logout path in handleError.
     */
    private int failCount = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        toolbar.setTitleText("绑定银行卡");
        String html = getIntent().getStringExtra("html");
        bindOrderId = getIntent().getStringExtra("bindOrderId");
        realName = getIntent().getStringExtra("realname");
        openCardFlag = getIntent().getBooleanExtra("isOpenCardActivity", false);
        walletSkipFlag = getIntent().getBooleanExtra("isWalletSkipFlag", false);
        nameAndIdSkip = getIntent().getBooleanExtra("is_NameAndId_skip", false);
        // Leaving through the toolbar sends the bind-result query instead of closing. The screen
        // closes only when that query succeeds or the third error occurs.
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindCard(true);
            }
        });
        // Without HTML there is nothing to render, so the activity toasts and finishes. The return
        // skips all WebView setup, and the other extras read above go unused.
        if (StringUtils.isEmpty(html)) {
            Toast.makeText(getApplicationContext(), "获取请求参数失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mobile = getIntent().getStringExtra("mobile");
        // Sent before the WebView is configured; its callbacks never touch the WebView.
        loadBindPage();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                view.getTitle();
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Sets the cache mode to LOAD_DEFAULT on each navigation and returns the default
            // result, so the WebView opens links itself rather than passing them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // JavaScript must be on for page scripts to reach startFunction and addFunction through
        // the "android" interface. Zoom is off and a wide viewport is used for layout.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // With a null base URL the HTML is loaded as standalone data, so relative links in it have
        // no origin to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Registers this activity under the name "android". Only its @JavascriptInterface methods,
        // startFunction and addFunction, can be called from page scripts.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_bank_card_web_view;
    }

    /**
     * 查询绑卡结果
     */
    private void bindCard(boolean isShow) {
        // The param object is created once and reused. Its value is set to bindOrderId on every
        // query, so repeated back presses send the same order ID.
        if (bindParam == null) {
            bindParam = new OneParam();
        }
        bindParam.setParam(bindOrderId);
        // Both errors and transport failures toast the message here and then pass it to
        // handleError, which counts them.
        ServiceFactory.create(ApiService.class).bindBankCard(isShow, this, bindParam, new ErrorCallback<BindCardCallBackResult>() {
            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                handleError(errorMsg);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                ToastUtils.showShort(msg);
                handleError(msg);
            }

            @Override
            public void onSuccess(BindCardCallBackResult result) {
                int flag;
                // Maps the server status to the flag the result screen reads. "0" gives 5. "1"
                // gives 4 and also marks the user as authenticated. Any other value, including
                // null, gives 8.
                if ("0".equals(result.getStatus())) {
                    flag = 5;
                } else if ("1".equals(result.getStatus())) {
                    flag = 4;
                    UserPref.getInstance(BankCardWebViewActivity.this).setIsAuthFlag("1");
                } else {
                    flag = 8;
                }
                // Stores the intent's real name, formatted by DisplayUtils.formatName, for every
                // status, not only "1".
                UserPref.getInstance(BankCardWebViewActivity.this.getActivity()).setRealName(DisplayUtils.formatName(realName));
                Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RESULT));
                intent.putExtra("flag", flag);
                intent.putExtra("phone", mobile);
                intent.putExtra("isOpenCardActivity", openCardFlag);
                intent.putExtra("bindOrderId", bindOrderId);
                startActivity(intent);

                // Closes this screen through the base class only after the result screen has been
                // started.
                finishWithResult();
            }
        });
    }

    @Override
    protected boolean shouldReturnResult() {
        // Mirrors the "is_NameAndId_skip" extra, which is false when absent.
        return nameAndIdSkip;
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the default back handling never runs; the query decides when
        // the screen closes. Other keys go to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bindCard(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void startFunction(final String action) {

        // WebView calls JavaScript interface methods off the main thread, so finish is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whatever the action is, the runnable finishes the activity; the two compared
                // names lead to no extra work.
                if (action.equals("setPassword")) {
                } else if (action.equals("bindingAgain")) {
                }
                finish();
            }
        });

    }

    @JavascriptInterface
    public void addFunction() {

        // Script-triggered close, also posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

    }

    private void loadBindPage() {
        // Requests the bind page with isShow false and no param. The screen's content still comes
        // only from the html extra.
        ServiceFactory.create(ApiService.class).getBindBankPage(false, this, null, new ErrorCallback<BindBankPageResult>() {
            @Override
            public void onError(int code, String errorMsg) {
            }

            @Override
            public void onFailure(String msg, Exception e) {
            }

            @Override
            public void onSuccess(BindBankPageResult result) {
            }
        });
    }

    //连续失败三次后清除用户信息并跳转登录
    public void handleError(String errorMsg) {
        failCount++;
        // Example: the first and second errors toast the message again. The third shows a fixed
        // toast, clears the stored user, opens the login screen and finishes.
        if (failCount >= 3) {
            ToastUtils.showShort("网络错误，请连续管理员");
            UserPref.getInstance(this).clearUser();
            com.blankj.utilcode.util.ActivityUtils.startActivity(BankCardWebViewActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN));
            finish();
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    protected void finishWithResult() {
        super.finishWithResult();
    }
}
