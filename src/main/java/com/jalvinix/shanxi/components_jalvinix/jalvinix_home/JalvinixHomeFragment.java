/*
 * Builds the home screen: a promotion banner, two two-column menu grids and two single menu tiles,
 * all filled from the parallel titles, contents and ress arrays. Views come from the ButterKnife
 * binding in onCreateView. initView sets up the grid layouts and the banner, initData builds the
 * menu lists and posts message 10000 to mHandler, and setUpView attaches adapters and click
 * handlers. The handler asks the presenter for promotion info, and showProInf receives the result,
 * keeps the "top" rows and swaps the banner images. Each click handler checks
 * CommonUtils.isFastDoubleClick before starting an activity.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components.wisdom.WisdomH5Activity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixInstallationActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixProgressActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixSwitchMachineActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.WifiTestActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.WowallActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent.DaggerJalvinixHomecomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.HomeProinfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.HuishhomeMenuBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.HuishhomePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.IJalvinixHomeContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainActivity;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.HuishhomeDividerGridItemDecoration;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.JalvinixHomeBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.listener.OnBannerListener;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JalvinixHomeFragment extends BaseMethodsFragment<HuishhomePresenterImpl> implements IJalvinixHomeContract.View {
    @Bind(R.id.jalvinix_banner)
    JalvinixHomeBanner jalvinixBanner;
    @Bind(R.id.huishhome_firstmenu_rv)
    RecyclerView huishhomeFirstmenuRv;
    @Bind(R.id.huishhome_secondmenu_rv)
    RecyclerView huishhomeSecondmenuRv;
    @Bind(R.id.huishhome_secondmenu_iv2)
    ImageView huishhomeSecondmenuIv2;
    @Bind(R.id.huishhome_wowallet)
    View huishhomeWowallet;
    @Bind(R.id.huishhome_kingcard)
    View huishhomeKingCard;

    CommonAdapter firstMenuAdapter;
    CommonAdapter secondMenuAdapter;

    /**
     * Created in initData and handed by reference to the adapters in setUpView, so setUpView needs
     * initData to have run first or the adapters get null lists.
     */
    List<HuishhomeMenuBean> firstMenuData;
    List<HuishhomeMenuBean> secondMenuData;

    /**
     * The three arrays are parallel: index i gives the title, subtitle and icon of one entry.
     * Indices 0 to 3 fill the first grid, 4 and 5 the second grid, 6 the wowallet tile and 7 the
     * kingcard tile, so reordering one array without the others mismatches entries.
     */
    private String[] titles = {"交费充值", "工单进度查询", "宽带新装预约", "移机预约", "网关管理", "WiFi信号测试", "沃钱包", "腾讯大王卡"};
    private String[] contents = {"掌上续费不再是难事", "实时进度我知道", "在线预约无需排队", "办理移机不再费心", "管理家中的网关", "看看信号覆盖率", "沃钱包,富生活", "畅玩腾讯应用"};
    private int[] ress = {R.mipmap.jalvinix_home_price, R.mipmap.jalvinix_home_progress, R.mipmap.jalvinix_home_install,
            R.mipmap.jalvinix_home_swich, R.mipmap.jalvinix_home_gateway, R.mipmap.jalvinix_home_wifitest,
            R.mipmap.jalvinix_home_wowallet, R.mipmap.jalvinix_home_kingcard};
    /**
     * Stored by showProInf only when the reply has a positive total; the banner click checks it
     * before reading topRows.
     */
    private HomeProinfoBean homeProinfoBean;
    /**
     * Rows whose position is "top", kept in the same order as the banner images, so a banner page
     * index is also an index into this list.
     */
    private List<HomeProinfoBean.DataBean.RowsBean> topRows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jalvinix_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play resumes here and is stopped in onPause, so the banner cycles only while the
        // fragment is resumed.
        jalvinixBanner.startAutoPlay();
        // Until a promotion reply has arrived, each resume rebuilds the menu lists and requests
        // banner data again.
        if (!isBannerSuccess) {
            initData();
        }
    }

    @Override
    protected void initView() {
        initRefreshView();
        initBannar();
    }

    /**
     * The two standalone tiles reuse the grid item's child ids and are filled from indices 6 and
     * 7, each with its own text colour and background. The kingcard tile opens the web page
     * activity with type "kingcard".
     */
    private void initThirdmenu() {
        TextView tv1_wowallet = (TextView) huishhomeWowallet.findViewById(R.id.huishhomemenu_item_tv1);
        TextView tv2_wowallet = (TextView) huishhomeWowallet.findViewById(R.id.huishhomemenu_item_tv2);
        ImageView iv_wowallet = (ImageView) huishhomeWowallet.findViewById(R.id.huishhomemenu_item_iv);
        LinearLayout ll_wowallet = (LinearLayout) huishhomeWowallet.findViewById(R.id.huishhomemenu_item_Ll);
        tv1_wowallet.setText(titles[6]);
        tv1_wowallet.setTextColor(getResources().getColor(R.color.huishhome_wowallet_tv));
        tv2_wowallet.setText(contents[6]);
        iv_wowallet.setImageResource(ress[6]);
        ll_wowallet.setBackgroundResource(R.drawable.huishhome_wowallet_bg_shape);
        huishhomeWowallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick())
                    startActivity(new Intent(mContext, WowallActivity.class));
            }
        });

        TextView tv1_kingcard = (TextView) huishhomeKingCard.findViewById(R.id.huishhomemenu_item_tv1);
        TextView tv2_kingcard = (TextView) huishhomeKingCard.findViewById(R.id.huishhomemenu_item_tv2);
        ImageView iv_kingcard = (ImageView) huishhomeKingCard.findViewById(R.id.huishhomemenu_item_iv);
        LinearLayout ll_kingcard = (LinearLayout) huishhomeKingCard.findViewById(R.id.huishhomemenu_item_Ll);
        tv1_kingcard.setText(titles[7]);
        tv1_kingcard.setTextColor(getResources().getColor(R.color.huishhome_king_tv));
        tv2_kingcard.setText(contents[7]);
        iv_kingcard.setImageResource(ress[7]);
        ll_kingcard.setBackgroundResource(R.drawable.huishhome_king_bg_shape);
        huishhomeKingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, WisdomH5Activity.class);
                    intent.putExtra("type", "kingcard");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Both grids get a two-column layout and the same divider decoration.
     */
    private void initRefreshView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        huishhomeFirstmenuRv.setLayoutManager(gridLayoutManager);
        huishhomeFirstmenuRv.setNestedScrollingEnabled(false);
        huishhomeFirstmenuRv.addItemDecoration(new HuishhomeDividerGridItemDecoration(mContext));
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 2);
        huishhomeSecondmenuRv.setLayoutManager(gridLayoutManager1);
        huishhomeSecondmenuRv.setNestedScrollingEnabled(false);
        huishhomeSecondmenuRv.addItemDecoration(new HuishhomeDividerGridItemDecoration(mContext));
    }

    /**
     * Starts the banner with one bundled default image, so something shows before showProInf
     * replaces the list through update.
     */
    private void initBannar() {
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.jalvinix_homebanner_default);
        jalvinixBanner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);

        jalvinixBanner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide caches images on disk with DiskCacheStrategy.ALL and shows the default
                // banner image while loading and on failure. path is a resource id for the default
                // image and a URL string after showProInf.
                RequestOptions options1 = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.jalvinix_homebanner_default)
                        .error(R.mipmap.jalvinix_homebanner_default);
                Glide.with(context).load(path).apply(options1).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        jalvinixBanner.setImages(images);
        jalvinixBanner.setBannerAnimation(Transformer.Default);
        jalvinixBanner.isAutoPlay(true);
        // Pages change every 4000 ms while auto-play is on.
        jalvinixBanner.setDelayTime(4000);
        jalvinixBanner.setIndicatorGravity(CommonBanner.RIGHT);
        jalvinixBanner.start();
        jalvinixBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        jalvinixBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks do nothing until a reply with rows has been stored and the clicked row
                // has content; that content becomes the "type" extra of the web page activity.
                // Example: rows top A, bottom B, top C give pages A and C, so clicking page 1
                // passes C's content.
                if (isBannerSuccess && homeProinfoBean != null && homeProinfoBean.getData() != null
                        && !CommonUtils.isEmpty(topRows.get(position).getContent())) {
                    if (!CommonUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, WisdomH5Activity.class);
                        intent.putExtra("type", topRows.get(position).getContent());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Fresh lists on every call, and the call repeats from onResume while isBannerSuccess is
        // false.
        firstMenuData = new ArrayList<>();
        secondMenuData = new ArrayList<>();
        initHomeBannarData();
        initFirstMenuData();
        initSecondMenuData();
    }

    private void initHomeBannarData() {
        // The banner request is posted to mHandler instead of calling the presenter directly; case
        // 10000 there does the work.
        mHandler.sendEmptyMessage(10000);
    }

    /**
     * Copies entries 0 to 3 of the parallel arrays, so position p in the first grid matches
     * titles[p].
     */
    private void initFirstMenuData() {
        for (int i = 0; i < 4; i++) {
            HuishhomeMenuBean bean = new HuishhomeMenuBean();
            bean.setTitle(titles[i]);
            bean.setContent(contents[i]);
            bean.setRes(ress[i]);
            firstMenuData.add(bean);
        }
    }

    /**
     * Copies entries 4 and 5, so position p in the second grid matches titles[p + 4].
     */
    private void initSecondMenuData() {
        for (int i = 0; i < 2; i++) {
            HuishhomeMenuBean bean = new HuishhomeMenuBean();
            bean.setTitle(titles[i + 4]);
            bean.setContent(contents[i + 4]);
            bean.setRes(ress[i + 4]);
            secondMenuData.add(bean);
        }
    }

    @Override
    protected void setUpView() {
        initFirstMenu();
        initSecondMenu();
        initThirdmenu();
    }

    private void initFirstMenu() {
        // convert sets both texts and the icon of each cell from its bean. The first grid uses
        // huishhomemenu_grid_item and the second uses huishhomemenu_grid_item2.
        firstMenuAdapter = new CommonAdapter<HuishhomeMenuBean>(mContext, R.layout.huishhomemenu_grid_item, firstMenuData) {
            @Override
            protected void convert(ViewHolder holder, HuishhomeMenuBean rows, int position) {
                holder.setText(R.id.huishhomemenu_item_tv1, rows.getTitle());
                holder.setText(R.id.huishhomemenu_item_tv2, rows.getContent());
                holder.setImageResource(R.id.huishhomemenu_item_iv, rows.getRes());
            }
        };
        huishhomeFirstmenuRv.setAdapter(firstMenuAdapter);
        //设置监听
        firstMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Positions follow firstMenuData order: 0 opens the web page activity with
                    // type "xfyy", and 1 to 3 open the progress, installation and switch-machine
                    // activities.
                    if (position == 0) {
                        if (!CommonUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(mContext, WisdomH5Activity.class);
                            intent.putExtra("type", "xfyy");
                            startActivity(intent);
                        }
                    } else if (position == 1) {
                        startActivity(new Intent(mContext, JalvinixProgressActivity.class));
                    } else if (position == 2) {
                        startActivity(new Intent(mContext, JalvinixInstallationActivity.class));
                    } else if (position == 3) {
                        startActivity(new Intent(mContext, JalvinixSwitchMachineActivity.class));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initSecondMenu() {
        secondMenuAdapter = new CommonAdapter<HuishhomeMenuBean>(mContext, R.layout.huishhomemenu_grid_item2, secondMenuData) {
            @Override
            protected void convert(ViewHolder holder, HuishhomeMenuBean rows, int position) {
                holder.setText(R.id.huishhomemenu_item_tv1, rows.getTitle());
                holder.setText(R.id.huishhomemenu_item_tv2, rows.getContent());
                holder.setImageResource(R.id.huishhomemenu_item_iv, rows.getRes());
            }
        };
        huishhomeSecondmenuRv.setAdapter(secondMenuAdapter);
        //设置监听
        secondMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Position 0 opens WalterMainActivity and 1 opens WifiTestActivity, matching
                    // titles[4] and titles[5].
                    if (position == 0) {
                        startActivity(new Intent(mContext, WalterMainActivity.class));
                    } else if (position == 1) {
                        startActivity(new Intent(mContext, WifiTestActivity.class));
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        huishhomeSecondmenuIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent4 = new Intent(mContext, JalvinixWisdomActivity.class);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing JalvinixWisdomActivity in
                    // the task to the front instead of stacking a new one.
                    intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent4);
                }
            }
        });
    }

    @Override
    public void showAccessToen(String jalvinixAccessToekn) {
        CommonToast.makeText(mContext, "heheeeeeeeeeeeeeeeeee");
    }

    boolean isBannerSuccess = false;

    @Override
    public void showProInf(HomeProinfoBean homeProinfoBean) {
        // The flag is set before any check, so even an empty or null reply stops onResume from
        // requesting again.
        isBannerSuccess = true;
        if (homeProinfoBean != null && homeProinfoBean.getData() != null && homeProinfoBean.getData().getTotal() > 0) {
            this.homeProinfoBean = homeProinfoBean;
            List<String> images = new ArrayList<String>();
            topRows = new ArrayList<>();
            // Only rows whose position is "top" reach the banner; images and topRows grow in step,
            // so their indices match.
            for (HomeProinfoBean.DataBean.RowsBean rowsBean : homeProinfoBean.getData().getRows()) {
                if (rowsBean.getPosition().equals("top")) {
                    images.add(rowsBean.getPromotionInfUrl());
                    topRows.add(rowsBean);
                }
            }
            // Reached only when the reply's total is positive; otherwise the default image stays.
            jalvinixBanner.update(images);
        }
    }

    /**
     * Handles message 10000 from initHomeBannarData by reading the cached username and asking the
     * presenter for promotion info for the "home" page. Other message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    String username = sp.getCacheInfo(mContext, "username");
                    String page = "home";
                    mPresenter.getProInf(username, page);
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerJalvinixHomecomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startAutoPlay in onResume.
        jalvinixBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, so all six bound view fields are null after this.
        ButterKnife.unbind(this);
    }
}
