/*
 * Exchanges a WeChat authorization code for an access token over HTTP, using one shared OkHttp
 * client with 45-second connect, read and write timeouts. The request runs asynchronously, and its
 * JSON reply is parsed into WXLoginResult and handed to the callback on the main thread.
 */
package com.obrinor.justgo.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.entity.result.WXLoginResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WxAuthClient {

    /**
     * Created eagerly; the constructor builds the HTTP client and Gson instance once for all
     * requests.
     */
    private static final WxAuthClient INSTANCE = new WxAuthClient();
    /** WeChat's open API server; a test host points it at its own. */
    public static String API_HOST = "https://api.weixin.qq.com";
    private OkHttpClient httpClient;
    private Gson gson;

    private WxAuthClient() {
        init();
    }

    private void init() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();
        gson = new Gson();
    }

    public static WxAuthClient getInstance() {
        return INSTANCE;
    }

    /**
     * The app id and secret come from the shared WeChat config, and the code is placed into the
     * query string as given.
     */
    public void requestAccessToken(String code, WxLoginCallback callback) {
        ShareConfig shareConfig = ShareConfig.getInstance();
        String appId = shareConfig.getWeiXinConfig().getAppId();
        String secret = shareConfig.getWeiXinConfig().getSecret();

        String url = API_HOST + "/sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";
        // secret and code are left out of the log
        Log.i("TTT", "request.url:" + url.substring(0, url.indexOf("&secret=")));

        Request request = new Request.Builder()
                .method("GET", null)
                .url(url)
                .build();

        // enqueue returns at once; both callback methods run on an OkHttp worker thread, not the
        // caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 网络请求失败处理
                try {
                    // an enqueued call cannot be executed again, so a copy is used
                    Response response = call.clone().execute();
                    // The copy runs synchronously on this worker thread, so one failure leads to
                    // one more attempt: its parsed reply goes to onLoginResult, and a second
                    // IOException goes to onLoginError.
                    String bodyString = response.body().string();
                    WXLoginResult wxLoginResult = gson.fromJson(bodyString, WXLoginResult.class);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onLoginResult(wxLoginResult));
                } catch (IOException e1) {
                    e1.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> callback.onLoginError(e1.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyString = response.body().string();
                // Gson fills WXLoginResult from the reply, including errcode and errmsg when the
                // server reports an error, and such a reply still goes to onLoginResult rather
                // than onLoginError.
                WXLoginResult wxLoginResult = gson.fromJson(bodyString, WXLoginResult.class);
                Log.i("TTT", "微信 result.errCode:" + wxLoginResult.getErrcode() + " errorMessage:" + wxLoginResult.getErrmsg());
                // the screens show dialogs and toasts with the result: it is handed on on the main thread
                new Handler(Looper.getMainLooper()).post(() -> callback.onLoginResult(wxLoginResult));
            }
        });
    }

    /**
     * onLoginResult receives any parsed reply, whether a success or a server error; onLoginError
     * receives only the message of a transport failure. Both are called on the main thread.
     */
    public interface WxLoginCallback {
        void onLoginResult(WXLoginResult wxLoginResult);

        void onLoginError(String error);
    }
}
