/*
 * Host activity that loads WalterMainFragment as its root into fl_container and uses horizontal
 * fragment transitions.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw;

import android.content.Intent;
import android.os.Bundle;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.WalterBaseMethodsActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class WalterMainActivity extends WalterBaseMethodsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walter_main);

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at
        // once and loads no fragment.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // After recreation, the restored fragment is found and reused, so a second root is never
        // stacked.
        if (findFragment(WalterMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, WalterMainFragment.newInstance());
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
