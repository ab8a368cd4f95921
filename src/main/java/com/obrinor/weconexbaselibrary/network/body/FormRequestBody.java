/*
 * Builds an OkHttp URL-encoded form body from a string map and passes the form content type to the
 * superclass. Entries are added in the map's iteration order. A null value is sent as an empty
 * string but is reported raw to the inherited callback, and a null map gives an empty form.
 */
package com.obrinor.weconexbaselibrary.network.body;

import com.obrinor.weconexbaselibrary.http.HttpRequestBody;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormRequestBody extends HttpRequestBody {
    private final Map<String, String> fields;

    public FormRequestBody(Map<String, String> fields) {
        super("application/x-www-form-urlencoded");
        this.fields = fields;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    @Override
    public RequestBody createRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                builder.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
                if (callback != null) {
                    callback.onHeader(field.getKey(), field.getValue());
                }
            }
        }
        return builder.build();
    }
}
