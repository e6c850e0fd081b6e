/*
 * Shows the gateway landing screen with an intro link, an underlined config link and an add
 * button. It also holds a dropdown popup made of a dimming mask, a frame holding a three-entry
 * list, and an outer container. onCreateView binds the views, and initView fills the frame with
 * the list and wires its listeners. Clicks on the bound views arrive at onViewClicked, which opens
 * the intro, auth or add-gateway screen. switchMenu opens the popup and closeMenu hides it; both
 * share isShowPop and isHeaderMenuAnim to track whether it is shown and whether its close
 * animation is still running.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.AuthFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.AddGtwViewAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.GtwViewAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddGatewayFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.IntroduceFragment;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddFirstGtwFragment extends WalterBaseBackMethodsFragment {

    @Bind(R.id.gtw_intro_tv)
    TextView mGtwIntroTv;
    @Bind(R.id.configgtw_btn)
    TextView mConfiggtwBtn;
    @Bind(R.id.addfirstgtw_btn)
    Button addfirstgtwBtn;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.secondtab_pop_bg)
    FrameLayout secondtabPopBg;
    @Bind(R.id.secondtab_pop_fl)
    FrameLayout secondtabPopFl;
    @Bind(R.id.secondtab_pop)
    FrameLayout secondtabPop;
    /**
     * Set true when closeMenu starts the mask-out animation and false when that animation ends;
     * while it is true, taps on the mask are ignored.
     */
    private boolean isHeaderMenuAnim = false;

    private GtwViewAdapter sexAdapter;
    private AddGtwViewAdapter ageAdapter;

    // 弹出框显示状态: -1 关闭, 1 显示
    private int isShowPop = -1;

    private ListView addgtwView;
    /**
     * An entry's index here is the position the item click listener handles: 0 opens add-gateway
     * and 2 opens auth.
     */
    private String[] addGtwDevs = {"添加网关", "添加联通路由器", "网关上网配置"};

    /**
     * Views placed into secondtabPopFl, in order; index 0 is the child that switchMenu makes
     * visible.
     */
    private List<View> popupViews = new ArrayList<>();

    public static AddFirstGtwFragment newInstance() {
        Bundle args = new Bundle();
        AddFirstGtwFragment fragment = new AddFirstGtwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_first_gtw, container, false);
        ButterKnife.bind(this, view);
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing, which that
        // call clears, is turned back on next.
        mConfiggtwBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mConfiggtwBtn.getPaint().setAntiAlias(true);
        return view;
    }

    @Override
    protected void initView() {
        initHeaderView();
        // Clearing the frame and the list first means a repeated initView does not stack a second
        // list view.
        secondtabPopFl.removeAllViews();
        popupViews.clear();

        secondtabPopFl.removeAllViews();

        addgtwView = new ListView(mContext);
        addgtwView.setDividerHeight(0);
        ageAdapter = new AddGtwViewAdapter(mContext, Arrays.asList(addGtwDevs));
        addgtwView.setAdapter(ageAdapter);

        popupViews.add(addgtwView);
        // 控制正常显示,以及个数
        for (int i = 0; i < popupViews.size(); i++) {
            // Passing i as the index keeps the frame's child order equal to the order of
            // popupViews.
            secondtabPopFl.addView(popupViews.get(i), i);
        }

        setCommonListener();
    }

    private void setCommonListener() {
        // A tap on the dimmed mask closes the popup, unless it follows another tap too quickly or
        // a close animation is still running.
        secondtabPopBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (isHeaderMenuAnim) {
                    return;
                }
                closeMenu();
            }
        });
        addgtwView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                closeMenu();

                // The cached gateway list is read from shared preferences under the key
                // "allGatewaysList".
                UserAllGatewayBean spUserAllGatewayBean = (UserAllGatewayBean) new SharedPreferenceUtils().getBean(mContext, "allGatewaysList");
                if (position == 0) {
                    // Each link of getData().getRows() is null-checked in turn. For example, an
                    // empty rows list (size 0) opens AddGatewayFragment without rows, while three
                    // cached rows are passed on to that screen.
                    if (spUserAllGatewayBean != null && spUserAllGatewayBean.getData() != null && spUserAllGatewayBean.getData().getRows() != null && spUserAllGatewayBean.getData().getRows().size() > 0) {
                        // Both add paths pass 200 as the second argument to start, the same value
                        // the add button gives startForResult.
                        start(AddGatewayFragment.newInstance("add", spUserAllGatewayBean.getData().getRows()), 200);
                    } else {
                        start(AddGatewayFragment.newInstance("add"), 200);
                    }

                } else if (position == 2) {
                    start(AuthFragment.newInstance());
                }
            }
        });

    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("智能网关", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each case checks isFastDoubleClick itself, on top of the binder's debouncing listener,
     * before opening its screen.
     */
    @OnClick({R.id.gtw_intro_tv, R.id.configgtw_btn, R.id.addfirstgtw_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gtw_intro_tv:
                if (CommonUtils.isFastDoubleClick())
                    return;
                start(IntroduceFragment.newInstance("gateway"));
                break;
            case R.id.configgtw_btn:
                if (CommonUtils.isFastDoubleClick())
                    return;
                start(new AuthFragment());
                break;
            case R.id.addfirstgtw_btn:
                if (CommonUtils.isFastDoubleClick())
                    return;
                // Opened for a result with code 200 and without cached gateway rows.
                startForResult(AddGatewayFragment.newInstance("add"), 200);
                break;
        }
    }

    /**
     * Acts only for position 1. From open (1) it runs closeMenu. From closed (-1) it fades in the
     * mask, slides in the frame and shows all layers and the list. From 0 it only shows the list
     * again. For example, two calls starting from -1 go to 1 and then back to -1.
     */
    private void switchMenu(int position) {
        Animation anim;
        switch (position) {
            case 1:
                if (isShowPop == 1) {
                    closeMenu();
                } else if (isShowPop == -1) {
                    anim = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in);
                    secondtabPopBg.setVisibility(View.VISIBLE);
                    secondtabPopBg.setAnimation(anim);

                    secondtabPopFl.setVisibility(View.VISIBLE);
                    secondtabPopFl.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));

                    secondtabPop.setVisibility(View.VISIBLE);

                    View ageView = secondtabPopFl.getChildAt(0);
                    if (ageView != null) {
                        ageView.setVisibility(View.VISIBLE);
                    }
                    isShowPop = 1;
                } else if (isShowPop == 0) {
                    View ageView = secondtabPopFl.getChildAt(0);
                    if (ageView != null) {
                        ageView.setVisibility(View.VISIBLE);
                    }
                    isShowPop = 1;
                }
                break;

            default:

                break;
        }
    }

    /**
     * Hides the three popup layers at once and attaches out animations to them, so they animate as
     * they become GONE. The mask-out animation is shared by the mask and the outer container, and
     * its end clears isHeaderMenuAnim.
     */
    private void closeMenu() {
        isHeaderMenuAnim = true;
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isHeaderMenuAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        secondtabPopBg.setVisibility(View.GONE);
        secondtabPopBg.setAnimation(anim);

        secondtabPopFl.setVisibility(View.GONE);
        secondtabPopFl.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));

        secondtabPop.setVisibility(View.GONE);
        secondtabPop.setAnimation(anim);

        // The popup is marked closed at once, before the animation ends, so the next switchMenu
        // call opens it again.
        isShowPop = -1;
    }
}
