// Stand-in for Apache HttpCore StringEntity (a text request body), written from this app's calls; android-all lacks it.
package org.apache.http.entity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity {
    private final byte[] content;
    private final String contentType;

    public StringEntity(String string, String charset) throws UnsupportedEncodingException {
        content = string.getBytes(charset == null ? "ISO-8859-1" : charset);
        contentType = "text/plain; charset=" + (charset == null ? "ISO-8859-1" : charset);
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    public long getContentLength() {
        return content.length;
    }

    public String getContentType() {
        return contentType;
    }
}
