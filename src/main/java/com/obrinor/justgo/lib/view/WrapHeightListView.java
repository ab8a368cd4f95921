/*
 * Measures this ListView tall enough to fit every row at once, rather than limiting it to its
 * given height.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapHeightListView
        extends ListView {
    public WrapHeightListView(Context paramContext) {
        super(paramContext);
    }

    public WrapHeightListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public WrapHeightListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // 高度按全部条目展开
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // The height spec is replaced by AT_MOST (the mode Integer.MIN_VALUE represents) with a
        // very large limit, so ListView measures and adds up every row instead of capping the
        // height. The width spec is passed through unchanged.
        super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
