/*
 * Builds parameter bundles for three kinds of QQ share and hands each to one Tencent SDK instance,
 * created in the constructor with the app id from CommManager. The two link shares, to a friend or
 * to Qzone, take title, subtitle, target URL and one image from a ShareContentEntity; the third
 * sends a local image path. Each call creates a new ShareUiListener for its result.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.share.ShareUiListener;

import java.util.ArrayList;

/**
 * 分享
 */
public class QQShareManager {
    private Tencent mTencent;
    private Activity mActivity;
    public QQShareManager(Activity activity){
        mActivity = activity;
        // Built from the application context rather than the activity passed in.
        mTencent = Tencent.createInstance(CommManager.getQQShareAppid(), activity.getApplicationContext());
    }
    public Tencent getTencent() {
        return mTencent;
    }

    /**
     * QQ分享
     *
     */
    public void shareToQQFriend(ShareContentEntity entity) {
        final Bundle params = new Bundle();
        // shareType 1 selects fileUrl as the image; any other value falls back to iconUrl.
        String imgUrl = entity.shareType == 1 ? entity.fileUrl : entity.iconUrl;
        params.putInt("req_type", 1);
        params.putString("title", entity.title);
        params.putString("summary", entity.subTitle);
        params.putString("targetUrl", entity.shareUrl);
        params.putString("imageUrl", imgUrl);
        params.putString("appName", mActivity.getString(R.string.app_name));
        mTencent.shareToQQ(mActivity, params, new ShareUiListener());
    }

    /**
     * 分享到QQ空间
     *
     */
    public void shareToQzone(ShareContentEntity entity) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", entity.title);
        params.putString("summary", entity.subTitle);
        params.putString("targetUrl", entity.shareUrl);
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(entity.shareType == 1 ? entity.fileUrl : entity.iconUrl);
        // Qzone takes the image under the same key as a list of strings rather than a single
        // string.
        params.putStringArrayList("imageUrl", imgUrlList);
        params.putInt("cflag", 1);
        mTencent.shareToQzone(mActivity, params, new ShareUiListener());
    }

    /**
     * 分享到qq本地图片
     */
    public void shareToQQFriendImg(String shareImgUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // A local file path rather than a URL; no title or target link is sent with this share.
        params.putString("imageLocalUrl", shareImgUrl);
        params.putString("appName", mActivity.getString(R.string.app_name));
        params.putInt("cflag", 2);
        mTencent.shareToQQ(mActivity, params, new ShareUiListener());
    }

}
