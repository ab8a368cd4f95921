/*
 * Holds an OkHttp media type and an optional header callback, from which subclasses build the
 * actual RequestBody in createRequestBody.
 */
package com.obrinor.weconexbaselibrary.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class HttpRequestBody {
    protected HeaderCallback callback;
    private String mediaTypeName;
    protected MediaType mediaType;
    public HttpRequestBody(String mediaTypeString){
        // MediaType.parse returns null for an unparseable string, which leaves both the media type
        // and its name null.
        this(MediaType.parse(mediaTypeString), null);
    }

    /**
     * Changes only mediaType; getMediaTypeName keeps returning the name taken in the constructor.
     */
    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaTypeName() {
        return mediaTypeName;
    }

    public MediaType getMediaType(){
        return mediaType;
    }

    public HttpRequestBody(MediaType mediaType, HeaderCallback callback) {
        this.mediaType = mediaType;
        if (this.mediaType != null) {
            mediaTypeName = this.mediaType.toString();
        }
        this.callback = callback;
    }

    public abstract RequestBody createRequestBody();
    
    public void setCallback(HeaderCallback callback){this.callback=callback;}
    public interface HeaderCallback{
        void onHeader(String key,String value);
    }
}
