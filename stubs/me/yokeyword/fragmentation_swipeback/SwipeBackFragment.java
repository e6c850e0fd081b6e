// Stand-in for the Fragmentation swipe-back add-on (me.yokeyword.fragmentation_swipeback): a SupportFragment that keeps whether swiping back is allowed (no swipe gesture is offered).
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    private boolean mSwipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return mSwipeBackEnable;
    }
}
