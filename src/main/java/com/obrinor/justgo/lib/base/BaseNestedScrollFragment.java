/*
 * Coordinator fragment whose background layout is the nested-scroll layout, the fragment
 * counterpart of BaseNestedScrollActivity.
 */
package com.obrinor.justgo.lib.base;

import com.obrinor.justgo.lib.R;

public abstract class BaseNestedScrollFragment extends BaseCoordinatorFragment {

    @Override
    protected int getBackgroundLayoutId() {
        return R.layout.layout_view_nested_scroll;
    }
}
