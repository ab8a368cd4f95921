package com.obrinor.weconexrequestsdk.net.engine;

import com.obrinor.weconexbaselibrary.network.okhttp.OkHttpRequest;

/**
 * The request SDK's engine: OkHttp, results delivered as text on the main thread.
 */
public class DefaultHttpEngine extends OkHttpRequest {
}
