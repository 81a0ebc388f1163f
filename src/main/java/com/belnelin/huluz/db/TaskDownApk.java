/*
 * Plain record for one ad-linked APK download task: total contentLength, progress, a boolean
 * status, the ad's id and name, and a curTime stamp. id is a boxed Long, so it can be null until
 * it is set.
 */
package com.belnelin.huluz.db;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskDownApk extends BaseEntity {
    public Long id;

    public int adId;

    public long contentLength;

    public boolean status;

    public long progress;

    public String adName;

    public long curTime;

    public TaskDownApk() {}

    /**
     * Copies each argument into its field unchanged; nothing checks that progress stays within
     * contentLength.
     */
    public TaskDownApk(Long id, int adId, long contentLength, boolean status,
            long progress, String adName, long curTime) {
        this.id = id;
        this.adId = adId;
        this.contentLength = contentLength;
        this.status = status;
        this.progress = progress;
        this.adName = adName;
        this.curTime = curTime;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getProgress() {
        return this.progress;
    }
    public void setProgress(long progress) {
        this.progress = progress;
    }
    public long getContentLength() {
        return this.contentLength;
    }
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
    public long getCurTime() {
        return this.curTime;
    }
    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }
    public String getAdName() {
        return this.adName;
    }
    public void setAdName(String adName) {
        this.adName = adName;
    }
    /**
     * Named getStatus rather than isStatus, so code that looks for a getX accessor on this boolean
     * finds it.
     */
    public boolean getStatus() {
        return this.status;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
    public int getAdId() {
        return this.adId;
    }
    public void setAdId(int adId) {
        this.adId = adId;
    }
}
