/*
 * RecyclerView that never intercepts or consumes touches, so the list does not scroll by touch and
 * unhandled events fall through to its parent.
 */
package com.jalvinix.shanxi.components_v2_3.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 条目里的展示用列表: 不处理触摸, 让外层条目(侧滑菜单)收到点击和滑动 */
public class InterceptRecycleView extends RecyclerView {
    public InterceptRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false reports the event as unhandled, which sends it back up to the parent
        // view.
        return false;
    }
}
