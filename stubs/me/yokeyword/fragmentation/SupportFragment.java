// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): SupportFragment on the support FragmentManager (start/startForResult/popTo, results, visibility and back callbacks), run synchronously.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SupportFragment extends Fragment {
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    /**
     * Only STANDARD exists here and start never reads the mode, whereas the library also defines
     * SINGLETOP, SINGLETASK and SINGLEINSTANCE and reuses an existing instance for them.
     */
    public static final int STANDARD = 0;

    protected FragmentActivity _mActivity;
    private Bundle mSavedState;
    private boolean mSupportVisible, mLazyInitDone, mEnterDone, mLeaving;
    private SupportFragment mResultTarget;
    private int mRequestCode, mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !mLeaving && parentVisible()) {
            dispatchVisible(true);
        }
        // Fires on the first resume with no animation run; the library calls it only after the
        // enter transition ends, so work placed here starts earlier in this stub.
        if (!mEnterDone) {
            mEnterDone = true;
            onEnterAnimationEnd(mSavedState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) return;
        if (hidden) {
            dispatchVisible(false);
        } else if (!mLeaving && parentVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 被出栈时把结果交给startForResult的发起者
        if (isRemoving() && mResultTarget != null && mResultTarget.isAdded() && !mResultTarget.isRemoving()) {
            SupportFragment target = mResultTarget;
            mResultTarget = null;
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible;
    }

    private void dispatchVisible(boolean visible) {
        if (mSupportVisible == visible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden() && (!visible || child.isResumed())) {
                ((SupportFragment) child).dispatchVisible(visible);
            }
        }
    }

    /** 懒加载：第一次可见前调用一次 */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** 可见：第一次显示、出栈后重新显示、父Fragment可见时 */
    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** 视图建好后第一次进入时调用一次 */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** 返回键：返回true表示已处理 */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        SupportFragment child = isAdded() ? topOf(getChildFragmentManager()) : null;
        return (child != null && child.dispatchBackPressed()) || onBackPressedSupport();
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /** 启动新Fragment：加在同一容器并隐藏自己，入回退栈（只有标准启动模式） */
    public void start(SupportFragment toFragment, int launchMode) {
        add(getFragmentManager(), getId(), toFragment, this);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** 出栈到targetFragmentClass（includeTargetFragment为true时连它一起出栈） */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        pop(getFragmentManager(), targetFragmentClass.getName(), includeTargetFragment);
    }

    /** 在子FragmentManager里加载多个根Fragment，显示showPosition那个 */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) ft.hide(toFragments[i]);
        }
        ft.commitNow();
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        View view = _mActivity.getWindow().getDecorView();
        ((InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        ((InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    static void add(FragmentManager fm, int containerId, SupportFragment to, Fragment hide) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag);
        if (hide != null) ft.hide(hide);
        ft.addToBackStack(tag).commit();
        fm.executePendingTransactions();
    }

    /** 出栈（tag为null时出栈最上面一个）；要移除的Fragment先回调不可见，途经的不再回调可见 */
    static void pop(FragmentManager fm, String tag, boolean inclusive) {
        List<Fragment> added = fm.getFragments();
        int from = added.size() - 1;
        if (tag != null) {
            from = added.indexOf(fm.findFragmentByTag(tag));
            if (from < 0) return;
            if (!inclusive) from++;
        }
        for (int i = Math.max(from, 0); i < added.size(); i++) {
            if (added.get(i) instanceof SupportFragment) {
                SupportFragment leaving = (SupportFragment) added.get(i);
                leaving.mLeaving = true;
                leaving.dispatchVisible(false);
            }
        }
        if (tag == null) {
            fm.popBackStackImmediate();
        } else {
            fm.popBackStackImmediate(tag, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }

    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> added = fm.getFragments();
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) return (SupportFragment) f;
        }
        return null;
    }
}
