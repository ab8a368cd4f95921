// Stand-in for xUtils HttpUtils: sends the request with HttpURLConnection on a worker thread and answers on the main thread, written from this app's calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final int timeout;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        // Each call starts its own thread and returns nothing, and only onSuccess or onFailure is
        // ever called; xUtils instead runs requests on a shared thread pool, returns an
        // HttpHandler that can cancel the request, and also calls onStart and onLoading.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setRequestMethod(method.name());
                    if (params != null && params.getBodyEntity() != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", params.getBodyEntity().getContentType().getValue());
                        OutputStream out = conn.getOutputStream();
                        copy(params.getBodyEntity().getContent(), out);
                        out.close();
                    }
                    final int code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) copy(in, body);
                    final String text = body.toString(params == null ? "UTF-8" : params.getCharset());
                    final String reason = conn.getResponseMessage();
                    conn.disconnect();
                    main.post(new Runnable() {
                        public void run() {
                            if (code < 300) callBack.onSuccess(new ResponseInfo<T>(code, (T) text));
                            else callBack.onFailure(new HttpException(code, reason), reason);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }, "xutils-http").start();
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
    }
}
