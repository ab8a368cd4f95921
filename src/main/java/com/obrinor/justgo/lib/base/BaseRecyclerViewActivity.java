/*
 * Refresh-layout activity that supplies a RecyclerView layout and hands the RecyclerView to
 * subclasses. initLayouts looks the view up, and the parent's initData later calls
 * onContentCreated, which forwards it to onRecyclerViewCreated. This relies on initLayouts running
 * first.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;

public abstract class BaseRecyclerViewActivity extends BaseRefreshLayoutActivity {

    /**
     * Set in initLayouts and null until then.
     */
    private RecyclerView recyclerView;

    /**
     * Final, so subclasses receive the RecyclerView through onRecyclerViewCreated instead.
     */
    @Override
    protected final void onContentCreated(Bundle savedInstanceState, ViewGroup contentView, View errorView) {
        onRecyclerViewCreated(savedInstanceState, contentView, errorView, recyclerView);
    }

    protected abstract void onRecyclerViewCreated(Bundle savedInstanceState, ViewGroup contentView, View errorView,
                                                  RecyclerView recyclerView);

    @Override
    public int getPresenter() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initLayouts() {
        super.initLayouts();
        // The recyclerView id has to exist in the layout returned by getPresenter.
        recyclerView = findViewById(R.id.recyclerView);
    }
}
