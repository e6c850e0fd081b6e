/*
 * Shows the devices connected to a gateway as a vertical list built from the fragment's arguments.
 * newInstance stores the list under the "nameListBean" key. onCreateView inflates the layout and
 * binds the views. initView sets the toolbar title and back action, then reads the stored list,
 * removes entries whose connect interface is SSID1 or SSID5, and gives the rest to
 * ConnectEquipAdapter. setupActivityComponent has Dagger inject the fragment from the app-level
 * component.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.ConnectEquipAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ConnectEquipmentmpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IConnectEquipmentContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectEquipmentFragment extends WalterBaseBackMethodsFragment<ConnectEquipmentmpl> implements IConnectEquipmentContract.View {


    /**
     * Starts as an empty list and is never reassigned, so initEquipListData can addAll into it
     * without a null check.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();

    /**
     * The cast requires the caller's list to be a Serializable implementation such as ArrayList.
     * Otherwise the cast throws ClassCastException here, before the fragment exists.
     */
    public static ConnectEquipmentFragment newInstance(List<NetworkDevsBean.DeviceInfoBean> nameListBean) {
        Bundle args = new Bundle();
        // This key must match the one read back in initEquipListData.
        args.putSerializable("nameListBean", (Serializable) nameListBean);
        ConnectEquipmentFragment fragment = new ConnectEquipmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_connect_equipment, container, false);
        // Fills the @Bind fields declared below from root. The list setup depends on
        // rvConnectEquip and connectNetNodataLl being set.
        ButterKnife.bind(this, root);
        // baseCl comes from the base fragment and is not among this class's @Bind fields, so it is
        // looked up by hand.
        baseCl = (CoordinatorLayout) root.findViewById(R.id.base_cl);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Bind(R.id.iv_left_title)
    ImageView ivLeftTitle;
    @Bind(R.id.txt_left_title)
    TextView txtLeftTitle;
    @Bind(R.id.txt_main_title)
    TextView txtMainTitle;
    @Bind(R.id.txt_right_title)
    TextView txtRightTitle;
    @Bind(R.id.iv_right_title)
    ImageView ivRightTitle;
    @Bind(R.id.iv_right_title2)
    ImageView ivRightTitle2;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;

    @Override
    protected void initView() {
        // The header is set up before the list so that the back action still works if list setup
        // throws.
        initHeaderView();
        // Any exception from list setup is printed and swallowed, which leaves the screen without
        // a list. Examples are arguments that were never set because the fragment was not created
        // through newInstance, or a stored value that is not a List.
        try {
        initEquipListData();} catch (Exception e) {
            e.printStackTrace();
        }
    }
/* ssid1 和ssid5必须过滤掉*/
    @Bind(R.id.rv_connect_equip)
    RecyclerView rvConnectEquip;
    @Bind(R.id.connect_net_nodata_ll)
    LinearLayout connectNetNodataLl;

    private void initEquipListData() {
        Serializable nameListBeanSer = getArguments().getSerializable("nameListBean");
        if (nameListBeanSer != null){
            // The element type is not checked at runtime by this cast. Only the List itself is
            // checked.
            nameListBean.addAll((List<NetworkDevsBean.DeviceInfoBean>) nameListBeanSer);
        }
        if (nameListBean != null && nameListBean.size()>0){
            connectNetNodataLl.setVisibility(View.GONE);
            // Matches are collected first and removed afterwards, because removing from
            // nameListBean inside its own for-each loop would throw
            // ConcurrentModificationException.
            List<NetworkDevsBean.DeviceInfoBean> listForRemoved = new ArrayList<>();
            for (NetworkDevsBean.DeviceInfoBean bean : nameListBean) {
                String ConnectInterface = bean.getConnectInterface();
                // The constant is placed first so a null interface does not throw. The comparison
                // is case-sensitive. For interfaces SSID1, LAN1 and SSID5, only the LAN1 entry is
                // kept, and a lowercase "ssid1" would also be kept.
                if ("SSID1".equals(ConnectInterface) || "SSID5".equals(ConnectInterface)) {
                    listForRemoved.add(bean);
                }
            }
            nameListBean.removeAll(listForRemoved);
        } else {
            connectNetNodataLl.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConnectEquip.setLayoutManager(linearLayoutManager);
        // The adapter is created after filtering, so it receives only the entries that were kept.
        // mContext comes from the base fragment.
        ConnectEquipAdapter adapter = new ConnectEquipAdapter(mContext, nameListBean);
        rvConnectEquip.setAdapter(adapter);
    }


    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;


    /**
     * 设置头部标题栏
     */
    private void initHeaderView() {
        // The left toolbar action hands the back press to the hosting activity.
        simpleToolbar.setCommonLeft("连接设备", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }


    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the component from the app-level component and injects this fragment's
        // dependencies.
        DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
    }
}
