/*
 * Describes a request for OkHttpApiService.request: the type constant decides whether body is sent
 * as a form (a Map, optionally with files) or as one payload, and headers are added to the
 * request.
 */
package com.obrinor.onestopservice.net;

import java.util.List;

import okhttp3.MediaType;

import com.obrinor.onestopservice.a.collection.NamedItemList;

public class RequestOptions {

    /**
     * 请求内容类型： Map<String,String>
     */
    public static final int TYPE_FORM = 1;

    /**
     * 请求内容类型：String, ByteString, File 或其他对象
     */
    public static final int TYPE_BODY = 2;

    /**
     * Defaults to 0, which matches neither constant, and then buildBody produces no body.
     */
    private int type;

    private Object body;

    private NamedItemList headers;

    private List<FilePart> files;

    /**
     * Read only for TYPE_BODY payloads, where it types the single request body.
     */
    private MediaType formMediaType;

    /**
     * Read only for the file parts of TYPE_FORM requests; when null they default to
     * application/octet-stream.
     */
    private MediaType bodyMediaType;

    public MediaType getBodyMediaType() {
        return bodyMediaType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHeaders(NamedItemList headers) {
        this.headers = headers;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setFiles(List<FilePart> files) {
        this.files = files;
    }

    public void setBodyMediaType(MediaType bodyMediaType) {
        this.bodyMediaType = bodyMediaType;
    }

    public NamedItemList getHeaders() {
        return headers;
    }

    public void setFormMediaType(MediaType formMediaType) {
        this.formMediaType = formMediaType;
    }

    public List<FilePart> getFiles() {
        return files;
    }

    public int getType() {
        return type;
    }

    public MediaType getFormMediaType() {
        return formMediaType;
    }

    public Object getBody() {
        return body;
    }
}
