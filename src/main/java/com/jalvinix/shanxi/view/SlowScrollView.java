/*
 * Scrolls to an absolute position over a caller-chosen duration by driving its own OverScroller
 * from computeScroll, which runs on each animation frame. When that scroller is idle, the
 * ScrollView's own fling scrolling takes over.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;
import android.widget.ScrollView;

/** 可指定时长慢慢滚动的 ScrollView */
public class SlowScrollView extends ScrollView {
    private final OverScroller scroller;

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    /** 用 duration 毫秒滚到 (x, y) */
    public void smoothScrollToSlow(int x, int y, int duration) {
        // Deltas are taken from the current scroll position, so x and y are absolute targets and
        // not distances.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            super.computeScroll();
        }
    }
}
