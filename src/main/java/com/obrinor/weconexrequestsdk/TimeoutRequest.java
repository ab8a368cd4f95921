/*
 * Runs the BaseRequest flow with an engine whose getTimeout returns 60, replacing the default
 * engine's value; everything else is inherited.
 */
package com.obrinor.weconexrequestsdk;

import com.obrinor.weconexbaselibrary.http.HttpEngine;
import com.obrinor.weconexrequestsdk.net.engine.DefaultHttpEngine;

public class TimeoutRequest extends BaseRequest {

    @Override
    protected HttpEngine createConfig() {
        return new DefaultHttpEngine() {
            @Override
            public long getTimeout() {
                return 60L;
            }
        };
    }
}
