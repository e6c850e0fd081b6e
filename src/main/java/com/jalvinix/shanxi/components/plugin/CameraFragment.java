/*
 * Drives the camera tab, which has a two-column grid list, a looping image banner that opens a web
 * page when tapped, and a no-data panel with a running loading animation. onCreateView inflates
 * the layout and binds the fields, and initView sets up the host's header, the grid and the
 * banner. onResume and onPause start and stop the banner's auto-play, so it runs only while the
 * fragment is in front. Several steps cast the host activity to PluginActivity or BaseActivity and
 * change its title bar and tab bar, so the fragment must be hosted by a PluginActivity.
 */
package com.jalvinix.shanxi.components.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseActivity;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components.wisdom.WisdomH5Activity;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.DividerGridItemDecoration;
import com.jalvinix.shanxi.view.banner.CameraBanner;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.listener.OnBannerListener;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends BaseMethodsFragment {
    @Bind(R.id.banner)
    CameraBanner banner;
    /**
     * Holds the loading animation that initHeaderView starts.
     */
    private AnimationDrawable animationDrawable;
    @Bind(R.id.camera_nodata_ll)
    LinearLayout cameraNodataLl;
    @Bind(R.id.camera_loading_iv)
    ImageView cameraLoadingIv;
    private int pagerPosion = 0;
    @Bind(R.id.eq_rv)
    RecyclerView eqRv;
    CommonAdapter cameraAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not keep the destroyed view hierarchy;
        // bound fields stay null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // Paired with stopAutoPlay in onPause.
        banner.startAutoPlay();
        ((PluginActivity) getActivity()).btn_left.setVisibility(View.GONE);
        ((PluginActivity) getActivity()).btn_right.setVisibility(View.GONE);
        // Applied on every resume, not just once, so the host's title, side buttons and tabs match
        // this tab each time it becomes visible again.
        getActivity().setTitle("摄像机");
        ((PluginActivity) getActivity()).home_tabs.setVisibility(View.VISIBLE);
        ((PluginActivity) getActivity()).home_tabs_flshadow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        initHeaderView();

        initRefreshView();
        testInitdata();
        initBannar();
    }

    private void initBannar() {
        // The banner images are local drawable resource ids, and each one reaches displayImage
        // below as its path argument.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.camera_banner1);
        images.add(R.mipmap.camera_banner2);
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // DiskCacheStrategy.ALL keeps both the source image and the resized result in
                // Glide's disk cache.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(CommonBanner.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //设置viewpager滑动时的监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Every slide opens the same page: the clicked position is ignored, and the page
                // is picked by the type string "urlcamera".
                jumpWisdomhtmlAct("urlcamera");
            }
        });
    }

    private void jumpWisdomhtmlAct(String type) {
        // Passes the page key to WisdomH5Activity in a Bundle under the key "type".
        Intent intent = new Intent(mContext, WisdomH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Assumes mContext is the hosting PluginActivity; these changes act on that activity's shared
     * title bar.
     */
    private void initHeaderView() {
        ((PluginActivity) mContext).rightIv.setImageResource(R.mipmap.eq_add_gtw);
        ((PluginActivity) mContext).rightIv.setVisibility(View.GONE);
        ((BaseActivity) mContext).leftTv.setVisibility(View.GONE);
        ((BaseActivity) mContext).btn_left.setLayoutParams(new LinearLayout.LayoutParams((int) mContext.getResources().
                getDimension(R.dimen.x120), LinearLayout.LayoutParams.MATCH_PARENT));
        ((BaseActivity) mContext).btn_right.setLayoutParams(new LinearLayout.LayoutParams((int) mContext.getResources().
                getDimension(R.dimen.x120), LinearLayout.LayoutParams.MATCH_PARENT));
        ((PluginActivity) mContext).rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The no-data panel is shown, and its loading animation starts right away.
        cameraNodataLl.setVisibility(View.VISIBLE);
        cameraLoadingIv.setImageResource(R.drawable.loading_anim);
        // getDrawable returns the AnimationDrawable built from loading_anim, and it only plays
        // after start is called.
        animationDrawable = (AnimationDrawable) cameraLoadingIv.getDrawable();
        animationDrawable.start();
    }

    private void initRefreshView() {
        // Two columns, with grid dividers drawn by DividerGridItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        eqRv.setLayoutManager(gridLayoutManager);
        eqRv.addItemDecoration(new DividerGridItemDecoration(mContext));

    }

    @Override
    protected void initData() {
    }

    private void testInitdata() {
    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer while the fragment is not in front.
        banner.stopAutoPlay();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
