/*
 * Shows one web page in a WebView below a header that has a back button and a fixed title. The
 * page address comes from the starting Intent's "htmlUrl" string extra. The two error callbacks
 * are left empty.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.data.Constants;

/**
 * 上网指南详情（extra "htmlUrl" 的网页）
 */
public class NetworkDetailActivity extends BaseMethodsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_detail);
        initStatusBarUtil(this);
        View headerView = findViewById(R.id.headerView);
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "上网指南", Constants.Position.CENTER, null);
        WebView webView = (WebView) findViewById(R.id.network_detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // If no WebViewClient is set, links tapped in the page go to an outside browser. This
        // default client keeps navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String htmlUrl = getIntent().getStringExtra("htmlUrl");
        // If the extra is missing, the WebView stays blank instead of loadUrl being called with
        // null.
        if (htmlUrl != null) {
            webView.loadUrl(htmlUrl);
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
