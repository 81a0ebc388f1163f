/*
 * Base activity whose onCreate runs a fixed start-up sequence. It keeps itself in activity, saves
 * its simple class name under "ACTIVITYNAME", then calls beforeInitView, creates immersionBar, and
 * calls initView, bindListener, afterInitView and initData in that order. Pause and resume are
 * forwarded to MobclickAgent, and the ImmersionBar is released in onDestroy.
 */
package com.belnelin.huluz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.util.WindowHeightAdjuster;

public abstract class BaseViewBindActivity<T> extends AppCompatActivity implements AdRewardListener {
    public Activity activity;
    public String pageName;
    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adjuster is attached to the content view only when the device has a navigation bar.
        if (WindowHeightAdjuster.hasNavigationBar(this)) {
            WindowHeightAdjuster.attach(this.findViewById(android.R.id.content));
        }
        activity = this;
        ScreenUtil.getStatusBarHeight(this);
        ScreenUtil.getNavBarHeight(this.activity);
        pageName = this.getClass().getName();
        int pos = pageName.lastIndexOf(".");
        pageName = pageName.substring(pos + 1);
        // Every onCreate overwrites this key, so it holds the simple name of the most recently
        // created activity, e.g. "MainActivity".
        YdApplication.getInstance().saveString("ACTIVITYNAME", pageName);

        // beforeInitView runs before immersionBar is assigned, so it must not use that field; the
        // later hooks can.
        beforeInitView();
        immersionBar = ImmersionBar.with(activity);
        initView();
        bindListener();
        afterInitView();
        initData();
    }

    protected abstract void beforeInitView();

    protected abstract void initView();

    protected abstract void bindListener();

    protected abstract void afterInitView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // Guarded in case onCreate did not reach the ImmersionBar creation.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
