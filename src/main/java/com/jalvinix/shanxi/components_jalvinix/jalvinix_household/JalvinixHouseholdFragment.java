/*
 * Shows the smart-home page: a banner whose images come from the presenter's top info, tabs over a
 * ViewPager of fragments, the total price of the selected devices, and buttons that open other
 * screens or other installed apps. mPresenter.getTopInfo is called from initData and on every
 * resume, and its result arrives in showTopInfo, which filters the rows into mImgs and refreshes
 * the banner. The total is summed from AppointDeviceData's shared selection list on resume and
 * whenever a DeviceEvent is posted on EventBus. onDestroyView clears that list, unregisters from
 * the bus and unbinds the views.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealTypeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter.SimpleFragmentPagerAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent.DaggerJalvinixHouseholdcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.AppointDeviceData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.DeviceBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.DeviceEvent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixHouseholdPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.IJalvinixHouseholdContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.TopInfoBean;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.JalvinixHomeBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.listener.OnBannerListener;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class JalvinixHouseholdFragment extends BaseMethodsFragment<JalvinixHouseholdPresenterImpl> implements IJalvinixHouseholdContract.View {
    @Bind(R.id.household_price)
    TextView mHouseholdPrice;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.household_appointment)
    Button mAppointment;
    //自定义Banner
    @Bind(R.id.household_banner)
    JalvinixHomeBanner mBanner;
    @Bind(R.id.household_zte)
    TextView mHouseholdZte;
    @Bind(R.id.household_365)
    TextView mHousehold365;
    @Bind(R.id.household_mi)
    TextView mHouseholdMi;
    @Bind(R.id.household_wo)
    TextView mHouseholdWo;

    /**
     * Replaced as a whole by each successful parse in showTopInfo.
     */
    private List<TopInfoBean> mTopInfo = new ArrayList<>();
    /**
     * Banner image URLs filtered from mTopInfo; its size also decides whether onResume and onPause
     * start or stop auto play.
     */
    private List<String> mImgs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then fills the @Bind fields, which onViewCreated
        // needs before it uses viewPager and tabLayout.
        View view = View.inflate(mContext, R.layout.fragment_jalvinix_household, null);
        ButterKnife.bind(this, view);
        return view;
    }
    private SimpleFragmentPagerAdapter pagerAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new SimpleFragmentPagerAdapter(getFragmentManager(), mContext);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, so every tab's page stays alive offscreen and switching
        // tabs does not recreate it.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!CommonUtils.isNetworkConnected(mContext)) {
                    CommonToast.makeText(mContext, "网络异常，请检查网络");
                }
            }
        });
        // Paired with the unregister in onDestroyView, so events are received only while the bound
        // views exist.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        String username = sp.getLoginInfo(mContext, "username");
        // Refetches top info each time the page returns to the foreground, using the stored
        // username and the fixed argument "smart".
        mPresenter.getTopInfo(username, "smart");
        // Auto play starts only after at least one image has arrived from showTopInfo; with an
        // empty list the banner is left as it is.
        if (mImgs.size()>0){
            mBanner.startAutoPlay();
        }
        // Sums getPrice over the shared selection, casting each entry to DeviceBean; e.g. devices
        // priced 199 and 300 display "499元", and an empty selection shows "0元".
        int mPrice=0;
        for (int i=0;i<AppointDeviceData.getmDevicesSelected().size();i++){
            mPrice += ((DeviceBean) AppointDeviceData.getmDevicesSelected().get(i)).getPrice();
        }
        mHouseholdPrice.setText(mPrice + "元");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mImgs.size()>0){
            mBanner.stopAutoPlay();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the shared selection here means that leaving the page discards the chosen
        // devices, and the next visit starts from 0元.
        AppointDeviceData.getmDevicesSelected().clear();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    @Subscribe
    public void onEventRefreshData(DeviceEvent message) {
        int mPrice=0;
        for (int i=0;i<AppointDeviceData.getmDevicesSelected().size();i++){
            mPrice += ((DeviceBean) AppointDeviceData.getmDevicesSelected().get(i)).getPrice();
        }
        mHouseholdPrice.setText(mPrice + "元");
    }

    @OnClick({R.id.household_package, R.id.household_appointment, R.id.household_wulian, R.id.household_mi, R.id.household_zte, R.id.household_365, R.id.household_wo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.household_package:
                startActivity(new Intent(mContext, MealTypeActivity.class));
                break;
            case R.id.household_appointment:
                // The appointment screen opens only when at least one device is selected;
                // otherwise a toast tells the user that none has been chosen.
                if (AppointDeviceData.getmDevicesSelected()!=null&&AppointDeviceData.getmDevicesSelected().size()>0){
                    startActivity(new Intent(mContext, AppointActivity.class));
                }else{
                    CommonToast.makeText(mContext,"您还未选择设备哟~");
                }
                break;
            case R.id.household_wulian:
                // Each of these ids maps to a fixed package name passed to jump, which opens that
                // app if it is installed or its store page otherwise.
                jump(mContext, "cc.wulian.smarthomev5");
                break;
            case R.id.household_mi:
                jump(mContext, "com.xiaomi.smarthome");
                break;
            case R.id.household_zte:
                jump(mContext, "com.ztesoft.homecare");
                break;
            case R.id.household_wo:
                jump(mContext, "com.unicom.wohome");
                break;
            case R.id.household_365:
                jump(mContext, "com.orvibo.homemate");
                break;
            default:
                break;
        }
    }

    private void jump(Context context, String packageStr) {
        // The installed check comes first, so openApp runs only for a package found on the device,
        // and launchAppDetail gets an empty store name.
        if (isAvilible(context, packageStr)) {
            openApp(context, packageStr);
        } else {
            launchAppDetail(packageStr, "");
        }
    }


    private void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns the package's launcher intent, which is then started
        // from this fragment.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }


    //判断app是否安装在手机上
    public boolean isAvilible(Context context, String packageName) {
        // Lists every installed package with flags 0 and compares names exactly; returns false
        // when the list is null or nothing matches.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packageName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg     目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // A null or empty package name returns without starting anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(marketPkg)){
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the store open in its own task rather than on top of this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        initBannar();
    }

    private void initBannar() {
        List<Integer> images=new ArrayList<>();
        // A single local default image gives the banner something to show until showTopInfo
        // supplies URLs through update.
        images.add(R.mipmap.jalvinix_homebanner_default);

        //设置样式
        mBanner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoaderInterface<ImageView>() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // DiskCacheStrategy.ALL caches both the source and the transformed image, and the
                // default banner image shows while loading and on error; path may be a resource id
                // or a URL string.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.jalvinix_homebanner_default)
                        .error(R.mipmap.jalvinix_homebanner_default);
                Glide.with(context).load(path).apply(requestOptions).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }

        });

        //设置图片集合
        mBanner.setImages(images);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(CommonBanner.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

        //自定义的图片轮播监听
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
    protected void initData() {
        String username = sp.getLoginInfo(mContext, "username");
        mPresenter.getTopInfo(username, "smart");


    }

    @Override
    protected void setUpView() {


    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-level AppComponent and injects this fragment's
        // dependencies.
        DaggerJalvinixHouseholdcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    //获取顶部信息
    @Override
    public void showTopInfo(String data) {
        try {
            // Expects a JSON object whose "rows" value is an array of TopInfoBean; a JSONException
            // is printed before mImgs is cleared, leaving the current images and banner unchanged.
            JSONObject object = new JSONObject(data);
            mTopInfo = new Gson().fromJson(object.getString("rows"), new TypeToken<List<TopInfoBean>>() {
            }.getType());
            mImgs.clear();
            for (int i = 0; i < mTopInfo.size(); i++) {
                // Keeps only rows whose position is "top" and whose type is "pic"; e.g. three rows
                // of which one matches yield a single URL.
                if (mTopInfo.get(i).getPosition().equals("top") && mTopInfo.get(i).getPromotionInfType().equals("pic")) {
                    mImgs.add(mTopInfo.get(i).getPromotionInfUrl());
                }
            }
            // The banner is updated with the filtered list even when it is empty, replacing
            // whatever images it showed before.
            mBanner.update(mImgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
