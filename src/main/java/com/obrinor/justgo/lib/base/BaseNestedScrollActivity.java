/*
 * Coordinator activity whose unregisterPresenter hook returns the nested-scroll layout, so
 * subclasses get a nested-scroll content area.
 */
package com.obrinor.justgo.lib.base;

import com.obrinor.justgo.lib.R;

public abstract class BaseNestedScrollActivity extends BaseCoordinatorActivity {

    @Override
    protected int unregisterPresenter() {
        return R.layout.layout_view_nested_scroll;
    }
}
