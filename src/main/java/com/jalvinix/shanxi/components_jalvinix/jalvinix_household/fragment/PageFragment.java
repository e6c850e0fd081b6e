/*
 * Shows one page of devices as a list, and each instance is created for one page number. On resume
 * it asks its presenter for that page's devices until one reply reaches showDeviceInfo. The
 * reply's rows become device beans, and any bean whose id matches an entry in AppointDeviceData's
 * shared selection is marked chosen. Tapping a row opens DeviceDetailActivity with the device's
 * description. Tapping a row's choose control moves the device into or out of the shared selection
 * and posts a DeviceEvent on the default EventBus, so other screens learn of the change.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.DeviceDetailActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter.HouseholdAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent.DaggerJalvinixHouseholdcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.AppointDeviceData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.DeviceBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.DeviceEvent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixDevicePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.IJalvinixDeviceContract;
import com.jalvinix.shanxi.http.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PageFragment extends BaseMethodsFragment<JalvinixDevicePresenterImpl> implements IJalvinixDeviceContract.View {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Page number read from the arguments in onCreate and sent to the presenter as the device
     * type.
     */
    private int mPage;
    @Bind(R.id.household_rv)
    RecyclerView mRecyclerView;
    private HouseholdAdapter mAdapter;
    /**
     * Devices from the latest reply; the adapter and both click listeners index into this list by
     * row position.
     */
    private List<DeviceBean> mList = new ArrayList<>();
    /**
     * Set to the first visible row each time the list's scroll state changes.
     */
    private int mFirstVisibleItemPosition = 0;
    @Bind(R.id.jalvinix_loading)
    View jalvinixLoading;
    /**
     * Set once showDeviceInfo is reached and never reset. After that, onResume makes no further
     * requests and the current list stays as it is.
     */
    private boolean isSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does; getArguments returns null otherwise
        // and this line throws.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // Fills mRecyclerView and jalvinixLoading through the generated binder, so both are null
        // until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll listener added in showDeviceInfo reads visible positions only from a
        // LinearLayoutManager, which this line provides.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; they are filled again by the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * The page number goes into the arguments bundle so that it is restored when the system
     * recreates the fragment.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment pageFragment = new PageFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // After showErrorInfo the flag is still false, so each later resume sends the request
        // again.
        if (!isSuccess) {
            String username = sp.getLoginInfo(mContext, "username");
            // The page number is sent as text; for example, page 2 becomes "2".
            mPresenter.getDeviceInfo(username, mPage + "");
            // The loading view stays up until showDeviceInfo or showErrorInfo calls setFinishView.
            setLoadingView(jalvinixLoading);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerJalvinixHouseholdcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showDeviceInfo(String mDeviceInfo) {
        try {
            // The flag is set before parsing, so a reply that then fails to parse also stops later
            // requests on resume.
            isSuccess = true;
            setFinishView(jalvinixLoading);
            // The string is the presenter's "data" member. It must be a JSON object whose "rows"
            // member holds the device array, and a missing "rows" throws JSONException.
            JSONObject object = new JSONObject(mDeviceInfo);
            mList = new Gson().fromJson(object.getString("rows"), new TypeToken<List<DeviceBean>>() {
            }.getType());

            // Each fetched device scans the selection, and a matching id marks it added and stops
            // the scan. For example, with selected ids 7 then 9, device 9 is set false at j=0 and
            // true at j=1. If the selection is empty the inner loop never runs, and each device
            // keeps the add value Gson parsed.
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < AppointDeviceData.getmDevicesSelected().size(); j++) {
                    if (mList.get(i).getId().equals(AppointDeviceData.getmDevicesSelected().get(j).getId())) {
                        mList.get(i).setAdd(true);
                        break;
                    } else {
                        mList.get(i).setAdd(false);
                    }
                }
            }
            // Each successful reply gets a new adapter built on the new list.
            mAdapter = new HouseholdAdapter(mContext, mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickLitener(new HouseholdAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext, DeviceDetailActivity.class);
                    // The row position indexes mList, the same list the adapter was built from.
                    intent.putExtra("detail", mList.get(position).getDescription());
                    startActivity(intent);
                }

            }, new HouseholdAdapter.OnChooseClickLitener() {
                @Override
                public void onChooseClick(View view, int position) {
                    // The device's current flag decides the direction of the toggle.
                    if (mList.get(position).isAdd()) {
                        mList.get(position).setAdd(false);

                        // Removes selection entries whose id equals this device's id, so an equal
                        // bean left over from an earlier reply is matched as well.
                        for (int i = 0; i < AppointDeviceData.getmDevicesSelected().size(); i++) {
                            if (mList.get(position).getId().equals(AppointDeviceData.getmDevicesSelected().get(i).getId())) {
                                AppointDeviceData.getmDevicesSelected().remove(i);
                            }
                        }
                        EventBus.getDefault().post(new DeviceEvent(mList.get(position), false));

                    } else {
                        mList.get(position).setAdd(true);
                        // The bean itself is stored in the shared list, so a later setAdd on it is
                        // also seen through the selection.
                        AppointDeviceData.getmDevicesSelected().add(mList.get(position));
                        EventBus.getDefault().post(new DeviceEvent(mList.get(position), true));

                    }
                    // Redraws every row so the choose control shows the new flag.
                    mAdapter.notifyDataSetChanged();
                }

            });
            // This call replaces any listener set by an earlier reply.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only a LinearLayoutManager is asked for visible positions; any other layout
                    // manager leaves the field unchanged.
                    if (layoutManager instanceof LinearLayoutManager) {
                        final LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                        System.out.println(lastItemPosition + "   " + firstItemPosition);
                        mFirstVisibleItemPosition = firstItemPosition;

                    }
                }
            });

        } catch (JSONException e) {
            // A parse failure is only printed. The loading view has already been finished, and the
            // list keeps whatever adapter it had.
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorInfo(String mErrorInfo) {
        // isSuccess stays false, so the next onResume requests this page again.
        setFinishView(jalvinixLoading);

    }
}
