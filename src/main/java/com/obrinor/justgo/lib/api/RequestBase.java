/*
 * Hands a request to the request client taken from the ServerConfig singleton.
 */
package com.obrinor.justgo.lib.api;

import com.obrinor.justgo.lib.api.request.BaseApiRequest;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.weconexrequestsdk.BaseRequest;

/**
 *
 * 类描述:	执行请求，使用的类
 */
public class RequestBase {

    protected void execute(BaseApiRequest request) {
        // A null request is silently ignored, and the client is looked up anew on every call
        // through the overridable getClient.
        if (request != null) {
            getClient().execute(request);
        }
    }

    protected BaseRequest getClient() {
        return ServerConfig.getInstance().getRequestConfig();
    }

}
