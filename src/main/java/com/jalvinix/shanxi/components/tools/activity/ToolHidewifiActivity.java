/*
 * Shows whether the 2.4G and 5G WiFi bands are hidden and lets the user toggle each band through a
 * confirm dialog. Every presenter call goes through mHandler. Message 0 asks for the band count,
 * and the count callback builds the banner and sends message 1 with "1". The 2.4G status callback
 * then either closes the loading dialog or, when there are two bands, sends message 1 with "5".
 * Message 2 carries a band and a flag to set. Each result callback redraws through the set24/set5
 * methods, which keep the switches, warning texts, is24GOn/is5GOn and the images list in step.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolHidewifiContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolHidewifiImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToolHidewifiActivity extends BaseMethodsActivity<ToolHidewifiImpl> implements IToolHidewifiContract.View {


    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.hidewifi_24_btn)
    SwitchButton hidewifi24Btn;
    @Bind(R.id.hidewifi_5_btn)
    SwitchButton hidewifi5Btn;
    @Bind(R.id.hidewifi_24_fl)
    LinearLayout hidewifi24Fl;
    @Bind(R.id.hidewifi_5_fl)
    LinearLayout hidewifi5Fl;
    @Bind(R.id.ll_banner)
    LinearLayout llBanner;
    @Bind(R.id.banner)
    CommonBanner banner;
    @Bind(R.id.wifihide24_warn_tv)
    TextView wifihide24WarnTv;
    @Bind(R.id.wifihide5_warn_tv)
    TextView wifihide5WarnTv;
    /**
     * set24ShowStatus sets this true with the switch unchecked, and set24HideStatus sets it false
     * with the switch checked. The dialogs read it to pick their text and the flag to send. is5GOn
     * below works the same way for the 5G band.
     */
    boolean is24GOn;
    boolean is5GOn;
    /**
     * Holds the confirm dialog most recently built. Each toggle replaces it, and its own button
     * listeners dismiss it.
     */
    private NormalDialog dialog;
    /**
     * Banner pictures by band: index 0 is 2.4G and index 1 is 5G. The set methods replace entries
     * in place rather than appending, so repeated toggles keep the list at two entries.
     */
    private ArrayList<Integer> images= new ArrayList<>();
    /**
     * Band count as text, "1" or "2", set only in showBanner. The 2.4G setters and
     * showWifiHide24Status compare against it with equals, so it must be set before any 2.4G
     * status arrives.
     */
    private String count;
    /**
     * Last real banner page handled in onPageSelected. It starts at 0, matching the 2.4G panels
     * that showBanner makes visible first.
     */
    private int pagerPosion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_hidewifi);
        // Binding must follow setContentView so the @Bind fields find their views, and every later
        // init step uses those fields.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // Attach before initData, because the first handler message calls the presenter and its
        // callbacks come back to this view.
        mPresenter.attachView(this);
        initHeaderView();
        initData();
        initAction();

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Fills mPresenter through the tools component built on top of the app component.
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Starts the query chain by posting message 0. onActivityResult also calls this to reload
     * everything.
     */
    private void initData() {
        mHandler.sendEmptyMessage(0);
    }


    private void initAction() {
        hidewifi24Btn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // isFastDoubleClick filters rapid repeated toggles, so a quick second change opens
                // no further dialog.
                if (!CommonUtils.isFastDoubleClick()) {


                    show24HidewifiDialog();
                }
            }
        });
        hidewifi5Btn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                if (!CommonUtils.isFastDoubleClick()) {

                    show5HidewifiDialog();
                }
            }
        });
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any loading or confirm dialog before the activity finishes.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    /**
     * Runs after the switch has already flipped, while is24GOn still holds the state from before
     * the tap. A shown band gets the hide warning, and a hidden band gets the confirm-show text.
     */
    private void show24HidewifiDialog() {
        dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        if (is24GOn) {
            dialog.title("注意")
                    .content("隐藏2.4G网络会导致未连接过的设备\n不能通过您的WiFi联网")
                    .style(1)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
        } else {
            dialog.title("注意")
                    .content("确定显示2.4G网络？")
                    .style(1)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
        }


        // The first listener undoes the tap by reapplying the state in is24GOn; for example, with
        // is24GOn true, set24ShowStatus unchecks the switch again. The second listener sends
        // message 2 to change the band, and the switch is later redrawn from
        // showSetWifiHide24Status.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (is24GOn) {
                            set24ShowStatus();
                        } else {
                            set24HideStatus();
                        }
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (is24GOn) {

                            // Band "1", then flag "1" when the band is currently shown or "0" when
                            // hidden. Handler case 2 reads these back as get(0) and get(1).
                            List<String> list = new ArrayList<String>();
                            list.add("1");
                            list.add("1");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        } else {

                            List<String> list = new ArrayList<String>();
                            list.add("1");
                            list.add("0");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on key-down dismisses the dialog and flips the switch back directly, not
                // through set24*, so is24GOn, the text and the banner are left untouched.
                // Returning false still lets the dialog apply its default key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                    if (dialog != null) {
                        dialog.dismiss();}
                    if (hidewifi24Btn.isChecked()) {
                        hidewifi24Btn.setChecked(false);
                    } else {
                        hidewifi24Btn.setChecked(true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Same flow as the 2.4G dialog, using band "5". Both button paths and back also call
     * banner.setVpCurrentItem(2).
     */
    private void show5HidewifiDialog() {
        dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        if (is5GOn) {
            dialog.title("注意")
                    .content("隐藏5G网络会导致未连接过的设备\n不能通过您的WiFi联网")
                    .style(1)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
        } else {
            dialog.title("注意")
                    .content("确定显示5G网络？")
                    .style(1)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
        }

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (is5GOn) {
                            set5ShowStatus();
                        } else {
                            set5HideStatus();
                        }
                        banner.setVpCurrentItem(2);
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (is5GOn) {
                            List<String> list = new ArrayList<String>();
                            list.add("5");
                            list.add("1");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        } else {

                            List<String> list = new ArrayList<String>();
                            list.add("5");
                            list.add("0");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                    if (dialog != null) {
                        dialog.dismiss();}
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
     * Elevation is x50 here and x10 when hidden; setElevation only exists from Lollipop (API 21).
     * The 2.4G picture at index 0 is added or replaced. Only count "1" pushes the list to the
     * banner here; with "2", the list changes but banner.update is left to the 5G setters.
     * Example: on the first call the list is empty, so it becomes [hide_24_off]; a later
     * set5HideStatus sees size 1 and appends, giving [hide_24_off, hide_5_on].
     */
    private void set24ShowStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            hidewifi24Fl.setElevation(getResources().getDimension(R.dimen.x50));
        }

        hidewifi24Btn.setChecked(false);
        wifihide24WarnTv.setText("开启后，未连接过的设备，搜索不到该WiFi");
        is24GOn = true;
        if (count.equals("1")){

            if (images.size()==0) {
                images.add(R.mipmap.hide_24_off);
            } else {
                images.remove(0);
                images.add(0,R.mipmap.hide_24_off);
            }
            banner.update(images);
        }else if (count.equals("2")){
            if (images.size()==0) {
                images.add(R.mipmap.hide_24_off);
            } else {
                images.remove(0);
                images.add(0,R.mipmap.hide_24_off);
            }

        }
    }

    /**
     * Mirror of set24ShowStatus with the hidden picture, lower elevation, checked switch and
     * is24GOn false.
     */
    private void set24HideStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi24Fl.setElevation(getResources().getDimension(R.dimen.x10));
        }
        hidewifi24Btn.setChecked(true);
        wifihide24WarnTv.setText("该频段网络已处于隐藏状态");
        is24GOn = false;
        if (count.equals("1")){
            if (images.size()==0) {
                images.add(R.mipmap.hide_24_on);
            } else {
                images.remove(0);
                images.add(0,R.mipmap.hide_24_on);
            }
            banner.update(images);
        }else if (count.equals("2")){
            if (images.size()==0) {
                images.add(R.mipmap.hide_24_on);
            } else {
                images.remove(0);
                images.add(0,R.mipmap.hide_24_on);
            }

        }
    }

    /**
     * Size 1 means only the 2.4G picture is present, so the 5G picture is appended; otherwise
     * index 1 is replaced. Unlike the 2.4G setters, this calls banner.update whatever the count.
     */
    private void set5ShowStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi5Fl.setElevation(getResources().getDimension(R.dimen.x50));
        }
        hidewifi5Btn.setChecked(false);
        wifihide5WarnTv.setText("开启后，未连接过的设备，搜索不到该WiFi");
        is5GOn = true;
        if (images.size()==1) {
            images.add(R.mipmap.hide_5_off);
        } else {
            images.remove(1);
            images.add(1,R.mipmap.hide_5_off);
        }
        banner.update(images);
    }

    private void set5HideStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hidewifi5Fl.setElevation(getResources().getDimension(R.dimen.x10));
        }
        hidewifi5Btn.setChecked(true);
        wifihide5WarnTv.setText("该频段网络已处于隐藏状态");
        is5GOn = false;
        if (images.size()==1) {
            images.add(R.mipmap.hide_5_on);
        } else {
            images.remove(1);
            images.add(1, R.mipmap.hide_5_on);
        }
        banner.update(images);
    }

    //查询网络类型
    @Override
    public void showWifiChannelCount(int count) {

        // showBanner runs first so count is set before the 2.4G status request that message 1 with
        // "1" triggers.
        showBanner(count);
        Message message = mHandler.obtainMessage(1, "1");
        mHandler.sendMessage(message);
    }

    /**
     * Both handled counts show only the 2.4G panel and warning at first; the 5G panel appears by
     * paging. Any other count leaves this.count unchanged. The local list, not the images field,
     * goes to setImages, so the banner starts empty and gets its pictures from the setters'
     * banner.update(images). Glide loads each entry, here drawable resource ids.
     */
    private void showBanner(int count) {
        llBanner.setVisibility(View.VISIBLE);
        final List<Integer> images = new ArrayList<>();
        if (count == 1) {
            hidewifi24Fl.setVisibility(View.VISIBLE);
            hidewifi5Fl.setVisibility(View.GONE);
            wifihide24WarnTv.setVisibility(View.VISIBLE);
            wifihide5WarnTv.setVisibility(View.GONE);
        this.count="1";
        } else if (count == 2) {
            hidewifi24Fl.setVisibility(View.VISIBLE);
            hidewifi5Fl.setVisibility(View.GONE);
            wifihide24WarnTv.setVisibility(View.VISIBLE);
            wifihide5WarnTv.setVisibility(View.GONE);
            this.count="2";

        }
        //设置样式
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        //设置图片加载器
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
        //设置图片集合
        banner.setImages(images);


        //设置翻页效果

        banner.setBannerAnimation(Transformer.DepthPage);

        //是否开启自动播放
        banner.isAutoPlay(false);
        //设置指示器的位置
        banner.setIndicatorGravity(CommonBanner.CENTER);
        //开始banner
        banner.start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // toRealPosition maps the pager index to picture index 0 or 1, and panels switch
                // only when that differs from pagerPosion. Example: swiping from the 2.4G picture
                // gives po 1 with pagerPosion 0, so the 5G panel shows and pagerPosion becomes 1;
                // selecting 1 again changes nothing.
                int po = banner.toRealPosition(position);
                LogUtils.d("toRealPositionheheheheheheheheheh=="+po);
                if (po==0 && po!=pagerPosion){
                    hidewifi24Fl.setVisibility(View.VISIBLE);
                    hidewifi5Fl.setVisibility(View.GONE);
                    wifihide24WarnTv.setVisibility(View.VISIBLE);
                    wifihide5WarnTv.setVisibility(View.GONE);
                    pagerPosion=0;
                    LogUtils.d("toRealPosition=="+po);
                }else if (po==1&&po!=pagerPosion){
                    hidewifi24Fl.setVisibility(View.GONE);
                    hidewifi5Fl.setVisibility(View.VISIBLE);
                    wifihide24WarnTv.setVisibility(View.GONE);
                    wifihide5WarnTv.setVisibility(View.VISIBLE);
                    pagerPosion=1;
                    LogUtils.d("toRealPosition=="+po);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void showWifiHide24Status(boolean status) {
        // The status is applied through the same setters used after a change, so query and set
        // results redraw identically.
        if (status) {
            //关着的
            set24HideStatus();
        } else {
            //开着的
            set24ShowStatus();
        }


        // With one band the chain ends and the loading dialog closes. With two, message 1 with "5"
        // queries the 5G band and the dialog stays up until showWifiHide5Status.
        if (count.equals("1")){
            dismissDialog();
        }else if (count.equals("2")){
            Message message = mHandler.obtainMessage(1, "5");
            mHandler.sendMessage(message);
        }
    }


    @Override
    public void showWifiHide5Status(boolean status) {
        // Last step of the query chain, so the loading dialog opened by message 0 closes here.
        dismissDialog();

        if (status) {
            //关着的
            set5HideStatus();
        } else {
            //开着的
            set5ShowStatus();
        }
    }

    @Override
    public void showSetWifiHide24Status(boolean status) {
        // Result of a message 2 request; status has the same meaning as in the query callbacks.
        CommonToast.makeText(mContext, "设置成功");
        dismissDialog();
        if (status) {
            set24HideStatus();
        } else {
            set24ShowStatus();
        }
    }

    @Override
    public void showSetWifiHide5Status(boolean status) {
        CommonToast.makeText(mContext, "设置成功");
        dismissDialog();
        if (status) {
            set5HideStatus();
        } else {
            set5ShowStatus();
        }
        banner.setVpCurrentItem(2);
    }

    @Override
    public void onBaseLocalError(String string) {

    }

    @Override
    public void onBaseHttpError(String string) {

    }




    /**
     * Created with no Looper argument, so it is tied to the thread that constructs the activity;
     * every presenter request is posted through it.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0://查询网络个数

                    // When showNetNone returns -1 no request is sent. Cases 0 and 2 open the
                    // loading dialog, while case 1 relies on the one from case 0 still showing.
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getWifiChannelCount();
                    }
                    break;
                case 1://查询网络频段隐身状态

                    if (showNetNone() != -1) {

                        // msg.obj is the band, "1" or "5", as sent by showWifiChannelCount and
                        // showWifiHide24Status.
                        mPresenter.getWifiHideStatus((String) msg.obj);
                    }
                    break;


                case 2://设置网络频段隐身状态

                    if (showNetNone() != -1) {
                        showDialog();
                        // The list comes from the dialog listeners as [band, flag].
                        List<String> list = (List<String>) msg.obj;
                        mPresenter.setWifiHideStatus(list.get(0),list.get(1));

                    }
                    break;


            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 1002 reruns the query chain and posts
        // EquipmentRefreshDataEvent(true) on the default EventBus; other codes are ignored.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case 1002:
                        initData();
                        EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                        break;
                }
                break;
        }
    }
}
