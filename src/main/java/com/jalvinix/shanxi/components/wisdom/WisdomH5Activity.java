/*
 * Shows a web page inside a WebView with a header bar, a progress bar and a tap-to-retry error
 * page, and picks the page from the "type" intent extra. onCreate maps each known type key to a
 * fixed URL and header title and treats any other non-empty type as the URL itself. It then builds
 * the header and the WebView settings and posts the first load. The chrome client drives the
 * progress bar and header title. The view client swaps in the error page when the main frame fails
 * and sends non-web and .apk links to other apps through view intents. The back key and the header
 * back button walk the page history before closing, and onDestroy clears cookies and cache.
 */
package com.jalvinix.shanxi.components.wisdom;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.util.List;

/**
 * 承载各业务H5页面的WebView页
 */
public class WisdomH5Activity extends BaseMethodsActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate and set to null again by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.h5_pg)
    ProgressBar pg1;
    @Bind(R.id.h5_webview)
    WebView webview;
    @Bind(R.id.headerView)
    View headerView;
    //沃家商城
    private String urlcamera = "http://yunyi.wojiazongguan.cn/?phone=";
    //门户，总管地址
    private String urlWoJzg = "http://www.wojiazongguan.cn";
    //门户地址
    private String urlPortal = "http://www.wo.com.cn/pc/page/woclient/index.html";
    //邮箱
    private String urlWoemail = "http://op.mail.wo.cn/app/about/index.html?channel=web_login_textdl";
    //手机电视
    private String urlWotv = "http://www.v.wo.cn/UnicomTV/display/main.jsp?channel=wohome";
    //流量银行
    private String urlWotraffic = "http://bank.wo.cn/public/download/download.html";
    private String urlWomeng = "http://mk.wo.com.cn/html/index.html";
    //王卡
    private String urlKingcard = "http://www.sxunicom.cn:19010/woscancode/code?key=HZfJaVp4";

    //沃理财
    private String urlWowall0 = "https://wobaifu.10010.com/m/getfundinf?tab=tabjx&c=AL4A0JQ0/8016";
    //沃乐送
    private String urlWowall1 = "https://wobaifu.10010.com/m/qryredmod?c=AL4A0JQ0";
    //电子券
    private String urlWowall2 = "https://cellphonefront.unicompayment.com:55363/couponH5/admin/accountVer.do";
    //火车票
    private String urlWowall3 = "https://wobaifu.10010.com/pop-act/tyjPrize/index.html?c=AL4A0JQ0/32";
    //电影票
    private String urlWowall4 = "https://wobaifu.10010.com/pop-act/wlshf/index.html?c=AL4A0JQ0/8009";

    //缴费充值
    private String urlxfyy = "http://upay.10010.com/npfwap/npfMobWap/bankcharge/index.html?version=wap&desmobile=6672070486447365";
    /**
     * Default target, kept when type is null or when CommonUtils.isEmpty reports it empty;
     * otherwise replaced in onCreate before the posted load reads it.
     */
    private String url = "http://www.wojiazongguan.cn";
    /**
     * Raw intent extra; may be null, which every branch below checks before calling equals.
     */
    private String type = "";
    /**
     * Fixed header text for known types; left empty, it lets onReceivedTitle show the page's own
     * title instead.
     */
    private String title = "";

    //错误页
    private View mErrorView;


    /**
     * Container in which the WebView and the error view swap places; it is set at the end of
     * onCreate, before the posted load or any client callback can run.
     */
    private LinearLayout webParentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_h5);
        // Must run before anything below touches pg1, webview or headerView.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // Inflated up front so that showErrorPage always has a view ready to add.
        initErrorPage();
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("urlcamera")) {
            //沃家商城
            url = urlcamera + sp.getCacheInfo(mContext, "username");
            title = "沃家商城";
        } else if (type != null && type.equals("wjzg")) {
            //总管
            url = urlWoJzg;
            title = "沃家总管";
        } else if (type != null && type.equals("portal")) {
            //门户地址
            url = urlPortal;
            title = "沃门户";
        } else if (type != null && type.equals("email")) {
            url = urlWoemail;
            title = "沃邮箱";
        } else if (type != null && type.equals("tv")) {
            url = urlWotv;
            title = "联通手机电视";
        } else if (type != null && type.equals("traffic")) {
            url = urlWotraffic;
            title = "流量银行";
        } else if (type != null && type.equals("meng")) {
            url = urlWomeng;
            title = "\u840c\u5477";
        } else if (type != null && type.equals("kingcard")) {
            url = urlKingcard;
            title = "腾讯大王卡";
        } else if (type != null && type.equals("wowall0")) {
            url = urlWowall0;
            title = "沃理财";
        }else if (type != null && type.equals("wowall1")) {
            url = urlWowall1;
            title = "沃乐送";
        }else if (type != null && type.equals("wowall2")) {
            url = urlWowall2;
            title = "电子券";
        }else if (type != null && type.equals("wowall3")) {
            url = urlWowall3;
            title = "火车票";
        }
        else if (type != null && type.equals("wowall4")) {
            url = urlWowall4;
            title = "电影票";
        }
        else if (type != null && type.equals("xfyy")) {
            url = urlxfyy;
            title = "交费充值";
        }
        else if (!CommonUtils.isEmpty(type)) {
            url = type;
            title = "";
        }

        // initHeaderView reads title, so it must follow the dispatch above; it also assigns
        // home_titile, which onReceivedTitle writes to later.
        initHeaderView();
        initWebViewData();

        // Posting defers loadUrl until after onCreate returns, so both clients set below are
        // already in place for the first load.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(url);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress runs from 0 to 100; a value such as 40 shows the bar at 40, and 100
                // hides it.
                if (progress >= 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String setTitle) {
                super.onReceivedTitle(view, setTitle);
                // A title containing 404 counts as a failed page, e.g. "404 Not Found" swaps in
                // the error view instead of updating the header.
                if (setTitle != null && setTitle.contains("404")) {
                    showErrorPage();
                }else{
                    // The header shows the page title only when no fixed title was chosen in
                    // onCreate.
                    if (setTitle != null && title.equals("")) {
                        home_titile.setText(setTitle);
                    }
                }

            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.stopLoading();
                view.clearView();
                showErrorPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also fires for subresources such as images, so only main-frame
                // failures replace the page; a broken image leaves a working page visible.
                if (request.isForMainFrame()) {
                    view.stopLoading();
                    view.clearView();
                    showErrorPage();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override = false;
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        handleOtherwise(WisdomH5Activity.this, url);
                        override = true;
                    } else if (url.contains(".apk")) {
                        handleOtherwise(WisdomH5Activity.this, url);
                        override = true;
                    }
                }
                return override;
            }
        });
        webParentView = (LinearLayout) webview.getParent();
    }

    /**
     * Three recognised URL patterns launch only when the matching package is installed; any other
     * URL is handed straight to a view intent.
     */
    private void handleOtherwise(Activity activity, String url) {
            //不是http或https开头的都当作自定义动作
            String appPackageName = "";
            if (url.contains("alipays")) {
                appPackageName = "com.eg.android.AlipayGphone";
            } else if (url.contains("weixin://wap/pay")) {
                appPackageName = "com.tencent.mm";
            }else if (url.contains("openapp.jdmobile")) {
                appPackageName = "com.jingdong.app.mall";
            }else {
                startActivity(url);
            }
            if (isApplicationAvilible(activity, appPackageName)) {
                startActivity(url);
        }
    }
    /**
     * Fires an ACTION_VIEW intent for the parsed URI so that whichever app claims the scheme opens
     * it, in its own task because of NEW_TASK. Any failure, such as no app handling the URI, is
     * printed and ignored.
     */
    private void startActivity(String url) {
    try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    /**
     * Linear scan of the installed packages comparing names exactly; a null list or any exception
     * gives false, so the caller never sees an error.
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> pinfo = pm.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (appPackageName.equals(pn)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void onBaseLocalError(String s) {
        
    }
    @Override
    public void onBaseHttpError(String s) {

    }


    /**
     * 加载错误页面
     */
    private void showErrorPage() {
        // This also detaches the WebView, which stays referenced by the field. Calling the method
        // twice is harmless, because the error view is removed too before it is added again.
        webParentView.removeAllViews();

        LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        // Index 0 puts the error view first in the container, where the WebView was.
        webParentView.addView(mErrorView, 0, errorLayoutParams);

        // A tap puts the WebView back in the same slot and reloads the current page.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示webView
                webParentView.removeAllViews();

                LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT);
                webParentView.addView(webview, 0, webViewLayoutParams);
                //重新加载url
                webview.reload();
            }
        });
    }

    private void initErrorPage() {
        // The null guard limits inflation to one time, so every error reuses the same view and its
        // listener.
        if (mErrorView == null) {
            mErrorView = View.inflate(mContext, R.layout.jalvinix_loading, null);
            LinearLayout loadingLl = (LinearLayout) mErrorView.findViewById(R.id.loading_base_ll);
            LinearLayout errorLl = (LinearLayout) mErrorView.findViewById(R.id.error_base_ll);
            TextView errorTv = (TextView) mErrorView.findViewById(R.id.error_base_tv);
            errorTv.setText("网络异常，请点击刷新");
            // The layout holds a loading section and an error section; only the error section with
            // its retry text is shown.
            mErrorView.setVisibility(View.VISIBLE);
            errorLl.setVisibility(View.VISIBLE);
            loadingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Called before the load is posted, so the first request already uses these settings.
     */
    private void initWebViewData() {
        //        --支持js
        webview.getSettings().setJavaScriptEnabled(true);
        //        --滚动条覆盖在内容之上
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //        --声明WebView可以加载很多网络图片或本地图片
        webview.getSettings().setLoadsImagesAutomatically(true);
        //        --允许缓存
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        //        --设置缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //        --缓存最大容量
        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
        //        --是否允许访问文件
        webview.getSettings().setAllowFileAccess(true);
        //        --设置支持插件形式
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        //        --允许JS自动打开窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //        --提高渲染优先级
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * Reads title, so the type dispatch in onCreate must run first.
     */
    private void initHeaderView() {

        btn_left = (LinearLayout) headerView.findViewById(R.id.title_leftBtn);
        leftTv = (TextView) headerView.findViewById(R.id.home_btn_left_view);
        btn_right = (LinearLayout) headerView.findViewById(R.id.title_rightBtn);
        leftIv = (ImageView) headerView.findViewById(R.id.home_btn_left);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.btn_back);
        home_titile = (TextView) headerView.findViewById(R.id.home_titile);
        home_titile.setVisibility(View.VISIBLE);
        home_titile.setText(title);
        // Both side buttons get the x200 dimension as width and the full header height, so the
        // title keeps the space between them.
        btn_left.setLayoutParams(new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.x200), LinearLayout.LayoutParams.MATCH_PARENT));
        btn_right.setLayoutParams(new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.x200), LinearLayout.LayoutParams.MATCH_PARENT));
        // 关闭
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText("关闭");
        // Close always finishes the activity and skips the page history.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 后退
        btn_left.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);

        // Back steps one page back in the history and finishes only when no history is left.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the header back button: the key is consumed while history exists and otherwise
        // passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webview.canGoBack()) { // 表示按返回键
            // 时的操作
            webview.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance must come before CookieSyncManager.getInstance below. The CookieManager
        // store is app-wide, so this clears cookies for every WebView in the app, not just this
        // page.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients stops late callbacks from reaching pg1 and the header after the
        // fields are unbound.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        // Passing true also deletes cached files on disk, not only memory.
        webview.clearCache(true);
        // Nulls the bound fields, so nothing may use pg1, webview or headerView after this line.
        ButterKnife.unbind(this);

    }


}
