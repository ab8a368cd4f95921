/*
 * Confirm-button handler for the appeal dialog; it passes the order held by its
 * OrderButtonListener to that adapter's submitExceptionApply.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;

class ConfirmListener implements View.OnClickListener {

    final OrderButtonListener listener;

    ConfirmListener(OrderButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.host.submitExceptionApply(listener.order);
    }
}
