/*
 * Bridges the host app to an installed wallet app. Applet operations build a JSON request holding
 * an appletId and a command code, then pass it to launchSdkEntry, which adds the session id and
 * starts the wallet's SDKEntryActivity; transmitApdu instead calls the bound remote service
 * directly. Call setRemoteService, setSessionId and setListener first, because transmitApdu needs
 * a service and a positive session, and results are reported only through the ResultCallback.
 * Replies come back through dispatchResponse, which parses the wallet's JSON into code, msg,
 * command and data.
 */
package com.cmcc.wallet.nfc.api.core.operate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wallet.nfc.api.ResultCallback;
import app.nfc.wallet.WalletDetector;
import wallet.nfc.aidl.WalletService;

/**
 * 和包操作类
 */

public class AppletClient implements AppletApi {
    /**
     * Null until setRemoteService is called; while null, transmitApdu returns 10000.
     */
    private WalletService remoteService;
    private ResultCallback listener;
    /**
     * Zero by default; transmitApdu rejects any value that is not above zero, and launchSdkEntry
     * sends the value as the request's session field.
     */
    private long sessionId;

    /**
     * 向和包安全组件直接传递APDU
     *
     * @param capp: 需要交互的小应用Id
     * @param apdu: 需要发送的APDU指令
     * @return 远程服务的返回值; 10000: 未连接或无会话, 10001: 远程调用异常
     */
    @Override
    public int transmitApdu(String capp, String apdu) {
        // Fails fast when there is no service or no session, notifying the callback if one is set
        // and returning the same code either way.
        if (remoteService == null || sessionId <= 0) {
            if (listener != null) {
                listener.onResult(10000, "认证错误", 140, "未安装和包");
            }
            return 10000;
        }
        try {
            return remoteService.execute(sessionId, 130, 0, apdu);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only when the remote call throws RemoteException.
        return 10001;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 打开小应用
     *
     * @param cap: 需要操作的小应用id
     */
    @Override
    public void openApplet(Context context, String cap) {
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", cap);
        map.put("command", 200);
        launchSdkEntry(context, new JSONObject(map).toString());
    }

    /**
     * 安装小应用
     *
     * @param context : 上下文
     * @param cap:      小应用id
     * @param interval: 写入请求的isUpdate字段
     */
    @Override
    public void installApplet(Context context, String cap, boolean interval) {
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", cap);
        map.put("command", 100);
        // Command 100 is install in AppletLauncher's request format; isUpdate is written as a JSON
        // boolean.
        map.put("isUpdate", interval);
        launchSdkEntry(context, new JSONObject(map).toString());
    }

    /**
     * The listener parameter receives the raw response string and must be non-null, while the
     * stored ResultCallback receives the parsed fields.
     */
    protected void dispatchResponse(Intent intent, AppletListener listener) {
        if (intent == null) return;
        if (intent.hasExtra("response")) {
            String response = intent.getStringExtra("response");
            listener.onResponse(response);
            // These defaults apply when a key is missing or the reply is not valid JSON. Keys read
            // before a parse failure keep their values: a reply whose code parses but whose
            // command is not a number keeps that code and falls back for command and data.
            int code = 10003;
            String msg = "和包未正确响应";
            int type = 0;
            String result = "";
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("code")) {
                    code = jsonObj.getInt("code");
                }
                if (jsonObj.has("msg")) {
                    msg = jsonObj.getString("msg");
                }
                if (jsonObj.has("command")) {
                    type = jsonObj.getInt("command");
                }
                if (jsonObj.has("data")) {
                    result = jsonObj.getString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (this.listener != null) {
                this.listener.onResult(code, msg, type, result);
            }
        }
    }

    public void setRemoteService(WalletService service) {
        this.remoteService = service;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }


    /**
     * 直接唤醒和包操作页面
     */
    @Override
    public void launchSdkEntry(Context context, String json) {
        // Checked before the JSON is parsed, so a missing wallet yields 10002 even for a malformed
        // request.
        if (!WalletDetector.hasInstalledWallet(context)) {
            if (listener != null) {
                listener.onResult(10002, "和包未安装", 0, null);
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("session", sessionId);
            Intent intent = new Intent();
            intent.putExtra("request", jsonObject.toString());
            intent.setPackage(context.getPackageName());
            ComponentName componentName = new ComponentName(WalletDetector.getInstalledWalletPackage(context), "com.cmcc.wallet.mocam.activity.SDKEntryActivity");
            intent.setComponent(componentName);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // the other two flags keep the launched page out of recents and history.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            context.startActivity(intent);
        } catch (JSONException e) {
            // Only a json argument that is not a JSON object reaches here, because the applet
            // helpers always build their request from a map.
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(10004, "请求参数格式错误", 0, null);
            }
        }
    }

    /**
     * 强制写入小应用
     *
     * @param context： 上下文
     * @param plugin:   小应用id
     * @param ignore:   写入请求的forceSet字段
     */
    @Override
    public void forceSetApplet(Context context, String plugin, boolean ignore) {
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", plugin);
        // Command 120 is the force-write request; forceSet carries the caller's flag.
        map.put("command", 120);
        map.put("forceSet", ignore);
        launchSdkEntry(context, new JSONObject(map).toString());
    }

    /**
     * 删除和包中的小应用
     */
    @Override
    public void deleteApplet(Context context, String cap) {
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", cap);
        // Command 110 deletes the applet; no extra field is sent.
        map.put("command", 110);
        launchSdkEntry(context, new JSONObject(map).toString());
    }
}
