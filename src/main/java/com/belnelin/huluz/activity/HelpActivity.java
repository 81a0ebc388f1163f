/*
 * Shows a web page in a WebView, with title bar and status bar styling chosen from launch extras,
 * and exposes a JavaScript bridge named "android" through which the page can navigate, show
 * toasts, open the share dialog, close the screen or restyle the status bar. onCreate reads the
 * extras, registers the broadcast receiver, runs initViews, builds the share helper and only then
 * loads the URL, so every field initViews reads is set before it runs. A status-bar request from
 * the page is sent as a broadcast back to this activity's receiver, which reapplies ImmersionBar
 * settings from webStatusBarMode and the launch flags. Links that leave the start page's site or
 * use a non-http scheme go to the system instead of this WebView.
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

import com.alibaba.fastjson.JSON;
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

public class HelpActivity extends BaseActivity {
    private ProgressBar webProgressBar;
    private TitleView titleView;
    private WebView webView;
    private ProgressBar loadingBar;
    /**
     * url holds the start page for the whole life of the screen; isOwnPage compares every
     * navigated link against it, so reassigning it would change which links stay in the WebView.
     */
    private String url, title;
    private boolean showKefu;
    /**
     * Created in onCreate only after initViews; onActivityResult uses it, so it must exist before
     * the share dialog can return.
     */
    private ShareHelper inviteHelper;
    /**
     * A color string for ImmersionBar and the title view; blank or null means each branch below
     * falls back to its default color.
     */
    private String statusBarColor;
    private boolean transparentStatusBar;
    private boolean titleVisible;
    /**
     * packageId and mId are not used on this screen; they are only forwarded to the download
     * dialog.
     */
    private String packageId;
    private int mId;

    //是否使用状态栏的浅色模式
    private boolean webStatusBarMode;

    /**
     * Passed to the share helper; onComplete shows the loading indicator while onStart, onError
     * and onData hide it, and onError also toasts the message.
     */
    private TaskCallback actionCallback = new TaskCallback() {

        @Override
        public void onStart() {
            dismissLoading();
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(mContext, msg);
            dismissLoading();
        }

        @Override
        public void onData(String msg, String data) {
            dismissLoading();
        }

        @Override
        public void onComplete() {
            showLoading(mContext);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        webProgressBar = findViewById(R.id.loading_pg);
        titleView = findViewById(R.id.weex_title);
        webView = findViewById(R.id.web);
        loadingBar = findViewById(R.id.loading_bar);

        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        } else {
            titleView.setTitle("");
        }
        titleView.setCha(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Four layouts come from two flags: transparent with title hidden drops the title view;
        // transparent with title shown keeps it in its transparent style; opaque with a color
        // hides the title and paints the bar that color; opaque without a color keeps the title
        // over a transparent bar.
        if (transparentStatusBar) {
            if (!titleVisible) {
                titleView.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .reset()
                        .flymeOSStatusBarFontColor(R.color.transparent)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .reset()
                        .flymeOSStatusBarFontColor(R.color.transparent)
                        .init();
                titleView.setVisibility(View.VISIBLE);
                titleView.setTransStyle();
                // A blank statusBarColor makes the title view fall back to white.
                if (StringUtil.isNotBlank(statusBarColor)) {
                    titleView.setWebViewDark(0, true, statusBarColor);
                } else {
                    titleView.setWebViewDark(0, true, "#ffffff");
                }
            }
        } else {
            if (StringUtil.isNotBlank(statusBarColor)) {
                titleView.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(statusBarColor, 1.0f)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.text_black_1)
                        .init();
            } else {
                titleView.setVisibility(View.VISIBLE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.text_black_1)
                        .init();
            }
        }

        // JavaScript must be on for the "android" bridge below to be reachable from the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new HelpJavaScriptInterface(mActivity), "android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新的窗口
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Before API 21 the method is absent, so older devices keep the WebView's default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条", "=" + newProgress);
                // At 100 the thin progress bar is hidden; any other value shows it and sets its
                // progress.
                if (newProgress == 100) {
                    webProgressBar.setVisibility(View.GONE);
                } else {
                    webProgressBar.setVisibility(View.VISIBLE);
                    webProgressBar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingBar.setVisibility(View.GONE);
                // The hardware layer is set again after every finished page, including pages
                // reached by links.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a blank one and clears history, so Back does not
                // land on the error page; the toast appears only when the device reports no
                // network.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetUtil.isNetWorkOn(mContext)) {
                    ToastUtil2.showNonEmptyMessage(mContext, "网络连接异常，请检查网络");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView refuse any page with a certificate error, so such a
                // page never loads.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Only main-frame requests whose URL does not start with "http" are handed to the
                // system as a view intent; all others, including subresources, go to the base
                // class with their own URL.
                if (!request.isForMainFrame() || url.startsWith("http") || url.startsWith("https")) {
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.error("exp1", url);
                        Logger.error("exp2", e.toString());
                    }
                    // The custom-scheme request is passed on with an empty URL instead of its real
                    // one, so the WebView never fetches it itself.
                    return super.shouldInterceptRequest(view, "");
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非 http(s) 链接和别的站点的页面交给系统处理，页面接口只给本页所在站点
                if (!url.startsWith("http") && !url.startsWith("https") || !isOwnPage(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The BROWSABLE category limits the target to activities that accept links
                        // from a browser; if none resolves, the exception is swallowed and true
                        // still stops the WebView from loading the link.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                        //不处理
                    }
                    return true;
                }
                // Only http(s) links on the start page's own site reach this point, so the bridge
                // stays reachable only from that site.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not run here; the dialog gets the link together with packageId and
                // mId.
                Intent intent = new Intent(mContext, DialogH5DownloadActivity.class);
                intent.putExtra("com.belnelin.huluz.key_data", url);
                intent.putExtra("com.belnelin.huluz.key_package_id", packageId);
                intent.putExtra("com.belnelin.huluz.key_id", mId);
                startActivity(intent);
            }
        });

        // The kefu area is shown only when the launch extra asks for it.
        if (!showKefu) {
            findViewById(R.id.h_layout_kefu_duihuan).setVisibility(View.GONE);
        }

        // Both buttons route to onClick below.
        findViewById(R.id.tv_kefu_qq).setOnClickListener(this);
        findViewById(R.id.tv_kefu_wx).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 16450 is the request code used by gotoInviteDialog. A share position of 0, or a
            // missing extra that yields -1, starts no share; for example, 2 calls
            // shareWithOptions(2, 0, noRefresh).
            if (requestCode == 16450) {
                int sharePosition = data.getIntExtra("com.belnelin.huluz.key_data", -1);
                boolean noRefresh = data.getBooleanExtra("com.belnelin.huluz.key_data2", false);
                if (sharePosition > 0) {
                    inviteHelper.shareWithOptions(sharePosition, 0, noRefresh);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result is set before either branch, so the caller sees RESULT_OK whenever this
        // screen finally closes through Back.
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
        int id = v.getId();
        if (id == R.id.tv_kefu_qq) {
            // With the app installed, the first entry of the "contactQQ_new" config is opened as a
            // link; if the config fails to load, a link built from the helper's stored contact
            // number is opened instead.
            if (isQqInstalled(HelpActivity.this)) {
                TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"contactQQ_new"}, new TagListListener() {
                    @Override
                    public void onTagsLoaded(List<String> tagList) {
                        try {
                            // An empty tag list or an unresolvable link throws here and is only
                            // printed, so the tap does nothing.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tagList.get(0))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTagsError() {
                        String url = "mqqwpa://im/chat?chat_type=wpa" + "&uin=" + TaskDialogHelper.getInstance().getContactQq() + "&version=1";
                        // Unlike the success path, this startActivity is not wrapped in a try.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            } else {
                ToastUtil2.showNonEmptyMessage(mContext, "检查到您手机没有安装QQ，请安装后使用该功能");
            }
        } else if (id == R.id.tv_kefu_wx) {
            // The tv_kefu_wx button needs no install check; it opens its dialog activity directly.
            startActivity(new Intent(mContext, DialogWeixinKefuActivity.class));
        }
    }

    private void loadPageUrl() {
        // Called once from onCreate after initViews, so the clients and bridge are attached before
        // the first load.
        Logger.error("url", url);
        webView.loadUrl(url);
    }

    /** Whether url is on the site (scheme, host and port) of the page this screen was opened with. */
    private boolean isOwnPage(String url) {
        // Both the scheme and the authority must match; an http link to the same host as an https
        // start page therefore counts as foreign and is sent to the system.
        Uri link = Uri.parse(url), own = Uri.parse(this.url);
        return TextUtils.equals(link.getScheme(), own.getScheme()) && TextUtils.equals(link.getAuthority(), own.getAuthority());
    }

    /**
     * 判断是否安装了qq
     *
     * @return 安装返回true，未安装返回false
     */
    public static boolean isQqInstalled(Context context) {
        // Scans the full installed-package list and returns at the first exact package-name match;
        // a null list is treated as not installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public class HelpJavaScriptInterface {
        /**
         * Set from mActivity in initViews, which is why goto28 can cast it to Activity.
         */
        Context context;

        HelpJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void jumpTo(String tarGotoStr) {
            try {
                // The argument must be JSON matching JumpEntity; malformed input or any failure
                // inside the jump is swallowed, so the page gets no signal that nothing happened.
                JumpEntity jumpEntity = JSON.parseObject(tarGotoStr, JumpEntity.class);
                ActivityNavigator.handleJump(mActivity, jumpEntity,"");
            }catch (Exception e){}
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toToastShow(String message) {
            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null.
            ToastUtil2.showNonEmptyMessage(mActivity, "" + message);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoInviteDialog() {
            // The result comes back to onActivityResult under the same request code.
            startActivityForResult(new Intent(mContext, DialogShareActivity.class), 16450);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoKefu() {
            ActivityNavigator.openCustomerService(mActivity);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void goto28() {
            ActivityNavigator.openG28((Activity) context);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoStatusBar(boolean isBlack) {
            // Stores the requested font mode, then broadcasts; the receiver calls refreshStatusBar
            // on the main thread, where the ImmersionBar calls are made.
            webStatusBarMode = isBlack;
            sendBroadcast(new Intent("com.belnelin.huluz.action_commen_web"));
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoStatusBarAlpha(boolean isBlack, float newAlpha) {
            // Behaves the same as gotoStatusBar; newAlpha does not reach the status bar here.
            webStatusBarMode = isBlack;
            sendBroadcast(new Intent("com.belnelin.huluz.action_commen_web"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_webview);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_commen_web");
        filter.addAction("com.belnelin.huluz.action_commen_web_android");
        // Registered before any page loads, so a bridge call from the first page is already
        // received; it is unregistered in onDestroy.
        registerReceiver(commandReceiver, filter);

        // The shared "key_data" extra means the transparent-status-bar flag in this launch intent,
        // but carries the download link and the share position in the other intents of this class.
        transparentStatusBar = getIntent().getBooleanExtra("com.belnelin.huluz.key_data", false);
        titleVisible = getIntent().getBooleanExtra("com.belnelin.huluz.key_vis_title", false);
        mId = getIntent().getIntExtra("com.belnelin.huluz.key_id", 0);
        packageId = getIntent().getStringExtra("com.belnelin.huluz.key_package_id");
        url = getIntent().getStringExtra("com.belnelin.huluz.key_url");
        title = getIntent().getStringExtra("com.belnelin.huluz.key_title");
        showKefu = getIntent().getBooleanExtra("com.belnelin.huluz.key_kefu", false);
        statusBarColor = getIntent().getStringExtra("com.belnelin.huluz.key_status_bar_color");
        initViews();
        // Type 1 and actionCallback are fixed for this screen; the helper must exist before the
        // share dialog's result returns.
        inviteHelper = new ShareHelper(this, 1, actionCallback);
        loadPageUrl();
    }

    @Override
    protected void onDestroy() {
        // Cache, form data, history and SSL choices are cleared before destroy, so nothing from
        // this screen's session stays in the WebView's stored state.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.destroy();
        super.onDestroy();
        // The receiver is unregistered after super.onDestroy; it was registered in onCreate, so
        // each create is matched by one unregister.
        if (null != commandReceiver) {
            unregisterReceiver(commandReceiver);
        }
    }

    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches only the two actions registered in onCreate; any other action is ignored.
            String action = intent.getAction();
            if (action.equals("com.belnelin.huluz.action_commen_web")) {
                refreshStatusBar();
            } else if (action.equals("com.belnelin.huluz.action_commen_web_android")) {
                refreshStatusBarDark();
            }
        }
    };

    /**
     * Dark-font mode gives dark icons on a transparent or full-screen bar. Light mode gives light
     * icons, using statusBarColor when set, except that an opaque bar with no color keeps dark
     * icons; for example, light mode, opaque, "#000000" paints a black bar with light icons.
     */
    public void refreshStatusBar() {
        if (webStatusBarMode) {
            if (transparentStatusBar) {
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(true, 0.5f)
                        .flymeOSStatusBarFontColor(R.color.text_black_1)
                        .fullScreen(true)
                        .init();
            } else {
                ImmersionBar.with(mActivity)
                        .reset()
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.text_black_1)
                        .fullScreen(true)
                        .init();
            }
        } else {
            if (transparentStatusBar) {
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(false)
                        .flymeOSStatusBarFontColor(R.color.transparent)
                        .fullScreen(true)
                        .init();
            } else {
                if (StringUtil.isNotBlank(statusBarColor)) {
                    ImmersionBar.with(mActivity)
                            .reset()
                            .statusBarColor(statusBarColor, 1.0f)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(true)
                            .flymeOSStatusBarFontColor(R.color.transparent)
                            .fullScreen(true)
                            .init();
                } else {
                    ImmersionBar.with(mActivity)
                            .reset()
                            .statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true, 0.5f)
                            .fitsSystemWindows(true)
                            .flymeOSStatusBarFontColor(R.color.text_black_1)
                            .fullScreen(true)
                            .init();
                }
            }
        }
    }

    /**
     * Applies the same status-bar choices as refreshStatusBar, but in transparent mode it also
     * restyles the title view: dark mode passes 225 and false with statusBarColor or white, light
     * mode passes 0, true and white.
     */
    public void refreshStatusBarDark() {
        if (webStatusBarMode) {
            if (transparentStatusBar) {
                if (StringUtil.isNotBlank(statusBarColor)) {
                    titleView.setWebViewDark(225, false, statusBarColor);
                } else {
                    titleView.setWebViewDark(225, false, "#ffffff");
                }
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(true, 0.5f)
                        .flymeOSStatusBarFontColor(R.color.text_black_1)
                        .fullScreen(true)
                        .init();
            } else {
                ImmersionBar.with(mActivity)
                        .reset()
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.text_black_1)
                        .fullScreen(true)
                        .init();
            }
        } else {
            if (transparentStatusBar) {
                titleView.setWebViewDark(0, true, "#ffffff");
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(false)
                        .flymeOSStatusBarFontColor(R.color.transparent)
                        .fullScreen(true)
                        .init();
            } else {
                if (StringUtil.isNotBlank(statusBarColor)) {
                    ImmersionBar.with(mActivity)
                            .reset()
                            .statusBarColor(statusBarColor, 1.0f)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(true)
                            .flymeOSStatusBarFontColor(R.color.transparent)
                            .fullScreen(true)
                            .init();
                } else {
                    ImmersionBar.with(mActivity)
                            .reset()
                            .statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true, 0.5f)
                            .fitsSystemWindows(true)
                            .flymeOSStatusBarFontColor(R.color.text_black_1)
                            .fullScreen(true)
                            .init();
                }
            }
        }
    }
}
