/*
 * Holds File references to the front and back ID card images. It keeps only the paths, not the
 * contents, and does not check that the files exist.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.File;

public class IdCardImageParam {
    private File frontFile;
    private File behindFile;

    public File getFrontFile() {
        return frontFile;
    }

    public void setFrontFile(File frontFile) {
        this.frontFile = frontFile;
    }

    public File getBehindFile() {
        return behindFile;
    }

    public void setBehindFile(File behindFile) {
        this.behindFile = behindFile;
    }
}
