/*
 * Implements HttpClient on OkHttp. request sends GET through get3, which appends a Map body as a
 * query string, and other methods through sendRequest, which encodes RequestOptions with
 * buildBody; post3 packs form params and files into TYPE_FORM options and reuses request. Every
 * send builds a fresh OkHttpClient from getTimeout, shouldRetry and, for https, getConfig, then
 * enqueues asynchronously, and OkHttpCallback posts the outcome onto the main looper through the
 * static mainHandler. Subclasses adjust behaviour through shouldRetry, processRequestHeaders and
 * the two processResponseBody hooks.
 */
package com.obrinor.onestopservice.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.obrinor.onestopservice.a.collection.Header;
import com.obrinor.onestopservice.a.collection.NamedItemList;
import com.obrinor.onestopservice.net.AbstractHttpClient;
import com.obrinor.onestopservice.net.FilePart;
import com.obrinor.onestopservice.net.HttpMethod;
import com.obrinor.onestopservice.net.RequestOptions;
import com.obrinor.onestopservice.net.ResultCallback;
import com.obrinor.onestopservice.a.ssl.SslConfig;
import com.obrinor.onestopservice.a.ssl.SslSettingsFactory;
import com.obrinor.onestopservice.util.BodySerializer;
import com.obrinor.onestopservice.util.LogUtil2;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Request.Builder;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.ByteString;

public class OkHttpApiService extends AbstractHttpClient {
	
	/**
	 * Uses the runtime class name, so a subclass such as DefaultOkHttpService logs under its own
	 * name.
	 */
	protected final String tag = getClass().getSimpleName();

	/**
	 * Marks params logged before processRequestHeaders runs; BODY_PREFIX marks the values actually
	 * sent.
	 */
	private static final String REAL_BODY_PREFIX = "real body-->";

	private static final String BODY_PREFIX = "body-->";

	private static final String FILE_PREFIX = "file-->";

	private static final String HEADER_PREFIX = "header-->";

	private static final long CONNECT_TIMEOUT = 15;

	private static final long READ_TIMEOUT = 15;

	private static final long WRITE_TIMEOUT = 15;

	/**
	 * Static and reassigned by every constructor, so all instances share the latest main-looper
	 * handler; OkHttpCallback and its runnables use it to deliver results on the main thread.
	 */
	static Handler mainHandler;

	public OkHttpApiService() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 模板方法：连接失败时是否重试
	 * @return true: 重试 false: 不重试
	 */
	protected boolean shouldRetry() {
		// Passed to retryOnConnectionFailure in createClient, so by default OkHttp does not retry
		// after a connection failure.
		return false;
	}

	/**
	 * 解析响应Headers
	 * @param response 响应
	 * @return NamedItemList
	 */
	NamedItemList parseHeaders(Response response) {
		// Keeps header order and duplicates; a null response yields an empty list, not null.
		NamedItemList list = new NamedItemList();
		if (response != null) {
			Headers headers = response.headers();
			for (int i = 0; i < headers.size(); i++) {
				String name = headers.name(i);
				String value = headers.value(i);
				list.add(new Header(name, value));
			}
		}
		return list;
	}

	/**
	 * 将Headers转换为Map
	 * @param headers NamedItemList
	 * @return Map<String, String>
	 */
	Map<String, String> toHeaderMap(NamedItemList headers) {
		// Returns null rather than an empty map when there are no headers; duplicate names
		// collapse to the last value, so two Set-Cookie headers leave only the second.
		Map<String, String> map = null;
		if (headers != null && !headers.isEmpty()) {
			map = new HashMap<String, String>();
			for (Header item : headers) {
				map.put(item.getName(), item.getValue());
			}
		}
		return map;
	}

	/**
	 * 创建OkHttpClient
	 * @param url URL
	 * @return OkHttpClient
	 */
	private OkHttpClient createClient(URL url) {
		// A new client is built for each request, so the timeout and SSL hooks are read again
		// every time.
		OkHttpClient.Builder ohcb = new OkHttpClient.Builder().retryOnConnectionFailure(shouldRetry())
				.connectTimeout(getTimeout(), TimeUnit.SECONDS)
				.readTimeout(getTimeout(), TimeUnit.SECONDS)
				.writeTimeout(getTimeout(), TimeUnit.SECONDS);
		// The scheme check ignores case; the casts throw ClassCastException if the SSL config
		// returns other types, which the callers' catch blocks report through notifyFailure.
		if (url.getProtocol().toLowerCase().equals("https")) {
			ohcb.sslSocketFactory((SSLSocketFactory) getConfig().getSocketFactory(), (X509TrustManager) getConfig().getTrustManager());
			if(getConfig().getHostnameVerifier() != null){
				ohcb.hostnameVerifier(getConfig().getHostnameVerifier());
			}
		}
		return ohcb.build();
	}

