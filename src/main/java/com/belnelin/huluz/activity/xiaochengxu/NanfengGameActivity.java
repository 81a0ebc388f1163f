/*
 * Hosts a web mini-game in a WebView and gives its script a native bridge, reached through
 * callNative with a callback id, a command name and a JSON-array argument string. After each
 * finished page load, a helper script read from assets is injected. Native replies go back through
 * dispatchToJs, which calls gameBridge.dispatchMessageFromNative with the callback id and the
 * JSON-encoded parameters. A playAd request stores its callback id in a shared field, and the
 * answer comes later from a broadcast receiver that replies on that stored id. Scores are posted
 * to the server, and high-score lookups always answer the page, with zeros on failure.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.dialog.ExitConfirmDialog;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengHighEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengGamePostRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengPaihHangAndHighRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengHighDataResult;
import com.belnelin.huluz.util.HttpHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * Owns the WebView, the bridge object, the ad broadcast receiver and the exit dialog, all created
 * in onCreate and tied to this activity's lifetime.
 */
public class NanfengGameActivity extends BaseActivity {
    public NanfengGaneCommenEntity gameEntity;
    private View titleBar;
    private int tintMode;
    private ImageView refreshButton;
    private ImageView dialogButton;
    /**
     * Stays -1 only until onCreate reads the launch extra, which defaults to 0. It is then sent
     * with every score submission and video report.
     */
    public int gameMode = -1;
    //视频观看成功失败
    public int adSuccessCode = 1000;
    public int adFailCode = 1001;

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step dereferences gameEntity, so without it the activity ends before any
        // view, receiver or WebView is set up.
        gameEntity = (NanfengGaneCommenEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        if (gameEntity == null) {
            finish();
            return;
        }
        gameMode = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        setContentView(R.layout.activity_nanfeng_game_view);

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_ad_video_nanfeng_game_success");
        intentFilter.addAction("com.belnelin.huluz.action_ad_video_nanfeng_game_fail");
        // From API 33 a context-registered receiver must state whether it is exported.
        // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(adReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(adReceiver, intentFilter);

        tintMode = 4;
        titleBar = findViewById(R.id.rl_title_bar);
        titleBar.setPadding(0, statusBarHeight / 2 + ScreenUtil.dpToPx(activity, 10), 0, 0);
        refreshButton = findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading the entry URL restarts the game page. onPageFinished then injects the
                // bridge script again.
                if (StringUtil.isNotBlank(gameEntity.url))
                    webView.loadUrl(gameEntity.url);
                else
                    ToastUtil2.showNonEmptyMessage(activity, "加载地址为空");
            }
        });
        dialogButton = findViewById(R.id.dialog_button);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created lazily and cleared on dismiss, so each tap after a
                // dismissal builds a new one. A tap while it is showing reuses it without showing
                // it twice.
                if (infoDialog == null)
                    infoDialog = new ExitConfirmDialog(activity, Gravity.CENTER, null);
                if (!activity.isFinishing() && !infoDialog.isShowing())
                    infoDialog.show();
                infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        infoDialog = null;
                    }
                });
            }
        });
        webView = findViewById(com.iBookStar.R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Methods on JavaScriptBridge annotated with @JavascriptInterface become callable from
        // page script as gameBridge_core.callNative.
        webView.addJavascriptInterface(new JavaScriptBridge(), "gameBridge_core");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs on every finished load, including reloads, so the bridge script is
                // present again after each navigation.
                loadScript(webView, bridgeScriptName);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    System.out.println(consoleMessage.message());
                }
                // Returning true marks the console message as handled after it is printed to
                // standard output.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the alert is handled here. The page's alert
                // stays pending until the dialog's ok button confirms the JsResult.
                showAlertDialog(message, result);
                return true;
            }
        });
        if (StringUtil.isNotBlank(gameEntity.url))
            webView.loadUrl(gameEntity.url);
        else
            ToastUtil2.showNonEmptyMessage(activity, "加载地址为空");
    }

    @Override
    protected void onDestroy() {
        // 未传入数据时 onCreate 提前结束，广播未注册
        if (gameEntity != null)
            unregisterReceiver(adReceiver);
        super.onDestroy();
    }

    /**
     * Asset file name passed to loadScript after each page load.
     */
    public String bridgeScriptName = "WebViewJavascriptBridge.js";

    /**
     * 读取assets中的js,返回js字符串
     */
    public static String readAssetScript(Context context, String scriptName) {
        InputStream ims = null;
        try {
            //得到资源中的js文件
            ims = context.getAssets().open(scriptName);
            String line;
            StringBuilder content = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ims));
            // Reads until readLine returns null. A line whose first non-blank characters are // is
            // dropped, so "  // note" is skipped and "var a=1;" is kept. Kept lines are appended
            // with no separator, producing the single-line text that loadScript places after the
            // javascript: scheme.
            do {
                line = bufferedReader.readLine();
                //过虑掉注释,只过滤是前面是//的,这样影响范围比较小
                if (line != null && !line.matches("^\\s*//.*")) {
                    content.append(line);
                }
            } while (line != null);
            bufferedReader.close();
            return content.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only when opening or reading the asset threw. The exception has already been
        // printed.
        return null;
    }

    /**
     * 加载一个脚本
     */
    public static void loadScript(WebView webView, String scriptName) {
        // A javascript: URL runs its text in the page that is currently loaded instead of
        // navigating away.
        webView.loadUrl("javascript:" + readAssetScript(webView.getContext(), scriptName));
    }

    /**
     * 向js发送消息
     */
    public void dispatchToJs(final String callbackId, final Object... params) {
        try {
            // WebView calls must happen on the UI thread, while callNative is invoked on a WebView
            // background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both values are sent as JSON string literals. For callbackId "7" and params
                    // (true), the params array becomes [true] and is encoded again as a string,
                    // giving gameBridge.dispatchMessageFromNative("7", "[true]"). A null
                    // callbackId becomes the string "null".
                    String content = JSON.toJSONString(String.valueOf(callbackId)) + ", " + JSON.toJSONString(JSON.toJSONString(params));
                    String script = "gameBridge.dispatchMessageFromNative(" + content + ")";
                    webView.evaluateJavascript(script, null);
                    Logger.error("Js触发方法加载", "javascript:" + script);
                }
            });
        } catch (Exception e) {
            showMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    public void showMessage(String content) {
        showAlertDialog(content, null);
    }

    public void showAlertDialog(String content, final JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示").setMessage(content);
        // Confirming the JsResult releases a pending page alert. Because the dialog cannot be
        // cancelled, the ok button is the only way to close it.
        builder.setPositiveButton("ok", (dialog, which) -> {
            if (jsResult != null)
                jsResult.confirm();
        });
        builder.setCancelable(false);
        builder.create();
        // Showing a dialog on a finishing activity would fail, so the dialog is built but not
        // shown in that case.
        if (!activity.isFinishing())
            builder.show();
    }

    private WebView webView;
    /**
     * Holds the callback id of the latest playAd request. A second playAd before the ad broadcast
     * replaces it, so only the newest request receives the result.
     */
    public String callbackId;

    public class JavaScriptBridge {
        @JavascriptInterface
        public void callNative(final String callbackId, String command, String params) {
            try {
                final JSONArray jsonArray = JSON.parseArray(params);
                Logger.error("Js触发方法", command);
                Logger.error("Js触发方法json", jsonArray.toString());
                switch (command) {
                    case "checkAd":// 检查广告，直接返回可用
                        int adType = TypeUtils.castToInt(jsonArray.get(0));
                        // Always answers true, whatever ad type was passed.
                        dispatchToJs(callbackId, true);
                        break;
                    case "playAd":// 播放视频广告
                        adType = TypeUtils.castToInt(jsonArray.get(0));
                        NanfengGameActivity.this.callbackId = callbackId;
                        // No reply is sent here. The page hears back only when adReceiver gets the
                        // success or fail broadcast.
                        timerHandler.sendEmptyMessage(40004);
                        //上报观看视频
                        RequestHelper.reportNanFengVideo(gameMode);
                        break;
                    case "submitRanking":// 提交分数
                        String ranking = TypeUtils.castToString(jsonArray.get(0));
                        submitRanking(ranking);
                        // The reply [0,null] goes to the page at once, before the server has
                        // answered the submission.
                        dispatchToJs(callbackId, 0, null);
                        break;
                    case "getHighScore":// 查询当前排名 最高分

                        loadHighScore(callbackId);
                        break;
                    case "showRanking":// 打开排行榜

                        List<NanfengGaneCommenEntity> rankList = YdApplication.getInstance().getNanfengRankList();
                        // The ranking screen opens only if this game's id appears in the app-wide
                        // rank list. The game is then reopened through the navigator with mode 0.
                        if (rankList != null && rankList.size() > 0 && gameEntity != null) {
                            boolean hasGame = false;
                            //查询是否有游戏
                            for (int i = 0; i < rankList.size(); i++) {
                                if (gameEntity.id == rankList.get(i).id) {
                                    hasGame = true;
                                    break;
                                }
                            }
                            if (hasGame)
                                ActivityNavigator.openNanfengGame(activity, gameEntity, 0);
                            else
                                ToastUtil2.showNonEmptyMessage(activity, "该游戏为闯关游戏，暂不支持排行榜～");
                        } else
                            ToastUtil2.showNonEmptyMessage(activity, "数据异常");
                        break;
                    case "submitUserAction":// 不处理
                        break;
                    case "saveLocalData":// 游戏数据本地存储
                        String gameInfo = TypeUtils.castToString(jsonArray.get(0));
                        // The key is the game URL plus a fixed suffix, so each URL has one slot
                        // that every save overwrites. No reply is sent.
                        YdApplication.getInstance().saveString(gameEntity.url + "nanfenggameInfo", gameInfo);
                        break;
                    case "getLocalData":// 获取游戏数据

                        String savedGameInfo = YdApplication.getInstance().getString(gameEntity.url + "nanfenggameInfo");
                        dispatchToJs(callbackId, savedGameInfo);
                        break;
                    default:
                        // Unknown commands get an alert but no reply to their callback id.
                        showMessage("不支持的接口：" + command);
                        break;
                }
            } catch (Exception e) {
                showMessage(e.getMessage());
            }
        }
    }

    private ExitConfirmDialog infoDialog;
    private BroadcastReceiver adReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("打印服务信息", intent.getAction());
            String action = intent.getAction();
            // Actions other than the two ad results are ignored.
            if (StringUtil.isNotBlank(action)) {
                if (action.equals("com.belnelin.huluz.action_ad_video_nanfeng_game_success")) {
                    dispatchToJs(callbackId, adSuccessCode);
                } else if (action.equals("com.belnelin.huluz.action_ad_video_nanfeng_game_fail")) {
                    dispatchToJs(callbackId, adFailCode);
                }
            }
        }
    };

    //提交分数
    private void submitRanking(String ranking) {
        // The outcome is shown only as a toast: the success text, or the server's message on
        // failure. Nothing is sent back to the page from here.
        HttpHelper.sendRequest(new RGetNanfengGamePostRequest(ranking, gameMode), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                if (result != null) {
                    if (result.success) {
                        ToastUtil2.showNonEmptyMessage(NanfengGameActivity.this.activity, "分数已成功记录");
                    } else
                        ToastUtil2.showNonEmptyMessage(NanfengGameActivity.this.activity, result.msg);
                }
            }
        });
    }

    //请求最高纪录
    private void loadHighScore(final String callBackId) {
        // The record is looked up by game id, and both callbacks below answer the same page
        // callback.
        HttpHelper.sendRequest(new RGetNanfengPaihHangAndHighRequest(gameEntity.id), new JsonResponseHandler(activity, NanfengHighDataResult.class) {
            @Override
            public void onError() {
                super.onError();
                dispatchHighScore(callBackId, 0, 0);
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengHighDataResult highResult = (NanfengHighDataResult) result;
                // A null result, an unsuccessful result or a missing data object all reply with
                // score 0 and rank 0.
                if (highResult != null && highResult.success) {
                    NanfengHighEntity highData = highResult.data;
                    if (highData != null) {
                        dispatchHighScore(callBackId, highData.score, highData.sort);
                    } else
                        dispatchHighScore(callBackId, 0, 0);
                } else
                    dispatchHighScore(callBackId, 0, 0);
            }
        });
    }

    //回传最高分和排名
    private void dispatchHighScore(String callbackId, long highScore, long highRank) {
        // The map travels as one object inside the params array. For example, a score of 120 at
        // rank 3 is sent as [{"highScore":120,"highGameRank":3}], with key order not fixed.
        final HashMap<String, Object> data = new HashMap<>();
        data.put("highScore", highScore);
        data.put("highGameRank", highRank);
        dispatchToJs(callbackId, data);
    }
}
