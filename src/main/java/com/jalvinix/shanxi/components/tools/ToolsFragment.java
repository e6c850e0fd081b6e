/*
 * Shows a grid of gateway tools and opens the matching tool screen on tap. On resume with a
 * refresh pending, handler message 0 hides the grid, checks the network and cached MAC, and asks
 * the presenter for speed-test URLs; the answer or its HTTP error posts message 1 saying whether
 * the speed tool is offered. Message 1 reloads names, titles and icons from resources, keeps 14 or
 * 15 entries, and rebuilds the adapter and click listener. An event-bus refresh event marks the
 * grid stale for the next resume, and each tool opens only when the cached gateway status allows
 * it.
 */
package com.jalvinix.shanxi.components.tools;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components.equipments.activity.BlackActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolGatewaymsgActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolGatewaynameActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolHidewifiActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolInternalTestActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolLightActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolRestartActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolRestoreActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolSpeedActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolTimeActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolTrafficActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolUnbindActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolVisitorActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWificontrolActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWifinameActivity;
import com.jalvinix.shanxi.components.tools.adapter.ToolsGridViewAdapter;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components.tools.bean.ToolsGridViewBean;
import com.jalvinix.shanxi.components.tools.bean.ToolsRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.presenter.IToolsFragmentContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolsFragmentImpl;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.MyGridView;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToolsFragment extends BaseMethodsFragment<ToolsFragmentImpl>implements IToolsFragmentContract.View
{

    /**
     * Filled by the ButterKnife binder in onCreateView and set back to null in onDestroyView, so
     * it can only be used between those two calls.
     */
    @Bind(R.id.tools_gridview)
    MyGridView toolsGridview;

    private ToolsGridViewAdapter gridViewAdapter;
    private List<ToolsGridViewBean> listGridViewBean;

    /**
     * Parallel arrays indexed by grid position: catenames gives the label shown, catepics the
     * icon, and cateTitlenames the title passed to the opened tool. All three are reloaded from
     * resources before each rebuild, then cut to 14 or 15 entries.
     */
    private int[] catepics;
    private String[] cateTitlenames;
    private String[] catenames;
    /**
     * Holds the flag from the last message 1, which decides whether the grid includes the speed
     * tool as its fifteenth entry at position 14.
     */
    boolean isHasSpeed;

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
    {

        // attachToRoot is false so the container attaches the view itself; binding right after
        // inflating fills toolsGridview from this layout.
        View view = inflater.inflate(R.layout.fragment_tools , container , false);
        ButterKnife.bind(this , view);

        return view;
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view , savedInstanceState);
        // Registered here and unregistered in onDestroyView, so refresh events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView()
    {
        // A transparent selector hides the default highlight behind tapped grid items.
        toolsGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void setUpView()
    {

    }

    /***
     * 工具条目所有数据
     */
    protected void initToolsData()
    {
        // Always reloads the complete resource arrays, so the trimming in message 1 starts from
        // the full lists rather than from a copy already shortened by an earlier load.
        catenames = getResources().getStringArray(R.array.tools_v1_lv_names);
        cateTitlenames = getResources().getStringArray(R.array.tools_v1_title_names);
        TypedArray ar = mContext.getResources().obtainTypedArray(R.array.tools_v1_gridpic);
        int len = ar.length();
        catepics = new int[len];
        for (int i = 0; i < len; i++)
        {
            // getResourceId returns the default 0 for an entry that is not a resource reference.
            catepics[i] = ar.getResourceId(i , 0);
        }
        // Recycling hands the TypedArray back; it must not be read after this call.
        ar.recycle();
    }

    /**
     * Starts true so the first resume loads the grid; later resumes reload only after a refresh
     * event sets it again.
     */
    private boolean isChange = true;
    @Override
    public void onResume()
    {
        super.onResume();
        if (isChange)
        {
            // The load runs as handler message 0, and the flag is cleared at once so a second
            // resume does not start another request while the first is still pending.
            mHandler.sendEmptyMessage(0);
            isChange= false;
        }
    }

    @Subscribe
    public void onEventRefreshData(ToolsRefreshDataEvent event)
    {
        // An event whose isChange is false is ignored; a true one does not reload right away but
        // on the next onResume.
        if (event.isChange())
        {
            isChange = true;
        }
    }

    /**
     * Created with no looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment; message 0 starts a load and message 1, whose obj is a Boolean,
     * finishes it.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    showDialog();
                    // The grid stays hidden behind a dialog until message 1 arrives, posted either
                    // directly below or, after getSpeedUrl, from the showSpeedUrl and
                    // onBaseHttpError callbacks.
                    toolsGridview.setVisibility(View.GONE);
                    // With no network the grid is still shown, but without the speed tool.
                    if (showNetNone() == -1)
                    {
                        CommonToast.makeText(mContext , getResources().getString(R.string.network_error));
                        mHandler.sendMessage(mHandler.obtainMessage(1 , false));
                        return;
                    }
                    String mac = sp.getCacheInfo(mContext ,"MAC");
                    if (!CommonUtils.isEmpty(mac))
                    {
                        // The result of this request comes back through showSpeedUrl or
                        // onBaseHttpError, and both post message 1.
                        mPresenter.getSpeedUrl(mac);
                    }else
                    {
                        mHandler.sendMessage(mHandler.obtainMessage(1 , false));
                    }

                    break;
                case 1:
                    dismissDialog();
                    toolsGridview.setVisibility(View.VISIBLE);
                    // The unboxing cast needs obj to be a Boolean; every sender in this class
                    // passes true or false.
                    isHasSpeed = (boolean) msg.obj;
                    if (!isHasSpeed)
                    {
                        // Both branches reload the full arrays and keep a prefix: the first 14
                        // entries without speed, the first 15 with it. For example, resource
                        // arrays of 20 items give 14 grid items without speed and 15 with it.
                        // Arrays shorter than 14 or 15 items make the indexing below throw
                        // ArrayIndexOutOfBoundsException.
                        initToolsData();
                        catenames = new String[]{catenames[0], catenames[1], catenames[2], catenames[3],
                                catenames[4], catenames[5], catenames[6], catenames[7], catenames[8],
                                catenames[9], catenames[10], catenames[11], catenames[12], catenames[13]
                        };
                        cateTitlenames = new String[]{cateTitlenames[0], cateTitlenames[1], cateTitlenames[2],
                                cateTitlenames[3], cateTitlenames[4], cateTitlenames[5], cateTitlenames[6],
                                cateTitlenames[7], cateTitlenames[8], cateTitlenames[9], cateTitlenames[10],
                                cateTitlenames[11], cateTitlenames[12], cateTitlenames[13]
                        };
                        catepics = new int[]{catepics[0], catepics[1], catepics[2], catepics[3], catepics[4],
                                catepics[5], catepics[6], catepics[7], catepics[8], catepics[9], catepics[10],
                                catepics[11], catepics[12], catepics[13]
                        };
                    }else{
                        // Index 14, kept only in this branch, is the speed tool that the click
                        // listener opens in case 14.
                        initToolsData();
                        catenames = new String[]{catenames[0], catenames[1], catenames[2], catenames[3],
                                catenames[4], catenames[5], catenames[6], catenames[7], catenames[8],
                                catenames[9], catenames[10], catenames[11], catenames[12], catenames[13],catenames[14]
                        };
                        cateTitlenames = new String[]{cateTitlenames[0], cateTitlenames[1], cateTitlenames[2],
                                cateTitlenames[3], cateTitlenames[4], cateTitlenames[5], cateTitlenames[6],
                                cateTitlenames[7], cateTitlenames[8], cateTitlenames[9], cateTitlenames[10],
                                cateTitlenames[11], cateTitlenames[12], cateTitlenames[13], cateTitlenames[14]
                        };
                        catepics = new int[]{catepics[0], catepics[1], catepics[2], catepics[3], catepics[4],
                                catepics[5], catepics[6], catepics[7], catepics[8], catepics[9], catepics[10],
                                catepics[11], catepics[12], catepics[13], catepics[14]
                        };
                    }
                    // Rebuilds the grid from the trimmed arrays on every load, replacing any
                    // earlier adapter and listener.
                    initIsHasSpeedView();
                    break;
                default:
                    break;
            }
        }
    };

    protected void initIsHasSpeedView()
    {
        // A new list on each call, so entries from an earlier load never remain; catepics must be
        // at least as long as catenames, which the equal trimming in message 1 ensures.
        listGridViewBean = new ArrayList<>();
        for (int i = 0; i < catenames.length; i++)
        {
            ToolsGridViewBean gridViewBean = new ToolsGridViewBean();
            gridViewBean.setPicName(catenames[i]);
            gridViewBean.setPicResources(catepics[i]);
            listGridViewBean.add(gridViewBean);
        }
        gridViewAdapter = new ToolsGridViewAdapter(mContext , listGridViewBean);
        toolsGridview.setAdapter(gridViewAdapter);
        // The listener reads cateTitlenames only when a tap happens, so titles always match the
        // latest trimmed arrays.
        initListener();
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent)
    {
        // Builds the tools component on top of the shared AppComponent and injects this fragment's
        // members.
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initListener()
    {
        toolsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id)
            {
                // The title at the tapped position is sent to the tool screen as the TOOLTITLE
                // extra.
                String tooltitle = cateTitlenames[position];
                Intent intent = null;

                switch (position)
                {
                    //  设备定制 无线定制
                    case 0:
                        // Every case first calls isHasGtw, which shows its own toast when the
                        // cached status is not 1 or 2; returning then skips the launch entirely.
                        if (isHasGtw())
                        {   intent = new Intent(mContext , ToolWificontrolActivity.class);}
                        else
                        {return;}
                        break;
                    // 设备定制 时间控制
                    case 1:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolTimeActivity.class);}
                        else
                        {return;}
                        break;
                    // 设备定制 访客模式
                    case 2:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolVisitorActivity.class);}
                        else
                        {return;}
                        break;
                    //  高级设置 wifi命名
                    case 3:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolWifinameActivity.class);}
                        else
                        {return;}
                        break;
                    // 高级设置 网关名字
                    case 4:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolGatewaynameActivity.class);}
                        else
                        {return;}
                        break;
                    // 网关状态 流量监控
                    case 5:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolTrafficActivity.class);}
                        else
                        {return;}
                        break;
                    // 黑名单
                    case 6:
                        if (isHasGtw())
                        {intent = new Intent(mContext , BlackActivity.class);}
                        else
                        {return;}
                        break;
                    // 网络检测
                    case 7:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolInternalTestActivity.class);}
                        else
                        {return;}
                        break;
                    // 网关状态 网关信息
                    case 8:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolGatewaymsgActivity.class);}
                        else
                        {return;}
                        break;
                    // 设备定制 灯光控制
                    case 9:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolLightActivity.class);}
                        else
                        {return;}
                        break;
                    // 高级设置 重启设备
                    case 10:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolRestartActivity.class);}
                        else
                        {return;}
                        break;
                    // 高级设置 隐藏wifi
                    case 11:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolHidewifiActivity.class);}
                        else
                        {return;}
                        break;
                    // 高级设置 恢复出厂设置
                    case 12:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolRestoreActivity.class);}
                        else
                        {return;}
                        break;
                    // 解绑网关
                    case 13:
                        if (isHasGtw())
                        {
                            // When the cached Local value equals "true", only a fixed toast is
                            // shown and intent stays null, so the unbind screen does not open.
                            if (sp.getCacheInfo(mContext , "Local").equals("true"))
                            {
                                CommonToast.makeText(mContext , "您的账号未绑定该网关");
                            } else
                            {
                                intent = new Intent(mContext , ToolUnbindActivity.class);
                            }
                        }
                        else
                        {return;}
                        break;
                    // Reachable only when message 1 kept the speed tool, since otherwise the grid
                    // ends at position 13.
                    case 14:
                        if (isHasGtw())
                        {intent = new Intent(mContext , ToolSpeedActivity.class);}
                        else
                        {return;}
                        break;
                }
                // The Local branch of case 13 leaves intent null, so nothing starts; an empty
                // title also blocks the launch.
                if ((intent != null) && (tooltitle != "") && !TextUtils.isEmpty(tooltitle))
                {
                    intent.putExtra("TOOLTITLE" , tooltitle);
                    startActivity(intent);
                }
            }
        });
    }

    public boolean isHasGtw()
    {

        // Reads the cached initStatus for each check: "1" or "2" return true, while "6" and every
        // other value show one of two different toasts and return false.
        if (sp.getCacheInfo(mContext , "initStatus").equals("1")
                || sp.getCacheInfo(mContext , "initStatus").equals("2"))
        {
            return true;
        } else if (sp.getCacheInfo(mContext , "initStatus").equals("6"))
        {
            CommonToast.makeText(mContext , mContext.getResources().getString(R.string.item_unonline_gateway));
        } else
        {
            CommonToast.makeText(mContext , mContext.getResources().getString(R.string.item_no_gateway));
        }
        return false;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unregistering, unbinding and clearing the handler queue all run here on the same thread,
        // so no pending message 1 can touch toolsGridview after ButterKnife sets it to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showSpeedUrl(Object object)
    {
        // Offers the speed tool only when the response has data, an area code other than "0037",
        // and non-empty test and report URLs. For example, data with a null area code and both
        // URLs set posts true, while the same data with an empty report URL posts false.
        if (object != null)
        {
            // Any non-null object other than a SpeedUrlBean makes this cast throw
            // ClassCastException.
            SpeedUrlBean bean = (SpeedUrlBean) object;
            if (null != bean.getData())
            {
                if (bean.getData().getAreaCode() != null && bean.getData().getAreaCode().equals("0037"))
                {
                    mHandler.sendMessage(mHandler.obtainMessage(1 , false));
                }else if (CommonUtils.isEmpty(bean.getData().getTestUrl()) || CommonUtils.isEmpty(bean.getData().getReportUrl()))
                {
                    mHandler.sendMessage(mHandler.obtainMessage(1 , false));
                } else
                {
                    mHandler.sendMessage(mHandler.obtainMessage(1 , true));
                }
            }else
            {
                mHandler.sendMessage(mHandler.obtainMessage(1 , false));
            }

        }else
        {
            mHandler.sendMessage(mHandler.obtainMessage(1 , false));
        }
    }

    @Override
    public void onBaseHttpError(String msg)
    {
        // After the base class handles the error, the grid is still shown, but without the speed
        // tool.
        super.onBaseHttpError(msg);
        mHandler.sendMessage(mHandler.obtainMessage(1 , false));

    }
}