	/**
	 * 构建Request
	 * @param method 请求方式
	 * @param url 请求地址
	 * @param body 请求体
	 * @param builder Request.Builder实例
	 * @return Request，不支持的请求方式返回null
	 */
	private Request buildRequest(HttpMethod method, URL url, RequestBody body, Builder builder) {
		Request.Builder temp = null;
		// GET ignores body, while POST, DELETE and PUT pass it on unchanged.
		if (method == HttpMethod.GET) {
			temp = builder.url(url).get();
		} else if (method == HttpMethod.POST) {
			temp = builder.url(url).post(body);
		} else if (method == HttpMethod.DELETE) {
			temp = builder.url(url).delete(body);
		} else if (method == HttpMethod.PUT) {
			temp = builder.url(url).put(body);
		} else {
			return null;
		}
		return temp.build();
	}

	/**
	 * 根据请求参数的内容类型决定创建何种参数
	 * @param options 请求参数
	 * @return RequestBody
	 */
	private RequestBody buildBody(RequestOptions options) {
		if (options == null) {
			return null;
		}
		RequestBody resultBody = null;
		if (options.getType() == RequestOptions.TYPE_FORM) {
			Object bodyObject = options.getBody();
			Map<String, String> requestMap = null;
			// A non-Map body counts as no params, so a TYPE_FORM request with a String body sends
			// only its files or an empty form.
			if (bodyObject != null && bodyObject instanceof Map) {
				requestMap = (Map<String, String>) bodyObject;
			}
			MediaType mediaType = options.getBodyMediaType();
			// This type applies only to file parts; plain params are sent as text fields.
			if (mediaType == null) {
				mediaType = MediaType.parse("application/octet-stream");
			}
			resultBody = buildFormBody(requestMap, options.getFiles(), mediaType);
		} else if (options.getType() == RequestOptions.TYPE_BODY) {
			resultBody = buildSingleBody(options);
		}
		// Null when the type is neither constant, such as the default 0.
		return resultBody;
	}

	/**
	 * 创建非表单类型的RequestBody
	 * @param options 请求参数
	 * @return RequestBody
	 */
	private RequestBody buildSingleBody(RequestOptions options) {
		RequestBody resultBody;
		
		Object body = options.getBody();
		
		// Strings, ByteStrings and Files are sent as they are, any other object goes through
		// BodySerializer, and all of them are typed with getFormMediaType.
		if (body instanceof String) {
			resultBody = RequestBody.create(options.getFormMediaType(), (String) body);
		}else if (body instanceof ByteString) {
			resultBody = RequestBody.create(options.getFormMediaType(), (ByteString) body);
		}else if (body instanceof File) {
			resultBody = RequestBody.create(options.getFormMediaType(), (File) body);
		} else {//其他类型的值序列化后发送
			resultBody = RequestBody.create(options.getFormMediaType(), BodySerializer.serialize(body));
		}
		// Logs toString of the original object, so a File shows its path rather than its content.
		LogUtil2.debug(tag, body.toString());
		
		return resultBody;
	}

