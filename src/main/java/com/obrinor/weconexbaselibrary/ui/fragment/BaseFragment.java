/*
 * Base fragment that inflates a subclass layout, passes the view to initView, and turns lifecycle
 * and visibility events into onVisible and onInvisible calls. The viewCreated flag gates every
 * visibility callback, so none fires before the first onViewCreated, which itself fires onVisible
 * once. The host must implement ActivityDelegate, because onAttach casts the context to one and
 * getContext reads through it.
 */
package com.obrinor.weconexbaselibrary.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.ActivityDelegate;

public abstract class BaseFragment extends Fragment {

    private boolean lazyLoaded;
    private boolean pendingVisible;
    private boolean viewCreated;
    private ActivityDelegate activityHost;

    /**
     * Fragment变为可见时回调
     */
    protected void onVisible() {
    }

    /**
     * Fragment变为不可见时回调
     */
    protected void onInvisible() {

    }

    public ActivityDelegate getActivityHost() {
        return activityHost;
    }

    public ActivityDelegate getHostActivity() {
        return activityHost;
    }

    public void lazyLoad() {
        if (viewCreated) {
            onVisible();
        }
    }

    @Override
    public Context getContext() {
        // Works only after onAttach has set the host; before that, activityHost is null.
        return activityHost.getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null)
            activityHost = (ActivityDelegate) context;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the root's own layout params are not resolved against a
        // container.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewCreated) {
            onVisible();
        } else if (viewCreated) {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view,savedInstanceState);
        // viewCreated is never reset, so a recreated view still runs initView but gets no
        // onVisible from here.
        if (!viewCreated){
            viewCreated = true;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            onVisible();
        } else if (viewCreated) {
            onInvisible();
        }
    }

    protected abstract void initView(View paramView, Bundle savedInstanceState);

    protected abstract int getLayoutId();
}
