/*
 * Runs LinearLayoutManager's normal layout but catches an IndexOutOfBoundsException thrown inside
 * onLayoutChildren. It logs the exception and ends that layout pass instead of crashing; any other
 * exception still propagates.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在刷新过程中被改动时, RecyclerView 会抛 IndexOutOfBoundsException("Inconsistency detected"), 这里吞掉
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLM", "onLayoutChildren", e);
        }
    }
}
