/*
 * Gathers static helpers used across the app: placeholder rows for list footers, lookups in the
 * account configuration, slide-in and slide-out view animations, text styling, request parameters
 * with their signature, package queries (install checks, launching, uninstalling, reading channel
 * meta-data), image display and saving to the gallery, and WeChat launching. Every named config
 * getter goes through getConfigItem, which reads the configuration held by YdApplication and
 * returns an empty string when it is absent. The two network helpers pass their results to the
 * supplied callbacks, also when the request fails. makeUrlParas reuses makeParas, so URL
 * parameters and request maps share one signing rule.
 */
package com.belnelin.huluz.manager;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.manager.DCommManager;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.Md5Util;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.CallBackBackList;
import com.belnelin.huluz.activity.callback.ConfigCallBack;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.ConfigItemEntity;
import com.belnelin.huluz.entity.ConfigList;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.RGetConfigListRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigListResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.util.HttpHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共服务类
 *
 */
public class CommManager implements Constant {

//****************************************页面实体操作**********************************

    /**
     * 创建加载更多的实体，用于最后一个列表数据，如果加载下一页时加上
     *
     * @return
     */
    public static <T extends BaseEntity> T makeLoadingEntity() {
        // Always a plain BaseEntity with view type 2. The cast to T is unchecked, so if the result
        // is assigned to a subclass type, a ClassCastException is thrown at the call site, not
        // here.
        BaseEntity bEntity = new BaseEntity();
        bEntity.setViewType(2);
        return (T) bEntity;
    }

    /**
     * 创建没有更多的实体，用于最后一个列表数据
     */
    public static <T extends BaseEntity> T makeNoMoreEntity() {
        // Same pattern as makeLoadingEntity with view type 6. A caller expecting a BaseEntity
        // subclass gets a ClassCastException where it assigns the result.
        BaseEntity bEntity = new BaseEntity();
        bEntity.setViewType(6);
        return (T) bEntity;
    }

//***************************************配置服务器开始**********************************

    /**
     * 获取QQ客服
     *
     * @return
     */
    public static String getQQKefu() {
        return getConfigItem("contactQQ");
    }

    /**
     * 获取微信分享appid
     *
     * @return
     */
    public static String getWxShareAppid() {
        return getConfigItem("wxShareAppId");
    }

    /**
     * 获取qq分享的appid
     *
     * @return
     */
    public static String getQQShareAppid() {
        return getConfigItem("qqShareAppId");
    }

    /**
     * 微信公众号图片
     *
     * @return
     */
    public static String getWxErweiPicUrl() {
        return getConfigItem("wxPublicUrl");
    }

    /**
     * 获取提现规则
     *
     * @return
     */
    public static String getCashTips() {
        return getConfigItem("tiXianTips");
    }

    /**
     * 获取签到规则
     *
     * @return
     */
    public static String getSignRule() {
        return getConfigItem("signTips");
    }

    /**
     * 获取兑换提示
     *
     * @return
     */
    public static String getExchangeTips() {
        return getConfigItem("lingQianToHuludouTips");
    }

    /**
     * 获取客服地址
     *
     * @return
     */
    public static String getKefuUrl() {
        return getConfigItem("help_FQA");
    }

    /**
     * 获取签到地址
     *
     * @return
     */
    public static String getSignUrl() {
        return getConfigItem("turntable");
    }

    /**
     * 获取签到落地页地址
     *
     * @return
     */
    public static String getSignLanjieUrl() {
        return getConfigItem("turntableKeyUrl");
    }

    /**
     * 获取答题地址
     *
     * @return
     */
    public static String getAnswerUrl() {
        return getConfigItem("answerUrl");
    }

    /**
     * 获取活动地址
     *
     * @return
     */
    public static String getHudongUrl() {
        return getConfigItem("huDongGaungGao1");
    }

    /**
     * 获取注册协议地址
     *
     * @return
     */
    public static String getProtocol() {
        return getConfigItem("protocol");
    }

