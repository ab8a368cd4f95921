/*
 * Bridges OkHttp's callbacks to the library's ResultCallback: both outcomes are logged on the
 * OkHttp thread and then posted to OkHttpApiService.mainHandler, so notifySuccess and
 * notifyFailure run on the main thread.
 */
package com.obrinor.onestopservice.net.okhttp;

import com.obrinor.onestopservice.a.collection.NamedItemList;
import com.obrinor.onestopservice.net.ResultCallback;
import com.obrinor.onestopservice.util.LogUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkHttpCallback implements Callback {

	final ResultCallback callback;

	final OkHttpApiService apiService;

	OkHttpCallback(OkHttpApiService apiService, ResultCallback callback) {
		this.apiService = apiService;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		LogUtil2.error(apiService.tag, e.getMessage());
		OkHttpApiService.mainHandler.post(new FailureRunnable(OkHttpCallback.this, e));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// The HTTP status is not checked, so any response, error codes included, is read in full
		// and delivered as a success.
		String body = response.body().string();
		NamedItemList responseHeaders = apiService.parseHeaders(response);
		String result = apiService.processResponseBody(responseHeaders, body);
		// The map-based hook runs only when the list-based one left the body unchanged, so a
		// subclass can override either one.
		if (result.equals(body)) {
			result = apiService.processResponseBody(apiService.toHeaderMap(responseHeaders), body);
		}
		LogUtil2.info(apiService.tag, result);
		OkHttpApiService.mainHandler.post(new ResponseRunnable(OkHttpCallback.this, result));
	}

}
