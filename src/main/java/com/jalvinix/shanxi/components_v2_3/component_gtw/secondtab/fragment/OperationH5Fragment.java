/*
 * Shows a help page for gateway binding inside a WebView and lets that page close the screen.
 * onCreateView inflates the layout, binds the view fields with ButterKnife and wraps the root for
 * swipe-back. initView, an override of the base fragment's hook, sets up the toolbar, starts
 * loading the page and attaches the WebView clients. The WebViewClient keeps every link inside
 * this WebView and shows the progress bar when a page starts, while the WebChromeClient feeds load
 * progress into that bar. The InNativeScript bridge lets page JavaScript trigger the same back
 * action as the toolbar's left button.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class OperationH5Fragment extends WalterBaseBackMethodsFragment {


    private View baseView;
    @Bind(R.id.iv_left_title)
    ImageView ivLeftTitle;
    @Bind(R.id.txt_left_title)
    TextView txtLeftTitle;
    @Bind(R.id.left_ll)
    LinearLayout leftLl;
    @Bind(R.id.txt_main_title)
    TextView txtMainTitle;
    @Bind(R.id.iv_right_title2)
    ImageView ivRightTitle2;
    @Bind(R.id.iv_right_title)
    ImageView ivRightTitle;
    @Bind(R.id.txt_right_title)
    TextView txtRightTitle;
    @Bind(R.id.right_ll)
    LinearLayout rightLl;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.view_title_base_line)
    View viewTitleBaseLine;
    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.web_layout)
    LinearLayout webLayout;

    /**
     * Passes an empty argument Bundle; nothing in this fragment reads arguments back.
     */
    public static OperationH5Fragment newInstance() {
        Bundle args = new Bundle();
        OperationH5Fragment fragment = new OperationH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_operation_h5, container, false);
        // Every view field used in initView stays null until this call fills it from baseView.
        ButterKnife.bind(this, baseView);

        // Returns the swipe-back wrapper from the base class instead of baseView, so the gesture
        // container becomes the fragment's root view.
        return attachToSwipeBack(baseView);
    }


    @Override
    protected void initView() {

        initHeaderView();
        webview.setHorizontalFadingEdgeEnabled(false);
        webview.loadUrl("http://op.gateway-help.example/tips/info/bind_help.html");
        WebSettings webSet = webview.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
        // Exposes an InNativeScript instance to page scripts under the global name IToBinding, so
        // the page calls IToBinding.toBinding(). Only methods marked @JavascriptInterface are
        // reachable from script.
        webview.addJavascriptInterface(new InNativeScript(), "IToBinding");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url) {
                Log.i("TAG", "override-------" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted( WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("TAG", "start-------" + url);
                // The bar is shown at each page start and hidden again in onPageFinished.
                // onProgressChanged updates its value in between.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished( WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError( WebView view, int errorCode, String description,  String failingUrl) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                }
            }
            @TargetApi(23)
            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            }


            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError( WebView view,  WebResourceRequest request, WebResourceResponse errorResponse) {
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            /**
             * 动态显示进度条
             */
            @Override
            public void onProgressChanged( WebView view, int newProgress) {
                try {

                    // newProgress runs from 0 to 100 and is copied straight into the bar.
                    // postInvalidate schedules a redraw and may be called off the UI thread.
                    progressBar.setProgress(newProgress);
                    progressBar.postInvalidate();
                    // Only an exact 100 hides webLayout. A callback with 80 leaves it visible, and
                    // the later callback with 100 hides it.
                    if (newProgress == 100) {
                        webLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception from the view calls is printed and swallowed, so a progress
                    // callback cannot crash the page load.
                    e.printStackTrace();
                }
            }

            /**
             * 获取网页title会调用
             */
            @Override
            public void onReceivedTitle( WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("TAG", "title---" + title);
            }
        });


    }

    /**
     * Bridge object handed to the WebView. Page script calls toBinding on a WebView background
     * thread, not the UI thread, which is why the work is posted with runOnUiThread before it
     * touches the activity.
     */
    public class InNativeScript {
        @JavascriptInterface
        public void toBinding() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Performs the same back navigation as the toolbar's left button, so the page
                    // can close this screen.
                    _mActivity.onBackPressed();

                }
            });

        }

    }

    /**
     * 初始化Toolbar
     */
    private void initHeaderView() {
        // Sets the left part of the toolbar to the text 操作步骤 ("operation steps"), with a click
        // listener that goes back through the hosting activity.
        simpleToolbar.setCommonLeft("操作步骤",
                new View.OnClickListener() {
                    @Override
                    public void onClick( final View v) {
                        _mActivity.onBackPressed();
                    }
                });
    }

    @Override
    public void onBaseLocalError( final String error_msg) {
        // Both error hooks only delegate to the base class, so local and HTTP errors get its
        // default handling.
        super.onBaseLocalError(error_msg);
    }

    @Override
    public void onBaseHttpError( final String msg) {
        super.onBaseHttpError(msg);
    }

    /**
     * Left empty because this fragment takes nothing from AppComponentV23.
     */
    @Override
    protected void setupActivityComponent( final AppComponentV23 appComponent) {

    }


    @Override
    public void onDestroyView() {
        // Only the base class cleanup runs here. ButterKnife.unbind is not called, so the bound
        // fields keep their last views.
        super.onDestroyView();
    }


}
