/*
 * Holds the two links returned for an issued invoice, an image URL and a PDF URL, as Strings that
 * stay null until their setters run.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * 开发票结果
 *
 */

public class MakeInvoiceResult implements Serializable {

    /**
     * 发票图片URL
     */
    private String imgUrl;
    /**
     * 发票PDF URL
     */
    private String pdfUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
