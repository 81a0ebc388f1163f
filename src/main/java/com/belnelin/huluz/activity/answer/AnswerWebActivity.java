/*
 * Shows a guide page in a WebView and lets the page call back into the app through an object that
 * page script reaches as AndroidWebView. onCreate reads the start URL, sets up the WebView and
 * loads the URL, and the site of that URL decides which later links stay in the view. Links that
 * are not http(s), or that lead to another site, are handed to the system instead. The page can
 * ask for an in-app jump, send one of several broadcasts, close the screen, or show a toast. Every
 * bridge call except the toast is guarded by the shared jumping flag.
 */
package com.belnelin.huluz.activity.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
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
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.ShareHelper;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

/**
 * 任务攻略页
 *
 *
 */
public class AnswerWebActivity extends BaseActivity {
    private TitleView titleView;
    private ProgressBar progressBar;

    private WebView webView;
    private String pageUrl;
    /**
     * Shared by jumpTo and toShowDialog: it is set for the length of a bridge call, and any other
     * call arriving while it is set returns at once.
     */
    private boolean jumping;
    /** A script to run in the page once the page now loading has finished (DakaWebActivity.submitTask after a reload). */
    protected String scriptAfterLoad;

    /**
     * Given to ShareHelper in onCreate. Start, error and data events hide the loading indicator,
     * error also toasts the message, and completion shows the indicator.
     */
    private TaskCallback actionListener = new TaskCallback() {

        @Override
        public void onStart() {
            hideLoading();
        }

        @Override
        public void onError(String err) {
            ToastUtil2.showNonEmptyMessage(mContext, err);
            hideLoading();
        }

        @Override
        public void onData(String data, String key) {
            hideLoading();
        }

        @Override
        public void onComplete() {
            showLoading(mContext);
        }
    };

    /**
     * Logs the URL first and then starts loading it; pageUrl must already be set by onCreate.
     */
    private void loadPage() {
        Logger.error("url", "" + pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("任务攻略");
        titleView.setListener(new TitleView.OnBackClickListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

        });
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        webView = findViewById(com.iBookStar.R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); ////垂直不显示滚动条
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new DakaJavaScriptInterface(mActivity), "AndroidWebView");//第二个参数是H5中调用的对象名
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // The bar is shown and updated below 100 and hidden at 100. For example, 40 shows the
            // bar at 40, and 100 hides it.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条","="+newProgress);
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        settings.setTextZoom(100);

        // On Lollipop and later, http content is never loaded inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (scriptAfterLoad != null) {
                    view.loadUrl(scriptAfterLoad);
                    scriptAfterLoad = null;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // On a failed load the view is stopped, set to about:blank and its history cleared, so
            // Back cannot return to the broken page. A toast appears only when there is no network
            // connection.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();

                if (NetUtil.isNetWorkOn(mContext)) {
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, "网络连接异常，请检查网络");
                }
            }

            // Cancelling the handler makes any page with a certificate error fail to load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // A link goes to the system when it does not start with http, or when it is on another
            // site. For example, a tel: link or an https link to a different host opens outside
            // the app, and a failure to start that is ignored. A link on the same scheme and
            // authority as pageUrl loads in this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非 http(s) 链接和别的站点的页面交给系统处理，页面接口只给本页所在站点
                if (!url.startsWith("http") && !url.startsWith("https") || !isOwnPage(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                Logger.error(simpleClassName, url);
                view.loadUrl(url);
                return true;
            }

            // Looks only at pageUrl and never at the request. If pageUrl is not http(s), it tries
            // to open pageUrl with a VIEW intent and passes an empty URL to the superclass;
            // otherwise it passes pageUrl.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Logger.error("aaaa", pageUrl);
                if (!pageUrl.startsWith("http") && !pageUrl.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.error("exp1", pageUrl);
                        Logger.error("exp2", e.toString());
                    }
                    return super.shouldInterceptRequest(view, "");
                }
                return super.shouldInterceptRequest(view, pageUrl);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // pageUrl must be set before loadPage, and before the first link check, because isOwnPage
        // compares links against it.
        pageUrl = getIntent().getStringExtra("key_answer_url");
        this.initViews();
        this.loadPage();
        // Constructed with this activity, 1 and the callback above; the object itself is not kept.
        new ShareHelper(this, 1, actionListener);
    }

    /**
     * Clears the WebView's cache, form data and history, then destroys it before the activity is
     * torn down.
     */
    @Override
    protected void onDestroy() {
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history. Only when there is nothing left to go
        // back to does it reach the normal activity back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Whether url is on the site (scheme, host and port) of the page this screen was opened with. */
    private boolean isOwnPage(String url) {
        // Scheme and authority must both match, and authority includes the port. For example, an
        // https link to the same host on a different port counts as another site.
        Uri link = Uri.parse(url), own = Uri.parse(pageUrl);
        return TextUtils.equals(link.getScheme(), own.getScheme()) && TextUtils.equals(link.getAuthority(), own.getAuthority());
    }

    /**
     * Pauses and resumes the WebView together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
    /**
     * JS接口类
     */
    public class DakaJavaScriptInterface {
        Context context;

        DakaJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface//需要加这个注解，不太理解，为了安全吧
        //H5调用Android提供 方法，参数是Html传过来的。
        @SuppressLint("JavaScriptInterface")
        public void jumpTo(String result) {
            // A second jump that arrives while one is being handled is dropped, not queued.
            if (jumping) {
                return;
            }
            jumping = true;
            // The JSON string from the page is parsed with fastjson into a JumpEntity, which then
            // goes to ActivityNavigator for the jump itself.
            JumpEntity jumpEntity = com.alibaba.fastjson.JSON.parseObject(result, JumpEntity.class);
            ActivityNavigator.handleJump(mActivity, jumpEntity, "");
            // After the jump, it reports a "daka_web" statistic with 2 and the entity's aim.
            RequestHelper.reportStatis(mActivity, "daka_web", 2, jumpEntity.aim);
            jumping = false;
        }

        //H5调用，按状态发送广播或关闭页面
        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toShowDialog(int isSucess) {
            if (jumping) {
                return;
            }
            jumping = true;
            // 1 and 2 send different broadcasts, -1 closes this screen, and 3 sends the upload
            // broadcast. Any other value does nothing apart from setting and clearing the flag.
            if (isSucess == 1) {
                sendBroadcast(new Intent("com.belnelin.huluz.action_to_daka_shapr"));
            } else if (isSucess == 2) {
                sendBroadcast(new Intent("com.belnelin.huluz.action_to_daka_success"));
            } else if (isSucess == -1) {
                finish();
            }else if(isSucess == 3){
                // The upload broadcast is skipped only when the stored is_cpl value is 1; a
                // missing value counts as 0, so the broadcast is sent.
                if (YdApplication.getInstance().getInt("is_cpl",0)!=1){
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
                }
            }
            jumping = false;
        }

        //H5调用显示Toast
        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toToastShow(String msg) {
            // The concatenation turns a null message into the text "null" before it reaches the
            // toast helper.
            ToastUtil2.showNonEmptyMessage(mActivity, "" + msg);
        }
    }
}
