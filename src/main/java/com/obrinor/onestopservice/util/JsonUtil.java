/*
 * Converts between JSON text and Java objects through Gson, building a new default Gson on every
 * call so no settings or state carry between calls.
 */
package com.obrinor.onestopservice.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**  
 * Json转换器
 */

public class JsonUtil {
    //json转java类
    public static <T> T fromJson2(String data, Type typeOfT) {
        Gson gson = new Gson();
        return gson.fromJson(data, typeOfT);
    }
    //java类转json字符串
    public static <T> String toJson2(T clz) {
        Gson gson = new Gson();
        return gson.toJson(clz);
    }


}
