/*
 * Request verbs passed to executeRequest; postWithBody always uses POST.
 */
package com.obrinor.weconexbaselibrary.http;

public enum HttpMethod {
    /**
     * 请求类型
     */
    POST, GET, DELETE, PUT
}
