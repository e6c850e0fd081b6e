/*
 * Wraps another RecyclerView adapter and places any added header views before its items. Each
 * header gets its own view type, starting at 100000 and rising by one per header. Every position
 * is split: positions below the header count belong to headers, and the rest are shifted down by
 * that count and passed to the inner adapter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给 RecyclerView.Adapter 加头部视图；条目位置含头部
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Keys are header view types and are added in increasing order, so keyAt(i) is the type of
     * header i.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inner view types must stay below 100000; a matching inner type would get a header holder
        // here.
        if (mHeaderViews.get(viewType) != null) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the stored header view.
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return mHeaderViews.keyAt(position);
        }
        // Example with two headers: position 3 maps to inner position 1.
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers have nothing to bind; their views are shown as added.
        if (position < mHeaderViews.size()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }
}
