/*
 * Shows the bundled user agreement page from the app's assets in a WebView built in code, with a
 * wait dialog over it while it loads. The WebView clients and a timeout timer all report to the
 * shared handler with a message code. Code 0 closes the wait dialog once progress reaches 100,
 * code 1 reports a load error, and code 2 reports that the timeout passed with progress still
 * below 100. Codes 1 and 2 each show a one-button dialog whose button finishes the host activity.
 * The timer runs its task on its own thread, so it passes the dialog work to the handler rather
 * than building dialogs itself.
 */
package com.jalvinix.shanxi.components.login;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户协议
 */
public class AgreementFragment extends BaseFragment {

    /**
     * Milliseconds to wait after a page starts before the first timeout check; 15000 gives 15
     * seconds.
     */
    private long timeout = 15000;
    /**
     * Replaced with a new Timer on every page start, so the cancel calls elsewhere act on the
     * timer for the page that is currently loading.
     */
    private Timer timer;
    private WebView webview;
    private NormalDialog dialog;
    private Dialog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webview = new WebView(mContext);
        // Opened before loading begins and closed only by handler code 0.
        mDialog = DialogUtils.showWaitDialog(mContext, mContext.getResources().getString(R.string.network_load), false, true);
        webview.loadUrl("file:///android_asset/agreement.html");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 100 more than once; each time sends code 0 again.
                if (newProgress >= 100) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    // Cancelling here stops the pending timeout check, so code 2 is not sent after
                    // a successful load; purge then drops the cancelled task.
                    timer.cancel();
                    timer.purge();
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                //超时检测
                timer = new Timer();
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        if (webview.getProgress() < 100) {
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                            timer.cancel();
                            timer.purge();
                        }
                    }
                };
                // The first check runs after timeout ms and then repeats every 1 ms. With the
                // 15000 default, a page still below 100 at 15 seconds sends code 2, and the task
                // cancels its own timer. If progress has already reached 100, the task keeps
                // repeating until a cancel from the progress or finish callback stops it.
                timer.schedule(tt, timeout, 1);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the timeout check once the page has finished, so a finished page does not
                // get the timeout dialog.
                timer.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Stops the failed load and blanks the view before code 1 brings up the failure
                // dialog.
                view.stopLoading();
                view.clearView();
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView; returning true tells the WebView that this code
                // has handled the load.
                view.loadUrl(url);
                return true;
            }
        });


        return webview;
    }

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DialogUtils.closeDialog(mDialog);
                    break;
                case 1:
                    dialog = new NormalDialog(mContext);
                    dialog.content("加载失败").style(1).showAnim(mBasIn).dismissAnim(mBasOut).btnNum(1).btnText("确定", "").show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The dialog offers only this button, so dismissing it always closes
                            // the host activity.
                            getActivity().finish();
                        }
                    });
                    break;
                case 2:
                    dialog = new NormalDialog(mContext);
                    dialog.content("加载超时").style(1).showAnim(mBasIn).dismissAnim(mBasOut).btnNum(1).btnText("确定", "").show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            getActivity().finish();
                        }
                    });
                    break;

            }
        }
    };

    /**
     * The view is built entirely in onCreateView, so these base-class hooks have nothing to do
     * here.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void attachView() {

    }

    @Override
    public void onResume() {
        // After the base resume, the title bar and its left button are made visible on the host,
        // and the title is set to the agreement heading. The casts below succeed only when the
        // host activity is LoginActivity.
        super.onResume();

        ((LoginActivity)getActivity()).btn_left.setVisibility(View.VISIBLE);
        ((LoginActivity)getActivity()).home_titlebar.setVisibility(View.VISIBLE);

        getActivity().setTitle("用户协议");
    }
}
