/*
 * Lists the parental-control mode templates for one device and highlights the template bound to
 * it. onCreate reads the device id from the "mac" extra and backs the adapter with the names list.
 * initData then queues handler message 0, which asks the presenter for the template names.
 * showParModeList refills names and, when the list is non-empty, queues message 1 to fetch the
 * binding, which showBindParMode marks in the adapter. Message 2 deletes a template, and a
 * successful delete or an OK result from the add or detail screens runs initData again to reload.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.adapter.ParentControlAdapter;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetAttachParentalCtrlBean;
import com.jalvinix.shanxi.components.equipments.bean.ModeSelectionBean;
import com.jalvinix.shanxi.components.equipments.presenter.IParentControlContract;
import com.jalvinix.shanxi.components.equipments.presenter.ParentControlImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:家长控制列表页面
 */

public class ParentControlActivity extends BaseMethodsActivity<ParentControlImpl> implements IParentControlContract.View {
    @Bind(R.id.par_nodata_ll)
    LinearLayout parNodataLl;
    @Bind(R.id.par_modeList_rv)
    RecyclerView parModeListRv;
    @Bind(R.id.nodata_ll)
    LinearLayout nodataLl;
    @Bind(R.id.headerView)
    View headerView;
    /**
     * Device id from the "mac" intent extra; it is sent with the binding query and passed to the
     * detail screen.
     */
    private String mac;
    /**
     * Template names shown by the adapter. The adapter holds this same list, so it is cleared and
     * refilled in place, and positions from item clicks index into it.
     */
    private List<String> names;
    private LinearLayoutManager linearLayoutManager;
    private ParentControlAdapter mAdapter;
    /**
     * Routes the three presenter requests by message what: 0 loads the list, 1 loads the binding
     * for mac, 2 deletes the template name carried in obj. Whenever showNetNone() returns -1, the
     * request is skipped and the message is reported as not handled.
     */
    Handler mHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (showNetNone() == -1) {
                        return false;
                    }
                    showDialog();
                    mPresenter.getParModeList();
                    break;
                case 1:
                    if (showNetNone() == -1) {
                        return false;
                    }
                    // No progress dialog here: message 1 is only sent from showParModeList while
                    // the dialog from message 0 is still showing, and showBindParMode dismisses
                    // it.
                    mPresenter.getBindParMode(mac);
                    break;
                case 2:
                    if (showNetNone() == -1) {
                        return false;
                    }
                    showDialog();
                    mPresenter.deleteParMode((String) msg.obj);
                    break;
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_control);
        // Binding must come before initHeaderView and initView, which use headerView and
        // parModeListRv.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();
        mPresenter.attachView(this);
        mac = getIntent().getStringExtra("mac");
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

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        parModeListRv.setLayoutManager(linearLayoutManager);
        names = new ArrayList<>();
        mAdapter = new ParentControlAdapter(names, this);
        parModeListRv.setAdapter(mAdapter);
    }

    private void initData() {
        // Clears the highlighted row before reloading, so the row stays unmarked unless the
        // binding query matches a name again.
        mAdapter.setSelectedPosition(-1);
        mHandle.sendEmptyMessage(0);
        setListener();

    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new ParentControlAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the detail screen for the clicked template with request code 300; an OK
                // result from it reloads the list.
                Intent intent = new Intent(mContext, ParModeDetailActivity.class);
                intent.putExtra("name", names.get(postion));
                intent.putExtra("mac", mac);
                startActivityForResult(intent, 300);
            }
        });
        mAdapter.setOnItemIvClickListener(new ParentControlAdapter.MyItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The delete goes through the handler so the network check in case 2 runs first,
                // with the template name carried as the message object.
                Message message = Message.obtain(mHandle, 2, names.get(position));
                mHandle.sendMessage(message);
            }
        });
    }

    private void showDeleteDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.par_delete_content))
                .style(1)
                .title(getResources().getString(R.string.par_title))
                .showAnim(mBasIn)
                .btnNum(1)
                .dismissAnim(mBasOut)
                .btnText("取消")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.par_title), Constants.Position.CENTER, null);
        setHeaderImage(headerView, R.mipmap.add_gtw, Constants.Position.RIGHT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most eight templates: with eight names the toast is shown instead of opening
                // the add screen. The current names are passed to the add screen, and an OK result
                // for request 200 reloads.
                if (names != null && names.size() < 8) {
                    Intent intent = new Intent(mContext, AddParModeActivity.class);
                    intent.putExtra("names", (Serializable) names);
                    startActivityForResult(intent, 200);
                } else {
                    CommonToast.makeText(mContext, "模板最多添加8个");
                }
            }
        });
    }

    /**
     * 展示家长模式列表
     *
     * @param modeSelectionBean
     */
    @Override
    public void showParModeList(ModeSelectionBean modeSelectionBean) {
        // Refills the shared list in place. An empty result shows nodataLl and ends loading here,
        // while a non-empty one keeps the dialog open and chains to the binding query.
        names.clear();
        List<String> nameList = modeSelectionBean.getName();
        names.addAll(nameList);
        if (names != null) {
            if (names.size() > 0) {
                nodataLl.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                mHandle.sendEmptyMessage(1);
            } else {
                nodataLl.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                dismissDialog();
            }
        }
    }

    /**
     * 响应模板绑定
     */
    @Override
    public void showBindParMode(GetAttachParentalCtrlBean getAttachParentalCtrlBean) {
        // The dialog is dismissed first, and only a non-null response with a non-empty template
        // list changes the selection.
        dismissDialog();
        if (getAttachParentalCtrlBean != null) {
            if (getAttachParentalCtrlBean.getTemplateNameList().size() > 0) {
                List<GetAttachParentalCtrlBean.TemplateNameListBean> templateNameListBeen = getAttachParentalCtrlBean.getTemplateNameList();
                dealBindParMode(templateNameListBeen);
            }
        }
    }

    /**
     * 删除模板
     *
     * @param result
     */
    @Override
    public void showDeleteParMode(boolean result) {
        dismissDialog();
        if (result) {
            CommonToast.makeText(mContext, "模板删除成功");
            // Reloads after 100 ms through initData, which also clears the selection and fetches
            // the binding again.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 100);
        } else {
            CommonToast.makeText(mContext, "删除失败");
        }
    }

    /**
     * 处理绑定的模板
     *
     * @param templateNameListBeen
     */
    private void dealBindParMode(List<GetAttachParentalCtrlBean.TemplateNameListBean> templateNameListBeen) {
        // Only the first bound template name is compared. Every matching index is selected in
        // turn, so with duplicate names the last match stays selected. Example: names [A, B] and
        // bound B select position 1.
        if (templateNameListBeen != null && templateNameListBeen.size() > 0) {
            for (int i = 0; i < names.size(); i++) {
                if (templateNameListBeen.get(0).getTemplateName().equals(names.get(i))) {
                    mAdapter.setSelectedPosition(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns act; 200 (add) and 300 (detail) reload after 100 ms.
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
                case 1002:
                    // Request 1002 reloads at once and also posts EquipmentRefreshDataEvent(true)
                    // on the default EventBus for other subscribers.
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }
}
