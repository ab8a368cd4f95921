package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private static final int NULL_ITEM_TYPE = -255;

    private boolean arrayRegistered;
    private boolean pairRegistered;

    private SparseIntArray layoutIdMap;

    public MultiTypeDelegate(SparseIntArray layoutIdMap) {
        this.layoutIdMap = layoutIdMap;
    }

    private void putLayoutId(int type, @LayoutRes int layoutId) {
        if (layoutIdMap == null) {
            layoutIdMap = new SparseIntArray();
        }
        layoutIdMap.put(type, layoutId);
    }

    /**
     * get the item view type
     *
     * @param data The data source of the adapter
     * @param position The position in the data source
     * @return The type belong to the data or null_item_type
     */
    public final int getItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : NULL_ITEM_TYPE;
    }

    /**
     * get the item type
     *
     * @param data The data source of the adapter
     * @return The type belong to the data
     */
    protected abstract int getItemType(T data);

    public MultiTypeDelegate() {
    }

    /**
     * get the layout id for this view type
     *
     * @param viewType The view type
     * @return The layout id of the view type
     */
    public final int getLayoutId(int viewType) {
        return layoutIdMap.get(viewType, -404);
    }

    /**
     * register the layout ids, the index will be the view type
     * <pre>
     * registerLayoutIds(R.layout.view_type_one, R.layout.view_type_two);
     * The first layout type will be 0, the second will be 1, and so on..
     * </pre>
     */
    public MultiTypeDelegate registerLayoutIds(@LayoutRes int... layoutIds) {
        arrayRegistered = true;
        checkRegisterMode(pairRegistered);
        for (int i = 0; i < layoutIds.length; i++) {
            putLayoutId(i, layoutIds[i]);
        }
        return this;
    }

    /**
     * register the layout id for the view type
     * <pre>
     * registerItemType(0, R.layout.view_type_one);
     * registerItemType(1, R.layout.view_type_two);
     * </pre>
     */
    public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutId) {
        pairRegistered = true;
        checkRegisterMode(arrayRegistered);
        putLayoutId(type, layoutId);
        return this;
    }

    private void checkRegisterMode(boolean isCurrentRegistered) {
        if (isCurrentRegistered) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

}
