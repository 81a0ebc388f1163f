/*
 * Shows a book page in a WebView loaded from the URL in the intent extra "key_bookread_url". A
 * progress bar is shown during the first load, and a JavaScript bridge named AndroidWebView lets
 * page script send broadcasts, close the screen, navigate or show a toast. The WebViewClient keeps
 * http and https links inside the WebView and hands other schemes to the system through
 * ACTION_VIEW intents. bindBridge attaches the bridge only when the next page has the same host as
 * the book URL and removes it otherwise; it runs before link loads and before back navigation. The
 * bridge methods share the isJumping flag, so a dialog or jump call is skipped while another is
 * still running.
 */
package com.belnelin.huluz.activity.bookread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

public class ReadBookActivity extends BaseActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private String bookUrl;
    /**
     * Set once the first load reaches 100 percent; after that, progress updates no longer touch
     * the bar, so later page loads show no progress bar.
     */
    private boolean isPageLoaded;
    /**
     * Re-entry guard shared by toShowDialog and jumpTo; each sets it at the start of its work and
     * clears it at the end.
     */
    private boolean isJumping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);

        // May be null if the extra is absent, in which case isBookHost matches no page and
        // bindBridge always removes the bridge.
        bookUrl = getIntent().getStringExtra("key_bookread_url");

        initViews();
        loadPage();
    }

    /**
     * Called once from onCreate, after initViews has created and configured the WebView.
     */
    private void loadPage() {
        Logger.error("url", "" + bookUrl);
        webView.loadUrl(bookUrl);
    }

    @Override
    protected void onDestroy() {
        // Cache, form data and history are cleared before destroy, because a destroyed WebView can
        // no longer be used; super.onDestroy runs last.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();

        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        webView = (WebView) findViewById(R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // The first page is the book URL itself, so the bridge is attached before it loads; later
        // navigations pass through bindBridge instead.
        webView.addJavascriptInterface(new BookJavaScriptInterface(activity), "AndroidWebView");

        webSetting.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条","=" + newProgress);

                // Example: progress 30 shows the bar at 30, and progress 100 hides it and sets
                // isPageLoaded, so a later navigation reporting 40 leaves the bar hidden.
                if (!isPageLoaded) {
                    if (newProgress == 100) { // 页面加载完毕
                        progressBar.setVisibility(View.GONE);
                        isPageLoaded = true;
                    } else { // 加载中
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

        });

        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webView.getSettings().setUseWideViewPort(true);

        // 开启缓存和数据库存储
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setTextZoom(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The hardware layer is switched on only once a page has finished loading.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            // Any certificate error cancels the load, so a page failing SSL checks is never shown.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.error("aaaa",url);
                // Subresources and http or https main-frame requests pass through unchanged; only
                // a main-frame request with another scheme is offered to an external app through
                // ACTION_VIEW.
                if (!request.isForMainFrame() || url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, request);
                }else{
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.error("exp1",url);
                        Logger.error("exp2",e.toString());
                    }
                    return super.shouldInterceptRequest(view, "");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView: the bridge is bound or removed for
                // the target host first, then the URL is loaded, and true is returned so the
                // WebView does not load it a second time.
                if(url.startsWith("http") || url.startsWith("https")){
                    Logger.error(simpleClassName, url);
                    bindBridge(view, url);
                    view.loadUrl(url);
                    return true;
                }else{
                    // Other schemes are offered to any app that can view them; if none can,
                    // startActivity throws and the link is silently ignored. True is returned
                    // either way, so the WebView never tries to load the scheme itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is replaced by about:blank and history is cleared, so
                // Back cannot return to the failed page; the toast appears only when the device
                // has no network.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetUtil.isNetWorkOn(context)) {
                    ToastUtil2.showNonEmptyMessage(context, "网络连接异常，请检查网络");
                }
            }
        });
    }

    /**
     * Hosts are compared case-insensitively, so hosts that differ only in letter case match; the
     * result is false when the URL has no host or bookUrl is null.
     */
    private boolean isBookHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && bookUrl != null && host.equalsIgnoreCase(Uri.parse(bookUrl).getHost());
    }

    /**
     * Only pages on the book's host get the native bridge. Call before the page at url loads,
     * whether by a link or by going back.
     */
    private void bindBridge(WebView view, String url) {
        if (url != null && isBookHost(url)) {
            view.addJavascriptInterface(new BookJavaScriptInterface(activity), "AndroidWebView");
        } else {
            view.removeJavascriptInterface("AndroidWebView");
        }
    }

    /**
     * Page script calls these methods as AndroidWebView.name(...); WebView runs them on a
     * background thread, not on the UI thread.
     */
    public class BookJavaScriptInterface {
        Context context;

        BookJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Type 1 sends the share broadcast, 2 the success broadcast and -1 closes the screen. Type
         * 3 sends the upload broadcast unless the stored "is_cpl" value is 1; for example, with
         * is_cpl unset it reads as 0 and the broadcast is sent. Any other type does nothing.
         */
        @SuppressLint("JavaScriptInterface")
        @JavascriptInterface
        public void toShowDialog(final int type) {
            if (!isJumping) {
                isJumping = true;
                if (type == 1) { // 打开分享弹框
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_daka_shapr"));
                } else if (type == 2) { // 打开成功弹框
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_daka_success"));
                } else if (type == -1) {
                    finish();
                } else if (type == 3) {
                    int isCpl = YdApplication.getInstance().getInt("is_cpl", 0);
                    if (isCpl != 1) {
                        sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
                    }
                }
                isJumping = false;
            }
        }

        /**
         * Closes the screen only for -1; any other value is ignored.
         */
        @JavascriptInterface
        public void goFinish(final int finish) {
            if (finish == -1) {
                finish();
            }
        }

        /**
         * Parses the JSON into a JumpEntity with fastjson and lets ActivityNavigator perform the
         * jump. It then reports a statistic carrying the entity's aim.
         */
        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void jumpTo(final String json) {
            if (!isJumping) {
                isJumping = true;
                JumpEntity jumpEntity = com.alibaba.fastjson.JSON.parseObject(json, JumpEntity.class);
                ActivityNavigator.handleJump(activity, jumpEntity, "");
                RequestHelper.reportStatis(activity, "daka_web", 2, jumpEntity.aim);
                isJumping = false;
            }
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toToastShow(final String toast) {
            // Prefixing "" turns a null argument into the text "null" instead of passing null on.
            ToastUtil2.showNonEmptyMessage(activity, "" + toast);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history while it has any; otherwise default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            // The entry just before the current index is the page goBack will show, so the bridge
            // is bound or removed for its host before that page loads.
            bindBridge(webView, history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
