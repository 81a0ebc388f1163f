/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.coral.callback;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;

import java.util.List;

/**
 * Callbacks of a Coral ad request. Only onAdLoaded must be written; the rest do nothing, and the
 * boolean ones return false: "not handled here".
 */
public abstract class CoralADListener {
    public abstract void onAdLoaded(List<CoralAD> ads);

    public void onAdFailed(ADError error) {
    }

    public boolean onAdShow(CoralAD ad) {
        return false;
    }

    public boolean onAdClicked(CoralAD ad) {
        return false;
    }

    public boolean download(DownloadProcess process) {
        return false;
    }

    public boolean openH5(CoralAD ad, String path) {
        return false;
    }

    public boolean onAppDownloading(CoralAD ad, String task) {
        return false;
    }

    public boolean onAppDownloaded(CoralAD ad, String task, String path) {
        return false;
    }

    public boolean onAppInstalled(CoralAD ad, String task, String packageName) {
        return false;
    }

    public boolean onAppActivated(CoralAD ad, String task, String packageName) {
        return false;
    }

    public boolean onTaskAvailable(RewardTask task) {
        return false;
    }

    public boolean onTaskNotAvailable(int step, ADError error) {
        return false;
    }

    public void onTaskSubmitSuccess(List<TaskResult> results) {
    }

    public void onTaskSubmitFailed(RewardTask task, ADError error) {
    }
}
