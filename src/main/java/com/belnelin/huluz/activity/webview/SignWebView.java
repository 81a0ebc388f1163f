/*
 * Hosts a lottery/sign-in web page in a WebView and tracks how many draws the user completes
 * before letting them finish. onCreate reads the intent extras and picks a target count by
 * taskType, requests two config values through loadConfig, then loads the page. As the WebView
 * loads each resource, onLoadResource counts URLs that contain any of TaskDialogHelper's
 * pipe-separated key URLs and updates the tip, action and progress texts plus a bouncing prompt.
 * Type 1 keeps its count per day in app preferences, while types 0 and 2 count in memory for this
 * activity. The action button either reloads the page for another draw or completes the task, and
 * the page can call back into the activity through a JavaScript bridge named "android".
 */
package com.belnelin.huluz.activity.webview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.task.DialogH5DownloadActivity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign15.request.RGetSignMoneyRequest;
import com.belnelin.huluz.sign15.result.SignHongbaoResult;
import com.belnelin.huluz.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SignWebView extends BaseActivity {
    /**
     * Read from the key_id extra; for taskType 2 it becomes the target draw count, and it is also
     * forwarded to the download dialog.
     */
    private int mId;
    /**
     * Set from the key_data extra only when that extra is a SignHongbaoEntity, otherwise null; a
     * null entity means finishing a type-2 task sends no request.
     */
    private SignHongbaoEntity mSignEntity;

    private WebView webView;
    /**
     * Only tested for being non-blank, which switches on draw counting; the patterns actually
     * matched come from TaskDialogHelper.getTurntableKeyUrl().
     */
    private String turntableUrl;//转盘的链接

    /**
     * Shows a loading indicator and sends RGetSignMoneyRequest for the entity's id. On a
     * successful result it returns the entity to the caller under result code 16454 and closes.
     * Otherwise it toasts the server's msg, or passes null when there is no response object.
     */
    @Override
    public void requestSignMoney(SignHongbaoEntity entity, int type) {
        // A final copy so the anonymous response handler can put the entity into the result
        // intent.
        final SignHongbaoEntity entityFinal = entity;
        showLoading(mActivity);
        HttpHelper.sendRequest(new RGetSignMoneyRequest(entity.id), new JsonResponseHandler(mActivity, SignHongbaoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                // Dismisses the loading indicator shown before the request was sent.
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult response = (SignHongbaoResult) result;
                if (response != null && response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("com.belnelin.huluz.key_data", entityFinal);
                    setResult(16454, intent);
                    finish();
                } else {
                    ToastUtil2.showNonEmptyMessage(mActivity, response != null ? response.msg : null);
                }
            }
        });
    }

    private ProgressBar pageLoadingBar;
    private String url;//页面地址
    private String title;//页面标题
    private TitleView titleView;
    private ProgressBar progressBar;
    private LinearLayout animLayout;
    private TextView tipText;//抽奖提示文字
    private TextView actionText;//再抽一次等文字
    private TextView countText;//进度条文字
    private TextView closeButton;
    /**
     * Key-URL hits counted by this activity instance. Every task type increments it, but only
     * types 0 and 2 display it and compare it against a target.
     */
    private int finishedCount;//完成任务数量
    /**
     * Starts at 3; type 2 replaces it with mId, and type 1 replaces it with the
     * todayTask_lotteryTime config value.
     */
    private int targetCount = 3;//最大任务数量
    private String statusBarColor;
    private boolean statusBarEnabled;
    /**
     * Chooses the mode: 0 counts to a fixed 3 in memory, 1 counts per day in preferences, and 2
     * counts in memory up to mId.
     */
    private int taskType;
    private String packageId;
    private boolean fullScreen;//是否全屏,不显示状态栏

    /**
     * Registered on the WebView as "android", so page script calls these methods as
     * window.android.xxx(). WebView invokes them on its own background thread, not the UI thread.
     */
    public class SignJavaScriptInterface {
        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        Context context;

        /**
         * Receives mActivity, which goto28 casts back to Activity.
         */
        SignJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void goto28() {
            ActivityNavigator.openG28((Activity) context);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoKefu() {
            ActivityNavigator.openCustomerService(mActivity);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoStatusBar(boolean enabled) {
            // Stores the page's requested status-bar state and announces the change with the
            // action_sign_web broadcast.
            statusBarEnabled = enabled;
            sendBroadcast(new Intent("com.belnelin.huluz.action_sign_web"));
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void jumpTo(String jumpJson) {
            try {
                // The page passes a JSON string that is parsed into a JumpEntity and routed by
                // ActivityNavigator. Any parse or navigation exception is caught, so malformed
                // JSON simply does nothing.
                JumpEntity jump = JSON.parseObject(jumpJson, JumpEntity.class);
                ActivityNavigator.handleJump(mActivity, jump, "");
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toToastShow(String message) {
            // Concatenating with "" turns a null message from script into the text "null" rather
            // than passing null on.
            ToastUtil2.showNonEmptyMessage(mActivity, "" + message);
        }
    }

    /**
     * Loads whatever URL the intent supplied; onClick also reloads this same url for each extra
     * draw.
     */
    private void loadUrl() {
        Logger.error("url", url);
        webView.loadUrl(url);
    }

    /**
     * A single bounce animator shared by every counting path; it is nulled after cancel so that
     * startAnim builds a fresh one next time.
     */
    private ObjectAnimator animator;
    /**
     * Keeps the automatic guide to once per activity instance, because onProgressChanged can
     * report 100 several times, for example after each reload.
     */
    private boolean guideShown;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sign_webview_15);
        // fullScreen and mSignEntity read the same key_data extra. getBooleanExtra returns the
        // default false when the extra holds an entity, and the instanceof check below yields null
        // when it holds a boolean, so a caller effectively supplies one or the other.
        fullScreen = getIntent().getBooleanExtra("com.belnelin.huluz.key_data", false);
        mId = getIntent().getIntExtra("com.belnelin.huluz.key_id", 0);
        taskType = getIntent().getIntExtra("com.belnelin.huluz.key_type", 0);
        packageId = getIntent().getStringExtra("com.belnelin.huluz.key_package_id");
        url = getIntent().getStringExtra("com.belnelin.huluz.key_url");
        title = getIntent().getStringExtra("com.belnelin.huluz.key_title");
        Object signData = getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        mSignEntity = signData instanceof SignHongbaoEntity ? (SignHongbaoEntity) signData : null;
        statusBarColor = getIntent().getStringExtra("com.belnelin.huluz.key_status_bar_color");
        // Must run before the taskType branch, which writes into tipText, actionText and countText
        // found during initViews.
        initViews();
        // Type 2 uses mId as the target; for example mId 5 gives the texts "再抽一次" and "0/5",
        // overwriting the "0/3" set in initViews.
        if (taskType == 2) {
            targetCount = mId;
            tipText.setText("马上就能完成抽奖了，点击再抽一次");
            actionText.setText("再抽一次");
            countText.setText("0/" + targetCount);
        } else if (taskType == 0) {
            targetCount = 3;
        } else if (taskType == 1) {
            // Type 1 takes its target from the todayTask_lotteryTime config. Integer.valueOf
            // throws NumberFormatException if that value is not numeric.
            final LoadingCallback callback = new LoadingCallback() {
                @Override
                public void onLoadingStart() {

                }

                @Override
                public void onLoadingMessage(String configValue) {
                    targetCount = Integer.valueOf(configValue);
                }
            };
            loadConfig("todayTask_lotteryTime", callback);//要完成的抽奖次数
        }
        // Until this callback stores turntableKeyUrl, onLoadResource skips all counting because
        // turntableUrl is blank.
        final LoadingCallback callback = new LoadingCallback() {
            @Override
            public void onLoadingStart() {

            }

            @Override
            public void onLoadingMessage(String configValue) {
                turntableUrl = configValue;
            }
        };
        loadConfig("turntableKeyUrl", callback);//关键链接配置
        // The page load starts after both config requests have been issued.
        loadUrl();
    }

    /**
     * Builds a three-page guide under the label signWebViewPage. alwaysShow(true) leaves the
     * decision of whether to show to this class. When saveShown is true, removing the guide writes
     * sp_webview_guide, which stops the automatic trigger in onProgressChanged. The close button
     * passes false, so replaying the guide manually records nothing.
     */
    public void showNewbieGuide(final boolean saveShown) {
        Builder builder = NewbieGuide.with(mActivity);
        builder.setLabel("signWebViewPage");//页面标记
        builder.setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onRemoved(Controller controller) {

                Logger.error(simpleClassName, "NewbieGuide  onRemoved: ");
                if (saveShown)
                    YdApplication.getInstance().saveBoolean("sp_webview_guide", true);
            }

            @Override
            public void onShowed(Controller controller) {
                Logger.error(simpleClassName, "NewbieGuide onShowed: ");
            }
        });
        builder.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int index) {

            }
        });
        builder.alwaysShow(true);
        GuidePage guidePage = GuidePage.newInstance()
                .setLayoutRes(R.layout.guide_view_15);
        guidePage.setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(final View view, Controller controller) {

            }
        });
        builder.addGuidePage(guidePage);
        guidePage = GuidePage.newInstance()
                .setLayoutRes(R.layout.guide_view_2_15);
        guidePage.setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(final View view, Controller controller) {

            }
        });
        builder.addGuidePage(guidePage);
        guidePage = GuidePage.newInstance()
                .setLayoutRes(R.layout.guide_view_3_15);
        guidePage.setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(final View view, Controller controller) {
                // On the third page, types 1 and 2 show iv_yd_ and hide iv_; type 0 does the
                // reverse.
                ImageView iv = (ImageView) view.findViewById(R.id.iv_);
                ImageView ivYd = (ImageView) view.findViewById(R.id.iv_yd_);
                if (taskType == 1 || taskType == 2) {
                    iv.setVisibility(View.GONE);
                    ivYd.setVisibility(View.VISIBLE);
                } else {
                    ivYd.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.addGuidePage(guidePage);
        builder.show();
    }

    @Override
    public void initViews() {
        // Click events for the close button, and later for actionText, are routed to this
        // activity's onClick.
        closeButton = (TextView) findViewById(R.id.btn_close_);
        TaskDialogHelper.getInstance().setUnderlineText(closeButton);
        closeButton.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_tip_);
        animLayout = (LinearLayout) findViewById(R.id.ll_anim_);
        animLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_);
        titleView = (TitleView) findViewById(R.id.titleView_);
        webView = (WebView) findViewById(R.id.webview_);
        pageLoadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Shows "帮助" when the intent gave no title.
        if (!TextUtils.isEmpty(title))
            titleView.setTitle(title);
        else
            titleView.setTitle("帮助");
        // The title bar's close icon finishes the activity for types 1 and 2; for type 0 it does
        // nothing.
        titleView.setCha(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskType == 1) {
                    finish();
                } else if (taskType == 0) {

                } else if (taskType == 2) {
                    finish();
                }
            }
        });
        // Three status-bar styles. Full screen hides the title and uses white bar text. A
        // non-blank color extra hides the title and tints the bar with that color. Otherwise the
        // title stays visible over a white bar with dark text.
        if (fullScreen) {
            titleView.setVisibility(View.GONE);
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .flymeOSStatusBarFontColor(R.color.whiteff)
                    .fullScreen(true)
                    .init();
        } else {
            if (StringUtil.isNotBlank(statusBarColor)) {
                titleView.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(statusBarColor, 1.0f)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.black_3)
                        .fullScreen(true)
                        .init();
            } else {
                titleView.setVisibility(View.VISIBLE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(R.color.whiteff)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.black_3)
                        .fullScreen(true)
                        .init();
            }
        }
        // JavaScript and the bridge are set up before loadUrl in onCreate, so the page's script
        // can find window.android from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SignJavaScriptInterface(mActivity), "android");

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置JS可以直接打开窗口，如果是false的话则webview不会去处理window.open()方法
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        webView.getSettings().setAppCacheEnabled(true);//设置是否应该启用应用程序缓存API。
        webView.getSettings().setDatabaseEnabled(true);//设置是否启用数据库存储API。
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条", "=" + newProgress);
                // At 100 the page is done. The progress bar is hidden, any running bounce is
                // stopped, and the guide may be shown.
                if (newProgress == 100) {//表示进度条刷新到100,此时将进度条隐藏
                    progressBar.setVisibility(View.GONE);
                    if (animator != null) {
                        animator.cancel();
                        animator = null;
                    }
                    // The guide appears automatically only for types 1 and 2, only while
                    // sp_webview_guide is unset, and only once per instance via guideShown.
                    if (!YdApplication.getInstance().getBoolean("sp_webview_guide", false) && taskType != 0) {
                        if (taskType == 1) {
                            if (!guideShown) {
                                guideShown = true;
                                showNewbieGuide(true);
                            }
                        } else if (taskType == 2) {
                            if (!guideShown) {
                                guideShown = true;
                                showNewbieGuide(true);
                            }
                        }

                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Called for every resource the page requests (scripts, images, XHRs), so this is
            // where draws are detected.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                try {

                    // Decodes the URL so the key patterns can match percent-encoded requests. On a
                    // bad escape the exception is caught and the raw URL is kept.
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Logger.error("url11111", url);
                // For type 1 the display is refreshed from the persisted daily count on every
                // resource load, whether or not it matches, so it reflects draws made in earlier
                // sessions today.
                if (taskType == 1) {
                    int count = app.getInt("sp_today_task_num", 0);
                    if (count >= targetCount) {
                        tipText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                        actionText.setText("完成抽奖");
                    } else {
                        tipText.setText("马上就能完成抽奖了，点击再抽一次");
                        actionText.setText("再抽一次");
                    }
                    countText.setText("" + count + "/" + targetCount);
                }
                if (StringUtil.isNotBlank(turntableUrl)) {
                    String cityKeyUrl = TaskDialogHelper.getInstance().getTurntableKeyUrl();
                    String turntableKeyUrl = cityKeyUrl;//页面关键链接，以 | 分隔
                    // Splits on a literal pipe; for example "a/draw|b/prize" gives two patterns.
                    // Because the loop does not break, a URL that contains both patterns counts
                    // twice.
                    String[] urls = turntableKeyUrl.split("\\|");
                    if (urls.length > 0) {
                        for (int i = 0; i < urls.length; i++) {
                            if (url.contains(urls[i])) {
                                finishedCount++;
                                if (taskType == 1) {
                                    // Resets the daily count when the saved day differs from
                                    // today's formatted date. A new day saves 1; otherwise a
                                    // stored 2 becomes 3.
                                    final String time = app.getString("sp_today_task_time");
                                    final String nowTime = TimeUtils.formatDate(System.currentTimeMillis());
                                    if (!nowTime.equals(time)) {
                                        app.saveString("sp_today_task_time", nowTime);
                                        app.saveInt("sp_today_task_num", 1);
                                    } else {
                                        int lastCount = app.getInt("sp_today_task_num", 0);
                                        app.saveInt("sp_today_task_num", lastCount + 1);
                                    }
                                    int count = app.getInt("sp_today_task_num", 0);
                                    if (count > 0) {
                                        animLayout.setVisibility(View.VISIBLE);
                                        //动画

                                        startAnim(animLayout);
                                    } else {
                                        animLayout.setVisibility(View.GONE);
                                        if (animator != null) {
                                            animator.cancel();
                                            animator = null;
                                        }
                                    }
                                    // With targetCount 3, a count of 3 switches the texts to the
                                    // finished state and actionText to "完成抽奖".
                                    if (count >= targetCount) {
                                        tipText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                                        actionText.setText("完成抽奖");
                                    } else {
                                        tipText.setText("马上就能完成抽奖了，点击再抽一次");
                                        actionText.setText("再抽一次");
                                    }
                                    countText.setText("" + count + "/" + targetCount);
                                } else if (taskType == 0) {
                                    // Type 0 compares the in-memory count against a fixed 3 and
                                    // ignores targetCount.
                                    int count = finishedCount;
                                    if (count > 0) {
                                        animLayout.setVisibility(View.VISIBLE);
                                        //动画

                                        startAnim(animLayout);
                                    } else {
                                        animLayout.setVisibility(View.GONE);
                                        if (animator != null) {
                                            animator.cancel();
                                            animator = null;
                                        }
                                    }
                                    if (count >= 3) {
                                        tipText.setText("恭喜您完成抽奖，点击下方按钮签到");
                                        actionText.setText("点击签到");
                                    } else {
                                        tipText.setText("马上就能完成签到了，点击再抽一次");
                                        actionText.setText("再抽一次");
                                    }
                                    countText.setText(finishedCount + "/3");
                                } else if (taskType == 2) {
                                    // Type 2 compares the in-memory count against targetCount,
                                    // which onCreate set from mId.
                                    int count = finishedCount;

                                    if (count > 0) {
                                        animLayout.setVisibility(View.VISIBLE);
                                        //动画

                                        startAnim(animLayout);
                                    } else {
                                        animLayout.setVisibility(View.GONE);
                                        if (animator != null) {
                                            animator.cancel();
                                            animator = null;
                                        }
                                    }
                                    if (count >= targetCount) {
                                        tipText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                                        actionText.setText("完成抽奖");
                                    } else {
                                        tipText.setText("马上就能完成抽奖了，点击再抽一次");
                                        actionText.setText("再抽一次");
                                    }
                                    countText.setText(finishedCount + "/" + targetCount);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoadingBar.setVisibility(View.GONE);
                // Hardware layering is turned on only once the page has finished loading.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//打开硬件加速
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with about:blank and clears history, so going back
                // cannot return to the broken page. The toast appears only when the device has no
                // network.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetUtil.isNetWorkOn(mContext))
                    ToastUtil2.showNonEmptyMessage(mContext, "网络连接异常，请检查网络");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载

            }

            // Main-frame navigations to non-http schemes are handed to the system via ACTION_VIEW.
            // Any launch failure is logged, and the request still returns the default response.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The check on "http" already covers "https", so only non-web schemes reach this
                // branch.
                if (request.isForMainFrame() && !url.startsWith("http") && !url.startsWith("https")) {

                    // 非 http 链接交给系统处理
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);

                    } catch (Exception e) {
                        Logger.error("exp1", url);
                        Logger.error("exp2", e.toString());
                    }
                    // Passing "" to the default WebViewClient implementation returns null, so
                    // WebView handles the request itself rather than receiving a substitute
                    // response.
                    return super.shouldInterceptRequest(view, "");
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.error("加载的url", url);
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    // 非 http 链接交给系统处理
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Downloads are not handled here; the URL, packageId and mId are forwarded to
        // DialogH5DownloadActivity.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(mContext, DialogH5DownloadActivity.class);
                intent.putExtra("com.belnelin.huluz.key_data", url);
                intent.putExtra("com.belnelin.huluz.key_package_id", packageId);
                intent.putExtra("com.belnelin.huluz.key_id", mId);
                startActivity(intent);
            }
        });
        // countText and actionText are looked up only at this point, and onCreate's type-2 branch
        // relies on that having happened.
        countText = (TextView) findViewById(R.id.tv_count_);
        actionText = (TextView) findViewById(R.id.tv_again_);
        actionText.setOnClickListener(this);
        TaskDialogHelper.getInstance().setDinTypeface(mActivity, countText);
        countText.setText(finishedCount + "/3");
    }

    @Override
    public void onBackPressed() {
        // Marks RESULT_OK on every back press, then steps back through the page's history before
        // finally closing the activity.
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
            case R.id.btn_close_:
                // Replays the guide without saving the shown flag.
                showNewbieGuide(false);
                break;
            case R.id.tv_again_:
                // Type 1: once today's persisted count reaches the target the activity closes.
                // Otherwise the bounce is stopped and the page reloads for another draw.
                if (taskType == 1) {
                    int count = app.getInt("sp_today_task_num", 0);
                    if (count >= targetCount) {
                        finish();
                    } else {
                        animLayout.setVisibility(View.GONE);
                        if (animator != null) {
                            animator.cancel();
                            animator = null;
                        }
                        webView.loadUrl(url);
                    }
                } else if (taskType == 0) {
                } else if (taskType == 2) {
                    // Type 2: at the target it requests the sign money, which needs mSignEntity.
                    // Below the target it reloads the page, just like type 1.
                    int count = finishedCount;
                    if (count >= targetCount) {
                        if (mSignEntity != null) {
                            requestSignMoney(mSignEntity, 2);
                        }
                    } else {
                        animLayout.setVisibility(View.GONE);
                        if (animator != null) {
                            animator.cancel();
                            animator = null;
                        }
                        webView.loadUrl(url);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView's cache, form data, history and SSL choices before destroying it.
        // Type 1 then broadcasts action_to_today_task_num so listeners can refresh the daily
        // count.
        webView.clearCache(true);
        webView.clearFormData();  // 清除自动完成填充的表单数据
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.destroy();
        if (taskType == 1)
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_today_task_num"));
        super.onDestroy();
    }

    public void startAnim(View v) {
        // Creates the animator on the first call for the given view; later calls reuse it even if
        // a different view is passed. It moves the view 10dp down and back over 600 ms, repeating
        // endlessly in reverse, and calling start again restarts it.
        if (animator == null) animator = ObjectAnimator.ofFloat(v, "translationY", 0, ScreenUtil.dp2px(mActivity, 10));
        animator.setRepeatCount(ObjectAnimator.INFINITE);//动画重复次数
        animator.setDuration(600);//设定动画的执行时间
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }
}
