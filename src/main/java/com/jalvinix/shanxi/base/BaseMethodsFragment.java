/*
 * Holds the fragment-side handlers that presenters call to report request outcomes. Most handlers
 * close the loading dialog, show a toast and pass the message to one of two empty hooks that
 * subclasses override: onBaseHttpError for network or server failures, and onBaseLocalError for
 * gateway local-management failures. attachView connects the injected presenter and registers this
 * fragment as the local-error listener through a static call on EquipmentPresenterImpl;
 * onDestroyView detaches the presenter again. setInitView switches a shared placeholder layout
 * between the loading, error and finished states.
 */
package com.jalvinix.shanxi.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.listener.SetLocalCallbackErrorListener;
import com.jalvinix.shanxi.components.equipments.activity.AddGatewayActivity;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import javax.inject.Inject;

/**
 * 基类方法包装
 */
public abstract class BaseMethodsFragment<T1 extends BaseContract.BasePresenter> extends BaseFragment implements SetLocalCallbackErrorListener {

    /**
     * Filled by injection; attachView and onDestroyView both check for null, so a subclass without
     * a presenter still works.
     */
    @Inject
    protected T1 mPresenter;

    //View关联、释放
    @Override
    public void attachView() {
        // The listener registration below does not depend on the presenter, so gateway local
        // errors reach this fragment even when mPresenter is null.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        /**监听网关本地请求错误*/
        EquipmentPresenterImpl.setLocalCallbackErrorListener(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView, so the presenter is released together with the view rather than
        // with the fragment.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 操作完成
     */
    public void complete() {
        dismissDialog();
    }

    /**
     * 显示错误信息
     */
    public void showError() {
        // Handles a generic network failure: toast, close the dialog, then notify the subclass
        // through onBaseHttpError with the same network_error text.
        CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        dismissDialog();
        onBaseHttpError(getResources().getString(R.string.network_error));
    }

    /**
     * 取消加载
     */
    public void showDismissDialog() {
        dismissDialog();
    }

    /**
     * Socket超时
     */
    public void showSocketTimeOut() {
        dismissDialog();
        // A socket timeout concerns the gateway connection, so it goes to onBaseLocalError rather
        // than the HTTP hook.
        CommonToast.makeText(mContext, "连接超时，请检查连接是否为网关WiFi");
        onBaseLocalError("连接超时，请检查连接是否为网关WiFi");
    }

    /**
     * 本地管理登录失效提示
     */
    public void showTokenExpired(String code) {
        dismissDialog();
        // code must be non-null because equals is called on it; "0" and "1" show the same
        // expired-login message, "2" shows the authentication-failed message, and any other code
        // only closes the dialog.
        if (code.equals("0")) {
            CommonToast.makeText(mContext, "本地管理登录失效，请稍后重试");
            onBaseLocalError("本地管理登录失效，请稍后重试");
        } else if (code.equals("1")) {
            CommonToast.makeText(mContext, "本地管理登录失效，请稍后重试");
            onBaseLocalError("本地管理登录失效，请稍后重试");
        } else if (code.equals("2")) {
            CommonToast.makeText(mContext, "本地管理认证失败，请检查网络");
            onBaseLocalError("本地管理认证失败，请检查网络");
        }

    }

    /**
     * 网关本地localCallbackError监听
     */
    @Override
    public void localCallbackErrorListener(String msg) {
        // Reached through the listener registered in attachView; unlike most handlers here, it
        // leaves the loading dialog open.
        CommonToast.makeText(mContext, msg);
        onBaseLocalError(msg);
    }

    /**
     * 设备连接失败
     */
    public void onConnectFalied() {
        // No toast is shown here; only the hook receives the short timeout message.
        dismissDialog();
        onBaseLocalError("连接超时");
    }

    /**
     * Cancel only closes the dialog; confirm closes it and opens AddGatewayActivity with the extra
     * from=unbind, waiting for a result under request code 200.
     */
    private void authDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(true)
                .title("Token error")
                .content("网关本地管理登录超时，\n或已切换其他网关，请重新登录！")
                .style(1)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .btnText("取消", "确定")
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
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, AddGatewayActivity.class);
                        intent.putExtra("from", "unbind");
                        startActivityForResult(intent, 200);
                    }
                });
    }

    /**
     * 判断是否有网络连接
     */
    public int showNetNone() {
        // Returns 0 when connected and -1 when not. In the -1 case it has already closed the
        // dialog, shown the toast and called onBaseHttpError, so a caller only needs to stop on a
        // negative value.
        int netErr = 0;
        if (!CommonUtils.isNetworkConnected(mContext)) {
            dismissDialog();
            netErr = -1;
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
            onBaseHttpError(getResources().getString(R.string.network_error));
        }
        return netErr;
    }

    public void showConnectError() {
        // Same sequence as showError, but with its own message text.
        CommonToast.makeText(mContext, "网络异常，请检查网络");
        dismissDialog();
        onBaseHttpError("网络异常，请检查网络");
    }

    /**
     * 网络超时
     */
    public void showNetTimeout() {
        // Timeout variant of the same sequence; the message goes to the HTTP hook.
        CommonToast.makeText(mContext, "连接超时，请检查网络");
        dismissDialog();
        onBaseHttpError("连接超时，请检查网络");
    }


    /**
     * 本地管理请求异常返回
     */
    public void onBaseLocalError(String msg) {
    }

    /**
     * HTTP请求接口异常返回
     */
    public void onBaseHttpError(String msg) {
    }

    /**
     * 初始化view
     *
     * @param initView
     */
    public void setLoadingView(final View initView) {
        // Only the ERROR branch reads the message and listener, so loading and finish pass an
        // empty string and null.
        setInitView(initView, Constants.INITINDEX.LOADING, "", null);
    }

    public void setErrorView(final View initView, String errorString, View.OnClickListener errorListener) {
        setInitView(initView, Constants.INITINDEX.ERROR, errorString, errorListener);
    }

    public void setFinishView(final View initView) {
        setInitView(initView, Constants.INITINDEX.FINISH, "", null);
    }

    /**
     * initView must contain loading_base_ll, loading_base_pb and error_base_ll, plus error_base_tv
     * for ERROR; if one is missing the lookup gives null and the calls below throw.
     */
    public void setInitView(final View initView, Constants.INITINDEX initIndex, String errString, View.OnClickListener errViewListener) {
        LinearLayout loading_base_ll = (LinearLayout) initView.findViewById(R.id.loading_base_ll);
        ProgressBar loading_base_pb = (ProgressBar) initView.findViewById(R.id.loading_base_pb);
        LinearLayout error_base_ll = (LinearLayout) initView.findViewById(R.id.error_base_ll);
        switch (initIndex) {
            case LOADING:
                initView.setVisibility(View.VISIBLE);
                loading_base_ll.setVisibility(View.VISIBLE);
                error_base_ll.setVisibility(View.GONE);
                // The indeterminate drawable is replaced with loading_anim only above LOLLIPOP_MR1
                // (API 22), so API 22 and older keep the default spinner.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Drawable drawable = MyApplication.getContext().getResources().getDrawable(
                            R.drawable.loading_anim);
                    loading_base_pb.setIndeterminateDrawable(drawable);
                }
                break;
            case ERROR:
                TextView error_base_tv = (TextView) initView.findViewById(R.id.error_base_tv);
                error_base_tv.setText(errString);
                initView.setVisibility(View.VISIBLE);
                error_base_ll.setVisibility(View.VISIBLE);
                loading_base_ll.setVisibility(View.GONE);
                // With a null listener, any click listener set on initView by an earlier call
                // stays in place.
                if (errViewListener != null) {
                    initView.setOnClickListener(errViewListener);
                }
                break;
            case FINISH:
                // Only the container is hidden and the child visibilities keep their last values,
                // which is why LOADING and ERROR set both children every time.
                initView.setVisibility(View.GONE);
                break;
        }
    }
}
