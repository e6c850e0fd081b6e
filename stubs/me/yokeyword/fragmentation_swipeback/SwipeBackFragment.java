// Stand-in for the Fragmentation swipe-back add-on (me.yokeyword.fragmentation_swipeback): a SupportFragment whose page view is returned as it is (no swipe gesture is offered).
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    public View attachToSwipeBack(View view) {
        return view;
    }

    public void setSwipeBackEnable(boolean enable) {
    }
}
