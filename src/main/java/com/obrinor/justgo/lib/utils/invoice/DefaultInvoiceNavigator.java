/*
 * Opens invoice screens only for a logged-in user, finding the activity class through
 * ActivityRouter by ActivityType. Otherwise it shows the login dialog and starts nothing. Both
 * methods start the activity from the delegate's context.
 */
package com.obrinor.justgo.lib.utils.invoice;

import android.content.Intent;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultInvoiceNavigator implements InvoiceNavigator {

    @Override
    public void openInvoiceInfo(ActivityDelegate view, String ysCardId, String invoiceId) {
        // 登陆状态下才能进行操作
        if (UserLoginUtils.isLoggedIn(view.getContext())) {
            // The single invoice id is wrapped in a list because the extra carries a list of order
            // ids.
            List<String> list = new ArrayList<>();
            list.add(invoiceId);
            Intent intent = new Intent(view.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_INVOICE_INFO));
            intent.putExtra("tsm_card_no", ysCardId);
            // The cast is needed because List is not Serializable; ArrayList selects the
            // Serializable putExtra overload.
            intent.putExtra("make_invoice_orderids", (ArrayList) list);
            view.getContext().startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(view.getContext());
        }
    }

    @Override
    public void openLctInvoiceIndex(ActivityDelegate view) {
        if (UserLoginUtils.isLoggedIn(view.getContext())) {
            view.getContext().startActivity(new Intent(view.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LCT_INVOICE_INDEX)));
        } else {
            DialogUtils.showLoginDialog(view.getContext());
        }
    }
}
