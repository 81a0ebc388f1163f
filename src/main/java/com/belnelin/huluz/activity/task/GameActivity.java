/*
 * Hosts a quiz page in a WebView, loading a URL from TaskDialogHelper with request parameters
 * appended, and reloads it on pull-to-refresh. The page calls back through a JavaScript object
 * named android: gameLife starts a share through ShareHelper, whose TaskCallback toggles the
 * loading indicator, and jumpTo routes a JSON jump description to ActivityNavigator. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, only sets shouldRefreshLife.
 * onResume then claims an extra life from the server and, on success, reloads the quiz and shows a
 * confirmation dialog.
 */
package com.belnelin.huluz.activity.task;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.api.ShareHelper;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.http.request.ad.RGetLifeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class GameActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private WebView webView;
    private ProgressBar progressBar;
    private TitleView titleView;
    private ShareHelper taskManager;
    /**
     * May fire while the activity is not in front; it only records the event, so the server call
     * waits for the next onResume.
     */
    private BroadcastReceiver inviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("account_invite_firstdialog_check")) {
                shouldRefreshLife = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("account_invite_firstdialog_check");
        registerReceiver(inviteReceiver, filter);
        setContentView(R.layout.activity_game);
        initViews();
        // Created after initViews and before the first load, so it exists by the time the page can
        // call gameLife.
        taskManager = new ShareHelper(activity, 1, webCallback);
        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        titleView = findViewById(R.id.common_title);
        titleView.setTitle("答题");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);
        webView = findViewById(R.id.wv_main);
        progressBar = findViewById(R.id.pb_loading);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach HelpJavaScriptInterface as window.android, which needs the JavaScript
        // setting above.
        webView.addJavascriptInterface(new HelpJavaScriptInterface(activity), "android");
        webView.setWebChromeClient(new WebChromeClient());
        // 设置http https混用问题
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page pull in some http content; the setting exists
            // only from Lollipop on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with any other scheme goes to the system as a browsable VIEW intent; if no
                // app can take it the exception is ignored, and true is returned either way so the
                // WebView never tries to load it.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // http and https links load in this same WebView rather than in an outside
                // browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner once a page completes.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the view is blanked and its history cleared, so back navigation
                // cannot return to the failed page; the network toast appears only when the device
                // reports no connection.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetUtil.isNetWorkOn(activity))
                    ToastUtil2.showNonEmptyMessage(activity, "网络连接异常，请检查网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate must be unregistered here, before super.onDestroy.
        webView.destroy();
        taskManager.releaseBitmap();
        unregisterReceiver(inviteReceiver);
        super.onDestroy();
    }

    /**
     * WebView的js调用
     */
    public class HelpJavaScriptInterface {
        Context context;

        HelpJavaScriptInterface(Context context) {
            this.context = context;
        }

        @SuppressLint("JavaScriptInterface")
        @JavascriptInterface
        public void gameLife(String jsonString) {
            // The JSON argument is not read; each call starts the same share through taskManager.
            taskManager.shareWith(2, 1);
        }

        @SuppressLint("JavaScriptInterface")
        @JavascriptInterface
        public void jumpTo(String jsonString) {
            try {
                // Malformed JSON or a failing jump is swallowed, so a bad call from the page has
                // no visible effect.
                JumpEntity jump = JSON.parseObject(jsonString, JumpEntity.class);
                ActivityNavigator.handleJump(activity, jump, "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * SwipeRefreshLayout回调接口
     */
    @Override
    public void onRefresh() {
        loadHomeUrl();
    }

    private void loadHomeUrl() {
        // Each load rebuilds the URL from TaskDialogHelper instead of reloading the current page;
        // an empty result leaves the WebView unchanged.
        String homeUrl = TaskDialogHelper.getInstance().getAnswerUrl();
        homeUrl = TaskDialogHelper.getInstance().appendRequestParams(0, homeUrl);
        Logger.error("url", homeUrl);
        if (!TextUtils.isEmpty(homeUrl)) {
            webView.loadUrl(homeUrl);
        }
    }

    private TaskCallback webCallback = new TaskCallback() {
        @Override
        public void onStart() {
            // onComplete shows the loading indicator, while onStart, onError and onData hide it;
            // onError also toasts the message.
            hideLoading();
        }

        @Override
        public void onError(String err) {
            ToastUtil2.showNonEmptyMessage(activity, err);
            hideLoading();
        }

        @Override
        public void onData(String label, String data) {
            hideLoading();
        }

        @Override
        public void onComplete() {
            showLoading(activity);
        }
    };

    private boolean shouldRefreshLife;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the claim, so several broadcasts before one resume yield a
        // single request.
        if (shouldRefreshLife) {
            shouldRefreshLife = false;
            claimLife();
        }
    }

    public void claimLife() {
        RGetLifeRequest request = new RGetLifeRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onResultReceived(final BaseResult model) {
                // A null model gets a generic error text and a failed one shows the server's msg;
                // only success reloads the quiz and shows the dialog.
                if (model != null) {
                    if (model.isSuccess()) {
                        loadHomeUrl();
                        final MessageDialog messageDialog;
                        messageDialog = new MessageDialog(activity);
                        messageDialog.setMessageText("您已获得复活机会");
                        messageDialog.addButtons(new ButtonItem(activity.getString(R.string.sure), activity.getResources().getColor(R.color.main_color), new ClickListener() {
                            @Override
                            public void onClick() {
                                messageDialog.dismiss();
                            }
                        }));
                        messageDialog.show();
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, model.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, activity.getResources().getString(R.string.err1));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
