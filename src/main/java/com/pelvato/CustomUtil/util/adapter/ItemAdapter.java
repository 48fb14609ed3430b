/*
 * Holds a list and one row layout. getView inflates a row only when no recycled view is offered,
 * keeps a GridItemHolder in the row's tag, and hands the holder, element and position to
 * GridItemCallback.bindItem. setData swaps the list and redraws.
 */
package com.pelvato.CustomUtil.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表/网格适配器：每个条目用layoutId的布局，由GridItemCallback填充
 */
public class ItemAdapter extends BaseAdapter {

    private final Context context;

    private List data;

    private final int layoutId;

    private final GridItemCallback callback;

    /** 分页显示时本适配器所在的页 */
    private int pageIndex;

    public ItemAdapter(Context context, List data, int layoutId, GridItemCallback callback) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing; a given list
        // is kept by reference, not copied.
        this.data = data == null ? new ArrayList() : data;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * pageIndex is only stored and returned; no adapter method reads it.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params and leaves attaching to the list.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new GridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder created when it was inflated, so its cached views
            // stay valid.
            holder = (GridItemHolder) convertView.getTag();
        }
        callback.bindItem(holder, getItem(position), position);
        return convertView;
    }
}
