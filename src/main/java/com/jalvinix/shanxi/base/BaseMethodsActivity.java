/*
 * Base activity for screens with an injected presenter. It supplies methods matching BaseView's
 * failure callbacks, a single loading dialog, keyboard helpers, header-bar helpers and a
 * loading/error placeholder switcher. onCreate asks the subclass to inject itself from the
 * application component, which fills mPresenter. onDestroy closes the dialog and detaches the
 * presenter. Each failure callback dismisses the dialog, usually shows a toast, and forwards a
 * message to one of two empty hooks that subclasses override: onBaseLocalError for
 * local-management failures and onBaseHttpError for HTTP failures.
 */
package com.jalvinix.shanxi.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.utils.StatusBarUtil;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import javax.inject.Inject;

/**
 * Activity基类方法包装：注入的Presenter、BaseView的实现、加载框、头部设置
 */
public abstract class BaseMethodsActivity<T1 extends BaseContract.BasePresenter> extends BaseActivity {

    /**
     * Filled through setupActivityComponent; it stays null when a subclass does not inject, and
     * onDestroy checks for that case.
     */
    @Inject
    protected T1 mPresenter;

    /**
     * Loading dialog; null until showDialog creates it and again after dismissDialog.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate, so mContext is set and initCommon has already run. It
        // also runs before the rest of the subclass's onCreate body, so mPresenter is available
        // there.
        setupActivityComponent(MyApplication.getmInstance().getAppComponent());
    }

    /**
     * 设置依赖注入
     */
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is destroyed. Detaching clears the presenter's
        // view reference, and for an RxPresenter it also cancels its subscriptions.
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void initStatusBarUtil(Activity activity) {
        StatusBarUtil.setColor(activity, getResources().getColor(R.color.base_color));
    }

    /**
     * 工具页标题（由上个页面传入）
     */
    public String toolSettingTitle() {
        // Returns null when the starting intent carries no TOOLTITLE extra.
        return getIntent().getStringExtra("TOOLTITLE");
    }