    /**
     * 获取pc28秒开奖投注时间
     *
     * @return
     */
    public static int getG28TouCloseTime(int g28type) {
        // The key is built from getG28Key: type 2 reads "crazy28TouCloseTime" and any other type
        // reads "pc28TouCloseTime". A missing key returns "", and parseInt then throws
        // NumberFormatException, which is not caught here.
        return Integer.parseInt(getConfigItem(getG28Key(g28type) + "TouCloseTime"));
    }

    /**
     * 获取红包雨引导图
     *
     * @return
     */
    public static String getImgGuideDaily() {
        return getConfigItem("imgGuideDaily");
    }

    /**
     * 获取停止下注弹框图地址
     *
     * @return
     */
    public static String getImgDgClose() {
        return getConfigItem("imgDgClose");
    }

    /**
     * 获取红PC游戏首界面弹框图
     *
     * @return
     */
    public static String getImgDg28() {
        return getConfigItem("imgDg28");
    }

    /**
     * 获取开启红包弹框图
     *
     * @return
     */
    public static String getImgDgInvite() {
        return getConfigItem("imgDgInvite");
    }

    /**
     * 获取一元提现上方广告图
     *
     * @return
     */
    public static String getImgOneCashTop() {
        return getConfigItem("imgOneCashTop");
    }

    /**
     * 获取开启红包弹框图
     *
     * @return
     */
    public static String getImgInviteTop() {
        return getConfigItem("imgInviteTop");
    }

    /**
     * 获取好礼截图弹窗
     *
     * @return
     */
    public static String getImgHdBg() {
        return getConfigItem("imgHdBg");
    }

    /**
     * Linear scan of the configuration cached in YdApplication. The first entry whose contentKey
     * matches wins, and each literal backslash-n pair in its value becomes a real newline. Returns
     * "" when no config is loaded, the list is empty or the key is absent, so callers cannot tell
     * a missing key from an empty value.
     */
    public static String getConfigItem(String keyStr) {
        ConfigResult result = YdApplication.getInstance().getAccountConfig();
        if (result != null) {
            List<ConfigItemEntity> list = result.data;
            if (list != null && list.size() > 0) {
                for (ConfigItemEntity item : list) {
                    if (item.contentKey.equals(keyStr)) {
                        return item.contentValue.replace("\\n", "\n");
                    }
                }
            }
        }
        return "";
    }

