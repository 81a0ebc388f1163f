package com.belnelin.huluz.manager;

import android.app.Activity;
import android.os.Bundle;

import com.qq.e.R;
import com.tencent.tauth.Tencent;
import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.share.ShareListener;

import java.util.ArrayList;

/**
 * QQ分享工具类
 */
public class QqShareHelper {
    /**
     * Builds one Tencent instance per helper, using the QQ app id supplied by TaskDialogHelper.
     */
    private Activity activity;
    private Tencent tencent;

    public QqShareHelper(Activity activity) {
        this.activity = activity;
        String qqAppId = TaskDialogHelper.getInstance().getQqShareAppId();
        tencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());
    }

    /**
     * QQ分享
     *
     * @param entity 分享内容实体
     */
    public void shareWebToQQ(ShareContentEntity entity) {
        Bundle params = new Bundle();
        // shareType 1 uses fileUrl as the preview image; every other type uses iconUrl.
        String imageUrl = entity.shareType == 1 ? entity.fileUrl : entity.iconUrl;
        params.putInt("req_type", 1);
        params.putString("title", entity.title);
        params.putString("summary", entity.subTitle);
        params.putString("targetUrl", entity.shareUrl);
        params.putString("imageUrl", imageUrl);
        // The app name comes from com.qq.e.R, not from this app's R, so changing that import
        // changes the shown name.
        params.putString("appName", activity.getString(R.string.app_name));
        tencent.shareToQQ(activity, params, new ShareListener());
    }

    /**
     * 分享图片到QQ
     *
     * @param imagePath 图片本地路径
     */
    public void shareImageToQQ(String imagePath) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("cflag", 2);
        tencent.shareToQQ(activity, params, new ShareListener());
    }

    /**
     * QQ空间分享
     *
     * @param entity 分享内容实体
     */
    public void shareToQzone(ShareContentEntity entity) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", entity.title);
        params.putString("summary", entity.subTitle);
        params.putString("targetUrl", entity.shareUrl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(entity.shareType == 1 ? entity.fileUrl : entity.iconUrl);
        // For Qzone the image goes in as a string list, unlike the single string used for QQ.
        params.putStringArrayList("imageUrl", imageUrls);
        params.putInt("cflag", 1);
        tencent.shareToQzone(activity, params, new ShareListener());
    }


}
