/*
 * Keeps the items in a list of its own; subclasses bind views and read items by position through
 * getItem.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over its own list of items.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    public void addAll(Collection<? extends T> collection) {
        // Appends and then redraws the whole list, since the new items' positions are not reported
        // one by one.
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
