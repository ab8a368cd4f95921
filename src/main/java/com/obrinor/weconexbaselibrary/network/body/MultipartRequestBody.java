/*
 * Assembles an OkHttp multipart/form-data body in a fixed order: form fields, then at most one
 * text part, then one part per file. When an inherited callback is set, each field and each file
 * is also reported to it, files by field name and file name only. FilePart carries what one file
 * part needs and falls back to application/octet-stream when no media type is given.
 */
package com.obrinor.weconexbaselibrary.network.body;

import com.obrinor.weconexbaselibrary.http.HttpRequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * multipart/form-data: form fields, an optional text part, then the file parts.
 */
public class MultipartRequestBody extends HttpRequestBody {
    private final Map<String, String> fields;
    private final TextRequestBody textPart;
    private final List<FilePart> fileParts;

    public MultipartRequestBody(Map<String, String> fields, TextRequestBody textPart, List<FilePart> fileParts) {
        // Uses the two-argument superclass constructor with MultipartBody.FORM and null, whereas
        // the other body classes pass a content-type string.
        super(MultipartBody.FORM, null);
        this.fields = fields;
        this.textPart = textPart;
        this.fileParts = fileParts;
    }

    public MultipartRequestBody(Map<String, String> fields, List<FilePart> fileParts) {
        this(fields, null, fileParts);
    }

    @Override
    public RequestBody createRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                builder.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
                if (callback != null) {
                    callback.onHeader(field.getKey(), field.getValue());
                }
            }
        }
        // The text part is left out when it is absent, when its text is null, or when its text is
        // the four-character string null; an empty string is still added as a part.
        if (textPart != null && textPart.getText() != null && !"null".equals(textPart.getText())) {
            builder.addPart(textPart.createRequestBody());
        }
        if (fileParts != null) {
            for (FilePart part : fileParts) {
                // RequestBody.create reads the file only when the body is written, so the file
                // must still exist when the request is sent.
                builder.addFormDataPart(part.fieldName, part.fileName, RequestBody.create(part.mediaType, part.file));
                if (callback != null) {
                    callback.onHeader(part.fieldName, part.fileName);
                }
            }
        }
        return builder.build();
    }

    public static class FilePart {
        public final MediaType mediaType;
        public final File file;
        public final String fileName;
        public final String fieldName;

        public FilePart(MediaType mediaType, File file, String fileName, String fieldName) {
            this.mediaType = mediaType == null ? MediaType.parse("application/octet-stream") : mediaType;
            this.file = file;
            this.fileName = fileName;
            this.fieldName = fieldName;
        }

        public FilePart(File file, String fileName, String fieldName) {
            this(null, file, fileName, fieldName);
        }
    }
}
