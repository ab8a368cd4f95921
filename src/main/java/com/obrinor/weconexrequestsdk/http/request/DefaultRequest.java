/*
 * Subclass of OkHttpRequest that overrides nothing, so it keeps the base request behaviour
 * unchanged.
 */
package com.obrinor.weconexrequestsdk.http.request;

import com.obrinor.weconexbaselibrary.network.okhttp.OkHttpRequest;

public class DefaultRequest extends OkHttpRequest {
}
