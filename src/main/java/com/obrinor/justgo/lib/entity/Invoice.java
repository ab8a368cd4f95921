/*
 * Serializable invoice holding image and PDF URLs, so it can travel as an Intent extra, as
 * InvoiceAdapter sends it.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

public class Invoice implements Serializable {
    private String imgUrl;
    private String pdfUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