    //========加载框========
    public void showDialog() {
        // Created cancelable on first use and only re-shown afterwards; dismissDialog resets the
        // field so the next call creates a new dialog.
        if (dialog == null) {
            dialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, true);
        } else {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            DialogUtils.closeDialog(dialog);
            dialog = null;
        }
    }

    /**
     * 取消加载框时关闭页面
     */
    public void isDialogFinish(final Activity activity) {
        // Affects only a dialog that already exists, so call it after showDialog; a dialog created
        // after the next dismissDialog carries no such listener.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // dialog here is the callback parameter, which shadows the field of the same
                    // name.
                    dialog.dismiss();
                    activity.finish();
                }
            });
        }
    }

    //========BaseView========
    public void showError() {
        // Toasts, dismisses, then passes the same network_error text to the HTTP hook.
        CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        dismissDialog();
        onBaseHttpError(getResources().getString(R.string.network_error));
    }

    public void showDismissDialog() {
        dismissDialog();
    }

    public void showSocketTimeOut() {
        // Counted as a local failure, so the message goes to onBaseLocalError rather than
        // onBaseHttpError.
        dismissDialog();
        CommonToast.makeText(mContext, "连接超时，请检查连接是否为网关WiFi");
        onBaseLocalError("连接超时，请检查连接是否为网关WiFi");
    }

    //0 登录失效，1 登录超时，2 鉴权失败
    public void showTokenExpired(String code) {
        dismissDialog();
        // Code "0" or "1" gives the login-expired message and "2" gives the authentication-failed
        // message; any other code only dismisses the dialog, with no toast and no hook call.
        if (code.equals("0") || code.equals("1")) {
            CommonToast.makeText(mContext, "本地管理登录失效，请稍后重试");
            onBaseLocalError("本地管理登录失效，请稍后重试");
        } else if (code.equals("2")) {
            CommonToast.makeText(mContext, "本地管理认证失败，请检查网络");
            onBaseLocalError("本地管理认证失败，请检查网络");
        }
    }

    public void onConnectFalied() {
        // Unlike the other callbacks it shows no toast; only the local hook receives the message.
        dismissDialog();
        onBaseLocalError("连接超时");
    }

    /**
     * 判断是否有网络连接，无网络返回-1
     */
    public int showNetNone() {
        // Returns 0 when connected, with no side effects, and -1 when not connected, after
        // dismissing the dialog, showing a toast and calling onBaseHttpError. Callers can stop on
        // a negative result.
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
        CommonToast.makeText(mContext, "网络异常，请检查网络");
        dismissDialog();
        onBaseHttpError("网络异常，请检查网络");
    }

    public void showNetTimeout() {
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

    //========键盘========
    public void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 输入框获取焦点并弹出键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the soft keyboard when it gains focus; being
        // static, it works on any activity passed in.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void initViewTouch(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Re-enables focus in touch mode on every touch and returns false, so the EditText still
        // processes the touch itself.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    //========头部（headerView：base_header / base_jalvinix_header）========
    public void setHeaderImage(View headerView, int resId, Constants.Position position, View.OnClickListener listener) {
        // LEFT targets the left button area and image; any other position, including CENTER,
        // targets the right ones.
        boolean left = position == Constants.Position.LEFT;
        ((ImageView) showHeader(headerView, left ? R.id.title_leftBtn : R.id.title_rightBtn_ll,
                left ? R.id.title_left_iv : R.id.title_right_iv, listener)).setImageResource(resId);
    }

    public void setHeaderTitle(View headerView, String title, Constants.Position position, View.OnClickListener listener) {
        // RIGHT puts the text in the right text view inside title_rightBtn_ll. LEFT and CENTER
        // both use the center title, whose area and view share one id, so the listener goes on the
        // title view itself.
        boolean right = position == Constants.Position.RIGHT;
        ((TextView) showHeader(headerView, right ? R.id.title_rightBtn_ll : R.id.title_center_Tv,
                right ? R.id.title_rightBtn : R.id.title_center_Tv, listener)).setText(title);
    }

    public void setJalvinixHeaderImage(View headerView, int resId, Constants.Position position, View.OnClickListener listener) {
        // Same position mapping as setHeaderImage, but using the ids of the jalvinix header
        // layout.
        boolean left = position == Constants.Position.LEFT;
        ((ImageView) showHeader(headerView, left ? R.id.huishtitle_left_ll : R.id.huishtitle_right_ll,
                left ? R.id.huishtitle_left_iv : R.id.huishtitle_right_iv, listener)).setImageResource(resId);
    }

    public void setJalvinixHeaderTitle(View headerView, String title, Constants.Position position, View.OnClickListener listener) {
        // Same mapping as setHeaderTitle for the jalvinix header: RIGHT uses the right text view,
        // and every other position uses the center title.
        boolean right = position == Constants.Position.RIGHT;
        ((TextView) showHeader(headerView, right ? R.id.huishtitle_right_ll : R.id.huishtitle_center_Tv,
                right ? R.id.huishtitle_right_tv : R.id.huishtitle_center_Tv, listener)).setText(title);
    }

    //显示头部按钮区域及其中的控件，并设置点击
    private View showHeader(View headerView, int areaId, int viewId, View.OnClickListener listener) {
        // Both ids must exist inside headerView; a missing one makes findViewById return null and
        // setVisibility fail.
        View area = headerView.findViewById(areaId);
        View view = headerView.findViewById(viewId);
        area.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        // A null listener leaves any click handler already on the area in place.
        if (listener != null) {
            area.setOnClickListener(listener);
        }
        return view;
    }

    //========加载页（loading_base_ll / error_base_ll）========
    public void setLoadingView(final View initView) {
        // The wrappers pass an empty string and a null listener, which setInitView reads only in
        // the ERROR case.
        setInitView(initView, Constants.INITINDEX.LOADING, "", null);
    }

    public void setErrorView(final View initView, String errorString, View.OnClickListener errorListener) {
        setInitView(initView, Constants.INITINDEX.ERROR, errorString, errorListener);
    }

    public void setFinishView(final View initView) {
        setInitView(initView, Constants.INITINDEX.FINISH, "", null);
    }

    public void setInitView(final View initView, Constants.INITINDEX initIndex, String errString, View.OnClickListener errViewListener) {
        // initView must contain loading_base_ll, loading_base_pb and error_base_ll, and
        // error_base_tv for the ERROR case.
        LinearLayout loading_base_ll = (LinearLayout) initView.findViewById(R.id.loading_base_ll);
        ProgressBar loading_base_pb = (ProgressBar) initView.findViewById(R.id.loading_base_pb);
        LinearLayout error_base_ll = (LinearLayout) initView.findViewById(R.id.error_base_ll);
        switch (initIndex) {
            case LOADING:
                initView.setVisibility(View.VISIBLE);
                loading_base_ll.setVisibility(View.VISIBLE);
                error_base_ll.setVisibility(View.GONE);
                // Only above LOLLIPOP_MR1, i.e. API 23 and newer, does the progress bar get the
                // loading_anim drawable; older versions keep their default indeterminate drawable.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.loading_anim);
                    loading_base_pb.setIndeterminateDrawable(drawable);
                }
                break;
            case ERROR:
                ((TextView) initView.findViewById(R.id.error_base_tv)).setText(errString);
                initView.setVisibility(View.VISIBLE);
                error_base_ll.setVisibility(View.VISIBLE);
                loading_base_ll.setVisibility(View.GONE);
                if (errViewListener != null) {
                    // The listener covers the whole placeholder and stays attached after later
                    // LOADING or FINISH calls, since nothing removes it.
                    initView.setOnClickListener(errViewListener);
                }
                break;
            case FINISH:
                // Hides the whole placeholder and leaves the inner loading and error visibility as
                // it was.
                initView.setVisibility(View.GONE);
                break;
        }
    }
}
