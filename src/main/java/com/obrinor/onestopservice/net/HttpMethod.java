package com.obrinor.onestopservice.net;

/**
 * 请求方式
 */
public enum HttpMethod {

    /** 请求方式:post */
    POST,

    /** 请求方式:get */
    GET,

    /** 请求方式:delete */
    DELETE,

    /** 请求方式:put */
    PUT,

}
