/*
 * Turns applet operations into JSON commands and sends them to the bound wallet service under the
 * current session. Each AID-only call builds a JSON object with a fixed command id and the AID,
 * then goes through sendCommandJson. ServiceController injects the remote service after binding,
 * the session id after a successful connect result and the caller's callback. All three must be
 * set before sending for a command to reach the service; otherwise the failure is reported through
 * the callback.
 */
package wallet.nfc.api.command;

import android.os.RemoteException;

import wallet.nfc.aidl.WalletService;

import wallet.nfc.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppletCommandSender implements AppletCommands {
    /**
     * Remote service injected by ServiceController; null until bound and after disconnect.
     */
    private WalletService walletService;
    /**
     * Zero until ServiceController passes a positive id; sending needs it above zero.
     */
    private long sessionId;
    /**
     * Always 0 here; passed as the flags argument of every sendCommand.
     */
    private int commandFlags = 0;
    private ResultCallback resultCallback;

    /**
     * If a put fails, the exception is only printed and the JSON built so far is returned.
     */
    public String buildCommandJson(int commandID, String appletAID) {
        JSONObject json = new JSONObject();
        try {
            json.put("commandID", commandID);
            json.put("appletAID", appletAID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public AppletCommandSender() {}

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setWalletService(WalletService walletService) {
        this.walletService = walletService;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    // ******************* applet operation APIs *************************************
    // =======> 开放
    @Override
    public void selectApplet(String appletAID) {
        // The wrappers differ only in the fixed command id they put into the JSON.
        String commandJson = buildCommandJson(0XAA,appletAID);
        sendCommandJson(commandJson);
    }

    @Override
    public void deleteApplet(String appletAID) {
        String commandJson = buildCommandJson(0XBE,appletAID);
        sendCommandJson(commandJson);
    }

    @Override
    public void installApplet(String appletAID) {
        String commandJson = buildCommandJson(0XA0,appletAID);
        sendCommandJson(commandJson);
    }

    @Override
    public void lockApplet(String appletAID) {
        String commandJson = buildCommandJson(0XB4,appletAID);
        sendCommandJson(commandJson);
    }

    @Override
    public void unlockApplet(String appletAID) {
        String commandJson = buildCommandJson(0X96,appletAID);
        sendCommandJson(commandJson);
    }

    // 开放
    @Override
    public void sendCommandJson(String commandJson) {
        // Stays 0 if parsing fails, which is the operation type reported with the parse error.
        int commandID = 0;
        try {
            JSONObject json = new JSONObject(commandJson);
            // A missing or non-integer "commandID" also throws here and is handled as a parse
            // failure.
            commandID = json.getInt("commandID");
        } catch (JSONException e) {
            if (resultCallback != null) {
                // 命令 JSON 解析失败
                resultCallback.onResult(10004, "", 0, "");
            }
            // Nothing is sent when the command cannot be parsed.
            return;
        }
        // Both the remote and a positive session are required; before connect completes, neither
        // holds.
        if (walletService != null && sessionId > 0) {
            try {
                // The full JSON is sent as is, alongside the id read from it.
                walletService.sendCommand(sessionId, commandID, commandFlags, commandJson);
            } catch (RemoteException e) {
                e.printStackTrace();
                if (resultCallback != null) {
                    // 服务未连接
                    resultCallback.onResult(10001, "", commandID, "");
                }
            }
        } else {
            if (resultCallback != null) {
                // The two checks are independent: before any connect, the service is null and the
                // session is 0, so the callback fires twice, first 10001 then 10000.
                if (walletService == null) {
                    // 服务未连接
                    resultCallback.onResult(10001, "", commandID, "");
                }
                if (sessionId <= 0) {
                    // 会话无效
                    resultCallback.onResult(10000, "", commandID, "");
                }
            }

        }
    }
}
