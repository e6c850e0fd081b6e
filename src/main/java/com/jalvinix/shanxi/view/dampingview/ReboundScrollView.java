/*
 * Handles overscroll in dispatchTouchEvent before the ScrollView sees the event. Once the content
 * cannot scroll further in the drag direction, moves are consumed and the first child is
 * translated by half the finger travel. On release, the child is animated back to 0 over 300 ms.
 */
package com.jalvinix.shanxi.view.dampingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可回弹的 ScrollView: 到顶/到底后继续拖动, 内容按一半距离跟随, 松手后弹回
 */
public class ReboundScrollView extends ScrollView {
    private float startY;
    private boolean pulling, pullDown;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    pulling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While not pulling, startY is reset on each move, so dy is only the latest
                    // step; once pulling, dy is the travel since the pull started.
                    float dy = ev.getY() - startY;
                    if (pulling) {
                        if (pullDown ? dy >= 0 : dy <= 0) {
                            // Dragging 100px past the top moves the content 50px; returning true
                            // keeps the ScrollView from scrolling at the same time.
                            content.setTranslationY(dy / 2);
                            return true;
                        }
                        // The finger has gone back past the start point, so the offset is dropped
                        // and the ScrollView scrolls normally again.
                        pulling = false;
                        content.setTranslationY(0);
                    } else if ((!canScrollVertically(-1) && dy > 0) || (!canScrollVertically(1) && dy < 0)) {
                        pulling = true;
                        pullDown = dy > 0;
                        // Measurement restarts here so the translation grows from 0.
                        startY = ev.getY();
                        return true;
                    } else {
                        startY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        content.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
