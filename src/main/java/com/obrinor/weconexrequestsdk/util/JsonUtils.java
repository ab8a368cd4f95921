/*
 * Shares one Gson instance for all conversions. toMap serializes an object and reads it back as a
 * string map, so it suits objects with flat fields. Numbers and booleans come back as text, while
 * a nested object or array fails to parse.
 */
package com.obrinor.weconexrequestsdk.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Map<String, String> toMap(Object object) {
        return GSON.fromJson(GSON.toJson(object), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static String intsToJson(int[] values) {
        return GSON.toJson(values);
    }

    public static String stringsToJson(String[] values) {
        return GSON.toJson(values);
    }
}
