/*
 * Sets up the process-wide application object: on creation it counts started activities, starts
 * the ad, game, novel, analytics and push SDKs, opens the local greenDAO database and installs a
 * crash-recovery hook that writes each reported crash to a log file and sends it to analytics. A
 * static instance and a static DaoSession let other code reach the application and the database. A
 * lazily opened SharedPreferences file named "account_user" backs typed get/save helpers plus
 * JSON-serialized user, config, task and ranking entries. The remaining methods read device facts
 * such as SIM state, identifiers, CPU vendor, storage size and boot time, and most of them swallow
 * failures and fall back to an empty string, zero or false.
 */
package com.belnelin.huluz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.iBookStar.views.YmConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.TelephonyUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.push.UmengNotificationService;
import com.belnelin.huluz.greendao.gen.DaoMaster.DevOpenHelper;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.greendao.gen.DaoMaster;
import com.belnelin.huluz.greendao.gen.DaoSession;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.image.GlideImageLoader;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.zxy.recovery.core.Recovery;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YdApplication extends Application implements AdRewardListener {

    /**
     * Assigned to this as the first step after super.onCreate(), so the SDK helpers that read it
     * (initXWAds, initAdEngine, initGdtAds) must keep running after that assignment or they
     * receive null.
     */
    private Context context;
    /**
     * Opened on first use by initPrefs() rather than in onCreate, so every preference helper works
     * whatever the call order.
     */
    private SharedPreferences prefs;
    /**
     * Filled by setInstance() partway through onCreate; getInstance() returns null before that
     * point.
     */
    private static YdApplication instance;
    public boolean isForeground;
    public String currentActivityName = "";

    /**
     * Written by the recovery callback's b() and read when d() builds the crash report.
     */
    private String mainStackTrace;
    /**
     * Written by the recovery callback's c() and appended after mainStackTrace in the crash
     * report.
     */
    private String subStackTrace;

    /**
     * Number of activities that have been started but not yet stopped, kept by the lifecycle
     * callbacks below.
     */
    int activityCount;

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                // Paired with the increment in onActivityStarted, so the count returns to 0 once
                // every started activity has stopped.
                activityCount--;
                updateForeground();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("YWK", activity + "onActivityStarted");
                activityCount++;
                updateForeground();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Recorded only at creation, not on resume, so after returning to an older
                // activity this still names the most recently created one.
                currentActivityName = activity.getClass().getName();
                Log.d("YWK", activity + "onActivityCreated");
            }

        });
    }

    private void initAds() {
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .useTextureView(false) //设置是否进行TextureView或SurfaceView的选择
                .appName("葫芦星球")
                .titleBarTheme(-1) //设置落地页主题标题栏
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)   //是否允许sdk在锁屏页面展示广告
                .debug(true)
                .directDownloadNetworkType(4, 3, 2, 5)
                .supportMultiProcess(false).build());

        com.cmcm.cmgame.gamedata.a_2 cg = new com.cmcm.cmgame.gamedata.a_2();

        // 设置APPID
        cg.l("YOUR_CMGAME_APP_ID");
        // SDK地址
        cg.k("https://game-sdk.example");
        com.cmcm.cmgame.gamedata.a_2.d_2 amsConfig = new com.cmcm.cmgame.gamedata.a_2.d_2();
        // 小游戏使用的广告位
        amsConfig.p("YOUR_BIG_BANNER_AD_ID");
        amsConfig.n("YOUR_SMALL_BANNER_AD_ID");
        amsConfig.o("YOUR_FEED_BANNER_AD_ID");
        cg.m(amsConfig);

        // Runs only after both game configuration objects are filled, since cg and the Glide-based
        // image loader are handed over together here.
        com.cmcm.cmgame.a_2.l(this, cg, new GlideImageLoader(), false);
    }

    /**
     * Keeps the first Application object seen; later calls leave the stored instance unchanged.
     */
    private void setInstance() {
        if (instance == null) {
            instance = this;
        }
    }

    private void initAdEngine() {
        ADEngineConfig config = new ADEngineConfig.Builder(context)
                .log(true)
                .verbose(true)
                .build();
        ADEngine.getInstance(context).start(config);

    }

    private void initPrefs() {
        if (prefs == null) {
            prefs = getSharedPreferences("account_user", Activity.MODE_PRIVATE);
        }
    }

    private void initGdtAds(){
        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID");
    }

    private void initNovel(){
        YmConfig.initNovel(this, "YOUR_NOVEL_APP_ID");
    }

    /**
     * Returns null until initDatabase() has run inside onCreate.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private static DaoSession daoSession;


    /**
     * Opens or creates huluzuan.db as writable during startup, so a disk or schema error here
     * surfaces as a failure in onCreate.
     */
    private void initDatabase() {
        DevOpenHelper helper = new DevOpenHelper(this, "huluzuan.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static YdApplication getInstance() {
        return instance;
    }

    /**
     * The flag is derived only from activityCount, so it changes on start/stop callbacks and never
     * on pause/resume.
     */
    private void updateForeground() {
        if (activityCount > 0) {
            // 说明有界面处于可见状态，应用处于前台
            isForeground = false;
        } else {
            // 说明没有任何界面处于可见状态，应用处于后台
            isForeground = true;
        }
        Log.e("activityCount=", activityCount + "-------isForeground=" + isForeground);
    }

    public boolean isForeground() {
        return isForeground;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    /**
     * Masks out the screen-size bits and treats both LARGE and XLARGE as a tablet; any exception
     * counts as not a tablet.
     */
    public boolean isTablet(Context context) {
        try {
            return (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception de) {
            de.printStackTrace();
            return false;
        }
    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and joins its lines with no separator, then
     * lowercases the whole text so callers can match substrings case-insensitively; an IOException
     * yields "".
     */
    public String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {

        }
        return result;
    }

    public boolean isPhone(Activity context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }


    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId_2() {
        String deviceId = "";
        try {
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public String getSerialNumber() {
        String serialNumber = "";
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                serialNumber = android.os.Build.getSerial();
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class,
                        String.class);
                serialNumber = (String) get.invoke(c, "ro.serialno",
                        "unknown");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }

    /**
     * 获取基带版本信息
     */
    public String getBasebandVersion() {
        String basebandVersion = "";
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method m = cl.getMethod("get", String.class, String.class);
            Object result = m.invoke(cl, "gsm.version.baseband", "unknown");
            basebandVersion = (String) result;
        } catch (Exception e) {
        }
        return basebandVersion;
    }

    /**
     * Matches on the lowercased text from readCpuInfo(); for example, a "GenuineIntel" vendor line
     * becomes "genuineintel", which contains "intel" and returns true.
     */
    public boolean isX86Cpu() {
        boolean result = false;
        String cpuinfo = readCpuInfo();
        if (cpuinfo.contains("intel")) {
            result = true;
        } else if (cpuinfo.contains("amd")) {
            result = true;
        }
        return result;
    }

    /**
     * Reads the integer INVITER entry from the manifest meta-data and returns 0 when it is absent
     * or the package lookup fails.
     */
    public int getInviter() {
        int code = 0;
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            code = applicationInfo.metaData.getInt("INVITER", 0);

            Logger.error("getChannel", code + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns the UMENG_CHANNEL meta-data string, or "" if the package lookup fails.
     */
    public String getChannel() {
        String channel = "";
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("UMENG_CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Joins model, release name and SDK level with commas, for example "ModelX,9,28".
     */
    public String getDeviceInfo() {
        return android.os.Build.MODEL + "," + android.os.Build.VERSION.RELEASE + "," + android.os.Build.VERSION.SDK;
    }

    public String getTotalStorage(Context context) {
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long happens before the multiply to avoid int overflow: 4096-byte blocks ×
        // 31,250,000 blocks is 128,000,000,000 bytes, far above the int maximum of 2,147,483,647.
        long availCount = (long) sf.getBlockSize() * sf.getBlockCount();
        return android.text.format.Formatter.formatFileSize(context, availCount);
    }

    // 开机时间
    public String getBootTime() {
        String bootTime;
        try {
            // The nanoseconds since boot are divided by 1,000,000 to get milliseconds; for
            // example, a current time of 1,000,000 ms and 250,000 ms since boot gives 750,000 ms,
            // which is then formatted.
            bootTime = TimeUtils.formatTime(System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000L);
        } catch (Exception e) {
            e.printStackTrace();
            bootTime = "";
        }
        return bootTime;
    }

    // 按类型从配置的teachVideo中取教学视频
    public String getTeachVideo(int type) {
        try {
            String key = String.valueOf(type);
            String json = TaskDialogHelper.getInstance().getConfigValue("teachVideo");
            if (StringUtil.isNotBlank(json)) {
                for (Map.Entry<String, Object> entry : JSON.parseObject(json).entrySet()) {
                    if (key.equals("" + entry.getKey())) {
                        return "" + entry.getValue();
                    }
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each preference helper first calls initPrefs(), so it works even when it runs before any
     * other code has touched prefs; the save helpers use apply(), which writes to disk
     * asynchronously.
     */
    public float getFloat(String key, float defValue) {
        initPrefs();
        return prefs.getFloat(key, defValue);
    }

    public void saveFloat(String key, float value) {
        initPrefs();
        prefs.edit().putFloat(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        initPrefs();
        return prefs.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        initPrefs();
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        initPrefs();
        return prefs.getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        initPrefs();
        prefs.edit().putLong(key, value).apply();
    }

    public void saveString(String key, String value) {
        initPrefs();
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Defaults to "", so a missing key and a stored empty string look the same to callers.
     */
    public String getString(String key) {
        initPrefs();
        return prefs.getString(key, "");
    }

    public Boolean getBoolean(String key, boolean defValue) {
        initPrefs();
        return prefs.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        initPrefs();
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The user JSON lives under the key "account_user" inside the preferences file of the same
     * name, and saveUser() writes that same key.
     */
    public UserEntity getUserInfo() {
        initPrefs();
        return JSON.parseObject(prefs.getString("account_user", null), UserEntity.class);
    }

    /**
     * Decodes what saveConfig() stored under "account_config".
     */
    public ConfigResult getAccountConfig() {
        initPrefs();
        return JSON.parseObject(prefs.getString("account_config", null), ConfigResult.class);
    }

    public void saveConfig(ConfigResult entity) {
        initPrefs();
        prefs.edit().putString("account_config", JSON.toJSONString(entity)).apply();
    }

    /**
     * Counterpart of saveShanhuTask(); both use the "sp_shanhu_task_data" key.
     */
    public TaskEntity getShanhuTask() {
        initPrefs();
        return JSON.parseObject(prefs.getString("sp_shanhu_task_data", null), TaskEntity.class);
    }

    /**
     * A missing user and a user whose userId is 0 both count as logged out.
     */
    public boolean isLoggedIn() {
        UserEntity userInfo = getUserInfo();
        return userInfo != null && userInfo.userId != 0;
    }

    public void saveUser(UserEntity entity) {
        initPrefs();
        prefs.edit().putString("account_user", JSON.toJSONString(entity)).apply();
    }

    public void saveShanhuTask(TaskEntity entity) {
        initPrefs();
        prefs.edit().putString("sp_shanhu_task_data", JSON.toJSONString(entity)).apply();
    }

    //南风游戏冲榜数据
    public List<NanfengGaneCommenEntity> getNanfengRankList() {
        initPrefs();
        return JSON.parseArray(prefs.getString("nanfeng_game_chongbang_data", null), NanfengGaneCommenEntity.class);
    }

    @SuppressLint("MissingPermission")
    public boolean hasSim() {
        try {
            TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telMgr.getSimState();
            if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    //南风游戏冲榜数据
    public void saveNanfengRankList(List<NanfengGaneCommenEntity> list) {
        initPrefs();
        prefs.edit().putString("nanfeng_game_chongbang_data", JSON.toJSONString(list)).apply();
    }

    public String getAndroidId() {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public boolean hasReadySim() {
        try {
            TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                int simState = telMgr.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        return false;
                    default:
                        return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressLint("HardwareIds")
    public String getSubscriberId() {
        String imsi = "";
        try {
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); // 取得相关系统服务
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imsi = telManager.getSubscriberId();
            }
        } catch (Exception e) {
        }
        return imsi;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public boolean hasMultiSim(Context context) {
        try {
            String slot0Operator = TelephonyUtil.getOperatorName(context, 0);
            if (StringUtil.isNotBlank(slot0Operator) || StringUtil.isNotBlank(TelephonyUtil.getOperatorName(context, 1)))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initAds/initXWAds and the later SDK calls, which read the context
        // field.
        context = this;
        registerActivityCallbacks();
        initAds();
        initXWAds();
        // The instance is set only after initAds() and initXWAds(), so getInstance() still returns
        // null while those two run.
        setInstance();
        // Creates the static DaoSession; getDaoSession() callers must not run before this.
        initDatabase();

        // Crash recovery is set up silently to restart the top activity, falls back to
        // TabsActivity as the main page, and sends crash details to RecoveryCallback.
        Recovery.getInstance()
                .debug(false)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(TabsActivity.class)
                .recoverEnabled(true)
                .callback(new RecoveryCallback())
                .silent(true, Recovery.SilentMode.RECOVER_TOP_ACTIVITY)
                .init(this);

        com.jaltetix.comm_dealer.util.ImageLoader2.initialize(this);
        ToastUtil2.init(this);
        // The Umeng base library is then initialized with the sign salt that TaskDialogHelper
        // provides, before the push agent is used.
        UMConfigure.setLogEnabled(false);
        //初始化友盟common基础库组件相关
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, TaskDialogHelper.getInstance().getSignSalt());
        //友盟推送：注册，消息交给 UmengNotificationService
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Incoming push messages are routed to UmengNotificationService; registration only logs
        // the device token or the error.
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.error("umeng_push", "registered " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Logger.error("umeng_push", "register failed " + errCode + " " + errDesc);
            }
        });
        //友盟统计设置  普通统计场景类型
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // These three SDKs start last, after analytics and push are configured.
        initAdEngine();
        initGdtAds();
        initNovel();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * Sends an implicit broadcast with this action; whatever registers for it decides how to
     * react.
     */
    public void sendCloseAppBroadcast() {
        Intent intent = new Intent("com.belnelin.huluz.action_close_app");
        sendBroadcast(intent);
    }


    /**
     * Collects crash details from the recovery library across several calls and turns them into a
     * log file and an analytics report.
     */
    private class RecoveryCallback implements com.zxy.recovery.a.b_2 {
        @Override
        public void a(Throwable throwable) {
        }

        @Override
        public void b(String stackTrace) {
            Logger.error("recovery_stackTrace", stackTrace);
            mainStackTrace = stackTrace;
        }

        @Override
        public void c(String throwExceptionMessage) {
            Logger.error("recovery_stackTrace", throwExceptionMessage);
            subStackTrace = throwExceptionMessage;
        }

        @Override
        public void d(String throwClassName, String throwMethodName, String throwLineNumber, int moduleId) {

            // The same text goes both to a local crash file and, prefixed with "==", to
            // AnalyticsHelper.
            writeCrashLog("异常信息" + throwClassName + "/" + throwMethodName + "/" + throwLineNumber + "/" + moduleId + "/第一个数据" + mainStackTrace + "/第二个数据"
                    + subStackTrace);

            AnalyticsHelper.reportVersionError(getInstance(), "==异常信息" + throwClassName + "/" + throwMethodName + "/" + throwLineNumber + "/" + moduleId + "/第一个数据" + mainStackTrace + "/第二个数据"
                    + subStackTrace);
            Logger.error("recovery_stackTrace", throwClassName + "/" + throwMethodName + "/" + throwLineNumber + "/" + moduleId);
        }


    }


    /**
     * 将异常信息写入崩溃日志文件
     */
    private void writeCrashLog(String crashInfo) {
        // Write failures are only logged, so a crash report can be lost without any error reaching
        // the caller.
        try {

            String mTime = System.currentTimeMillis() + "";

            // The name has one-second resolution, so two crashes in the same second map to the
            // same file.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
            Date curDate = new Date(System.currentTimeMillis());
            String mDate = formatter.format(curDate);

            String fileName = "crash-" + mDate + ".log";

            // The file name is appended directly to the directory string, with no separator added
            // between them.
            File file = new File(StorageDirs.getCashInfoDir(YdApplication.getInstance()) + fileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            // 输出流
            FileWriter mFileWriter = new FileWriter(file);
            // The FileWriter is opened without append, so an existing file of the same name is
            // overwritten.
            BufferedWriter out = new BufferedWriter(mFileWriter);

            String content =
                    crashInfo;
            out.write(content);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("sddd", e.toString());
        }
    }

    /**
     * Uses the platform ID and encryption key held by TaskDialogHelper, with SDK logging turned
     * off.
     */
    private void initXWAds() {
        XWAdSdk.init(context, TaskDialogHelper.getInstance().getPlatformId(), TaskDialogHelper.getInstance().getEncryptKey());
        XWAdSdk.showLOG(false);
    }
}
