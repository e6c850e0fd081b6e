/*
 * Lets the user edit the gateway name passed in as "ontName" and save it through the presenter. A
 * save click checks the text and posts a message to mHandler. Message 1 sends the rename with the
 * cached username and a MAC. Message 2 first requests system info; showGtwmsgData then stores the
 * returned MAC and posts message 1. On success, setOpeGtwName caches the name, posts a refresh
 * event, returns the name as the fragment result and goes back after one second.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.EditGtwNameImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IEditGtwNameContract;
import com.jalvinix.shanxi.components_v2_3.event.NetworkRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：编辑ONT名称的页面
 */
public class EditGtwNameFragment extends WalterBaseBackMethodsFragment<EditGtwNameImpl> implements IEditGtwNameContract.View {

  @Bind(R.id.editgtwname_input_et)
  ClearEditText editgtwnameInputEt;
  @Bind(R.id.simple_toolbar)
  SimpleToolbar simpleToolbar;

  private String ontName;//ONT名称
  private View baseView;
  private String setNameMac;//修改网关移动端需要先获取路由器MAC地址传给后台去修改网关昵称

  public EditGtwNameFragment() {

  }

  /**
   * Only "ontName" is put in the arguments, so the "setNameMac" read in initView is null for
   * fragments made here, and the MAC is filled later from the cache or from system info.
   */
  public static EditGtwNameFragment newInstance(String ontName) {
    Bundle args = new Bundle();
    args.putString("ontName", ontName);
    EditGtwNameFragment fragment = new EditGtwNameFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    baseView = inflater.inflate(R.layout.fragment_edit_gtw_name, container, false);
    ButterKnife.bind(this, baseView);
    return baseView;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
  }

  @Override
  protected void initView() {
    // The 20 passed here matches the upper bound of the length check done on save.
    CommonUtils.setEditTextInhibitInputSpace(editgtwnameInputEt, 20, false);
    ontName = getArguments().getString("ontName");
    setNameMac = getArguments().getString("setNameMac");
    editgtwnameInputEt.setText(ontName);
    showSoftInput(editgtwnameInputEt);
    simpleToolbar.setCommonLeft("网关名称", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        _mActivity.onBackPressed();
      }
    });

    simpleToolbar.setCommonRight("保存", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The saved name is the trimmed text passed through filterBlankSpace, kept in ontName for
        // the handler and the success callback to read later.
        ontName = CommonUtils.filterBlankSpace(editgtwnameInputEt.getText().toString().trim());
        if (CommonUtils.isEmpty(ontName)) {
          CommonToast.makeText(mContext, "请输入网关名称");
        } else {
          // After the emptiness check the lower bound is already met, so only the upper bound
          // rejects anything: a 21-character name shows the length toast, and a 20-character one
          // goes on.
          if (ontName.length() >= 1 && ontName.length() <= 20) {
            // When the cached "Local" flag is "true", system info is fetched first to get a MAC
            // (message 2); otherwise the rename is sent at once (message 1).
            String Local = sp.getCacheInfo(mContext, "Local");
            if (Local.equals("true")) {
              //getgtwMsg  也就是获取路由器信息重新执行
              mHandler.sendEmptyMessage(2);
            } else {
              mHandler.sendEmptyMessage(1);
            }
          } else {
            CommonToast.makeText(mContext, R.string.length120);
          }
        }

      }
    });

  }

  /**
   * Handler() with no Looper argument binds to the Looper of the thread that constructs the
   * fragment, and the same handler later runs the delayed close after a rename.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          if (showNetNone() != -1) {
            showDialog();
            String username = sp.getCacheInfo(mContext, "username");
            // A MAC from the arguments or from system info wins; the cached "MAC" value is used
            // only while setNameMac is still empty.
            if (CommonUtils.isEmpty(setNameMac)) {
              setNameMac = sp.getCacheInfo(mContext, "MAC");
            }
            mPresenter.setGtwName(ontName, username, setNameMac);
          }

          break;
        case 2:

          if (showNetNone() != -1) {
            showDialog();
            mPresenter.getGtwmsgData();
          }
          break;
      }
    }
  };

  @Override
  public void setOpeGtwName(String code, String message) {

    dismissDialog();
    // Only the reply code "0001" counts as success; any other code shows a failure toast and keeps
    // the page open.
    if (code.equals("0001")) {
      CommonToast.makeText(mContext, "修改成功");
      sp.saveCacheInfo(mContext, "gatewayName", ontName);
      //  发送重新连接通知刷新界面信息
      EventBus.getDefault().post(new NetworkRefreshDataEvent(false, true));
      Bundle bundle = new Bundle();
      bundle.putString("ontName",ontName);
      setFragmentResult(RESULT_OK,bundle);
      showMaskDialog();
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          dismissDialog();
          _mActivity.onBackPressed();
        }
      }, 1000);
    } else {
      CommonToast.makeText(mContext, "修改失败");

    }

  }

  @Override
  public void showGtwmsgData(GtwSystemInfoBean gtwSystemInfoBean) {

    // If the info or its MAC is null, nothing further happens and no rename request is sent.
    if (null != gtwSystemInfoBean && gtwSystemInfoBean.getMAC() != null) {
      setNameMac = gtwSystemInfoBean.getMAC();
      mHandler.sendEmptyMessage(1);
    }

  }

  @Override
  protected void setupActivityComponent(AppComponentV23 appComponent) {
    DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    hideSoftInput();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
