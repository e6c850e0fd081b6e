/*
 * Shows the parent-control templates, each with its bound devices, and lets the user add, open or
 * delete a template. Loading is a chain of presenter calls driven through mHandle. Device info
 * (10000) is parsed into nameListBean. Attach names (10001) then fill in device names and types,
 * the template names (0) rebuild parControlBeans, and the bindings (1) attach matching devices to
 * each template. Each presenter callback posts the next message, so the steps run in that order
 * and share the lists held in this fragment's fields; a delete, or an OK result from the add or
 * detail screen, reruns the chain after 100 ms.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.ParentControlAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ModeSelectionBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ParControlBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ParControlDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IParentsControlContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ParControlImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentsControlFragment extends WalterBaseBackMethodsFragment<ParControlImpl> implements IParentsControlContract.View {
    private View baseView;
    private String from;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.par_modeList_rv)
    SwipeMenuRecyclerView parModeListRv;
    private LinearLayoutManager linearLayoutManager;
    private ParentControlAdapter mAdapter;
    /**
     * Rows backing the adapter. The adapter holds this same instance, so it is cleared and
     * refilled in place, and each change must be followed by notifyDataSetChanged.
     */
    private List<ParControlBean> parControlBeans;
    /**
     * Template names from the latest mode-list reply. The whole list is replaced in
     * showParModeList, and it is passed to AddParModeFragment.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Devices on the network, rebuilt from the device-info reply and enriched with attach names
     * and types. Their select flags are reused as scratch state when a template is opened.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();
    /**
     * Latest attach-name reply. showAttchParentalCtrl resolves bindings only when this is non-null
     * with a non-empty name list.
     */
    private GetAttchNameBean getAttchNameBean;

    /**
     * The from argument only decides whether onEnterAnimationEnd reads preloaded device data; both
     * of its values lead initData to the same request.
     */
    public static ParentsControlFragment newInstance(String from) {
        Bundle args = new Bundle();
        args.putSerializable("from", from);
        ParentsControlFragment fragment = new ParentsControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries preloaded attach names and devices, which onEnterAnimationEnd copies when no from
     * value is set. The cast to Serializable means the list passed in must be a serializable
     * implementation such as ArrayList.
     */
    public static ParentsControlFragment newInstance(GetAttchNameBean getAttchNameBean, List<NetworkDevsBean.DeviceInfoBean> nameListBean) {
        Bundle args = new Bundle();
        args.putSerializable("names", getAttchNameBean);
        args.putSerializable("info", (Serializable) nameListBean);
        ParentsControlFragment fragment = new ParentsControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_parents_control, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    protected void initView() {
        initHeaderView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is looked up again on every visibility change and serves as the anchor for every
        // toast in this fragment.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // initData only queues message 10000, so the argument copying and adapter setup below
        // finish before the first request is handled.
        from = getArguments().getString("from");
        initData();
        if (CommonUtils.isEmpty(from)) {
            if ((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info") != null) {
                // Preloaded devices are only a starting point: a device-info reply that is not
                // "error" clears nameListBean before parsing.
                nameListBean.addAll((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info"));
            }
            getAttchNameBean = (GetAttchNameBean) getArguments().getSerializable("names");
        }
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        parModeListRv.setLayoutManager(linearLayoutManager);
        parModeListRv.setNestedScrollingEnabled(false);
        parControlBeans = new ArrayList<>();
        // Later code keeps mutating parControlBeans instead of assigning a new list, because the
        // adapter keeps this reference.
        mAdapter = new ParentControlAdapter(parControlBeans, mContext);
        parModeListRv.setAdapter(mAdapter);
        setListener();
    }

    /**
     * Resets every select flag so that the selection from an earlier template click does not carry
     * over to the next one.
     */
    private void initDevsBindStatus() {
        if (nameListBean != null && nameListBean.size() > 0) {
            for (int i = 0; i < nameListBean.size(); i++) {
                nameListBean.get(i).setSelect(false);
            }
        }
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("家长控制", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new ParentControlAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Marks the devices bound to the tapped template, then orders them first in the
                // list handed to the detail screen.
                List<NetworkDevsBean.DeviceInfoBean> sortDevsList = new ArrayList<>();
                initDevsBindStatus();
                if (parControlBeans.get(postion).getToolsGridViewBeans() != null && parControlBeans.get(postion).getToolsGridViewBeans().size() > 0) {
                    // For each device, the inner scan stops at the first bound MAC that matches
                    // case-insensitively. The flag therefore ends true if any bound device
                    // matches; earlier non-matches set it false first, but the match overwrites
                    // that.
                    for (int j = 0; j < nameListBean.size(); j++) {
                        for (int i = 0; i < parControlBeans.get(postion).getToolsGridViewBeans().size(); i++) {
                            if (parControlBeans.get(postion).getToolsGridViewBeans().get(i).getMac().toUpperCase().equals(nameListBean.get(j).getMAC().toUpperCase())) {
                                nameListBean.get(j).setSelect(true);
                                break;
                            } else {
                                nameListBean.get(j).setSelect(false);
                            }
                        }
                    }
                }
                if (nameListBean != null && nameListBean.size() > 0) {
                    for (int i = 0; i < nameListBean.size(); i++) {
                        if (nameListBean.get(i).isSelect()) {
                            // Selected devices are inserted at the head, so they come out in
                            // reverse order: A (selected), B, C (selected) becomes C, A, B.
                            sortDevsList.add(0, nameListBean.get(i));
                        } else {
                            sortDevsList.add(nameListBean.get(i));
                        }
                    }
                }
                // Request code 300 marks this screen's result in onFragmentResult.
                startForResult(ParModeDetailFragment.newInstance(parControlBeans.get(postion).getParName(), sortDevsList), 300);
            }

            @Override
            public void onBtnItemClick(View view, int position) {
                // At most 8 templates are allowed. Below that, AddParModeFragment opens with
                // request code 200; otherwise a toast states the limit.
                if (parControlBeans != null && parControlBeans.size() < 8) {
                    startForResult(AddParModeFragment.newInstance(names, nameListBean), 200);
                } else {
                    CommonToast.makeText(mContext, baseCl, "模板最多添加8个");
                }
            }
        });

        mAdapter.setOnItemIvClickListener(new ParentControlAdapter.MyItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The template name travels as the message object; case 2 of mHandle casts it back
                // to String and passes it to deleteParMode.
                Message message = Message.obtain(mHandle, 2, parControlBeans.get(position).getParName());
                mHandle.sendMessage(message);
            }
        });
    }

    private void initData() {
        // Both branches send 10000, so every load, whatever the source screen, begins the chain
        // with the device-info request.
        if (!CommonUtils.isEmpty(from) && from.equals("FirsttabFragment")) {
            mHandle.sendEmptyMessage(10000);
        } else {
            mHandle.sendEmptyMessage(10000);
        }
    }

    @Override
    public void showParModeList(ModeSelectionBean modeSelectionBean) {
        // Rows are rebuilt from names alone; their device grids stay empty until
        // showAttchParentalCtrl runs after message 1.
        parControlBeans.clear();
        names.clear();
        names = modeSelectionBean.getName();
        for (String parName : names) {
            ParControlBean parControlBean = new ParControlBean();
            parControlBean.setParName(parName);
            parControlBeans.add(parControlBean);
        }
        if (parControlBeans != null) {
            mAdapter.notifyDataSetChanged();
        }

        // Next step of the chain: fetch which devices are bound to which template.
        mHandle.sendEmptyMessage(1);
    }

    @Override
    public void showDeleteParMode(boolean is) {
        dismissDialog();
        if (is) {
            CommonToast.makeText(mContext, baseCl, "模板删除成功");
            // On success the reload is posted 100 ms later rather than run at once; on failure the
            // list is left as it is.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 100);
        } else {
            CommonToast.makeText(mContext, baseCl, "模板删除失败");
        }
    }

    @Override
    public void showAttchParentalCtrl(ParControlDevsBean parControlDevsBean) {
        // This is the last step of the load chain, so the progress dialog shown by earlier steps
        // is dismissed here.
        dismissDialog();
        if (parControlDevsBean != null && parControlDevsBean.getTemplateNameList() != null && parControlDevsBean.getTemplateNameList().size() > 0) {
            if (parControlBeans != null && parControlBeans.size() > 0 && getAttchNameBean != null && getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
                for (int i = 0; i < parControlBeans.size(); i++) {
                    // One list per template row, shared by every bindings entry with that template
                    // name, so a template bound to several MACs collects them all. A MAC absent
                    // from the attach-name list adds no device.
                    List<ParControlBean.ParControlGridViewBean> parControlGridViewBeanList = new ArrayList<>();
                    for (ParControlDevsBean.TemplateNameListBean templateNameListBean : parControlDevsBean.getTemplateNameList()) {
                        if (parControlBeans.get(i).getParName().equals(templateNameListBean.getTemplateName())) {
                            for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                                // MACs compare case-insensitively. The stored MAC, name and type
                                // come from the attach-name entry, not from the bindings reply.
                                if (templateNameListBean.getMAC().toUpperCase().equals(getAttchNameBean.getNameList().get(j).getMAC().toUpperCase())) {
                                    ParControlBean.ParControlGridViewBean parControlGridViewBean = new ParControlBean.ParControlGridViewBean();
                                    parControlGridViewBean.setMac(getAttchNameBean.getNameList().get(j).getMAC());
                                    parControlGridViewBean.setPicName(getAttchNameBean.getNameList().get(j).getName());
                                    parControlGridViewBean.setCmdType(getAttchNameBean.getNameList().get(j).getDevType());
                                    parControlGridViewBeanList.add(parControlGridViewBean);
                                }
                            }
                            parControlBeans.get(i).setToolsGridViewBeans(parControlGridViewBeanList);
                        }
                    }
                }
            }
        } else {
            List<ParControlBean.ParControlGridViewBean> parControlGridViewBeanList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                ParControlBean.ParControlGridViewBean bean = new ParControlBean.ParControlGridViewBean();
                bean.setPicName("hehe+" + i);
                bean.setCmdType("phone");
                parControlGridViewBeanList.add(bean);
            }

        }

        if (parControlBeans != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showDeviceInfo(String json) {
        // A reply of "error" only closes the dialog, and the chain stops here.
        if (!json.equals("error")) {
            // Clearing first means that a Status other than "0", or unparsable JSON, leaves
            // nameListBean empty.
            nameListBean.clear();
            List<String> phoneInfoList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optString("Status").equals("0")) {
                    String Info = jsonObject.optString("Info");
                    int Num = jsonObject.optInt("Num");
                    if (!CommonUtils.isEmpty(Info)) {
                        // Info holds records separated by "/"; an empty Info leaves the list
                        // empty, so nothing is parsed.
                        phoneInfoList = Arrays.asList(Info.split("/"));
                    }
                    // Num only gates parsing; the devices actually added come from the split
                    // records.
                    if (Num > 0) {
                        dealDeviceInfoData(phoneInfoList);
                    }
                    // The chain continues even when Num is 0, so names and templates still load
                    // with no devices.
                    mHandle.sendEmptyMessage(10001);
                } else {
                    showError();
                }
            } catch (JSONException e) {
                showError();
            }
        } else {
            dismissDialog();

        }
    }

    /**
     * Each record splits on ":" and is kept only with exactly seven parts, read as name, MAC, IP,
     * interface, speed-up state, power level and online time. A record giving six or eight parts
     * is dropped without any error.
     */
    private void dealDeviceInfoData(List<String> phoneInfoList) {
        for (int i = 0; i < phoneInfoList.size(); i++) {
            List<String> phoneInfo = Arrays.asList(phoneInfoList.get(i).split(":"));
            NetworkDevsBean.DeviceInfoBean deviceInfoBean = new NetworkDevsBean.DeviceInfoBean();
            if (phoneInfo.size() == 7) {
                deviceInfoBean.setDevName(phoneInfo.get(0));
                deviceInfoBean.setMAC(phoneInfo.get(1));
                deviceInfoBean.setIP(phoneInfo.get(2));
                deviceInfoBean.setConnectInterface(phoneInfo.get(3));
                deviceInfoBean.setSpeedupstate(phoneInfo.get(4));
                deviceInfoBean.setPowerLevel(phoneInfo.get(5));
                deviceInfoBean.setOnlineTime(phoneInfo.get(6));
                nameListBean.add(deviceInfoBean);
            }
        }
    }

    @Override
    public void showDevAttachName(GetAttchNameBean getAttchNameBean) {
        // Status "0" counts as success. The bean is kept for showAttchParentalCtrl, and the chain
        // moves on to the template list.
        if (getAttchNameBean.getStatus().equals("0")) {
            this.getAttchNameBean = getAttchNameBean;
            dealDevAttachName(getAttchNameBean);
            mHandle.sendEmptyMessage(0);
        } else {
            showError();
        }
    }

    /**
     * Matches on trimmed, case-insensitive MAC and skips entries with an empty MAC. A device's
     * name is filled only when it has none, using the attach name or, failing that, its own MAC. A
     * non-empty type from any matching entry overwrites the device's type, so with duplicate MAC
     * entries the first fills the name and the last sets the type.
     */
    private void dealDevAttachName(GetAttchNameBean getAttchNameBean) {
        if (getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
            for (int i = 0; i < nameListBean.size(); i++) {
                for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                    if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getMAC()) && getAttchNameBean.getNameList().get(j).getMAC().toUpperCase().trim().equals(nameListBean.get(i).getMAC().toUpperCase().trim())) {
                        if (CommonUtils.isEmpty(nameListBean.get(i).getDevName())) {
                            if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getName())) {
                                nameListBean.get(i).setDevName(getAttchNameBean.getNameList().get(j).getName());
                            } else {
                                nameListBean.get(i).setDevName(nameListBean.get(i).getMAC());
                            }
                        }
                        if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getDevType())) {
                            nameListBean.get(i).setDevType(getAttchNameBean.getNameList().get(j).getDevType());
                        }
                    }
                }
            }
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
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the screen's Dagger component on top of the app-wide component and injects this
        // fragment, which is how its injected members get set.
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

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only OK results reload. Code 200 comes from the add screen and 300 from the detail
        // screen; both rerun the load chain after 100 ms.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    mHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 100);
                    break;
                case 300:
                    mHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 100);
                    break;

            }
        }
    }

    /**
     * A Handler built from only a Callback binds to the looper of the thread that creates the
     * fragment, so the chain steps run one at a time in message order on that thread.
     */
    Handler mHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // When showNetNone() returns -1 the step is skipped and no further message is
                    // sent, so the chain ends at this step.
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getParModeList();
                    } else {
                        return false;
                    }
                    break;
                case 1:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getAttchParentalCtrl();
                    } else {
                        return false;
                    }
                    break;
                case 2:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.deleteParMode((String) msg.obj);
                    } else {
                        return false;
                    }
                    break;
                case 10000:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getDeviceInfo("0");
                    } else {
                        return false;
                    }
                    break;
                // No dialog is shown here; the one shown for 10000 stays up through this step and
                // is dismissed later in the chain.
                case 10001:
                    if (showNetNone() != -1) {
                        mPresenter.getDevAttachName();
                    } else {
                        return false;
                    }
                    break;
            }
            return true;
        }
    });
}
