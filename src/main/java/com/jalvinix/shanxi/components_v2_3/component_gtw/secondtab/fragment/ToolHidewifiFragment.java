/*
 * Shows a router's hide-Wi-Fi settings for the 2.4G band and, on dual-band devices, the 5G band,
 * with a banner whose page picks which band's controls are visible. After the enter animation,
 * initData posts message 0 to mHandler, which asks the presenter for the band count;
 * showWifiChannelCount builds the banner and posts message 1 for band "1". The 2.4G status
 * callback then posts message 1 for band "5" when count is "2". Flipping a switch opens a confirm
 * dialog whose confirm button posts message 2, and the set callbacks redraw the band; all
 * presenter calls run from mHandler.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.HidewifiImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IHidewifiContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐藏wifi页面
 */

public class ToolHidewifiFragment extends WalterBaseBackMethodsFragment<HidewifiImpl> implements IHidewifiContract.View {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.banner)
    CommonBanner banner; //轮播图控件
    @Bind(R.id.hidewifi_24_btn)
    SwitchButton hidewifi24Btn; //2.4g开关控件
    @Bind(R.id.hidewifi_5_btn)
    SwitchButton hidewifi5Btn; //5g开关控件
    @Bind(R.id.wifihide24_warn_tv)
    TextView wifihide24WarnTv; //2.4g状态显示控件
    @Bind(R.id.wifihide5_warn_tv)
    TextView wifihide5WarnTv; //5g状态显示控件
    @Bind(R.id.hidewifi_24_fl)
    LinearLayout hidewifi24Fl; //2.4g开关所在的布局
    @Bind(R.id.hidewifi_5_fl)
    LinearLayout hidewifi5Fl; //5g开关所在的布局
    @Bind(R.id.ll_banner)
    LinearLayout llBanner;
    /**
     * Band count as text, "1" or "2", assigned only in showBanner; the dialogs and the 2.4G
     * setters call count.equals on it, so it must be set first, which the load chain ensures
     * because showWifiChannelCount runs showBanner before requesting any status.
     */
    private String count;
    private View baseView;
    /**
     * Real banner page whose controls are on screen, 0 for 2.4G and 1 for 5G; it starts at 0 to
     * match the 2.4G-first layout set in showBanner.
     */
    private int pagerPosion;
    private String title;
    /**
     * Index 0 holds the 2.4G picture and index 1 the 5G picture; the 2.4G setters fill index 0 and
     * the 5G setters fill index 1, so the 2.4G status must arrive before the 5G one.
     */
    private ArrayList<Integer> images = new ArrayList<Integer>(); //轮播图显示图片的资源id
    private NormalDialog dialog;
    /**
     * True while the 2.4G network is shown (switch unchecked) and false while hidden; written only
     * by set24ShowStatus and set24HideStatus, and read by the dialog to choose between a hide and
     * a show request.
     */
    boolean is24GOn;
    boolean is5GOn;

    /**
     * The title is kept in the arguments Bundle and read back in initView to label the toolbar.
     */
    public static ToolHidewifiFragment newInstance(String cateTitle) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        ToolHidewifiFragment fragment = new ToolHidewifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_hidewifi, container, false);
        // Views are bound before attachToSwipeBack wraps the layout, so the @Bind fields point
        // into the inflated tree.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-reads the inherited baseCl from the inflated layout each time the fragment becomes
        // visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        title = getArguments().getString("title");
        initHeaderView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading starts only after the enter animation, and the switch listeners are registered
        // right after the first request is posted.
        initData();
        initAction();
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * 初始化数据内容
     */
    private void initData() {
        // Message 0 starts the chain: band count, then 2.4G status, then 5G status on dual-band
        // devices.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 初始化事件
     */
    private void initAction() {
        // The switch has already flipped when this listener fires, so every dialog path either
        // sends the request or sets the switch back.
        hidewifi24Btn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //防止重复点击
                if (!CommonUtils.isFastDoubleClick()) {
                    show24HidewifiDialog(); //显示24g对话框
                }
            }
        });
        hidewifi5Btn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!CommonUtils.isFastDoubleClick()) {
                    show5HidewifiDialog(); //显示5g对话框
                }
            }
        });
    }

    /**
     * 显示24g对话框
     */
    private void show24HidewifiDialog() {
        // A new dialog is built on each toggle and stored in the field so the button listeners can
        // dismiss it.
        dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        //2.4G网络显示的情况下进行的操作
        if (is24GOn) {
            // A single-band device gets wording without a band name; with count "2" the 2.4G band
            // is named.
            if (count.equals("1")) {
                dialog.content("隐藏网络会导致未连接过的设备\n不能通过您的WiFi联网");
            } else if (count.equals("2")) {
                dialog.content("隐藏2.4G网络会导致未连接过的设备\n不能通过您的WiFi联网");
            }
            dialog.title("注意").titleTextColor(getResources().getColor(R.color.base_color)).style(1).showAnim(mBasIn).btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut).show();
        } else { //2.4G网络隐藏的情况下进行的操作
            if (count.equals("1")) {
                dialog.content("确定显示网络？");
            } else if (count.equals("2")) {
                dialog.content("确定显示2.4G网络？");
            }
            dialog.title("注意").titleTextColor(getResources().getColor(R.color.base_color)).style(1).showAnim(mBasIn).btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut).show();
        }
        // The first listener undoes the flip and the second sends the change; either one dismisses
        // the dialog.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //取消时恢复原有的界面状态
                        if (is24GOn) {
                            // Re-applying the current state resets the switch, the text, the
                            // elevation and the banner picture to match is24GOn.
                            set24ShowStatus();
                        } else {
                            set24HideStatus();
                        }
                        dialog.dismiss(); //关闭弹窗对话框
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (is24GOn) { //隐藏24g网络
                            List<String> list = new ArrayList<>();
                            list.add("1");
                            list.add("1");
                            // The message carries [band, flag], with band "1" for 2.4G and flag
                            // "1" to hide or "0" to show; for example, hiding 2.4G posts
                            // ["1","1"], and case 2 calls setWifiHideStatus("1","1").
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        } else { //显示24g网络
                            List<String> list = new ArrayList<>();
                            list.add("1");
                            list.add("0");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        }
                        dialog.dismiss(); //关闭弹窗对话框
                    }
                }
        );
        // Back closes the dialog and flips the switch back by hand, because this path skips the
        // cancel listener.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    if (hidewifi24Btn.isChecked()) {
                        hidewifi24Btn.setChecked(false);
                    } else {
                        hidewifi24Btn.setChecked(true);
                    }
                }
                // Returning false lets the dialog go on handling the key as well.
                return false;
            }
        });
    }

    /**
     * 显示5g对话框
     */
    private void show5HidewifiDialog() {
        // Same flow as the 2.4G dialog, but with one wording for 5G, since this band only exists
        // when count is "2".
        dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        //5g网络显示时的操作
        if (is5GOn) {
            dialog.title("注意").titleTextColor(getResources().getColor(R.color.base_color)).content("隐藏5G网络会导致未连接过的设备\n不能通过您的WiFi联网").style(1).showAnim(mBasIn).btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut).show();
        } else { //5G网络隐藏时的操作
            dialog.title("注意").titleTextColor(getResources().getColor(R.color.base_color)).content("确定显示5G网络？").style(1).showAnim(mBasIn).btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut).show();
        }
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //取消时恢复原有的界面状态
                        if (is5GOn) {
                            set5ShowStatus();
                        } else {
                            set5HideStatus();
                        }
                        banner.setVpCurrentItem(2);
                        dialog.dismiss(); //关闭弹窗对话框
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (is5GOn) { //隐藏5g网络
                            List<String> list = new ArrayList<>();
                            // For example, hiding 5G posts ["5","1"] and showing it posts
                            // ["5","0"].
                            list.add("5");
                            list.add("1");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        } else { //显示5g网络
                            List<String> list = new ArrayList<>();
                            list.add("5");
                            list.add("0");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        }
                        dialog.dismiss(); //关闭弹窗对话框
                    }
                }
        );
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    if (hidewifi5Btn.isChecked()) {
                        hidewifi5Btn.setChecked(false);
                    } else {
                        hidewifi5Btn.setChecked(true);
                    }
                    banner.setVpCurrentItem(2);
                }
                return false;
            }
        });
    }


    /**
     * 2.4g显示网络时设置界面控件的显示状态
     */
    private void set24ShowStatus() {
        // setElevation needs API 21, so older devices keep the default shadow; the shown state
        // uses x50 and the hidden state uses x10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi24Fl.setElevation(getResources().getDimension(R.dimen.x50)); //设置阴影
        }
        // An unchecked switch means the network is visible; checked means hidden.
        hidewifi24Btn.setChecked(false); //设置开关状态
        wifihide24WarnTv.setText("开启后，未连接过的设备，搜索不到该WiFi"); //设置提示文本框
        is24GOn = true;
        // With one band the banner is refreshed here; with two bands the refresh waits for the 5G
        // setter, which runs next in the load chain and updates the full two-image list.
        if (count.equals("1")) {
            // On first load the list is empty and the picture is appended; later calls replace
            // index 0, so the list never grows past what the 5G setter expects.
            if (images.size() == 0) {
                images.add(R.mipmap.hide_24_off); //添加

            } else {
                images.remove(0); //清除原有的资源，根据下标位置
                images.add(0, R.mipmap.hide_24_off); //添加新的资源
            }
            banner.update(images);
        } else if (count.equals("2")) {
            if (images.size() == 0) {
                images.add(R.mipmap.hide_24_off); //添加

            } else {
                images.remove(0); //清除原有的资源，根据下标位置
                images.add(0, R.mipmap.hide_24_off); //添加新的资源
            }

        }

    }

    /**
     * 24g隐藏网络后设置界面控件的状态
     */
    private void set24HideStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi24Fl.setElevation(getResources().getDimension(R.dimen.x10)); //设置阴影
        }
        hidewifi24Btn.setChecked(true); //设置开关状态
        wifihide24WarnTv.setText("该频段网络已处于隐藏状态"); //设置提示文本框
        is24GOn = false;
        // Mirrors set24ShowStatus with the hidden picture and the checked switch.
        if (count.equals("1")) {
            if (images.size() == 0) {
                images.add(R.mipmap.hide_24_on); //添加

            } else {
                images.remove(0); //清除原有的资源，根据下标位置
                images.add(0, R.mipmap.hide_24_on); //添加新的资源
            }
            banner.update(images);
        } else if (count.equals("2")) {
            if (images.size() == 0) {
                images.add(R.mipmap.hide_24_on); //添加

            } else {
                images.remove(0); //清除原有的资源，根据下标位置
                images.add(0, R.mipmap.hide_24_on); //添加新的资源
            }

        }
    }

    /**
     * 5g显示网络时设置界面控件的显示状态
     */
    private void set5ShowStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi5Fl.setElevation(getResources().getDimension(R.dimen.x50)); //设置阴影
        }
        hidewifi5Btn.setChecked(false); //设置开关状态
        wifihide5WarnTv.setText("开启后，未连接过的设备，搜索不到该WiFi"); //设置提示文本框
        is5GOn = true;
        // Size 1 means only the 2.4G picture exists yet, so this is the first 5G result and the
        // picture is appended; for example, [24] becomes [24, 5_off], and a later call replaces
        // index 1 to give [24, 5_on].
        if (images.size() == 1) {
            images.add(R.mipmap.hide_5_off); //添加

        } else {
            images.remove(1); //清除原有的资源，根据下标位置
            images.add(1, R.mipmap.hide_5_off); //添加新的资源
        }
        // Always refreshes the banner, which also shows any 2.4G picture placed earlier without an
        // update.
        banner.update(images);
    }

    /**
     * 隐藏5g网络时设置界面控件的显示状态
     */
    private void set5HideStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi5Fl.setElevation(getResources().getDimension(R.dimen.x10)); //设置阴影
        }
        hidewifi5Btn.setChecked(true); //设置开关状态
        wifihide5WarnTv.setText("该频段网络已处于隐藏状态"); //设置提示文本框
        is5GOn = false;
        // Same size check as set5ShowStatus, storing the hidden picture at index 1.
        if (images.size() == 1) {
            images.add(R.mipmap.hide_5_on); //添加

        } else {
            images.remove(1); //清除原有的资源，根据下标位置
            images.add(1, R.mipmap.hide_5_on); //添加新的资源
        }
        banner.update(images);
    }

    @Override
    public void showWifiChannelCount(int count) {
        // The banner and count must be in place before the status callbacks read count.
        showBanner(count); //显示横幅布局
        // The 2.4G status is fetched first; its callback decides whether to continue with 5G.
        Message message = mHandler.obtainMessage(1, "1"); //获取当前2.4g网络隐藏状态
        mHandler.sendMessage(message);
    }

    /**
     * 显示横幅(设置轮播图的显示数目)
     */
    private void showBanner(int count) {
        // Both counts open on the 2.4G controls and differ only in the stored count text.
        llBanner.setVisibility(View.VISIBLE);
        // The banner starts with this empty list, and pictures arrive later through
        // banner.update(images) in the status setters.
        List images = new ArrayList<>();
        if (count == 1) {
            hidewifi24Fl.setVisibility(View.VISIBLE); //显示2.4g网络
            hidewifi5Fl.setVisibility(View.GONE); //隐藏5g网络
            wifihide24WarnTv.setVisibility(View.VISIBLE); //显示2.4g网络提示信息content
            wifihide5WarnTv.setVisibility(View.GONE); //隐藏5g网络提示信息content
            this.count = "1";
        } else if (count == 2) {
            hidewifi24Fl.setVisibility(View.VISIBLE); //显示2.4g网络
            hidewifi5Fl.setVisibility(View.GONE); //隐藏5g网络
            wifihide24WarnTv.setVisibility(View.VISIBLE); //显示2.4g网络提示信息content
            wifihide5WarnTv.setVisibility(View.GONE); //隐藏5g网络提示信息content
            this.count = "2";
        }
        //设置样式
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads each item, which here is a drawable resource id from images.
                Glide.with(context).load(path).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        banner.setImages(images);
        //设置动画类型
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动播放
        banner.isAutoPlay(false);
        //设置指示器位置
        banner.setIndicatorGravity(CommonBanner.CENTER);
        //开始播放
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (banner != null) {
                    // toRealPosition maps the pager position to the index into images, so 0 is the
                    // 2.4G page and 1 is the 5G page.
                    int po = banner.toRealPosition(position);
                    LogUtils.d("toRealPositionheheheheheheheheheh==" + po);
                    if (po == 0) {
                        // The comparison with pagerPosion skips work when the same real page is
                        // selected again.
                        if (po != pagerPosion) {
                            hidewifi24Fl.setVisibility(View.VISIBLE); //显示2.4g网络
                            hidewifi5Fl.setVisibility(View.GONE); //隐藏5g网络
                            wifihide24WarnTv.setVisibility(View.VISIBLE); //显示2.4g网络提示信息content
                            wifihide5WarnTv.setVisibility(View.GONE); //隐藏5g网络提示信息content
                            pagerPosion = 0;
                            LogUtils.d("toRealPosition==" + po);
                        }
                    } else if (po == 1) {
                        if (po != pagerPosion) {
                            hidewifi24Fl.setVisibility(View.GONE); //隐藏2.4g网络
                            hidewifi5Fl.setVisibility(View.VISIBLE); //显示5g网络
                            wifihide24WarnTv.setVisibility(View.GONE); //隐藏2.4g网络提示信息content
                            wifihide5WarnTv.setVisibility(View.VISIBLE); //显示5g网络提示信息content
                            pagerPosion = 1;
                            LogUtils.d("toRealPosition==" + po);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取wifi频道数目
                case 0:
                    // Each case proceeds only when showNetNone() does not return -1; otherwise the
                    // request is dropped.
                    if (showNetNone() != -1) {
                        showDialog(); //显示加载对话框
                        mPresenter.getWifiChannelCount(); //获取wifi的频道数目接口
                    }
                    break;
                //获取隐藏网络的状态
                case 1:
                    if (showNetNone() != -1) {
                        // msg.obj is the band text, "1" for 2.4G or "5" for 5G.
                        mPresenter.getWifiHideStatus((String) msg.obj);
                    }
                    break;
                //设置wifi隐藏的状态
                case 2:
                    if (showNetNone() != -1) {
                        showDialog(); //显示加载对话框
                        // msg.obj is the two-item [band, flag] list built by a dialog's confirm
                        // button.
                        List<String> list = (List<String>) msg.obj;
                        mPresenter.setWifiHideStatus(list.get(0), list.get(1));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showWifiHide24Status(boolean hideStatus) {
        //根据隐藏状态更新2.4G界面
        if (hideStatus) {
            set24HideStatus();
        } else {
            set24ShowStatus();
        }
        //多频时继续获取5g隐藏网络状态
        if (count.equals("1")) {
            dismissDialog(); //隐藏加载对话框
        } else if (count.equals("2")) {
            Message message = mHandler.obtainMessage(1, "5"); //获取当前5g网络隐藏状态
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void showWifiHide5Status(boolean hideStatus) {
        // This is the last step of the dual-band load chain, so the loading dialog opened in case
        // 0 closes here.
        dismissDialog(); //隐藏加载对话框
        if (hideStatus) {
            set5HideStatus();
        } else {
            set5ShowStatus();
        }
    }

    /**
     * 设置2.4g网络的隐藏状态回调
     */
    @Override
    public void showSetWifiHide24Status(boolean hideStatus) {
        // The toast and the redraw follow the reported hideStatus, which confirms the change the
        // user made.
        CommonToast.makeText(mContext, "设置成功");
        dismissDialog();
        if (hideStatus) {
            set24HideStatus();
        } else {
            set24ShowStatus();
        }

    }

    /**
     * 设置5g网络的隐藏状态回调
     */
    @Override
    public void showSetWifiHide5Status(boolean hideStatus) {
        CommonToast.makeText(mContext, "设置成功");
        dismissDialog();
        if (hideStatus) {
            set5HideStatus();
        } else {
            set5ShowStatus();
        }
        banner.setVpCurrentItem(2);
    }


    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the generated Secondtab component on top of the app component and injects this
        // fragment's dependencies.
        DaggerSecondtabcomponent
                .builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
