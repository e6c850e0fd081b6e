/*
 * Shows the smart-networking screen: a RecyclerView of network items whose header holds a banner
 * and four shortcut buttons. Data loads in a chain through the presenter. initData requests
 * network info; showNetworkInfo parses its "rows" into NetworkBean items and then requests top
 * info for page "network"; showTopInfo collects top picture URLs for the banner. onResume repeats
 * the chain until the banner has been filled once. Each successful network load rebuilds the
 * adapter, header wrapper and banner and sets them on the list again.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.HelpActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.NetworkDetailActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.OrderActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.TerminalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter.DividerItemDecoration;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter.HeaderAndFooterWrapper;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter.NetworkAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent.DaggerJalvinixNetworkcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.NetworkBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.TopInfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixNetWorkPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.IJalvinixNetworkContract;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.JalvinixHomeBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.listener.OnBannerListener;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能组网
 */

public class JalvinixNetworkFragment extends BaseMethodsFragment<JalvinixNetWorkPresenterImpl> implements IJalvinixNetworkContract.View {
    @Bind(R.id.jalvinix_network_rv)
    RecyclerView mRecyclerView;
    private NetworkAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * A successful network load replaces this list instead of refilling it, and the item-click
     * listener reads from whichever list is current.
     */
    private List<NetworkBean> mList = new ArrayList<>();
    private List<TopInfoBean> mTopInfo = new ArrayList<>();
    private List<String> mImgs = new ArrayList<>();
    /**
     * The banner inside the current header view; it is reassigned each time the header is rebuilt,
     * so play and stop calls act on the newest one.
     */
    JalvinixHomeBanner mBanner;
    /**
     * Becomes true once top info is parsed; until then each onResume starts the data chain again.
     */
    boolean isBannerSuccess = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(mContext, R.layout.fragment_jalvinix_network_layout, null);
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, 1));
        // The adapter must exist before initHeaderAndFooter, because the header wrapper wraps it.
        mAdapter = new NetworkAdapter(mContext, mList);

        initHeaderAndFooter();
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initHeaderAndFooter() {
        // Each call builds a new wrapper, header view and banner with fresh click listeners,
        // replacing the previous ones.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        View view = View.inflate(mContext, R.layout.fragment_jalvinix_network_head_layout, null);
        /**
         * 轮播图
         */
        mBanner = (JalvinixHomeBanner) view.findViewById(R.id.combo_banner);
        initBannar();
        /**
         * 控件初始化
         */
        view.findViewById(R.id.network_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, OrderActivity.class));
            }
        });
        view.findViewById(R.id.terminal_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TerminalActivity.class));
            }
        });

        view.findViewById(R.id.combo_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ComboActivity.class));
            }
        });
        view.findViewById(R.id.network_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HelpActivity.class));
            }
        });

        mHeaderAndFooterWrapper.addHeaderView(view);
    }

    private void initBannar() {
        // Starts with one local placeholder image, so the banner shows something before top info
        // arrives; showTopInfo later swaps in remote URLs.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.jalvinix_homebanner_default);
        //设置轮播样式
        mBanner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        //设置加载样式
        mBanner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Caches both the original and the transformed images on disk, and shows the same
                // default drawable while loading and on failure.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.jalvinix_homebanner_default).error(R.mipmap.jalvinix_homebanner_default);
                //加载网络图片
                Glide.with(context).load(path).apply(options).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        //设置图片
        mBanner.setImages(images);
        //设置轮播动画
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(CommonBanner.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        // The page-change and click listeners do nothing, so swiping or tapping a banner page has
        // no effect.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and right button are reset on every resume. The cast requires the host to be
        // JalvinixNetworkActivity, or it throws a ClassCastException.
        getActivity().setTitle("智能组网");
        ((JalvinixNetworkActivity) getActivity()).btn_right.setVisibility(View.INVISIBLE);
        // Restarts the banner rotation that onPause stopped.
        mBanner.startAutoPlay();
        // Reruns the whole load chain on each resume until showTopInfo has succeeded once.
        if (!isBannerSuccess)
            initData();
    }

    @Override
    protected void initView() {
        // Builds a further header wrapper and banner around the current adapter, replacing
        // mHeaderAndFooterWrapper and mBanner.
        initHeaderAndFooter();
    }

    @Override
    protected void initData() {
        // Uses the saved login username to start the chain with the network-info request;
        // showNetworkInfo continues it.
        String username = sp.getLoginInfo(mContext, "username");
        mPresenter.getNetworkInfo(username);
    }

    @Override
    public void onPause() {
        // Stops the banner rotating while the screen is not visible; onResume starts it again.
        super.onPause();
        //停止轮播
        mBanner.stopAutoPlay();

    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and injects this fragment's
        // dependencies.
        DaggerJalvinixNetworkcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the RecyclerView reference that ButterKnife bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void showNetworkInfo(String mNetworkInfo) {
        // The literal text "error" skips parsing and leaves the list as it was, but the top-info
        // request below still runs.
        if (!mNetworkInfo.equals("error")) {
            try {
                JSONObject jsonObject = new JSONObject(mNetworkInfo);
                mList.clear();
                // Gson turns the "rows" array into NetworkBean items. If the "rows" key is
                // missing, a JSONException is thrown, which is only printed.
                mList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<NetworkBean>>() {
                }.getType());

                // A new adapter, wrapper and header are built and set on the list, so the parsed
                // rows appear under a fresh banner that starts from the placeholder.
                mAdapter = new NetworkAdapter(mContext, mList);
                initHeaderAndFooter();
                mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
                mAdapter.setOnItemClickLitener(new NetworkAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, NetworkDetailActivity.class);
                        // Positions count the header at 0, so a tap on position 1 opens the
                        // htmlUrl of the first row, mList.get(0).
                        intent.putExtra("htmlUrl", mList.get(position - 1).getHtmlUrl());
                        startActivity(intent);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not network info parsed, so a top-info request always follows.
        String username = sp.getLoginInfo(mContext, "username");
        mPresenter.getTopInfo(username, "network");
    }

    @Override
    public void showTopInfo(String topInfo) {
        try {
            JSONObject jsonObject = new JSONObject(topInfo);
            mTopInfo = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<TopInfoBean>>() {
            }.getType());
            mImgs.clear();
            for (int i = 0; i < mTopInfo.size(); i++) {
                // Only rows with position "top" and type "pic" give banner URLs; for example, rows
                // (top,pic), (top,text) and (bottom,pic) yield one URL.
                if (mTopInfo.get(i).getPosition().equals("top") && mTopInfo.get(i).getPromotionInfType().equals("pic"))
                    mImgs.add(mTopInfo.get(i).getPromotionInfUrl());
            }
            // Replaces the banner's images with the collected URLs; if no row matches, an empty
            // list is passed unchanged.
            mBanner.update(mImgs);
            // Stops onResume from reloading. A JSONException skips this line, so the next resume
            // tries again.
            isBannerSuccess = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
