/*
 * Posts a request string to Config.REQUEST_URL and reports the outcome to a Handler as a Message.
 * Code 100 carries the response body, 101 the failure message, and 102 the non-200 status code as
 * a string. doRequest hands the work to a thread pool, which calls doAsyncRequest to set the body
 * and start the asynchronous xUtils POST; the request callbacks send the message.
 */
package com.zenritec.njcard.sdk;

import android.os.Handler;
import android.os.Message;

import com.zenritec.njcard.sdk.utils.LogUtil;
import com.zenritec.njcard.sdk.utils.ThreadPoolUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class HttpHelper {
	private Handler mHandler;
	private HttpUtils mHttpUtils;
	private RequestParams mParams;
	public  static String RESPONSE = "";
	private static final String TAG = "HttpHelper";
	private static final String CHARSET = "UTF-8";

	public HttpHelper(Handler handler) {
		this.mHandler = handler;
		mHttpUtils = NetClient.getInstance();
		mParams = new RequestParams(CHARSET);
	}

	/**
	 * Leaves the handler, client and params null, so doRequest works only on instances created
	 * with a Handler.
	 */
	public HttpHelper() {
	}

	/**
	 * 以异步方式发送请求
	 * 
	 * @param request
	 *            报文
	 */
	private void doAsyncRequest(String request) {
		LogUtil.d(TAG, "请求报文：" + request);
		try {
			// One params object serves every call on this instance, so each request replaces the
			// earlier body.
			mParams.setBodyEntity(new StringEntity(request, CHARSET));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.POST;
		mHttpUtils.send(httpMethod, Config.REQUEST_URL, mParams, new RequestCallBack<String>() {

			// 请求失败回调
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.e(TAG, "=====请求异常：" + msg);

				Message message = Message.obtain();
				message.what = 101;// 网络请求异常
				message.obj = msg;
				mHandler.sendMessage(message);
			}

			// 请求成功后的回调
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				int statusCode = info.statusCode;
				Message message = Message.obtain();
				LogUtil.e(TAG, "=====服务器返回状态码：" + statusCode);
				// Any status other than 200 is reported as 102, even when a body came back.
				if (statusCode != 200) {
					message.what = 102;// 服务器异常
					message.obj = "" + info.statusCode;
				} else {
					String response = info.result;
					LogUtil.e(TAG, "=====服务器返回报文：" + response);
					message.what = 100;// 请求成功
					message.obj = response;
				}
				mHandler.sendMessage(message);
			}
		});

	}

	/**
	 * 以异步方式发送请求.
	 * 
	 * @param request
	 */
	public void doRequest(final String request) {
		ThreadPoolUtils.execute(new Runnable() {
			
			@Override
			public void run() {
				HttpHelper.this.doAsyncRequest(request);
			}
		});
	}
	public void doDownload() {
	}
	
}
