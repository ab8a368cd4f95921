/*
 * Sends requests through the HttpClient returned by createHttpClient and turns the raw string
 * replies into typed results. Callers supply a ParsingCallback, which toCallback wraps so that
 * parse runs first and its value goes to onSuccess, while network and parse errors both arrive in
 * onFailure with a non-empty message. executeAction picks the path from the RequestConfig: without
 * options it posts params, headers and files through post3, otherwise it calls request with the
 * action's HTTP method.
 */
package com.obrinor.onestopservice.net;

import android.text.TextUtils;

import com.obrinor.onestopservice.data.action.BaseActionRequest;
import com.obrinor.onestopservice.net.okhttp.DefaultOkHttpService;
import com.obrinor.onestopservice.util.LogUtil2;

import java.util.List;
import java.util.Map;

/**
 * 网络请求工具类
 */
public class ApiClient {

	private static final String TAG = "j";

	/**
	 * 服务接口
	 */
	protected HttpClient httpClient;

	public ApiClient() {
		httpClient = createHttpClient();
	}

	/**
	 * 执行Action请求
	 * @param action Action
	 */
	public void executeAction(BaseActionRequest action) {
		// Null options means a form POST through post3 and the action's method is ignored;
		// non-null options send the action's method through request.
		RequestConfig config = action.buildRequest();
		if (config.options == null) {
			execute(config, action.buildCallback());
		} else {
			execute(action.getMethod(), config, action.buildCallback());
		}
	}

	/**
	 * 结果解析回调接口
	 */
	public abstract static class ParsingCallback<T> implements ResultCallback<T> {

		/**
		 * 用以解析请求的结果
		 * @param data 请求回调结果中的数据
		 * @return 泛型类型
		 */
		protected abstract T parse(String data);

	}

	/**
	 * 显示加载时提示信息，重载以改变
	 */
	protected String getLoadingMessage() {
		return "正在处理，请稍等...";
	}

	/**
	 * 转换请求回调接口
	 * @param parser 解析接口
	 * @return 回调接口实例
	 */
	private <T> ResultCallback<String> toCallback(final ParsingCallback<T> parser) {
		return new ResultCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// The catch also covers exceptions thrown by parser.onSuccess, so a failure in the
				// caller's own success handler is reported as a parse error through onFailure.
				try {
					if (parser != null) {

						T obj = parser.parse(result);
						parser.onSuccess(obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil2.error(TAG, e.toString());
					onFailure("数据解析错误", e);
				}
			}

			@Override
			public void onFailure(String errorDesc, Exception ex) {
				if (ex != null) {
					ex.printStackTrace();
				}
				LogUtil2.error(TAG, ex != null ? ex.toString() : "");

				if (parser != null) {
					// An empty or null description, as AbstractHttpClient.notifyFailure passes, is
					// replaced by the default retry message, so the parser never receives an empty
					// text.
					parser.onFailure(TextUtils.isEmpty(errorDesc) ? "网络不给力，请重试" : errorDesc, ex);
				}
			}

		};
	}

	/**
	 * 发送请求
	 * @param method 请求方式
	 * @param config 请求参数
	 * @param parser 结果回调接口
	 */
	public <T> void execute(HttpMethod method, RequestConfig config, ParsingCallback<T> parser) {
		httpClient.request(method, config.url, config.options, toCallback(parser));
	}

	/**
	 * 发送请求
	 * @param config 请求参数
	 * @param parser 结果回调接口
	 */
	public <T> void execute(RequestConfig config, ParsingCallback<T> parser) {
		post(config.url, config.params, config.headers, config.files, parser);
	}

	public <T> void post(String url, Map<String, String> params, Map<String, String> headers, ParsingCallback<T> parser) {
		post(url, params, headers, null, parser);
	}

	public <T> void post(String url, Map<String, String> params, Map<String, String> headers, List<FilePart> files,
			ParsingCallback<T> parser) {
		httpClient.post3(url, params, headers, files, toCallback(parser));
	}

	/**
	 * 模板方法，创建Http请求客户端
	 * @return HttpClient
	 */
	protected HttpClient createHttpClient() {
		return new DefaultOkHttpService();
	}

	/**
	 * Public fields with no checks; options decides the path in executeAction, and params, headers
	 * and files are read only on the form POST path.
	 */
	public static class RequestConfig {
		public String url;
		public Map<String, String> params;
		public Map<String, String> headers;
		public List<FilePart> files;
		public RequestOptions options;
	}

}
