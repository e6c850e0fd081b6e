/*
 * Base activity that supplies a shared layout with a title bar, a content container and an
 * optional four-tab bottom bar, plus a configurable back behaviour. onCreate registers the
 * activity with AppManager and then calls the initCommon hook. A subclass then calls
 * setContenierView to inflate the layout and bind the view fields, after which setBackType and
 * setTitle can be used. Back presses pop the fragment back stack while more than one entry
 * remains; after that they either move the task to the background or finish, depending on
 * backType. onDestroy unregisters the activity from AppManager.
 */
package com.jalvinix.shanxi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.JalvinixHouseholdActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.JalvinixNetworkActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomActivity;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.FadeEnter.FadeEnter;
import com.jalvinix.shanxi.view.dialog.animation.ZoomExit.ZoomOutExit;

/**
 * Activity基类：标题栏 + 内容容器(base_fl_continer) + 底部标签栏
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    public SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    public FragmentManager mFragmentManager;
    public BaseAnimatorSet mBasIn = new FadeEnter();
    public BaseAnimatorSet mBasOut = new ZoomOutExit();

    //标题栏
    public RelativeLayout baseRl;
    /**
     * These title-bar fields, like the tab fields below, stay null until setContenierView binds
     * them, so setBackType and any direct field access must come after that call.
     */
    public LinearLayout home_titlebar;
    public LinearLayout btn_left;
    public ImageView leftIv;
    public TextView leftTv;
    public LinearLayout centerRightLl;
    public TextView home_titile;
    public LinearLayout btn_right;
    public ImageView rightIv;
    public TextView rightView;

    //底部标签栏
    public LinearLayout home_tabs;
    public View home_tabs_flshadow;
    public CheckBox home_tab1_cb;
    public CheckBox home_tab2_cb;
    public CheckBox home_tab3_cb;
    public CheckBox home_tab4_cb;

    //返回方式：0 关闭当前页，2 底部标签主页（退到后台）
    private int backType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mFragmentManager = getSupportFragmentManager();
        // Paired with the removal in onDestroy, so AppManager only holds activities between those
        // two callbacks.
        AppManager.getAppManager().addActivity(this);
        // Empty hook; a subclass override runs after mContext and mFragmentManager are already
        // set.
        initCommon();
    }

    /**
     * 子类的公共初始化
     */
    protected void initCommon() {
    }

    /**
     * 使用基类布局：1 标题栏+内容，4 标题栏+内容+底部四个标签
     */
    public void setContenierView(int type) {
        // Every call inflates the same activity_base layout; type only controls whether the bottom
        // tabs show.
        setContentView(R.layout.activity_base);
        baseRl = (RelativeLayout) findViewById(R.id.base_rl);
        home_titlebar = (LinearLayout) findViewById(R.id.home_titlebar);
        btn_left = (LinearLayout) findViewById(R.id.title_leftBtn);
        leftIv = (ImageView) findViewById(R.id.home_btn_left);
        leftTv = (TextView) findViewById(R.id.home_btn_left_view);
        centerRightLl = (LinearLayout) findViewById(R.id.home_center_right_ll);
        home_titile = (TextView) findViewById(R.id.home_titile);
        btn_right = (LinearLayout) findViewById(R.id.title_rightBtn);
        rightIv = (ImageView) findViewById(R.id.home_btn_right);
        rightView = (TextView) findViewById(R.id.home_btn_right_view);
        home_tabs = (LinearLayout) findViewById(R.id.home_tabs);
        home_tabs_flshadow = findViewById(R.id.home_tabs_flshadow);
        // Each tab is wired to its fixed target activity whether or not the tab bar ends up
        // visible.
        home_tab1_cb = initTab(R.id.home_tab1_cb, JalvinixHomeActivity.class);
        home_tab2_cb = initTab(R.id.home_tab2_cb, JalvinixNetworkActivity.class);
        home_tab3_cb = initTab(R.id.home_tab3_cb, JalvinixHouseholdActivity.class);
        home_tab4_cb = initTab(R.id.home_tab4_cb, JalvinixWisdomActivity.class);
        // Type 4 shows the tab bar and its shadow; any other value, e.g. 1, sets both to GONE so
        // they take no space.
        int tabsVisibility = type == 4 ? View.VISIBLE : View.GONE;
        home_tabs.setVisibility(tabsVisibility);
        home_tabs_flshadow.setVisibility(tabsVisibility);
    }

    //底部标签：点击未选中的标签时把对应页面调到前台
    private CheckBox initTab(int id, final Class<?> target) {
        final CheckBox tab = (CheckBox) findViewById(id);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected tab marks the current page, so tapping it does nothing; CheckBox
                // selection here is independent of its checked state.
                if (!tab.isSelected()) {
                    Intent intent = new Intent(mContext, target);
                    // REORDER_TO_FRONT brings an existing instance of the target forward instead
                    // of creating another one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    // Zero enter and exit animations make the tab switch instant.
                    overridePendingTransition(0, 0);
                }
            }
        });
        return tab;
    }

    /**
     * 设置返回方式，标题栏左键默认同返回键
     */
    public void setBackType(int backType) {
        this.backType = backType;
        // The left title button gets this class's click handler only here, so without calling
        // setBackType it does not trigger onBackPressed.
        btn_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; any other view registered with this listener is
        // ignored unless a subclass overrides onClick.
        if (v.getId() == R.id.title_leftBtn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Greater than one rather than zero, so the first fragment added with addToBackStack is
        // never popped. With entries [A, B], back pops B; with only [A], control falls through to
        // the backType handling instead of leaving an empty container.
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            mFragmentManager.popBackStackImmediate();
        } else if (backType == 2) {
            // backType 2 keeps the activity alive and sends the whole task to the background;
            // passing true allows this even when this activity is not the task root.
            moveTaskToBack(true);
        } else {
            finish();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // setTitle may run before setContenierView has bound home_titile, so the guard skips the
        // view update in that case.
        if (home_titile != null) {
            home_titile.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
