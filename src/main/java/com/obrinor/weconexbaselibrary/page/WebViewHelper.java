/*
 * Sets up the WebView with id webview in an activity that has already inflated getLayoutId, then
 * loads a URL. loadPage stores the activity and zoom flag, applies settings, installs a client
 * that loads only http and https links inside the view and a download listener that passes
 * downloads to another app, and starts loading. Settings and clients depend on the fields loadPage
 * sets first.
 */
package com.obrinor.weconexbaselibrary.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinor.weconexbaselibrary.R;
import com.obrinor.weconexbaselibrary.input.Logger;

public class WebViewHelper {
  private static final String LOG_TAG = "WebViewWrapper";

  private String url;
  private WebView webView;
  private Activity activity;
  private boolean zoomControlsEnabled;


  /**
   * 初始化webview
   */
  private void initSettings() {
    webView = (WebView) activity.findViewById(R.id.webview);
    WebSettings settings = webView.getSettings();

    // Turns off the WebView's password-saving option.
    webView.getSettings().setSavePassword(false);

    // 移除系统内置的JS接口
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");

    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setAppCacheEnabled(true);
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    // Zooming is always supported; only the on-screen zoom buttons follow the hasCtrlBtn flag.
    settings.setDisplayZoomControls(zoomControlsEnabled);
  }

  /**
   * 设置webview 监听
   */
  protected void setWebClients() {
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError e) {
        // 证书错误时取消加载
        super.onReceivedSslError(view, handler, e);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String weburl) {
        Logger.logInfo(LOG_TAG, "WebView加载链接：" + weburl);
        // Only http and https links are loaded in this view; other schemes are dropped. Returning
        // true means the WebView never navigates on its own.
        if (weburl.startsWith("http:") || weburl.startsWith("https:")) {
          view.loadUrl(weburl);
        }
        return true;
      }
    });
    webView.setDownloadListener(new DownloadListener() {

      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        // The download URL goes to an ACTION_VIEW intent; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(i);
      }
    });

    webView.requestFocus();
  }

  /**
   * 获取layoutid
   */
  public Integer getLayoutId() {
    return R.layout.activity_webview;
  }

  /**
   * 加载页面 此方法必须在setContentView()方法后面被调用
   */
  public WebView loadPage(Activity activity, String url, boolean hasCtrlBtn) {
    // These fields must be set before initSettings and setWebClients, which read activity and
    // zoomControlsEnabled.
    this.activity = activity;
    this.url = url;
    zoomControlsEnabled = hasCtrlBtn;
    initSettings();
    setWebClients();
    webView.loadUrl(url);
    return webView;
  }
}
