/*
 * Hosts a configurable lottery web page and turns plays on it into a reward task. initData fetches
 * a JSON config with the lottery URL, a list of key URL fragments separated by pipes, and a
 * required play count. The WebView loads that URL, and onLoadResource counts each resource whose
 * decoded URL contains a fragment, at most once per 2 seconds, while it bounces a top banner and
 * updates its "n/total" label. Once the count reaches the total, tapping the action text asks the
 * server for the reward and shows it in a RewardDialog. The page's script can call back into the
 * activity through an object registered under the name "android".
 */
package com.belnelin.huluz.activity.welfare.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.welfare.dialog.RewardDialog;
import com.belnelin.huluz.activity.welfare.entity.TuiaConfigEntity;
import com.belnelin.huluz.activity.welfare.request.RTuiaMoneyRequest;
import com.belnelin.huluz.activity.welfare.result.TuiaMoneyResult;
import com.belnelin.huluz.binding.TuiaWebViewBinding;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.event.EventPoster;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class TuiaWebViewActivity extends BaseActivity {

    private TuiaWebViewBinding binding;
    private String turntableUrl;
    /**
     * Pipe-separated URL fragments; a loaded resource whose decoded URL contains any of them
     * counts as one lottery play.
     */
    private String turntableKeyUrl;
    /**
     * Bounce animation of the top banner, created lazily by startAnim; each path that hides the
     * banner cancels it and sets it to null, so the next startAnim builds a fresh one.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Plays counted so far; it only grows, in onLoadResource, and is compared against totalTimes
     * there and in onLotteryClicked.
     */
    private int progressCount;
    /**
     * Time of the last counted play; matches within 2000 ms of it are ignored, so a play counted
     * at t=10000 blocks further counts until t=12000.
     */
    private long lastProgressTime;
    /**
     * Plays needed before the reward can be claimed; 4 until the config supplies turntable_times.
     */
    private int totalTimes = 4;
    /**
     * Held so that repeat calls to showRewardDialog reuse one dialog; cleared when that dialog is
     * dismissed.
     */
    private RewardDialog rewardDialog;
    /**
     * Keeps the automatic guide to at most one showing per activity, although progress reaches 100
     * on every page load.
     */
    private boolean guideShown;

    /**
     * Asks the server for the reward once the plays are done. On success the amount goes to the
     * reward dialog; otherwise the server message is toasted. A null result does nothing, and the
     * loading indicator is dismissed in onFinish.
     */
    private void requestReward() {
        showLoading(mActivity);
        HttpHelper.sendRequest(new RTuiaMoneyRequest(), new JsonResponseHandler(mActivity, TuiaMoneyResult.class) {
            @Override
            public void onResultReceived(BaseResult converted) {
                TuiaMoneyResult result = (TuiaMoneyResult) converted;
                if (result != null) {
                    if (result.isSuccess()) {
                        showRewardDialog(result.data.reward);
                    } else {
                        ToastUtil2.showNonEmptyMessage(mActivity, converted.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TuiaWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The WebView gets its clients and script bridge here, before initData can load the
        // lottery URL into it.
        initWebView();
        initViews();
        initData();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onGuideClicked(View v) {
        showNewbieGuide(false);
    }

    /**
     * At or past totalTimes a tap claims the reward. Before that it hides the banner, stops its
     * animation and reloads the lottery, so with totalTimes 4 and 3 plays counted the page
     * reloads.
     */
    private void onLotteryClicked(View v) {
        if (progressCount >= totalTimes) {
            requestReward();
        } else {
            binding.topLayout.setVisibility(View.GONE);
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
            binding.webView.loadUrl(turntableUrl);
        }
    }

    /**
     * Methods the loaded page can call from script through the object named "android".
     */
    public class TuiaJavaScriptInterface {

        Context context;

        TuiaJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toToastShow(String msg) {
            // Prefixing an empty string turns a null message into the text "null" instead of
            // passing null on.
            ToastUtil2.showNonEmptyMessage(mActivity, "" + msg);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void jumpTo(String json) {
            try {
                // Parses the JSON into a JumpEntity and hands it to the app navigator; a failure
                // in parsing or navigation is only logged.
                JumpEntity jumpEntity = JSON.parseObject(json, JumpEntity.class);
                ActivityNavigator.handleJump(mActivity, jumpEntity, "");
            } catch (Exception e) {
                Logger.error("推啊页面数据转换异常", e.getMessage());
            }
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void gotoKefu() {
            ActivityNavigator.openCustomerService(mActivity);
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void onBack() {
            finish();
        }
    }

    private void onRewardDialogDismissed(DialogInterface dialog) {
        rewardDialog = null;
    }

    /**
     * Loads the "tuia_config" tag list and reads only the first tag, which must be a JSON
     * TuiaConfigEntity. A missing, blank or unparsable tag, a load error or a blank lottery URL
     * shows a toast and closes the screen.
     */
    private void initData() {
        showLoading(mContext);
        TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"tuia_config"}, new TagListListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTagsLoaded(List<String> tags) {
                dismissLoading();
                if (tags != null && tags.size() > 0 && StringUtil.isNotBlank(tags.get(0))) {
                    try {
                        TuiaConfigEntity tuiaConfigEntity = JSON.parseObject(tags.get(0), TuiaConfigEntity.class);
                        if (tuiaConfigEntity != null) {
                            // 转盘
                            turntableUrl = tuiaConfigEntity.turntable;
                            turntableKeyUrl = tuiaConfigEntity.turntableKeyUrl;
                            // Replaces the default of 4, and the label starts at zero of this
                            // total, e.g. "0/5".
                            totalTimes = tuiaConfigEntity.turntable_times;
                            binding.subtitleText.setText("0/" + totalTimes);
                            if (StringUtil.isNotBlank(turntableUrl)) {
                                binding.webView.loadUrl(turntableUrl);
                            } else {
                                ToastUtil.showToast(mContext, "加载地址为空，请重试");
                                dismissLoading();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error("推啊数据转换异常", e.getMessage());
                        ToastUtil.showToast(mContext, "加载地址为空，请重试");
                        finish();
                    }
                } else {
                    ToastUtil.showToast(mContext, "加载地址为空，请重试");
                    dismissLoading();
                    finish();
                }
            }

            @Override
            public void onTagsError() {
                ToastUtil.showToast(mContext, "加载地址为空，请重试");
                dismissLoading();
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Script support and the bridge are set before any page loads, so the first page already
        // sees the "android" object.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.addJavascriptInterface(new TuiaJavaScriptInterface(mActivity), "android");
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条", "=" + newProgress);
                // At 100 the progress bar hides and the banner animation stops. The guide then
                // shows once, if the stored "sp_webview_guide" flag is still false; that flag is
                // written only when the automatic guide is removed.
                if (newProgress == 100) {
                    binding.progressBar1.setVisibility(View.GONE);
                    if (rotateAnimator != null) {
                        rotateAnimator.cancel();
                        rotateAnimator = null;
                    }
                    boolean status = YdApplication.getInstance().getBoolean("sp_webview_guide", false);
                    if (!status && !guideShown) {
                        guideShown = true;
                        showNewbieGuide(true);
                    }
                } else {
                    binding.progressBar1.setVisibility(View.VISIBLE);
                    binding.progressBar1.setProgress(newProgress);
                }
            }
        });
        // 如果不设置WebViewClient，加载链接会调用系统浏览器
        binding.webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                try {
                    // Decoding lets key fragments match percent-encoded resource URLs; if decoding
                    // fails, the raw URL is matched instead.
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Logger.error("url11111", url);
                if (StringUtil.isNotBlank(turntableKeyUrl)) {
                    // Splits on a literal pipe, escaped because split takes a regex;
                    // "a/draw|b/prize" gives two fragments, and the first fragment the URL
                    // contains decides the count.
                    String[] keyUrls = turntableKeyUrl.split("\\|");
                    if (keyUrls.length > 0) {
                        for (String keyUrl : keyUrls) {
                            if (url.contains(keyUrl)) {
                                long now = System.currentTimeMillis();
                                // Throttles repeated matches from one play: a match within 2
                                // seconds of the last counted one returns without counting.
                                if (now - lastProgressTime < 2000) return;
                                progressCount++;
                                if (progressCount > 0) {
                                    // Shows the banner and starts its bounce as soon as a play is
                                    // counted.
                                    binding.topLayout.setVisibility(View.VISIBLE);
                                    startAnim(binding.topLayout);
                                } else {
                                    binding.topLayout.setVisibility(View.GONE);
                                    if (rotateAnimator != null) {
                                        rotateAnimator.cancel();
                                        rotateAnimator = null;
                                    }
                                }
                                // When the count reaches the required total, the banner text
                                // switches to a claim prompt, and onLotteryClicked then requests
                                // the reward.
                                if (progressCount >= totalTimes) {
                                    binding.titleText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                                    binding.actionText.setText("完成抽奖");
                                }
                                binding.subtitleText.setText(progressCount + "/" + totalTimes);
                                // The time is stamped only after a counted play, so unmatched
                                // resources never move the throttle window.
                                lastProgressTime = System.currentTimeMillis();
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar2.setVisibility(View.GONE);
                binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) { // webView加载的时间出错时的执行的动作
                // On a load error the failed page is replaced with about:blank and history is
                // cleared, so going back does not return to it. The network toast appears only
                // when the device reports no connection.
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
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A main-frame request whose URL lacks an http prefix is handed to another app
                // through an ACTION_VIEW intent, and the WebView is given the empty URL in place
                // of the original; a failed start is only logged.
                if (request.isForMainFrame() && !url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.error("exp1", url);
                        Logger.error("exp2", e.toString());
                    }
                    return super.shouldInterceptRequest(view, "");
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String tturl) {
                Logger.error("加载的url", tturl);
                // 非 http(s) 链接和别的站点的页面交给系统处理，页面接口只给抽奖页所在站点
                if (!tturl.startsWith("http") && !tturl.startsWith("https") || !isOwnPage(tturl)) {
                    // Non-http links and links to another site open through a browsable VIEW
                    // intent in a new task, and returning true keeps them out of this WebView; a
                    // failed start is only printed.
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tturl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-site http(s) pages fall through to the default handling and load in this
                // WebView.
                return super.shouldOverrideUrlLoading(view, tturl);
            }
        });

    }

    /** Whether url is on the site (scheme, host and port) of the lottery page this screen loads. */
    private boolean isOwnPage(String url) {
        Uri link = Uri.parse(url), own = Uri.parse(turntableUrl);
        // Both parts are compared as case-sensitive strings, so the same host in different letter
        // case does not match.
        return TextUtils.equals(link.getScheme(), own.getScheme()) && TextUtils.equals(link.getAuthority(), own.getAuthority());
    }

    /**
     * Shows a three-page overlay guide on each call. The automatic show passes true, so removing
     * the guide stores "sp_webview_guide" and it does not show by itself again; the manual tap
     * passes false and leaves the flag as it is.
     */
    public void showNewbieGuide(boolean saveflag) {
        Builder guideBuilder = NewbieGuide.with(mActivity);
        guideBuilder.setLabel("signWebViewPage");
        guideBuilder.setOnGuideChangedListener(new OnGuideChangedListener() {

            @Override
            public void a(Controller controller) {
                Logger.error(simpleClassName, "NewbieGuide  onRemoved: ");
                // Only a guide started with saveflag true stores the flag when it is removed.
                if (saveflag) {
                    YdApplication.getInstance().saveBoolean("sp_webview_guide", true);
                }
            }

            @Override
            public void b(Controller controller) {
                Logger.error(simpleClassName, "NewbieGuide onShowed: ");
            }
        });
        guideBuilder.setOnPageChangedListener(page -> {
        });
        guideBuilder.alwaysShow(true);
        GuidePage one = GuidePage.newInstance();
        one.setLayoutRes(R.layout.layout_receive_guide1);
        one.setOnLayoutInflatedListener((view, controller) -> {
        });
        guideBuilder.addGuidePage(one);
        GuidePage sec = GuidePage.newInstance();
        sec.setLayoutRes(R.layout.layout_receive_guide3);
        sec.setOnLayoutInflatedListener((view, controller) -> {
        });
        guideBuilder.addGuidePage(sec);

        GuidePage third = GuidePage.newInstance();
        third.setLayoutRes(R.layout.layout_receive_guide2);
        // The third page reuses the guide2 layout but swaps which of its two images is visible.
        third.setOnLayoutInflatedListener((view, controller) -> {
            ImageView img2 = view.findViewById(R.id.img2);
            ImageView img3 = view.findViewById(R.id.img3);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.VISIBLE);
        });
        guideBuilder.addGuidePage(third);
        guideBuilder.show();
    }

    /**
     * Builds a dialog only when none is held, so a call while one exists shows the existing dialog
     * with its first amount. The cancel action posts a success event and finishes the activity.
     */
    public void showRewardDialog(final float money) {
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(mActivity, money, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    EventPoster.getInstance().postText("推啊任务领取成功", "success");
                    mActivity.finish();
                }
            });
        }

        // Showing is skipped while the activity is finishing or the dialog is already up.
        if (!mActivity.isFinishing() && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
        // The dismiss listener clears the field, so the next call builds a new dialog.
        rewardDialog.setOnDismissListener(dialog -> onRewardDialogDismissed(dialog));
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.titleView.setTitle("抽奖");
        TaskDialogHelper.getInstance().setUnderlineText(binding.closeText);
        binding.titleView.setCha(v -> onCloseClicked(v));
        // The title-bar back action goes through onBackPressed, so it steps back in WebView
        // history first.
        binding.titleView.setListener(this::onBackPressed);
        binding.closeText.setOnClickListener(v -> onGuideClicked(v));
        binding.actionText.setOnClickListener(v -> onLotteryClicked(v));
    }

    @Override
    public void onBackPressed() {
        // The result is set to OK on each back press, whether or not the activity then closes.
        this.setResult(Activity.RESULT_OK);
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner animation, then wipes the WebView's cache, form data, history and SSL
        // choices before destroying it; the view cannot be used after destroy.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        binding.webView.clearCache(true);
        binding.webView.clearFormData();
        binding.webView.clearHistory();
        binding.webView.clearSslPreferences();
        binding.webView.destroy();
        super.onDestroy();
    }

    public void startAnim(View v) {
        // The animator stays bound to the first view passed; later calls reuse and restart it,
        // moving the view 10 dp down over 600 ms and back, repeating until cancelled.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(v, "translationY", 0f, ScreenUtil.dp2px(mActivity, 10));
        }
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(600);
        rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnimator.start();
    }
}
