// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): SupportActivity on the support FragmentManager; back goes to the top SupportFragment first; transactions run at once, without animations.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    /** 转场动画（事务同步执行，不播放动画） */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** 加载根Fragment（入回退栈） */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.add(getSupportFragmentManager(), containerId, toFragment, null);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.topOf(getSupportFragmentManager());
        if (top == null || !top.dispatchBackPressed()) {
            onBackPressedSupport();
        }
    }

    /** 栈内Fragment都不处理返回键时调用：栈里多于一个则出栈，否则关闭Activity */
    public void onBackPressedSupport() {
        // Closes with plain finish() here; the library closes the activity with
        // ActivityCompat.finishAfterTransition instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public void pop() {
        SupportFragment.pop(getSupportFragmentManager(), null, false);
    }
}
