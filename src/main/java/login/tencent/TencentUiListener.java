/*
 * Adapts Tencent IUiListener callbacks to a LoginListener by posting them to a Handler, whose
 * message code picks the branch. Errors become onFailure with the error message, cancels become
 * onCancel, and a completed result is only logged. After cancel() every later callback is dropped
 * before it is posted.
 */
package login.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import login.LoginListener;

import org.json.JSONObject;

public class TencentUiListener implements IUiListener {

    private String scope;
    private Context context;
    private static final int MSG_COMPLETE = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_CANCEL = 2;

    /**
     * Set by cancel() and checked only when a callback arrives, so messages that are already
     * queued are still handled.
     */
    private boolean cancelled;

    /**
     * Only the three-argument constructor sets this, and the error and cancel branches call it.
     */
    private LoginListener listener;

    public Context getContext() {
        return context;
    }

    public TencentUiListener(Context context) {
        this.context = context;
    }

    /**
     * Created together with the object, so handleMessage runs on the constructing thread's Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETE:
                    // The SDK result is cast to JSONObject, and the complete branch does not call
                    // the listener.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    Log.d("haha", "handleMessage: " + jsonObject.toString());
                    break;
                case MSG_ERROR:
                    UiError e = (UiError) msg.obj;
                    listener.onFailure(e.errorMessage);
                    break;
                case MSG_CANCEL:
                    listener.onCancel();
                    break;
            }
        }
    };

    @Override
    public void onCancel() {
        if (cancelled) return;
        Message msg = handler.obtainMessage();
        msg.what = MSG_CANCEL;
        handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Object data) {
        if (cancelled) return;
        Message msg = handler.obtainMessage();
        msg.what = MSG_COMPLETE;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(UiError e) {
        if (cancelled) return;
        Message msg = handler.obtainMessage();
        msg.what = MSG_ERROR;
        msg.obj = e;
        handler.sendMessage(msg);
    }

    public void cancel() {
        cancelled = true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TencentUiListener(Context ctx, String sc) {
        this.context = ctx;
        this.scope = sc;
    }

    public TencentUiListener(Context ctx, String sc, LoginListener lisn) {
        this.context = ctx;
        this.scope = sc;
        this.listener = lisn;
    }
}
