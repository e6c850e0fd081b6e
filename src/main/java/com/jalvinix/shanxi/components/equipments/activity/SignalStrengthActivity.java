/*
 * Lets the user read and change the power level of the 2.4G band and, when present, the 5G band,
 * each shown as a list of three levels. A Handler orders the work: message 0 asks the presenter
 * for the band count, whose reply builds one banner page per band and fetches 2.4G settings with
 * message 1; the 2.4G reply fetches 5G when there are two bands. Tapping a row sends message 2,
 * which maps the row to a level and sends it with that band's stored settings, and the set reply
 * moves the list's selection. Swiping the banner switches which list is visible.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.adapter.SignalSetAdapter;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.equipments.presenter.ISignalStrengthContract;
import com.jalvinix.shanxi.components.equipments.presenter.SignalStrengthImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 信号强度设置
 */

public class SignalStrengthActivity extends BaseMethodsActivity<SignalStrengthImpl> implements ISignalStrengthContract.View {

    /**
     * These fields are filled by the view binder during ButterKnife.bind and cleared on unbind, so
     * they are usable only after bind runs in onCreate.
     */
    @Bind(R.id.headerView)
    View headerView;

    @Bind(R.id.ll_banner)
    LinearLayout llBanner;

    @Bind(R.id.banner)
    CommonBanner banner;

    @Bind(R.id.signal24_rv)
    RecyclerView signal24Rv;
    @Bind(R.id.signal5_rv)
    RecyclerView signal5Rv;

    private LinearLayoutManager linearLayout24Manager;
    private LinearLayoutManager linearLayout5Manager;

    //2.4G信号强度设置适配器
    SignalSetAdapter signal24SetAdapter;
    //5G信号强度设置适配器
    SignalSetAdapter signal5SetAdapter;

    /**
     * Band count as text, "1" or "2", set by showBanner only for those two counts;
     * show24SignalData reads it to decide whether to chain a 5G fetch.
     */
    private String count;

    /**
     * Real banner page currently shown, 0 for 2.4G and 1 for 5G; starts at 0 to match the initial
     * state where only the 2.4G list is visible.
     */
    private int pagerPosion = 0;

    /**
     * Last level read from a fetched bean, shared by both bands, so when a bean's level is null
     * the display methods keep whatever value was read earlier.
     */
    String powerlevel;

    /**
     * Row last tapped in each list, saved on tap and applied as the selection only when the
     * matching set reply reports success, so it is always the most recently tapped row.
     */
    int position24Set;
    int position5Set;

    /**
     * Latest settings per band, replaced whole by the fetch replies and read when building a set
     * request, which resends their encryption, SSID, password, channel and enable values with a
     * new level.
     */
    GetWifiInfoBean get24WifiInfoBean = new GetWifiInfoBean();
    GetWifiInfoBean get5WifiInfoBean = new GetWifiInfoBean();


    /**
     * Order matters: views must be bound before the header and lists are set up, and the presenter
     * attached before initData queues message 0, whose handling calls the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_strength);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();
        this.mPresenter.attachView(this);
        initView();
        initData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Each list gets its own layout manager because a RecyclerView cannot share one with another
     * view.
     */
    private void initView() {
        linearLayout24Manager = new WrapContentLinearLayoutManager(this);
        linearLayout24Manager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayout5Manager = new WrapContentLinearLayoutManager(this);
        linearLayout5Manager.setOrientation(LinearLayoutManager.VERTICAL);
        signal24Rv.setLayoutManager(linearLayout24Manager);
        signal5Rv.setLayoutManager(linearLayout5Manager);
    }