    /**
     * Fetches the configuration from the server rather than using the cached copy. It takes the
     * value stored under keyStr, parses it as a JSON object and reports one string per entry of
     * needKeyStrs, in the same order. Example: value {"a":"x"} with needKeyStrs [a, b] reports
     * ["x", ""]. Every failure path reports an empty list, and a null callback is tolerated.
     */
    public static void getConfigListType(final Context mContext, final String keyStr, final List<String> needKeyStrs, final ConfigCallBack backCallBack) {
        try {
            // Shared by all result paths; it stays empty unless the JSON value parses.
            final List<String> strings = new ArrayList<>();

            // Invalid input is answered synchronously with the empty list, before any request is
            // sent.
            if (!StringUtil.isNotEmpty(keyStr) || needKeyStrs == null || needKeyStrs.size() <= 0) {
                callBackListStr(backCallBack, strings);
                return;
            }

            HttpHelper.sendRequest(new RGetConfigRequest(), new YdAsyncHttpResponseHandler(mContext, ConfigResult.class) {
                @Override
                public void onASuccess(BaseResult result) {
                    ConfigResult items = (ConfigResult) result;
                    // An unsuccessful reply or an empty data list falls to the last else and
                    // reports the empty list.
                    if (items != null && items.isSuccess() && items.data != null && items.data.size() > 0) {
                        List<ConfigItemEntity> list = items.data;
                        String dataConfg = "";
                        // The loop does not stop at a match, so if several entries share keyStr
                        // the last one wins, unlike getConfigItem.
                        for (ConfigItemEntity item : list) {
                            if (item.contentKey.equals(keyStr)) {
                                dataConfg = item.contentValue.replace("\\n", "\n");
                            }
                        }
                        if (StringUtil.isNotEmpty(dataConfg)) {
                            try {
                                JSONObject adParams = new JSONObject(dataConfg);

                                for (int i = 0; i < needKeyStrs.size(); i++) {
                                    // optString gives "" for an absent key and converts other
                                    // values to text. Exactly one element is added per key, so
                                    // positions line up with needKeyStrs.
                                    String childStr = adParams.optString(needKeyStrs.get(i));
                                    if (StringUtil.isNotEmpty(childStr)) {
                                        strings.add(childStr);
                                    } else {
                                        strings.add("");
                                    }
                                }

                                callBackListStr(backCallBack, strings);
                            } catch (JSONException e) {
                                e.printStackTrace();

                                if (backCallBack != null) {
                                    backCallBack.configCallBack(strings);
                                }
                            }
                        } else {
                            if (backCallBack != null) {
                                backCallBack.configCallBack(strings);
                            }
                        }
                    } else {
                        if (backCallBack != null) {
                            backCallBack.configCallBack(strings);
                        }
                    }
                }

                @Override
                public void onAError() {
                    super.onAError();

                    // A network or server error also reports the empty list, so the caller always
                    // gets an answer for a sent request.
                    if (backCallBack != null) {
                        backCallBack.configCallBack(strings);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void callBackListStr(ConfigCallBack callBack, List<String> data) {
        if (callBack != null) {
            callBack.configCallBack(data);
        }
    }

//***************************************配置服务器结束**********************************

//******************************************常用方法******************************************

    /**
     * 从上面显示
     *
     * @param view
     * @param viewShouldMargin
     * @param dampInterpolator
     */
    public static void showFromTop(final View view, final View viewShouldMargin, final Interpolator dampInterpolator) {
        // Returns the view to its laid-out position (translationY 0) over 200 ms. If the animation
        // is cancelled, hideToTop starts at once and reverses the move.
        ViewPropertyAnimator animation = view.animate().translationY(0).setInterpolator(dampInterpolator).setDuration(200);
        animation.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideToTop(view, viewShouldMargin, dampInterpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animation.start();
    }


    /**
     * 隐藏动画
     *
     * @param view
     */
    public static void hideToTop(final View view, final View viewShouldMargin, final Interpolator dampInterpolator) {
        // Moves the view up by its own height so it sits just above its laid-out position. A view
        // not yet measured has height 0 and does not move. Cancelling starts showFromTop.
        ViewPropertyAnimator animation = view.animate().translationY(-view.getHeight()).setInterpolator(dampInterpolator).setDuration(200);
        animation.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showFromTop(view, viewShouldMargin, dampInterpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }


    /**
     * @param view
     * @param dampInterpolator
     */
    public static void showFromBottom(final View view, final Interpolator dampInterpolator) {
        // Bottom counterpart of showFromTop: back to translationY 0 over 200 ms, and hideToBottom
        // starts if the animation is cancelled.
        ViewPropertyAnimator animation = view.animate().translationY(0).setInterpolator(dampInterpolator).setDuration(200);
        animation.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideToBottom(view, dampInterpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animation.start();
    }


    /**
     * 隐藏动画
     *
     * @param view
     */
    public static void hideToBottom(final View view, final Interpolator dampInterpolator) {
        // Pushes the view down by its height; for example, a 120 px bar ends at translationY 120.
        // Cancelling restarts showFromBottom.
        ViewPropertyAnimator animation = view.animate().translationY(view.getHeight()).setInterpolator(dampInterpolator).setDuration(200);
        animation.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showFromBottom(view, dampInterpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }


    /**
     * 设置下划线
     *
     * @param text
     */
    public static void setUnderline(TextView text) {
        // setFlags replaces all paint flags with the underline flag alone, which clears
        // anti-aliasing; the next line sets it again.
        text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text.getPaint().setAntiAlias(true);
    }

    /**
     * 取消下划线
     *
     * @param text
     */
    public static void setCancelUnderline(TextView text) {
        // Clears every paint flag, not only underline, so anti-aliasing and fake bold are removed
        // too.
        text.getPaint().setFlags(0);
    }

    /**
     * 设置下划线并加粗
     *
     * @param text
     */
    public static void setUnderlineBold(TextView text) {
        // The first setFlags wipes existing flags and keeps only fake bold. Underline is then
        // OR-ed in and anti-aliasing restored, leaving exactly these three set.
        text.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        text.getPaint().setFlags(text.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text.getPaint().setAntiAlias(true);
    }

    /**
     * 设置数字加粗
     *
     * @param mContext
     * @param text
     */
    public static void setNumTypeBold(Context mContext, TextView text) {
        try {
            // The font is loaded from assets on every call. If the asset is missing, the exception
            // is printed and the TextView keeps its current typeface.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "din_alternate_bold.ttf");
            text.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置加粗
     *
     * @param text
     */
    public static void setStrong(TextView text) {
        setStrong(text, true);
    }

    public static void setStrong(TextView text, boolean isStrong) {
        // Fake bold is drawn by the Paint itself, so it also works for fonts without a bold face.
        text.getPaint().setFakeBoldText(isStrong);
    }

    /**
     * 获取底部高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the platform dimension by name. If the device does not define it, getIdentifier
        // returns 0 and getDimensionPixelSize throws Resources.NotFoundException, which propagates
        // to the caller.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Logger.error("dbw", "Navi height:" + height);
        return height;
    }

    /***************************************封装网络**************************************/

    /**
     * userType:1表示公共帐号，0表示个人帐号进行加密，其他表示没有登录，测试环境
     *
     * @param userType
     * @param text
     * @param requestType
     * @param env
     * @return
     */
    public static Map makeParas(int userType, String text, String requestType, String env) {
        // The sign is the MD5 of a key plus request data. The key is the shared key when userType
        // is 1 or nobody is logged in, otherwise the user's appKey. For requestType "api" the
        // timestamp, text and utdId are appended; for any other type only the timestamp is.
        // Example: a page request at time 1000 signs md5(key + "1000").
        Map map = new HashMap();
        map.put("req", text);
        String utdid = YdApplication.getInstance().getString("account_utdid");
        map.put("utdId", utdid);
        // The same time string goes into timeStamp and into the sign. rnd below reads the clock
        // again and can differ by a few milliseconds.
        String time = String.valueOf(System.currentTimeMillis());
        map.put("timeStamp", "" + time);
        map.put("phoneType", "1");
        map.put("channelId", "" + YdApplication.getInstance().getChannel());
        UserEntity user = YdApplication.getInstance().getUserInfo();
        String sign = "";
        // A null user falls back to the shared key even when userType is 0.
        if (userType == 1 || user == null) {
            sign = "YOUR_COMMON_APP_KEY";
        } else {
            sign = user.appKey;
        }
        if ("api".equals(requestType)) {
            sign += time + text + utdid;
        } else {
            sign += time;
        }
        map.put("sign", Md5Util.md5(sign));
        // User fields are added only for a logged-in user. env must be non-null here, since equals
        // is called on it.
        if (user != null) {
            // In the test environment a fixed userId and the hlzTest flag replace the real user
            // id.
            if (env.equals("test")) {
                map.put("userId", "101346");
                map.put("hlzTest", "1");
            } else {
                map.put("userId", "" + user.userId);
            }
            // acc_sign is sent only for userType 0, next to the appKey-based sign.
            if (userType == 0) {
                map.put("acc_sign", user.sign);
            }
        }
        map.put("version", "" + SystemUtil.getAppVersionCode(YdApplication.getInstance()));
        map.put("rnd", "" + System.currentTimeMillis());
        map.put("pageType", requestType);
        map.put("deviceId", YdApplication.getInstance().getDeviceId_2());
        map.put("pacHlz", YdApplication.getInstance().getPackageName());
        map.put("networkType", "" + NetUtil.getNetType(YdApplication.getInstance()));
        return map;
    }

    /**
     * userType:1表示公共帐号，0表示个人帐号进行加密，其他表示没有登录
     *
     * @param userType
     * @param url
     * @return
     */
    public static String makeUrlParas(int userType, String url) {
        // Uses requestType "page" with empty text and env, so the sign covers key plus timestamp
        // and the real userId is sent. Entries are appended in HashMap iteration order, not
        // insertion order. Only utdId is URL-encoded; other values are appended unchanged.
        // Example: if req comes first, "x" becomes "x?req=" and later entries add "&name=value".
        Set<Map.Entry<String, String>> set = makeParas(userType, "", "page", "").entrySet();
        String paras = "";
        for (Map.Entry<String, String> item : set) {
            paras += url + (url.contains("?") ? "&" : "?") + item.getKey() + "=";
            String splice = item.getValue();
            if (item.getKey().equals("utdId")) {
                splice = URLEncoder.encode(splice);
            }
            paras += splice;
            // url is rebuilt on each pass, so the next entry's "?" or "&" check sees the
            // parameters already appended.
            url = paras;
            paras = "";
        }
        return url;
    }

    /**
     * 判断第三方应用是否安装
     *
     * @param context
     * @param appPackage
     * @return
     */
    public static boolean isInstalled(Context context, String appPackage) {
        boolean installed = false;
        try {
            synchronized (context) {
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                // Any successful lookup counts as installed.
                context.getPackageManager().getPackageInfo(appPackage,
                        PackageManager.GET_SIGNATURES);
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Logger.error("installed", "" + installed);
        return installed;
    }

    /**
     * 判断指定应用的渠道是否与给定渠道一致
     *
     * @param context
     * @param appPackage
     * @return
     */
    public static boolean isMyChannel(Context context, String appPackage, String appActivity, String channelKey, String channelVal) {
        boolean isSame = false;
        // Default meta-data key when the caller passes none.
        if (TextUtils.isEmpty(channelKey)) {
            channelKey = "UMENG_CHANNEL";
        }
        // An empty expected value counts as a match without reading the package at all.
        if (TextUtils.isEmpty(channelVal)) {
            isSame = true;
            Logger.error("isMyChannel", "1111");
        } else {
            String currentMeta = getPackageChannel(context, appPackage, appActivity, channelKey);
            // currentMeta can be null or "0" when nothing was found, and either compares as not
            // equal.
            isSame = channelVal.equals(currentMeta);
            Logger.error("isChannel", currentMeta);
        }
        Logger.error("isMyChannel", "" + isSame);
        return isSame;

    }

    /**
     * 应用卸载
     *
     * @param context
     * @param appPackage
     */
    public static void goDelete(Context context, String appPackage) {
        // ACTION_DELETE with a package URI opens the system uninstall prompt. The user's choice is
        // not reported back.
        Uri packageURI = Uri.fromParts("package", appPackage, null);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }

    /**
     * 应用启动
     *
     * @param context
     * @param appPackage
     */
    public static void goOpen(Context context, String appPackage) {
        try {
            // 根据包名寻找apk的启动类
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
            // The launch intent is null when the package is not installed or has no launcher
            // activity, and then nothing happens. NEW_TASK is needed because context may not be an
            // Activity.
            if (null != intent) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装apk
     *
     * @param activity
     * @param apkPath
     */
    public static void installApk(Activity activity, String apkPath) {
        File file = new File(apkPath);
        // Missing files and files of 10 bytes or less are ignored without any feedback.
        if (!(file.exists() && file.length() > 10)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

//环境判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Uri uri = DCommManager.makeUri(activity.getApplicationContext(), file);
        // The APK MIME type lets the system package installer handle this view intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        Logger.error("path", apkPath);
        Logger.error("prividerpath", uri.getPath());

        activity.startActivity(intent);
    }

    /**
     * 获取指定包名的meta
     *
     * @param context
     * @param appPackage
     */
    public static String getPackageChannel(Context context, String appPackage, String appActivity, String key) {
        // Tries meta-data lookups until one gives a value other than empty or "0": application
        // string, application int, application long, then activity string. If appActivity is
        // non-empty, activity int and activity string follow. Missing packages, missing activities
        // and absent meta-data bundles are caught and skipped. Example: application meta-data
        // holding the integer 12 gives null from getString, then "12" from getInt. When nothing is
        // found the result is "0" or null.
        String value = "";
        try {
            value = context.getPackageManager().getApplicationInfo(appPackage, PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(value)) {
            try {
                // getInt returns 0 for an absent or non-int key, so a miss shows up as "0". The
                // later checks treat "0" as not found.
                value = "" + context.getPackageManager().getApplicationInfo(appPackage, PackageManager.GET_META_DATA).metaData.getInt(key);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(value) || value.equals("0")) {
            try {
                // Catches values stored as long, which the int lookup reports as "0".
                value = "" + context.getPackageManager().getApplicationInfo(appPackage, PackageManager.GET_META_DATA).metaData.getLong(key);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        //应用级未取到渠道时，改从活动页的meta中读取
        if (TextUtils.isEmpty(value) || value.equals("0")) {
            try {
                // A null appActivity makes this constructor throw NullPointerException, which the
                // catch below swallows.
                ComponentName cn = new ComponentName(appPackage, appActivity);
                PackageManager pm = context.getPackageManager();
                ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
                value = ai.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {

            }
        }

        if (!TextUtils.isEmpty(appActivity)) {

            if (TextUtils.isEmpty(value) || value.equals("0")) {
                try {
                    ComponentName cn = new ComponentName(appPackage, appActivity);
                    PackageManager pm = context.getPackageManager();
                    ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
                    // The default 0 keeps a miss at "0", so the string lookup after it still runs.
                    value = "" + ai.metaData.getInt(key, 0);
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {

                }
            }

            if (TextUtils.isEmpty(value) || value.equals("0")) {
                try {
                    ComponentName cn = new ComponentName(appPackage, appActivity);
                    PackageManager pm = context.getPackageManager();
                    ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
                    value = ai.metaData.getString(key);
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {

                }
            }
        }

        return value;
    }

    /*************************************成长28添值**********************************/

    /**
     * 根据连接显示图
     *
     * @param mActivity
     * @param draweeView
     * @param w
     * @param relUrl
     */
    public static void setOnLineImg(final Activity mActivity, SimpleDraweeView draweeView, int w, String relUrl) {
        try {
            // relUrl is expected as "url,width,height". When w is positive, the dp size passed to
            // setViewSizeDp keeps the image ratio with integer division: w 100 with 750,300 gives
            // 100*300/750 = 40. A missing part, a non-number or a zero width throws, and the catch
            // drops the image silently.
            String[] urlAndSizes = relUrl.split(",");
            Uri uri = Uri.parse(urlAndSizes[0]);
            if (w > 0) {
                int width = Integer.parseInt(urlAndSizes[1]);
                int height = Integer.parseInt(urlAndSizes[2]);
                int wDp = w;
                int hDp = wDp * height / width;
                SystemUtil.setViewSizeDp(mActivity, draweeView, wDp, hDp);
            }
            Logger.error("aaaaaa", uri.getPath());
            ImageShowder.show(draweeView, uri);
        } catch (Exception e) {

        }
    }

    /**
     * 获取资源图
     *
     * @param mContext
     * @param imgView
     * @param type
     */
    public static void setG28Ball(Context mContext, ImageView imgView, int type) {
        // The drawable name is "g28_" plus getG28Key, so type 2 looks up "g28_crazy28" and any
        // other type "g28_pc28".
        imgView.setImageResource(SystemUtil.getMipmapIndex(mContext, "g28_" + getG28Key(type)));
    }

    /**
     * 保存到相册
     *
     * @param path
     * @param title
     * @param descriptor
     */
    public static void saveDcim(Activity mActivity, Bitmap bitmap, String path, String title, String descriptor) {
        try {
            // The MediaStore insert is tried first. Only when it fails is the file at path copied
            // into DCIM/Camera, or into DCIM when Camera does not exist.
            if (MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, title, descriptor) == null) {
                throw new IllegalStateException("insertImage returned null");
            }
            MiscUtil.toastShortShow(mActivity, "已保存到相册");
        } catch (Exception e) {
            // substring starts at the last slash, so fileName keeps that slash as its first
            // character.
            String fileName = path.substring(path.lastIndexOf("/"));
            String savePath = "";
            if (FileUtil.exists(Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + "Camera" + "/")) {
                savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + "Camera" + "/" + fileName;
            } else {
                savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
            }

            Logger.error("path_dcim", savePath);

            // If the copy fails, only the failure toast is shown; the MediaStore exception is not
            // reported.
            try {
                FileUtil.copyFile(new File(path), new File(savePath));
                MiscUtil.toastShortShow(mActivity, "已保存到相册");
            } catch (Exception e1) {
                MiscUtil.toastShortShow(mActivity, "保存失败");
            }
        }
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // The SDK check is tried first. If it says no, the installed package list is scanned for
        // the WeChat package name, ignoring case. The app id comes from config and may be "".
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, CommManager.getWxShareAppid());
        boolean isWXAppInstalled = msgApi.isWXAppInstalled();
        if (isWXAppInstalled) {
            return true;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void goOpenWX(Context context) {
        // 根据包名寻找apk的启动类
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // Same as goOpen for the WeChat package, but without a try/catch, so exceptions from
        // startActivity reach the caller.
        if (null != intent) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 调小程序
     *
     * @param context        android上下文
     * @param appId          微信appid
     * @param gh_id          微信小程序原始id
     * @param path           需要跳转的地址
     */
    public static void openWxMiNi(Context context, String appId, String gh_id, String path) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        api.registerApp(appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = gh_id; // 小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 获取批量配置接口
     *
     * @param mActivity
     * @param names
     * @param callBackBackList
     */
    public static void getConfigList(final Activity mActivity, final String[] names, final CallBackBackList callBackBackList) {
        // Sends one request for all names. A successful, non-empty reply gives the callback a list
        // aligned with names via getConfigListData. An unsuccessful, empty or failed reply calls
        // the no-argument callback instead.
        RGetConfigListRequest request = new RGetConfigListRequest(names);
        HttpHelper.sendRequest(request, new YdAsyncHttpResponseHandler(mActivity, ConfigListResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                super.onASuccess(result);

                ConfigListResult configListResult = (ConfigListResult) result;

                if (configListResult != null && configListResult.success && configListResult.data != null && configListResult.data.size() > 0) {
                    List<ConfigList> data = configListResult.data;
                    callBackBackList.callback(getConfigListData(names, data));
                } else {
                    callBackBackList.callback();
                }
            }

            @Override
            public void onAError() {
                super.onAError();

                callBackBackList.callback();
            }
        });
    }

    /**
     * 按名称顺序取出配置值，未找到的填空串
     *
     * @param names
     * @param configList
     * @return
     */
    public static List<String> getConfigListData(String[] names, List<ConfigList> configList) {
        // Produces one element per name, in the order of names. Each element is the first matching
        // entry's value passed through StringUtil.decode, or "" when none matches. Example: names
        // [a, b] with only b present gives ["", decode(value of b)]. Duplicate names repeat the
        // same value.
        List<String> retList = new ArrayList<>();

        boolean isnull = true;

        for (String name : names) {
            // Reset for each name, so a hit for one name does not mark the next as found.
            isnull = true;
            for (ConfigList list : configList) {
                if (name.equals(list.contentKey)) {
                    retList.add(StringUtil.decode(list.contentValue));
                    isnull = false;
                    break;
                }
            }

            if (isnull) {
                retList.add("");
            }
        }

        return retList;
    }

//********************************配置预定义****************************************

    public static String getG28Key(int g28Type) {
        // Type 2 maps to "crazy28"; 1 and every other value fall back to "pc28". The result is
        // used as a prefix for config keys and drawable names.
        String key = "pc28";
        if (g28Type == 1) {
            key = "pc28";
        } else if (g28Type == 2) {
            key = "crazy28";
        }
        return key;
    }

    /********************************************* 开发配置 **********************************/

    public static String getUmengPushSecret() {
        // Compiled-in constant; it is not read from the server configuration.
        return "YOUR_UMENG_PUSH_SECRET";
    }

    /**
     * 得到闲玩APPID
     *
     * @return
     */

    public static String getXianwanAppid() {
        // Compiled-in constant, returned as is.
        return "YOUR_XIANWAN_APP_ID";
    }

    /**
     * 得到闲玩SECRET
     *
     * @return
     */
    public static String getXianwanSecret() {

        // Compiled-in constant, returned as is, like the app id above.
        return "YOUR_XIANWAN_SECRET";
    }
}
