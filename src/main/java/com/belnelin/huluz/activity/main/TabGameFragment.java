/*
 * Hosts a pull-to-refresh WebView that loads a page whose URL comes from CommManager, and lets
 * that page call into the app through a JavaScript bridge named "android". onViewCreated builds
 * the views, creates a PreShare bound to mFlowListener and triggers the first load. Every swipe
 * refresh reloads the same URL. The page's gameLife call starts the PreShare flow, whose callbacks
 * show and hide a loading dialog, and highReward sends a broadcast. getLife asks the server for a
 * life and, on success, reloads the page and shows a confirmation dialog.
 */
package com.belnelin.huluz.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.xianwan.sdklibrary.util.StatusBarUtil;
import com.jaltetix.comm_dealer.dialog.DAlertDialog;
import com.jaltetix.comm_dealer.dialog.DDialogBtnItem;
import com.jaltetix.comm_dealer.dialog.DDialogItemClickListener;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.business.PreShare;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetLifeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.listener.FlowListener;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;

public class TabGameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private WebView wvAdver;
    private ProgressBar pbAdver;
    private PreShare mPreShare;


    /**
     * Maps PreShare progress onto the loading dialog: it is shown on begin, and dismissed on error
     * (after toasting the message), on success and on end.
     */
    private FlowListener mFlowListener = new FlowListener() {
        @Override
        public void onBegin() {
            showLoadingDialog(mActivity);
        }

        @Override
        public void onErr(String msg) {
            MiscUtil.toastShortShow(mActivity, msg);
            dismissLoadingDialog();
        }

        @Override
        public void onSucc(String type, String msg) {
            dismissLoadingDialog();
        }

        @Override
        public void onEnd() {
            dismissLoadingDialog();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tab_game, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        ready = true;
        // PreShare is created before onRefresh starts the first load, so mPreShare is already set
        // when the page can call gameLife.
        mPreShare = new PreShare(mActivity, 1, mFlowListener);
        onRefresh();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change, so this status bar setting is reapplied each time the
        // tab is shown rather than set once.
        StatusBarUtil.darkMode(getActivity(), false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initUI() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefreshLayout.setOnRefreshListener(this);
        wvAdver = (WebView) rootView.findViewById(R.id.wv_data); //加载页面元素
        pbAdver = (ProgressBar) rootView.findViewById(R.id.ppv_data);
        wvAdver.getSettings().setJavaScriptEnabled(true);
        // Exposes HelpJavaScriptInterface to page scripts as window.android, and only its
        // @JavascriptInterface methods are callable from the page.
        wvAdver.addJavascriptInterface(new HelpJavaScriptInterface(mActivity), "android");
        wvAdver.setWebChromeClient(new WebChromeClient());
        WebSettings setting = wvAdver.getSettings();
        // DOM storage lets the page use localStorage and sessionStorage.
        setting.setDomStorageEnabled(true);
        wvAdver.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other URLs, such as a custom scheme, go out as a browsable VIEW intent to any
                // app that can open them. If none can, the exception is swallowed. The URL is
                // still reported as handled, so the WebView never tries to load it itself.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // http and https links are loaded in this same WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbAdver.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                pbAdver.setVisibility(View.GONE);
                // A swipe refresh ends here, since onRefresh only starts the load.
                swipeRefreshLayout.setRefreshing(false);
            }

            // The failed page is replaced with about:blank and history is cleared, so back
            // navigation cannot return to it. A toast about the network connection appears only
            // when the device reports no connection.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetUtil.isNetWorkOn(mActivity)) {
                    MiscUtil.toastShortShow(mActivity, "网络连接异常，请检查网络");
                }
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    public class HelpJavaScriptInterface {
        Context context;

        HelpJavaScriptInterface(Context contxt) {
            context = contxt;
        }

        @SuppressLint("JavaScriptInterface")
        @JavascriptInterface
        public void gameLife(String jsonString) {
            // Invoked from page JavaScript on the WebView's bridge thread rather than the UI
            // thread. The JSON argument is not read, and PreShare.begin always gets the same fixed
            // arguments.
            mPreShare.begin(2, 1);
        }

        @SuppressLint("JavaScriptInterface")
        @JavascriptInterface
        public void highReward(String jsonString) {
            // Sends an app-wide broadcast with this action; the JSON argument is not read, and the
            // receiver decides what follows.
            Intent intent = new Intent("com.belnelin.huluz.action_to_cpl");
            mActivity.sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView and PreShare are released before super.onDestroy.
        wvAdver.destroy();
        mPreShare.destroy();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadPage();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // No view ids are handled here, so clicks only reach BaseFragment.onClick.
        switch (view.getId()) {}
    }

    private void loadPage() {
        // Passes 0 and CommManager's answer URL to makeUrlParas; an empty result skips loading,
        // and the WebView keeps its current content.
        String url = CommManager.makeUrlParas(0, CommManager.getAnswerUrl()); //设置链接
        Logger.error("url", url); //测试日志
        if (!TextUtils.isEmpty(url)) {
            wvAdver.loadUrl(url);
        }
    }

    public void getLife() {
        HttpHelper.sendRequest(new RGetLifeRequest(), new YdAsyncHttpResponseHandler(mActivity, BaseResult.class) {
            @Override
            public void onASuccess(final BaseResult data) {
                if (data != null) {
                    if (data.isSuccess()) {
                        // The page is reloaded first, then a dialog says a revive chance was
                        // granted, with one confirm button that only dismisses it.
                        loadPage();
                        final DAlertDialog dialog = new DAlertDialog(mActivity);
                        dialog.content("您已获得复活机会");
                        dialog.btns(new DDialogBtnItem(mActivity.getString(R.string.sure), new DDialogItemClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }));
                        dialog.show();
                    } else {
                        // A non-null failure toasts the server's msg, while a null result falls to
                        // the generic err1 string below.
                        MiscUtil.toastShortShow(mActivity, data.msg);
                    }
                } else {
                    MiscUtil.toastShortShow(mActivity, mActivity.getResources().getString(R.string.err1));
                }
            }

            @Override
            public void onAFinish() {
            }
        });
    }
}