    /**
     * Creates fresh adapters on each call, so running it again from onActivityResult replaces both
     * lists' adapters and repeats the whole fetch sequence.
     */
    private void initData() {
        signal24SetAdapter = new SignalSetAdapter(this);
        signal5SetAdapter = new SignalSetAdapter(this);
        signal24Rv.setAdapter(signal24SetAdapter);
        signal5Rv.setAdapter(signal5SetAdapter);
        initSignalStrength();

        // Message 2 carries the tapped row in arg1 and the band code in obj, "1" for 2.4G and "5"
        // for 5G.
        signal24SetAdapter.setOnItemClickListener(new SignalSetAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                position24Set = postion;
                Message message = mHandler.obtainMessage(2, position24Set, 0, "1");
                mHandler.sendMessage(message);
            }
        });

        signal5SetAdapter.setOnItemClickListener(new SignalSetAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                position5Set = postion;
                Message message = mHandler.obtainMessage(2, position5Set, 0, "5");
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Queues message 0 instead of calling the presenter directly, so the fetch runs on the main
     * looper after onCreate returns.
     */
    private void initSignalStrength() {
        mHandler.sendEmptyMessage(0);
    }

    /**
     * The back button closes any open progress dialog before finishing.
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.eq_frist_signal), Constants.Position.CENTER, null);

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // When showNetNone returns -1 the request is skipped; otherwise the dialog
                    // opened here stays up until the last fetch reply closes it.
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getWifiChannelCount();
                    }
                    break;
                case 1:
                    // No network check or dialog here, since this message is only sent as a
                    // follow-up inside a fetch chain that already opened the dialog.
                    mPresenter.getSignalData((String) msg.obj);
                    break;
                case 2:
                    if (showNetNone() != -1) {
                        showDialog();
                        // Row to level: 0 gives "60", 1 gives "80", 2 gives "100", and any other
                        // row keeps the "100" default; for example tapping the middle row sends
                        // "80".
                        String powerlevel = "100";
                        if (msg.arg1 == 0) {
                            powerlevel = "60";
                        } else if (msg.arg1 == 1) {
                            powerlevel = "80";
                        } else if (msg.arg1 == 2) {
                            powerlevel = "100";
                        }
                        if (msg.obj.equals("1")) {
                            // Encryption, SSID, channel and enable must all be non-null, or
                            // nothing is sent, a retry toast shows and the dialog closes; the
                            // password is not checked and is passed as it is.
                            if (get24WifiInfoBean.getENCRYPT() == null || get24WifiInfoBean.getSSID() == null
                                    || get24WifiInfoBean.getChannel() == null || get24WifiInfoBean.getEnable() == null) {
                                CommonToast.makeText(mContext, "信号强度设置失败，请稍后重试~");
                                dismissDialog();
                                return;
                            }
                            mPresenter.setSignalData("1", get24WifiInfoBean.getENCRYPT(), get24WifiInfoBean.getSSID(), get24WifiInfoBean.getPWD(), powerlevel, get24WifiInfoBean.getChannel(), get24WifiInfoBean.getEnable());
                        } else if (msg.obj.equals("5")) {
                            if (get5WifiInfoBean.getENCRYPT() == null || get5WifiInfoBean.getSSID() == null
                                    || get5WifiInfoBean.getChannel() == null || get5WifiInfoBean.getEnable() == null) {
                                CommonToast.makeText(mContext, "信号强度设置失败，请稍后重试~");
                                dismissDialog();
                                return;
                            }
                            mPresenter.setSignalData("5", get5WifiInfoBean.getENCRYPT(), get5WifiInfoBean.getSSID(), get5WifiInfoBean.getPWD(), powerlevel, get5WifiInfoBean.getChannel(), get5WifiInfoBean.getEnable());
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void onBaseHttpError(String errorMsg) {

    }

    @Override
    public void onBaseLocalError(String errorMsg) {

    }

    /**
     * Reply to message 0: builds the banner for the count, then fetches 2.4G first through message
     * 1 with band "1".
     */
    @Override
    public void showWifiChannelCount(int count) {
        showBanner(count);
        Message message = mHandler.obtainMessage(1, "1");
        mHandler.sendMessage(message);
    }

    /**
     * Only counts 1 and 2 add pages or set count; in both cases the 2.4G list starts visible and
     * the 5G list hidden, matching pagerPosion 0.
     */
    private void showBanner(int count) {
        llBanner.setVisibility(View.VISIBLE);
        List<Integer> images = new ArrayList<>();
        if (count == 1) {
            signal24Rv.setVisibility(View.VISIBLE);
            signal5Rv.setVisibility(View.GONE);
            this.count = "1";
            images.add(R.mipmap.wifiname_24);
        } else if (count == 2) {
            signal24Rv.setVisibility(View.VISIBLE);
            signal5Rv.setVisibility(View.GONE);
            this.count = "2";
            images.add(R.mipmap.wifiname_24);
            images.add(R.mipmap.wifiname_5);
        }
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        // Pages are the resource ids added below, loaded into each page's image view with Glide.
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        banner.setImages(images);
        //设置Banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //关闭自动轮播
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(CommonBanner.CENTER);
        //启动
        banner.start();
        // The listener reacts only when the real page differs from pagerPosion, so reselecting the
        // current page changes nothing.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is mapped through toRealPosition before use; 0 shows the 2.4G
                // list, 1 shows the 5G list, and other values are ignored.
                int po = banner.toRealPosition(position);
                LogUtils.d("toRealPositionheheheheheheheheheh==" + po);
                if (po == 0) {
                    if (po != pagerPosion) {
                        signal24Rv.setVisibility(View.VISIBLE);
                        signal5Rv.setVisibility(View.GONE);
                        pagerPosion = 0;
                        LogUtils.d("toRealPosition==" + po);
                    }
                } else if (po == 1) {
                    if (po != pagerPosion) {
                        signal24Rv.setVisibility(View.GONE);
                        signal5Rv.setVisibility(View.VISIBLE);
                        pagerPosion = 1;
                        LogUtils.d("toRealPosition==" + po);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reply to the 2.4G fetch: with one band the chain ends and the dialog closes; with two it
     * continues with message 1 for band "5" and leaves the dialog open.
     */
    @Override
    public void show24SignalData(GetWifiInfoBean getWifiInfoBean) {
        get24WifiInfoBean = getWifiInfoBean;
        show24SignalDataView();
        if (count.equals("1")) {
            dismissDialog();
        } else if (count.equals("2")) {
            Message message = mHandler.obtainMessage(1, "5");
            mHandler.sendMessage(message);
        }
    }

    /**
     * End of the two-band chain, so the dialog closes here before the 5G list is updated.
     */
    @Override
    public void show5SignalData(GetWifiInfoBean getWifiInfoBean) {
        get5WifiInfoBean = getWifiInfoBean;
        dismissDialog();
        show5SignalDataView();
    }

    /**
     * The selection moves only on success, to the row saved at tap time; on failure the list keeps
     * showing the old level.
     */
    @Override
    public void show24SetSignalData(boolean success) {
        if (success) {
            dismissDialog();
            CommonToast.makeText(mContext, "修改成功");
            signal24SetAdapter.setSelectedPosition(position24Set);
            signal24SetAdapter.notifyDataSetChanged();
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    @Override
    public void show5SetSignalData(boolean success) {
        if (success) {
            dismissDialog();
            CommonToast.makeText(mContext, "修改成功");
            signal5SetAdapter.setSelectedPosition(position5Set);
            signal5SetAdapter.notifyDataSetChanged();
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "修改失败");
        }

    }

    /**
     * 显示2.4G信号强度数据
     */
    public void show24SignalDataView() {
        // Levels "20", "40" and "60" all select row 0, the row that writes "60"; any other
        // non-empty value keeps the previous selection but still refreshes the list.
        if (get24WifiInfoBean.getPowerLevel() != null) {
            powerlevel = get24WifiInfoBean.getPowerLevel();
        }
        if (!CommonUtils.isEmpty(powerlevel)) {
            if (powerlevel.equals("20") || powerlevel.equals("40") || powerlevel.equals("60")) {
                signal24SetAdapter.setSelectedPosition(0);
            } else if (powerlevel.equals("80")) {
                signal24SetAdapter.setSelectedPosition(1);
            } else if (powerlevel.equals("100")) {
                signal24SetAdapter.setSelectedPosition(2);
            }
            signal24SetAdapter.notifyDataSetChanged();
        } else {
            CommonToast.makeText(mContext, "没有信号强度数据");
        }
    }

    /**
     * 显示5G信号强度数据
     */
    public void show5SignalDataView() {
        // Same mapping as the 2.4G method, applied to the 5G adapter; a null 5G level falls back
        // to the value the 2.4G fetch left in the shared field.
        if (get5WifiInfoBean.getPowerLevel() != null) {
            powerlevel = get5WifiInfoBean.getPowerLevel();
        }
        if (!CommonUtils.isEmpty(powerlevel)) {
            if (powerlevel.equals("20") || powerlevel.equals("40") || powerlevel.equals("60")) {
                signal5SetAdapter.setSelectedPosition(0);
            } else if (powerlevel.equals("80")) {
                signal5SetAdapter.setSelectedPosition(1);
            } else if (powerlevel.equals("100")) {
                signal5SetAdapter.setSelectedPosition(2);
            }
            signal5SetAdapter.notifyDataSetChanged();
        } else {
            CommonToast.makeText(mContext, "没有信号强度数据");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result 1002 is handled: the page reloads through initData and
        // an EquipmentRefreshDataEvent(true) is posted on the default EventBus for any subscriber.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }
}
