/*
 * Receives the results of Tencent SDK requests and relays each one through a Handler as a Bundle
 * holding a title and a response string. The handler logs the text when the title is "onComplete"
 * and otherwise passes the string to the LoginListener's onFailure. Because the Handler is created
 * together with the object, messages run on the Looper of the constructing thread, whichever
 * thread the SDK calls back on.
 */
package login.tencent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import login.LoginListener;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class TencentRequestCallback implements IRequestListener {

    private String scope = "all";
    private Boolean flag = false;
    private LoginListener callback;

    public TencentRequestCallback(String sc, boolean flag, LoginListener lisn) {

        this.scope = sc;
        this.flag = flag;
        this.callback = lisn;
    }

    /**
     * The no-argument Handler binds to the current thread's Looper, so this object must be
     * constructed on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String title = bundle.getString("title");
            String response = bundle.getString("response");
            // Only the exact title "onComplete" is logged, and every other title counts as an
            // error. For example, onIOException with message "timeout" posts title "onIOException"
            // and response "timeout", so onFailure("timeout") is called.
            if ("onComplete".equals(title)) {
                Log.d("haha", "handleMessage: " + response);
            } else {
                callback.onFailure(response);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onComplete(JSONObject response) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        // The JSON body travels as its string form under the "response" key, the same key the
        // error methods use.
        bundle.putString("response", response.toString());
        bundle.putString("title", "onComplete");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        // getMessage() can be null, and that null then reaches onFailure unchanged. The other
        // exception methods below follow the same pattern with their own titles.
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onConnectTimeoutException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onHttpStatusException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onIOException(IOException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onIOException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onJSONException(JSONException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onJSONException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onMalformedURLException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onNetworkUnavailableException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onSocketTimeoutException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onUnknowException(Exception e) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("response", e.getMessage());
        bundle.putString("title", "onUnknowException");
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
