package com.obrinor.onestopservice.net;

import java.util.List;
import java.util.Map;

import com.obrinor.onestopservice.a.collection.NamedItemList;
import com.obrinor.onestopservice.a.ssl.SslConfig;

/**
 * 网络请求客户端
 */
public interface HttpClient {

    /**
     * 获取请求超时时间，单位：秒
     */
    long getTimeout();

    /**
     * 请求SSL配置
     */
    SslConfig getConfig();

    /**
     * 响应Body处理
     * @param headers 响应Headers
     * @param body 响应Body
     * @return Body
     */
    String processResponseBody(NamedItemList headers, String body);

    /**
     * Body处理
     * @param headers Headers
     * @param body body
     * @return Body
     */
    @Deprecated
    String processResponseBody(Map<String, String> headers, String body);

    /**
     * 请求参数处理
     * @param headers 请求参数
     * @return 请求参数
     */
    Map<String, String> processRequestHeaders(Map<String, String> headers);

    /**
     * 结果回调
     * @param callback 回调接口
     * @param result 包含错误信息的 Exception 对象
     */
    void notifyFailure(ResultCallback callback, Exception result);

    /**
     * 结果回调
     * @param callback 回调接口
     * @param result Object 对象
     */
    void notifySuccess(ResultCallback callback, Object result);

    /**
     * URL请求
     * @param method HttpMethod
     * @param url 请求地址
     * @param options 请求参数
     * @param callback ResultCallback
     */
    void request(HttpMethod method, String url, RequestOptions options, ResultCallback<String> callback);

    /**
     * 发送POST请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callback ResultCallback
     */
    @Deprecated
    void post1(String url, Map<String, String> params, ResultCallback<String> callback);

    /**
     * 发送GET请求
     * @param url 请求地址
     * @param params 请求参数
     * @param headers 请求头
     * @param callback ResultCallback
     */
    void get3(String url, Map<String, String> params, NamedItemList headers, ResultCallback<String> callback);

    /**
     * 发送POST请求
     * @param url 请求地址
     * @param params 请求参数
     * @param headers 请求头
     * @param callback ResultCallback
     */
    @Deprecated
    void post2(String url, Map<String, String> params, Map<String, String> headers, ResultCallback<String> callback);

    /**
     * 发送POST请求
     * @param url 请求地址
     * @param params 请求参数
     * @param headers 请求头
     * @param files File列表
     * @param callback ResultCallback
     */
    @Deprecated
   void post3(String url, Map<String, String> params, Map<String, String> headers, List<FilePart> files,
                      ResultCallback<String> callback);

}
