/*
 * Helpers for building a request body.
 */
package com.obrinor.onestopservice.util;

import java.util.UUID;

public class BodySerializer {

    public static String nonce() {
        // A 36-character UUID minus its four dashes gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String serialize(Object body) {
        return JsonUtil.toJson2(body);
    }
}
