/*
 * Supplies layout_view_nested as the unregisterPresenter layout for BaseNestedScrollActivity
 * subclasses.
 */
package com.obrinor.justgo.lib.base;

import com.obrinor.justgo.lib.R;

/**
 * 带有嵌套布局的抽象Activity
 *
 */

public abstract class NestedLayoutFragment extends BaseNestedScrollActivity{
    @Override
    protected int unregisterPresenter() {
        return R.layout.layout_view_nested;
    }
}
