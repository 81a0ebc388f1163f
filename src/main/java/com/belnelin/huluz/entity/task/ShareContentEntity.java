/*
 * Holds what gets shared, either as a link or as an image, and derives a cache file path from
 * whichever URL applies to that share type.
 */
package com.belnelin.huluz.entity.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.belnelin.huluz.entity.BaseEntity;

public class ShareContentEntity extends BaseEntity {
    public String shareUrl;
    public String title;
    public String iconUrl;
    public String subTitle;
    public String fileUrl;
    public int shareType; //0:link 1:img
    public Bitmap bitmap;
    public int width;
    public int height;

    /**
     * Sets title to a fixed text and subTitle to an empty string, so neither starts out null.
     */
    public ShareContentEntity(){
        title = "葫芦星球";
        subTitle="";
    }
    /**
     * Uses fileUrl when shareType is 1 and iconUrl otherwise; the chosen URL must be non-null. It
     * takes the part after the last slash, prefixes sharev2 and appends that to the cache dir, so
     * a/b/pic.png gives sharev2pic.png. With no slash, lastIndexOf gives -1, so the whole string
     * is kept.
     */
    public String getPath(Context activity) {
        String temp = shareType==1 ? fileUrl : iconUrl;
        String fileName = "sharev2" + temp.substring(temp.lastIndexOf("/") + 1);
        String path = StorageDirs.getCacheDir(activity)+fileName;
        Logger.error("path",path);
        return path;
    }

    private static final long serialVersionUID = 1L;
}
