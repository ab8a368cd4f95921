/*
 * Pairs a File reference with a type string; the File is only stored, never opened, checked for
 * existence or read here.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.File;

public class UploadFileParam {
    private File file;
    private String type;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
