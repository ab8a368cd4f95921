/*
 * Recycler-view activity base that holds a BaseQuickAdapter field for subclasses. Its
 * onRecyclerViewCreated does nothing, so creating the adapter and attaching it to the RecyclerView
 * is left to subclasses.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseQuickAdapterActivity extends BaseRecyclerViewActivity {

    /**
     * Not assigned in this class; it stays null until a subclass sets it.
     */
    protected BaseQuickAdapter adapter;

    @Override
    protected void onRecyclerViewCreated(Bundle savedInstanceState, ViewGroup container, View errorView,
                                         RecyclerView recyclerView) {

    }

}
