/*
 * Contract for opening the invoice detail and invoice index screens from an ActivityDelegate.
 */
package com.obrinor.justgo.lib.utils.invoice;

import app.ui.base.ActivityDelegate;

public interface InvoiceNavigator {
    void openInvoiceInfo(ActivityDelegate view, String ysCardId, String invoiceId);

    void openLctInvoiceIndex(ActivityDelegate view);
}
