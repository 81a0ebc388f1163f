package com.belnelin.huluz.manager;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jaltetix.comm_dealer.util.Logger;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ForegroundAppDetector {

    /**
     * Both times are fixed once, when the class loads. Every later call queries the same 5-second
     * window before load time, not the moments before the call.
     */
    private final static long startTime = System.currentTimeMillis();
    private final static long queryStartTime = startTime - 5000;//查询开始的时间，往前推5000毫秒

    // 获取前台应用packageName，没有权限启动权限页面
    public static String getForegroundPackageName(Context context) {
        String topPackageName;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
            // get(0) assumes getRunningTasks returned at least one task.
            topPackageName = runningTaskInfo.get(0).topActivity.getPackageName();
        } else {
            // This text is returned when no usage stats are found, so callers see it instead of
            // null.
            String packageName = "没有获取到包名";
            UsageStats lastStats = getLatestUsageStats(context, queryStartTime, startTime);
            if (lastStats != null) {
                packageName = lastStats.getPackageName();
            }
            topPackageName = packageName;
        }
        Logger.error("正在运行的app是 : ", topPackageName);
        return topPackageName;
    }

    /**
     * 根据UsageStats.getLastTimeUsed()方法的返回值大小判断那个是最新移动到前台的
     *
     * @param context   上下文
     * @param beginTime 数据统计开始时间
     * @param endTime   数据统计截止时间
     * @return 返回最近一次使用的UsageStats
     */
    private static UsageStats getLatestUsageStats(Context context, long beginTime, long endTime) {
        UsageStats latestUsage = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<UsageStats> usageStatsList = queryUsageStatsList(context, beginTime, endTime);
            if (usageStatsList == null || usageStatsList.isEmpty()) return null;
            // Keyed by last-used time, so the lastKey entry is the most recent app. Entries with
            // equal times overwrite each other, and the later one in the list wins.
            SortedMap<Long, UsageStats> usageStatsSortedMap = new TreeMap<>();
            for (UsageStats usageStats : usageStatsList) {
                usageStatsSortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }
            latestUsage = usageStatsSortedMap.get(usageStatsSortedMap.lastKey());// 得到相对最新进入前台的应用
        }
        return latestUsage;
    }

    /**
     * @param context   上下文
     * @param beginTime 数据统计开始时间
     * @param endTime   数据统计截止时间
     * @return 返回时间段内系统使用情况统计列表，为空时打开使用情况访问设置页并返回null
     */
    public static List<UsageStats> queryUsageStatsList(Context context, long beginTime, long endTime) {
        List<UsageStats> needQueryUsageStatsList = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取系统服务
            UsageStatsManager manager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            // 按照间隔日期获取系统使用情况统计列表
            needQueryUsageStatsList = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
            // An empty result opens the usage access settings page. NEW_TASK is needed because it
            // starts from the application context. Returning null makes getLatestUsageStats report
            // no data.
            if (needQueryUsageStatsList == null || needQueryUsageStatsList.size() == 0) {
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
                return null;
            }
        }
        return needQueryUsageStatsList;
    }
}
