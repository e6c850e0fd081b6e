/*
 * Generic base fragment that binds an injected presenter to the fragment and turns network and
 * login failures into toasts. attachView and onDestroyView attach and detach the presenter, and
 * both skip the call when injection left it null. Each failure handler shows a toast, anchored to
 * baseCl when it is set, then calls onBaseLocalError or onBaseHttpError. By default those hooks
 * only close the loading dialog, and subclasses may override them to react. While visible, the
 * fragment registers itself as SecondtabImpl's local-error listener.
 */
package com.jalvinix.shanxi.components_v2_3.base.backfragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.listener.SetLocalCallbackErrorListener;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SecondtabImpl;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public abstract class WalterBaseBackMethodsFragment<T1 extends BaseContract.BasePresenter> extends  WalterBaseBackFragment implements SetLocalCallbackErrorListener {
    @Inject
    protected T1 mPresenter;



    @Override
    public void attachView() {
        if (mPresenter!=null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration happens each time the fragment becomes visible rather than once at
        // creation.
        SecondtabImpl.setLocalCallbackErrorListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter!=null) {
            mPresenter.detachView();
        }
    }

    /**
     * 输入框中获取焦点，并弹起键盘
     * @param editText
     */
    public static void showSoftInputFromWindow(final EditText editText) {

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The keyboard is requested 500 ms later on a Timer thread, giving the focus request time
        // to take effect.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 500);

    }

    @Override
    public void showError() {
        if(baseCl!=null) {
            CommonToast.makeText(mContext, baseCl, getResources().getString(R.string.network_error));
        }else{
            CommonToast.makeText(mContext,getResources().getString(R.string.network_error));
        }
        // The dialog is closed here and again inside onBaseHttpError; the second call does nothing
        // because dismissDialog returns early once the field is null.
        dismissDialog();
        onBaseHttpError(getResources().getString(R.string.network_error));
    }

    public void onConnectFalied() {
        if(baseCl!=null) {
            CommonToast.makeText(mContext, baseCl, getResources().getString(R.string.network_error));
        }else{
            CommonToast.makeText(mContext,getResources().getString(R.string.network_error));
        }
        // Passes fixed Chinese text for a connection timeout to onBaseLocalError, not the
        // network-error string shown in the toast.
        onBaseLocalError("连接超时");

    }

    public void showSocketTimeOut() {
        dismissDialog();
        if(baseCl!=null) {
            CommonToast.makeText(mContext, baseCl, getResources().getString(R.string.socket_connet_timeout));
        }else{
            CommonToast.makeText(mContext,getResources().getString(R.string.socket_connet_timeout));
        }
        onBaseLocalError(getResources().getString(R.string.socket_connet_timeout));
    }

    //0是登录失效，1是登录超时，2是鉴权失败
    public void showTokenExpired(String str) {
        dismissDialog();
        // Codes 0 and 1 give the same message and 2 gives an authentication-failure message. Any
        // other code only closes the dialog, and a null str throws NullPointerException.
        if (str.equals("0")) {
            if(baseCl!=null) {
                CommonToast.makeText(mContext, baseCl, "本地管理登录失效，请稍后重试");
            }else{
                CommonToast.makeText(mContext,"本地管理登录失效，请稍后重试");
            }
            onBaseLocalError("本地管理登录失效，请稍后重试");
        }else if (str.equals("1")) {
            if(baseCl!=null) {
                CommonToast.makeText(mContext, baseCl, "本地管理登录失效，请稍后重试");
            }else{
                CommonToast.makeText(mContext,"本地管理登录失效，请稍后重试");
            }
            onBaseLocalError("本地管理登录失效，请稍后重试");
        }else if (str.equals("2")) {
            if(baseCl!=null) {
                CommonToast.makeText(mContext, baseCl, "本地管理认证失败，请检查网络");
            }else{
                CommonToast.makeText(mContext,"本地管理认证失败，请检查网络");
            }
            onBaseLocalError("本地管理认证失败，请检查网络");
        }
    }

    //网络异常
    public int showNetNone() {

        // Returns -1 after toasting and reporting through onBaseHttpError when there is no
        // network, otherwise 0 with no side effect, so callers can stop before sending a request.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            dismissDialog();
            if(baseCl!=null) {
                CommonToast.makeText(mContext, baseCl, "网络异常，请检查网络");
            }else{
                CommonToast.makeText(mContext,"网络异常，请检查网络");
            }
            onBaseHttpError("网络异常，请检查网络");
            return -1;
        }
        return 0;
    }

    /**
     * 隐藏软键盘（可用于Activity，Fragment）
     */
    public void hideKeyboard() {
        // getActivity() must be non-null, so call this only while attached; with no focused view
        // nothing happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hook for subclasses whose default only closes the loading dialog; overrides that skip super
     * leave the dialog open.
     */
    public void onBaseLocalError(String msg){
        dismissDialog();
    }

    public void onBaseHttpError(String msg){
        dismissDialog();
    }


    /**
     * Shows the error text as received and forwards it to onBaseLocalError.
     */
    @Override
    public void localCallbackErrorListener(String result) {

        if(baseCl!=null) {
            CommonToast.makeText(mContext, baseCl, result);
        }else{
            CommonToast.makeText(mContext,result);
        }
        onBaseLocalError(result);
    }
}