	/**
	 * 创建表单类型参数
	 * @param params 请求参数
	 * @param files 文件列表
	 * @param mediaType 文件的内容类型
	 * @return RequestBody
	 */
	private RequestBody buildFormBody(Map<String, String> params, List<FilePart> files, MediaType mediaType) {
		logParams(REAL_BODY_PREFIX, params);
		// The request-header hook is applied to the form params here, so an override of
		// processRequestHeaders also rewrites POST fields.
		params = processRequestHeaders(params);
		RequestBody resultBody;
		// Any file makes the whole body multipart/form-data with the params first as text parts;
		// without files the params are URL-encoded, and with no params either the form body is
		// empty.
		if (files != null && !files.isEmpty()) {
			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (params != null && !params.isEmpty()) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
					logPair(BODY_PREFIX, entry.getKey(), entry.getValue());
				}
			}
			for (FilePart file : files) {
				// Every file part gets the same mediaType; fieldName names the form field and
				// fileName is the filename sent.
				RequestBody fileBody = RequestBody.create(mediaType, file.file);
				bodyBuilder.addFormDataPart(file.fieldName, file.fileName, fileBody);
				logPair(FILE_PREFIX, file.fieldName, file.fileName);
			}
			resultBody = bodyBuilder.build();
		} else {

			FormBody.Builder bodyBuilder = new FormBody.Builder();

			if (params != null && !params.isEmpty()) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					bodyBuilder.add(entry.getKey(), entry.getValue());
					logPair(BODY_PREFIX, entry.getKey(), entry.getValue());
				}
			}
			resultBody = bodyBuilder.build();
		}
		return resultBody;
	}

	/**
	 * 输出键值对日志（无安全过滤）
	 * @param tag 前缀
	 * @param key 键
	 * @param value 值
	 */
	private void logPair(String tag, String key, String value) {
		LogUtil2.debug(OkHttpApiService.this.tag, tag + key + ":" + value);
	}

	/**
	 * 输出请求参数日志
	 * @param tag 前缀
	 * @param params 请求参数
	 */
	private void logParams(String tag, Map<String, String> params) {
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				logPair(tag, entry.getKey(), entry.getValue());
			}
		}
	}

	private void enqueue2(OkHttpClient okHttpClient, Request request, ResultCallback<String> callback) {
		// Returns at once; OkHttpCallback receives the outcome on an OkHttp worker thread.
		okHttpClient.newCall(request).enqueue(new OkHttpCallback(OkHttpApiService.this, callback));
	}

	/**
	 * 添加请求头
	 * @param builder Request.Builder实例
	 * @param headers 请求头
	 */
	private void addHeaders(Builder builder, NamedItemList headers) {
		if (headers != null && !headers.isEmpty()) {
			for (Header header : headers) {
				// addHeader appends, so repeated names are all sent rather than replaced.
				builder.addHeader(header.getName(), header.getValue());
				logPair(HEADER_PREFIX, header.getName(), header.getValue());
			}
		}
	}

	/**
	 * 将String-String键值对转换为NamedItemList
	 * @param params 键值对
	 * @return NamedItemList
	 */
	private NamedItemList toHeaderList(Map<String, String> params) {
		NamedItemList headers = null;
		if (params != null && !params.isEmpty()) {
			headers = new NamedItemList();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				headers.add(new Header(entry.getKey(), entry.getValue()));
			}
		}
		return headers;
	}

	@Override
	public long getTimeout() {
		// Seconds, used for the connect, read and write timeouts in createClient.
		return 15;
	}

	@Override
	public SslConfig getConfig() {
		return SslSettingsFactory.getDefault();
	}

	/**
	 * Identity defaults; OkHttpCallback calls the list version first and the map version only when
	 * the list version returns the body unchanged.
	 */
	@Override
	public String processResponseBody(NamedItemList headers, String body) {
		return body;
	}

	@Override
	public String processResponseBody(Map<String, String> headers, String body) {
		return body;
	}

	@Override
	public Map<String, String> processRequestHeaders(Map<String, String> headers) {
		// Identity by default; buildFormBody and get3 call it with request params, not headers.
		return headers;
	}

	@Override
	public void request(HttpMethod method, String url, RequestOptions options, ResultCallback<String> callback) {
		// A null method returns without ever calling the callback.
		if (method == null) {
			return;
		}
		// For GET, options must be non-null because it is read outside any try block; only a Map
		// body is used, as query params, and the options' type and files are ignored.
		if (method == HttpMethod.GET) {
			Object body = options.getBody();
			Map<String, String> requestMap = null;
			if (body != null && body instanceof Map) {
				requestMap = (Map<String, String>) body;
			}
			get3(url, requestMap, options.getHeaders(), callback);
		} else {
			sendRequest(method, url, options, callback);
		}
	}

	/**
	 * 发起请求
	 * @param method 请求方式
	 * @param url 请求链接
	 * @param options 请求参数
	 * @param callback 结果回调
	 */
	private void sendRequest(HttpMethod method, String url, RequestOptions options, ResultCallback<String> callback) {
		LogUtil2.info(tag, url);
		try {
			// The URL is parsed first, so a malformed one fails before any client is built; null
			// options also end in the catch when its headers are read.
			URL realURL = new URL(url);
			OkHttpClient client = createClient(realURL);
			RequestBody body = buildBody(options);
			Builder builder = new Request.Builder();
			addHeaders(builder, options.getHeaders());
			Request request = buildRequest(method, realURL, body, builder);
			enqueue2(client, request, callback);
		} catch (Exception e) {
			// Failures here are reported synchronously on the calling thread, not through
			// mainHandler like network failures.
			LogUtil2.error(tag, e.getMessage());
			notifyFailure(callback, e);
		}
	}

	@Override
	public void get3(String url, Map<String, String> params, NamedItemList headers, ResultCallback<String> callback) {
		logParams(REAL_BODY_PREFIX, params);
		params = processRequestHeaders(params);
		LogUtil2.info(tag, url);
		try {
			// Builds url plus "?" and then "&key=value" per entry, with values URL-encoded and
			// keys left raw; for example params {a: "x y"} give url?&a=x+y, and with no params a
			// trailing "?" remains.
			StringBuilder param = new StringBuilder(url);
			param.append("?");
			if (params != null && !params.isEmpty()) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					param.append("&");
					param.append(entry.getKey());
					param.append("=");
					// A null value makes URLEncoder throw, and the catch reports that through
					// notifyFailure.
					param.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					logPair(BODY_PREFIX, entry.getKey(), entry.getValue());
				}
			}
			URL realURL = new URL(param.toString());
			OkHttpClient client = createClient(realURL);
			Builder builder = new Request.Builder();
			addHeaders(builder, headers);
			Request request = buildRequest(HttpMethod.GET, realURL, null, builder);
			enqueue2(client, request, callback);
		} catch (Exception e) {
			LogUtil2.error(tag, e.getMessage());
			notifyFailure(callback, e);
		}
	}

	@Override
	public void post3(String url, Map<String, String> params, Map<String, String> headers, List<FilePart> files,
			ResultCallback<String> callback) {
		// No media type is set, so file parts default to application/octet-stream in buildBody; a
		// null or empty files list gives a URL-encoded form.
		RequestOptions options = new RequestOptions();
		options.setType(RequestOptions.TYPE_FORM);
		options.setFiles(files);
		options.setBody(params);
		options.setHeaders(toHeaderList(headers));
		request(HttpMethod.POST, url, options, callback);
	}
}
