/*
 * Shows the router's black list and lets the user restore a blocked device or open the page for
 * blocking more. Each time the fragment becomes visible, it rebuilds the list and starts a chain
 * through mHandler. Code 0 fetches the MAC list, showBlackList then sends code 1 to fetch device
 * names, and showBlackDevAttachName fills the adapter. Confirming a restore stores the row index
 * in delPosition and sends code 2 with that row's MAC. showBlackDevDelete then moves the device
 * from the black list back into the connected-device list. That connected list, minus any MACs
 * still blocked, is what the add page receives.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.BlackAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.BlackImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IBlackContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.rvdecoration.FullyLinearLayoutManager;
import com.jalvinix.shanxi.components_v2_3.view.rvdecoration.NetworkAdvanceDecoration;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单模块
 */
public class ToolBlackFragment extends WalterBaseBackMethodsFragment<BlackImpl> implements IBlackContract.View {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.blacklist_msg_tv)
    TextView blacklistMsgTv;
    @Bind(R.id.blacklist_rv)
    SwipeMenuRecyclerView blacklistRv;
    @Bind(R.id.black_add_ll)
    LinearLayout blackAddLl;
    private LinearLayoutManager linearLayoutManager;
    private BlackAdapter mAdapter;
    /**
     * Connected devices taken from the arguments. It grows when a device is restored and is pruned
     * of blocked MACs before the add page opens.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean=new ArrayList<>();//已连接终端
    /**
     * Replaced on every query. Arrays.asList gives a fixed-size list, so it is only read, never
     * resized.
     */
    private List<String> macs;//黑名单mac地址
    private String title;
    private View baseView;
    /**
     * This list is the adapter's backing list. Rows are added and removed in place and followed by
     * notifyDataSetChanged. A new list is made only together with a new adapter in initData.
     */
    private List<GetAttchNameBean.NameListBean> beanList;

    /**
     * The device list is stored as a Serializable, so the caller must pass a serializable List
     * implementation such as ArrayList, or the cast fails.
     */
    public static ToolBlackFragment newInstance(String cateTitle, List<NetworkDevsBean.DeviceInfoBean> nameListBean) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        args.putSerializable("info", (Serializable) nameListBean);
        ToolBlackFragment fragment = new ToolBlackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_black, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
        // initData must run before setListener, because setListener registers on the adapter that
        // initData creates. Running on every visibility also refreshes the list after returning
        // from the add page.
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        title = getArguments().getString("title");
        // The "info" argument must be present; a missing list makes addAll throw, so the fragment
        // has to be built through newInstance.
        nameListBean.addAll((List<NetworkDevsBean.DeviceInfoBean>)getArguments().getSerializable("info"));
        initHeaderView();
        linearLayoutManager = new FullyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        blacklistRv.setNestedScrollingEnabled(false);
        blacklistRv.setLayoutManager(linearLayoutManager);
        blacklistRv.addItemDecoration(new NetworkAdvanceDecoration(mContext,
                LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    private void initData() {
        // New lists and a new adapter on each visit, so a repeat visit starts from an empty list
        // instead of appending duplicate rows.
        macs=new ArrayList<>();
        beanList=new ArrayList<>();
        mAdapter = new BlackAdapter(beanList,mContext);
        blacklistRv.setAdapter(mAdapter);
        // The progress dialog stays up until a later callback in the query chain dismisses it.
        showDialog();
        // The query goes through the handler, so the network check in case 0 applies before the
        // presenter is called.
        mHandler.sendEmptyMessage(0);
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    private void setListener() {
        mAdapter.setOnItemIvClickListener(new BlackAdapter.MyItemViewClickListener() {
            @Override
            public void onItemViewClick(View v, final int position) {
                // position is the adapter index of the tapped row, and it is later used to index
                // beanList.
                showEnsureDialog(position);
            }
        });
    }
    //显示提示框
    private void showEnsureDialog(final int position) {
        final NormalDialog dialog=new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .content(getResources().getString(R.string.dev_black_content1))//
                .style(1)
                .showAnim(mBasIn)
                .btnTextColor(getResources().getColor(R.color.network_tv_color),getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .btnText("取消","确定")//
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The index is stored so that the asynchronous showBlackDevDelete knows
                        // which row to move. The MAC travels separately in the message's obj.
                        delPosition=position;
                        Message message = mHandler.obtainMessage(2, beanList.get(position).getMAC());
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                });
    }
    /**
     * Message codes: 0 queries the black list, 1 queries device names, and 2 deletes the MAC
     * carried in obj. Each runs only when showNetNone() does not return -1. The no-argument
     * Handler uses the looper of the thread that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (showNetNone()!=-1) {
                        //查询黑名单
                        mPresenter.getBlackList();
                    }
                    break;
                case 1:
                    if (showNetNone()!=-1) {
                        //获取黑名单设备属性
                        mPresenter.getBlackDevAttachName();
                    }
                    break;
                case 2:
                    if (showNetNone()!=-1) {
                        showDialog();
                        //删除黑名单
                        mPresenter.setBlackDevDelete((String) msg.obj, 1);
                    }
                    break;
            }
        }
    };
    private int delPosition;
    /**
     * 获取黑名单列表回调
     * @param parameter
     */
    @Override
    public void showBlackList(String parameter) {
        // The list arrives as JSON. When Status is "0", MACList is split on "/". For example,
        // "AA:BB/CC:DD" becomes two MACs and triggers the name query. An empty MACList splits into
        // one empty element, which the isEmpty check sends to the "no devices" branch, and that
        // branch closes the dialog. Any other Status goes to showError.
        try {
            JSONObject jsonObject=new JSONObject(parameter);
            if (jsonObject.optString("Status").equals("0")){
                String MACList=jsonObject.optString("MACList");
                if (MACList!=null){
                    macs= Arrays.asList(MACList.split("/"));
                    if (macs.size()>0&&!CommonUtils.isEmpty(macs.get(0))) {
                        mHandler.sendEmptyMessage(1);
                        blacklistMsgTv.setText("加入黑名单后，设备不能联网;\n左滑即可恢复已拉黑设备");
                    }else {
                        dismissDialog();
                        blacklistMsgTv.setText("暂时还没有设备被拉黑");
                    }
                }
            }else {
                showError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询并显示黑名单列表
     * @param getAttchNameBean
     */
    @Override
    public void showBlackDevAttachName(GetAttchNameBean getAttchNameBean) {
        // 先以MAC地址建立列表
        for (int i = 0; i < macs.size(); i++) {
            // Each MAC first becomes a row whose name is the MAC itself. Rows with no match in the
            // response keep showing the address.
            GetAttchNameBean.NameListBean nameListBean = new GetAttchNameBean.NameListBean();
            nameListBean.setMAC(macs.get(i));
            nameListBean.setName(macs.get(i));
            beanList.add(nameListBean);
        }
        // Each row is compared with every returned entry, ignoring case. If several entries share
        // a MAC, the last one decides the name and type.
        if (beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                    // MAC地址比较不区分大小写
                    if (getAttchNameBean.getNameList().get(j).getMAC().toUpperCase().equals(beanList.get(i).getMAC().toUpperCase())) {
                        beanList.get(i).setName(getAttchNameBean.getNameList().get(j).getName());
                        beanList.get(i).setDevType(getAttchNameBean.getNameList().get(j).getDevType());
                    }
                }
            }
        }
        dismissDialog();
        // The adapter already holds beanList, so one notify is enough to show all rows.
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 删除黑名单回调
     * @param status
     */
    @Override
    public void showBlackDevDelete(boolean status) {
        // Only a successful result changes anything. The row at delPosition is copied into a
        // DeviceInfoBean and appended to the connected list before it is removed, so the restored
        // device is again offered on the add page.
        if (status){
            dismissDialog();
            CommonToast.makeText(mContext,"恢复成功");
            NetworkDevsBean.DeviceInfoBean deviceInfoBean=new NetworkDevsBean.DeviceInfoBean();
            deviceInfoBean.setMAC(beanList.get(delPosition).getMAC());
            deviceInfoBean.setDevName(beanList.get(delPosition).getName());
            deviceInfoBean.setDevType(beanList.get(delPosition).getDevType());
            nameListBean.add(deviceInfoBean);
            beanList.remove(delPosition);
            mAdapter.notifyDataSetChanged();
            // Emptying the list by restores switches the hint text to the "no devices" message,
            // matching the empty case in showBlackList.
            if (beanList.size()==0){
                blacklistMsgTv.setText("暂时还没有设备被拉黑");
            }
        }
    }

    @OnClick(R.id.black_add_ll)
    public void onViewClicked(View view) {
        // Connected devices that are already blocked are dropped, comparing trimmed MACs without
        // case. Example: with connected [A,B,C] and blocked [B], B is removed and i-- makes the
        // next pass check C at the same index, leaving [A,C]. The removal changes nameListBean
        // itself, not a copy.
        switch (view.getId()) {
            case R.id.black_add_ll:
                //移动到添加页去
                for (int i = 0;i<nameListBean.size();i++){
                    for (int j = 0;j<beanList.size();j++){
                        if (beanList.get(j).getMAC().trim().toUpperCase().equals(nameListBean.get(i).getMAC().trim().toUpperCase())){
                            nameListBean.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                // This pushes the add page. Coming back makes the fragment visible again, which
                // reloads the black list.
                start(AddBlackFragment.newInstance("黑名单",nameListBean));
                break;
        }
    }

    @Override
    public void onBaseLocalError(String errorMsg) {
        super.onBaseLocalError(errorMsg);
    }

    @Override
    public void onBaseHttpError(String errorMsg) {
        super.onBaseHttpError(errorMsg);
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponentV23) {
        // The second-tab component is built on top of the shared app component and injects this
        // fragment.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponentV23)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
