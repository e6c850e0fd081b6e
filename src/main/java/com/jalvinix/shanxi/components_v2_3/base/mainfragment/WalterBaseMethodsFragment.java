/*
 * Fragment base that ties an injected presenter to the view lifecycle. The presenter is attached
 * in attachView, which the parent calls right after injection, and is detached in onDestroyView.
 * Both steps are skipped when the presenter is null. It also offers shared helpers: RecyclerView
 * layout and divider setup from integer codes, network error toasts from string resources, and top
 * or bottom AppMsg banners shown inside a given parent view group.
 */
package com.jalvinix.shanxi.components_v2_3.base.mainfragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.view.AdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.components_v2_3.view.snackbar.AppMsg;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import javax.inject.Inject;

public abstract class WalterBaseMethodsFragment<T1 extends BaseContract.BasePresenter> extends WalterBaseFragment {

    /**
     * Filled during setupActivityComponent by the subclass's injection.
     */
    @Inject
    protected T1 mPresenter;

    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * The spanCount of -1 is ignored because the linear branch never reads it.
     */
    public void addRvLinearLine(RecyclerView recyclerView, int dividerDecoration) {
        // layoutManager 1 = linear, 2 = grid
        addRvLine(recyclerView, dividerDecoration, 1, -1);
    }

    public void addRvGridLine(RecyclerView recyclerView, int dividerDecoration, int spanCount) {

        addRvLine(recyclerView, dividerDecoration, 2, spanCount);
    }

    /**
     * A layoutManager code other than 1 or 2 leaves the RecyclerView's current layout manager in
     * place. A dividerDecoration of 0 or any other unknown code adds no divider. Each call appends
     * a new decoration, so calling this twice on the same RecyclerView, for example with code 1
     * both times, draws two vertical dividers.
     */
    private void addRvLine(RecyclerView recyclerView, int dividerDecoration, int layoutManager, int spanCount) {
        if (layoutManager == 1) {
            LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (layoutManager == 2) {
            // The spanCount is passed straight to GridLayoutManager, so it must be at least 1 for
            // a grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // dividerDecoration 0 = none, 1 = vertical, 2 = horizontal
        if (dividerDecoration == 1) {
            recyclerView.addItemDecoration(new AdvanceDecoration(mContext, OrientationHelper.VERTICAL));
        } else if (dividerDecoration == 2) {
            recyclerView.addItemDecoration(new AdvanceDecoration(mContext, OrientationHelper
                    .HORIZONTAL));
        }
    }

    public void showSocketTimeOut() {
        CommonToast.makeText(mContext, getResources().getString(R.string.socket_connet_timeout));
    }

    @Override
    public void showError() {
        CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
    }

    /**
     * Shows the same network_error text as showError.
     */
    public void onConnectFalied() {
        CommonToast.makeText(mContext, getResources().getString(R.string.network_error));

    }

    /**
     * Uses dd_menu_out to enter and dd_menu_in to exit, the reverse of snackbarTop, so the banner
     * moves the opposite way at the bottom edge.
     */
    public void snackbarBottom(FragmentActivity activity, String content, ViewGroup group) {
        int style = R.color.base_color;
        AppMsg.Style realstyle = new AppMsg.Style(2000, style);
        //这是底部出现
        int in = R.anim.dd_menu_out;
        int out = R.anim.dd_menu_in;
        //这是底部滑出框
        snackbarBasic(activity, content, realstyle, group, Gravity.BOTTOM, in, out);
    }

    public void snackbarTop(FragmentActivity activity, String content, ViewGroup group) {
        int style = R.color.base_color;
        AppMsg.Style realstyle = new AppMsg.Style(2000, style);
        //这是顶部出现
        int in = R.anim.dd_menu_in;
        int out = R.anim.dd_menu_out;
        //这是顶部滑出框
        snackbarBasic(activity, content, realstyle, group, Gravity.TOP, in, out);
    }


    /**
     * All existing AppMsg messages are cancelled before the new one is built. Animation, gravity
     * and parent are then set before show, so the message appears inside the given group at the
     * chosen edge.
     */
    private void snackbarBasic(FragmentActivity activity, String content, AppMsg.Style style, ViewGroup group, int
            gravity, int in, int out) {
        AppMsg.cancelAll();
        AppMsg appMsg = AppMsg.makeText(activity, content, style);
        appMsg.setAnimation(in, out);
        appMsg.setLayoutGravity(gravity);
        appMsg.setParent(group);
        appMsg.show();
    }
}
