/*
 * Shows a web page inside a WebView, under a title bar the page can fade; the URL, title,
 * status-bar color and customer-service flag arrive as intent extras. Page script reaches native
 * code through the "android" bridge object. Alpha changes are stored and rebroadcast, and the
 * registered receiver turns that broadcast into updateStatusBarStyle on the main thread.
 * Navigation within the page's own site stays in the WebView, while other links and non-web
 * schemes go to the system as ACTION_VIEW intents, and downloads are forwarded to
 * DialogH5DownloadActivity. onCreate must read the extras before initViews and create shareHelper
 * before the invite dialog can return a result.
 */
package com.belnelin.huluz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.invite.DialogShareActivity;
import com.belnelin.huluz.activity.my.DialogWeixinKefuActivity;
import com.belnelin.huluz.activity.task.DialogH5DownloadActivity;
import com.belnelin.huluz.api.ShareHelper;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

/**
 * 带有状态栏控制的APP通用web界面
 */
public class WebViewAndroidTitleActivity extends BaseActivity {

    private WebView webView;
    private String pageUrl;
    private String pageTitle;
    private ProgressBar progressBar;
    /**
     * Alpha last reported by page script and read by updateStatusBarStyle; any value below 1 means
     * the transparent style.
     */
    private float statusAlpha;
    private boolean statusBarShown;
    private boolean kefuEnabled;
    /**
     * Optional color string from the extras; when it is blank, every styling call falls back to
     * "#ffffff".
     */
    private String statusBarColor;
    private TitleView titleView;
    /**
     * Records that the transparent style is applied, so the opaque style is restored only once
     * when alpha reaches 1, not on every update.
     */
    private boolean transparentBar;
    /**
     * onReceive runs on the main thread, which lets bridge methods, called off the main thread,
     * trigger UI changes by broadcasting. Only the _android action is acted on.
     */
    private BroadcastReceiver commonWebReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.huluz.action_commen_web_android")) {
                updateStatusBarStyle();
            }
        }
    };
    private ShareHelper shareHelper;
    /**
     * Given to shareHelper. The loading indicator is shown on onComplete and hidden on start, data
     * and error, and errors are also toasted.
     */
    private TaskCallback webCallback = new TaskCallback() {
        @Override
        public void onStart() {
            dismissLoading();
        }

        @Override
        public void onError(String error) {
            ToastUtil2.show(mContext, error);
            dismissLoading();
        }

        @Override
        public void onData(String data, String extra) {
            dismissLoading();
        }

        @Override
        public void onComplete() {
            showLoading(mContext);
        }
    };
    /**
     * Not used by this screen itself; passed along with download URLs to the download dialog,
     * together with mId.
     */
    private String packageId;
    private int mId;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        progressBar = findViewById(R.id.progressBar1);
        titleView = ((TitleView) findViewById(R.id.title_view));
        webView = ((WebView) findViewById(R.id.webView_h5));
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        ImmersionBar.with(this)
                .reset().flymeOSStatusBarFontColor(R.color.color_black)
                .init();

        // The bar starts fully transparent (alpha 0), matching the 0f default of statusAlpha.
        titleView.setTransStyle();
        if (StringUtil.isNotBlank(statusBarColor)) {
            titleView.setWebViewDark(0, true, statusBarColor);
        } else {
            titleView.setWebViewDark(0, true, "#ffffff");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes HelpJavaScriptInterface to page script as window.android. Its methods are called
        // on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new HelpJavaScriptInterface(mActivity), "android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Fixed at 100 percent so the system font-size setting does not rescale page text.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, an https page is not allowed to load http subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.debug("进度条", "=" + newProgress);
                // The bar is hidden only at exactly 100; any other value shows it with that
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a blank one and clears history, so back does not
                // return to the error. The toast appears only when the device reports no network,
                // so other load failures stay silent.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetUtil.isNetWorkOn(mContext)) {
                    ToastUtil2.show(mContext, "网络连接异常，请检查网络");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  // 证书有误时不加载
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!request.isForMainFrame() || url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, url);
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.debug("exp1", url);
                    Logger.debug("exp2", e.toString());
                }
                // The intercepted URL itself is not handed to the default handler; an empty string
                // is passed instead.
                return super.shouldInterceptRequest(view, "");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本页所在站点的页面留在这里（页面接口只给它们），其余交给系统处理
                if ((url.startsWith("http") || url.startsWith("https")) && isOwnPage(url)) {
                    // Returning the default result lets the WebView load the link itself. Since
                    // isOwnPage compares scheme and authority, the same host on another port
                    // counts as a different site.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                }
                // true stops the WebView from loading the URL, even when no app accepted the
                // intent and the exception was swallowed.
                return true;
            }
        });

        // 下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView does not download anything itself; the URL, packageId and mId go to
                // DialogH5DownloadActivity.
                Intent intent = new Intent(mContext, DialogH5DownloadActivity.class);
                intent.putExtra("com.belnelin.huluz.key_data", url);
                intent.putExtra("com.belnelin.huluz.key_package_id", packageId);
                intent.putExtra("com.belnelin.huluz.key_id", mId);
                startActivity(intent);
            }
        });

        // The close button stays only when the kefu extra was true; the extra defaults to false,
        // which hides it.
        if (!kefuEnabled) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.zxkf).setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 邀请有礼弹窗界面回来的！
        if (resultCode == RESULT_OK && requestCode == 16450) {
            int type = data.getIntExtra("com.belnelin.huluz.key_data", -1);
            boolean isTimeline = data.getBooleanExtra("com.belnelin.huluz.key_data2", false);
            if (type > 0) {
                // shareHelper is created in onCreate before the page loads, so it exists by the
                // time page script can open the invite dialog.
                shareHelper.shareWithOptions(type, 0, isTimeline);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //使用WebView加载显示url
    private void loadUrl() {
        Logger.debug("url", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whether it steps back through page history or
        // closes the screen.
        setResult(RESULT_OK);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right:  // 联系客服
            {
                // When the app checked by isQqInstalled is present, the contact link comes from
                // the remote config key contactQQ_new and its first entry is opened as a URI. An
                // empty list or an unusable URI throws inside the try and is only printed.
                if (isQqInstalled(this)) {
                    TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"contactQQ_new"}, new TagListListener() {
                        @Override
                        public void onTagsLoaded(List<String> data) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(0))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onTagsError() {
                            // If the config cannot be loaded, a chat URI is built from the contact
                            // number the helper holds.
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + TaskDialogHelper.getInstance().getContactQq() + "&version=1";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    });
                } else {
                    ToastUtil2.show(mContext, "检查到您手机没有安装QQ，请安装后使用该功能");
                }
                break;
            }
            case R.id.zxkf:  // 微信客服
            {
                startActivity(new Intent(mContext, DialogWeixinKefuActivity.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webvew_android_title);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_commen_web_android");
        // Registered before the views are set up and the page loads, so alpha broadcasts from the
        // page are caught from the start; released in onDestroy.
        registerReceiver(commonWebReceiver, intentFilter);

        getIntent().getBooleanExtra("com.belnelin.huluz.key_data", false);
        mId = getIntent().getIntExtra("com.belnelin.huluz.key_id", 0);
        packageId = getIntent().getStringExtra("com.belnelin.huluz.key_package_id");
        pageUrl = getIntent().getStringExtra("com.belnelin.huluz.key_url");
        pageTitle = getIntent().getStringExtra("com.belnelin.huluz.key_title");

        kefuEnabled = getIntent().getBooleanExtra("com.belnelin.huluz.key_kefu", false);
        statusBarColor = getIntent().getStringExtra("com.belnelin.huluz.key_status_bar_color");

        // The extras above must be read first, because initViews styles the title bar from
        // statusBarColor and hides the close button based on kefuEnabled.
        initViews();
        // h5的分享回调
        shareHelper = new ShareHelper(this, 1, webCallback);
        // Loading starts last, once the bridge, the clients and shareHelper all exist.
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        // Cache, form data, history and SSL choices are cleared before destroy, because a
        // destroyed WebView must not be called.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.destroy();
        super.onDestroy();
        if (commonWebReceiver != null) {
            unregisterReceiver(commonWebReceiver);
        }
    }

    // js 在回调过来  android.调用。
    public class HelpJavaScriptInterface {

        /**
         * Holds mActivity (see initViews), so the casts to Activity below succeed.
         */
        Context context;

        HelpJavaScriptInterface(Context context) {
            this.context = context;
        }

        // js 在回调过来  android.调用
        @JavascriptInterface
        @SuppressLint({"JavaScriptInterface"})
        public void jumpTo(String jumpData) {
            try {
                JumpEntity jumpEntity = com.alibaba.fastjson.JSON.parseObject(jumpData, JumpEntity.class);
                ActivityNavigator.handleJump(mActivity, jumpEntity, "");
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoStatusBar(boolean isShow) {
            // Only records the flag, then broadcasts the action without the _android suffix, which
            // this screen's receiver does not filter for.
            statusBarShown = isShow;
            sendBroadcast(new Intent("com.belnelin.huluz.action_commen_web"));
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoStatusBarAlpha(boolean forceForeground, float alpha) {
            // Alpha is stored before the broadcast, so the receiver on the main thread reads the
            // new value in updateStatusBarStyle.
            statusAlpha = alpha;
            sendBroadcast(new Intent("com.belnelin.huluz.action_commen_web_android"));
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoKefu() {
            ActivityNavigator.openCustomerService(mActivity);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toToastShow(String msg) {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null on.
            ToastUtil2.show(mActivity, "" + msg);
        }

        // 邀请有惊喜
        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoInviteDialog() {
            Intent intent = new Intent(mContext, DialogShareActivity.class);
            // The result comes back in onActivityResult under the same request code, which checks
            // for 16450.
            startActivityForResult(intent, 16450);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toDarenWeb() {
            ActivityNavigator.openDaren((Activity) context);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void goto28() {
            ActivityNavigator.openG28((Activity) context);
        }
    }

    /** Whether url is on the site (scheme, host and port) of the page this screen was opened with. */
    private boolean isOwnPage(String url) {
        Uri link = Uri.parse(url), own = Uri.parse(pageUrl);
        return TextUtils.equals(link.getScheme(), own.getScheme()) && TextUtils.equals(link.getAuthority(), own.getAuthority());
    }

    /**
     * 判断qq是否可用
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Alpha below 1 applies the transparent style: the title is hidden and the bar alpha is scaled
     * to 0..255 and truncated (0.5 gives 127.5, shown as 127), with full-screen immersion. At 1 or
     * above, the opaque style (title restored, alpha 255, dark status font) is applied only if the
     * transparent one was active; otherwise nothing changes.
     */
    public void updateStatusBarStyle() {
        Logger.debug("透明度--", "" + statusAlpha);
        if (statusAlpha < 1.0f) {

            titleView.setTitle("");
            transparentBar = true;
            if (StringUtil.isNotBlank(statusBarColor)) {
                titleView.setWebViewDark((int) (statusAlpha * 255), true, statusBarColor);
            } else {
                titleView.setWebViewDark((int) (statusAlpha * 255), true, "#ffffff");
            }

            ImmersionBar.with(mActivity)
                    .reset()
                    .flymeOSStatusBarFontColor(R.color.color_black)
                    .fullScreen(true)
                    .init();
        } else if (transparentBar) {
            // A missing or empty title extra leaves the title blank when the opaque style returns.
            if (!TextUtils.isEmpty(pageTitle)) {
                titleView.setTitle(pageTitle);
            } else {
                titleView.setTitle("");
            }

            transparentBar = false;
            if (StringUtil.isNotBlank(statusBarColor)) {
                titleView.setWebViewDark(255, false, statusBarColor);
            } else {
                titleView.setWebViewDark(255, false, "#ffffff");
            }

            ImmersionBar.with(mActivity)
                    .reset()
                    .statusBarDarkFont(true, 0.5f)
                    .flymeOSStatusBarFontColor(R.color.color_333)
                    .fullScreen(true)
                    .init();
        }
    }
}
