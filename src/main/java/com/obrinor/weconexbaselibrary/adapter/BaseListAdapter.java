/*
 * Backs a ListView with an in-memory list of items, inflating one layout per row and passing each
 * row to the subclass's bindView. Subclasses supply the layout through getLayoutId and fill each
 * row in bindView. Callers change the list with add, addAll, setData or clear. Only setData and
 * the AndNotify variants refresh the view, so after add, addAll or clear the caller must call
 * notifyDataSetChanged itself.
 */
package com.obrinor.weconexbaselibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * listView的adapter基类
 *
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected ActivityDelegate contextProvider;
    private List<E> items;
    private int layoutId;

    public BaseListAdapter(ActivityDelegate provider) {
        // getLayoutId runs here, before the subclass constructor body, so it must not read
        // subclass fields.
        this.layoutId = getLayoutId();
        this.contextProvider = provider;
        this.items = new ArrayList<>();
    }

    /**
     * 增加一个item
     */
    public void add(E item) {
        if (item == null) {
            return;
        }
        items.add(item);
    }

    /**
     * 增加一个item并刷新
     */
    public void addAndNotify(E item) {
        add(item);
        notifyDataSetChanged();
    }

    public List<E> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: the layout is inflated only when the list view offers no recycled view,
        // and bindView overwrites whatever the old row showed.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(contextProvider.getContext());
            convertView = inflater.inflate(layoutId, parent, false);
        }
        if (items != null && !items.isEmpty()) {
            bindView(items.get(position), position, convertView, parent);
        }
        return convertView;
    }

    /**
     * 取得item对应的xml布局id
     */
    protected abstract int getLayoutId();

    /**
     * 增加item数组
     */
    public void addAll(List<E> mValues) {
        if (mValues == null || mValues.isEmpty()) {
            return;
        }
        items.addAll(mValues);
    }

    /**
     * 以给定列表作为数据并刷新
     */
    public void setData(List<E> mValues) {
        // The given list itself becomes the backing list, so later changes the caller makes to it
        // show up here; null resets to a new empty list.
        items = mValues == null ? new ArrayList<E>() : mValues;
        notifyDataSetChanged();
    }

    /**
     * 增加item数组并刷新
     */
    public void addAllAndNotify(List<E> mValues) {
        addAll(mValues);
        notifyDataSetChanged();
    }

    /**
     * 将各项属性 绑定到界面上去
     */
    protected abstract void bindView(E item, int position, View view, ViewGroup parent);

    /**
     * 清空列表
     */
    public void clear() {
        items.clear();
    }
}
