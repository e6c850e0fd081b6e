/*
 * Shows a fixed help page in a WebView inside a swipe-back fragment whose toolbar title also acts
 * as a back button. onCreateView inflates the layout, binds the annotated fields and returns the
 * view through attachToSwipeBack. initView, the base-class hook, then sets the toolbar, loads the
 * page, adjusts WebSettings and installs two clients. The WebViewClient keeps link navigation
 * inside this WebView and shows or hides the progress bar at each page start and finish. The
 * WebChromeClient feeds load progress into the same bar and hides webLayout at 100.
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

public class SettingHelpH5Fragment extends WalterBaseBackMethodsFragment {
    private View baseView;
    @Bind(R.id.webview)
    WebView webview;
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
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.web_layout)
    LinearLayout webLayout;

    /**
     * Sets an empty Bundle as the arguments, so the fragment carries no parameters and always
     * loads the same page.
     */
    public static SettingHelpH5Fragment newInstance() {
        Bundle args = new Bundle();
        SettingHelpH5Fragment fragment = new SettingHelpH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout params, and the caller adds the
        // returned view.
        baseView = inflater.inflate(R.layout.fragment_operation_h5, container, false);
        // Fills every @Bind field from baseView, and a missing id fails here. initView depends on
        // these fields being set.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    protected void initView() {
        initHeaderView();
        webview.setHorizontalFadingEdgeEnabled(false);
        webview.loadUrl("http://help.example/tips/info/setting_help.html");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Single-column layout, a wide viewport and overview mode together make the page use its
        // own viewport width and open zoomed out to fit the screen.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("TAG", "override-------" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("TAG", "start-------" + url);
                // Runs for every page start, including pages reached through links, and
                // onPageFinished hides the bar again.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                }

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }


        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any exception while updating the bar or layout is printed instead of being
                // thrown back into the WebView callback.
                try {
                    progressBar.setProgress(newProgress);
                    progressBar.postInvalidate();
                    // Hidden only when progress reaches exactly 100. Nothing here makes webLayout
                    // visible again on a later load.
                    if (newProgress == 100) {
                        webLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("TAG", "title---" + title);
            }
        });
    }

    private void initHeaderView() {
        // The title text doubles as a back button that routes through the host activity's back
        // handling.
        simpleToolbar.setCommonLeft("问题排查", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Only delegates to the base class, with no extra handling for local errors.
     */
    @Override
    public void onBaseLocalError(String msg) {
        super.onBaseLocalError(msg);
    }

    @Override
    public void onBaseHttpError(String msg) {
        super.onBaseHttpError(msg);
    }

    /**
     * Left empty, so no component injects anything into this fragment.
     */
    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
