/*
 * Receives the backend signature for a delete request. On success it starts DeleteCardTask with
 * that signature and the same parameter map the step built. On a server error or a transport
 * failure it reports to the step's callback instead. The map is shared so the task can send the
 * exact fields that were signed.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.Map;

class DeleteCardCallback extends ErrorCallback<GenerateSignResult> {

    final DeleteCardStep step;
    final Map map;

    DeleteCardCallback(DeleteCardStep step, Map map) {
        this.step = step;
        this.map = map;
    }

    /**
     * A server-reported error arrives with a numeric code, which is passed on as its string form.
     */
    public void onError(int code, String msg) {
        if (step.callback != null) {
            step.callback.onFailure(code + "", msg);
        }
    }

    /**
     * A transport failure carries no server code, so "-1" is reported along with the message.
     */
    public void onFailure(String msg, Exception e) {
        e.printStackTrace();
        LogDbHelper.saveException(e.toString());
        if (step.callback != null) {
            step.callback.onFailure("-1", msg);
        }
    }

    public void onSuccess(GenerateSignResult generateSignResult) {
        AsyncRunner.runAsync(new DeleteCardTask(this, generateSignResult));
    }

}
