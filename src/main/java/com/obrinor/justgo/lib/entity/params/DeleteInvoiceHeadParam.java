/*
 * Request parameter carrying a single id string.
 */
package com.obrinor.justgo.lib.entity.params;

public class DeleteInvoiceHeadParam {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
