/*
 * Runs one share action for a task. It gets share content either from setContent or, when linkType
 * is 1, by fetching a link from the server. It then makes sure the content has a bitmap and sends
 * it to WeChat, QQ, Weibo, the clipboard or the album, depending on shareMode. shareWithOptions is
 * the entry point: it stores the mode, target and xinran flag, then starts at whichever stage is
 * still missing (the link request, the bitmap step, or dispatch itself). The bitmap comes from the
 * cached file at the content's path when that file decodes; otherwise it is downloaded and written
 * back to that path. Progress and errors are reported through the TaskCallback.
 */
package com.belnelin.huluz.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.callback.ImageCallback;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.http.request.invite.RGetShareLinkRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.ShareLinkResult;
import com.belnelin.huluz.manager.QqShareHelper;
import com.belnelin.huluz.manager.ShareManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.manager.WeiboShareManager;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.ImageFetcher;

/**
 * Holds one share session: shareContent and its bitmap stay between calls, so repeating a share
 * skips the network and image steps.
 */
public class ShareHelper implements AdRewardListener {
    /**
     * Only the value 1 leads to a link request; with any other value requestShareLink just calls
     * onComplete and the share never proceeds.
     */
    private int linkType;
    //微信和朋友圈
    private ShareManager wechatShare;
    //QQ好友和Qzone
    private QqShareHelper qqShare;
    //微博分享通道
    private WeiboShareManager weiboShare;
    private Activity activity;
    private ShareContentEntity shareContent;
    /**
     * Mode codes handled by dispatchShare are 1 WeChat chat, 2 WeChat timeline, 3 QQ, 4 Qzone, 5
     * clipboard, 6 album and 7 Weibo; any other value only triggers onData.
     */
    private int shareMode;
    /**
     * Sent as the argument of RGetShareLinkRequest when the link is fetched.
     */
    private int targetId;
    private TaskCallback viewCallback;
    /**
     * When set, the URL of a freshly fetched link is replaced by the "xinranShare" config value.
     */
    private boolean useXinranUrl;

    /**
     * The WeChat sharer comes from a shared getInstance, while the QQ and Weibo helpers are
     * created for each ShareHelper.
     */
    public ShareHelper(Activity activity, int linkType, TaskCallback viewCallback) {
        this.activity = activity;
        this.linkType = linkType;
        this.viewCallback = viewCallback;
        wechatShare = ShareManager.getInstance(this.activity);
        qqShare = new QqShareHelper(this.activity);
        weiboShare = new WeiboShareManager(this.activity);
    }

    //requestShareLink()===》prepareBitmap()
    private void prepareBitmap() {
        // Without content, or with both image URLs empty, there is nothing to load, so the flow
        // ends with the default error.
        if (shareContent == null
                || (TextUtils.isEmpty(shareContent.fileUrl) && TextUtils.isEmpty(shareContent.iconUrl))) {
            viewCallback.onError(activity.getString(R.string.default_error));
            return;
        }

        boolean cacheFile = FileUtil.exists(shareContent.getPath(activity));
        boolean decoded = false;
        if (cacheFile) {
            // Decode exceptions are swallowed so that a corrupt cache file falls through to the
            // download branch instead of stopping the share.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                shareContent.bitmap = BitmapFactory.decodeFile(shareContent.getPath(activity), options);
                decoded = shareContent.bitmap != null;
            } catch (Exception e) {
            }
        }
        if (decoded) {
            dispatchShare();
        } else {
            // Image shares (shareType 1) load the full fileUrl; every other type loads iconUrl,
            // which becomes the bitmap passed with webpage shares.
            String imgUrl = (shareContent.shareType == 1
                    ? shareContent.fileUrl : shareContent.iconUrl);

            ImageFetcher.getInstance().load(imgUrl, new ImageCallback<Bitmap>() {
                @Override
                public void onSuccess(Uri uri, Bitmap bitmap) {
                    viewCallback.onData("", "");
                    shareContent.bitmap = bitmap;
                    //分享下载图片到当前任务缓存路径
                    FileUtil.saveBitmap(shareContent.bitmap, shareContent.getPath(activity));
                    dispatchShare();
                }

                @Override
                public void onStart(Uri uri) {
                }

                @Override
                public void onFailure(Uri uri, Throwable e) {
                    // A failed download ends the flow here; dispatchShare is not called.
                    viewCallback.onError("读取数据失败");
                }
            });
        }
    }

    private void requestShareLink() {
        // The view is signalled before the network step, just as shareWithOptions signals it
        // before prepareBitmap.
        viewCallback.onComplete();
        if (linkType == 1) {
            HttpHelper.sendRequest(new RGetShareLinkRequest(targetId),
                    new JsonResponseHandler(activity, ShareLinkResult.class) {
                        @Override
                        public void onError() {
                            viewCallback.onError(activity.getResources().getString(R.string.default_error));
                        }

                        @Override
                        public void onResultReceived(BaseResult responseResult) {
                            ShareLinkResult shareLinkResult = (ShareLinkResult) responseResult;
                            // A null result, an unsuccessful result or one with no data all count
                            // as validation failure.
                            if (shareLinkResult == null || !shareLinkResult.isSuccess() || shareLinkResult.data == null) {
                                viewCallback.onError(activity.getResources().getString(R.string.task_validate_failure));
                                return;
                            }
                            // Storing the fetched content makes later shareWithOptions calls skip
                            // the request.
                            shareContent = shareLinkResult.data;
                            if (useXinranUrl) {
                                // The override only applies to a fetched link; content given
                                // through setContent or already cached keeps its own URL.
                                shareContent.shareUrl = TaskDialogHelper.getInstance().getConfigValue("xinranShare");
                            }
                            prepareBitmap();
                        }
                    });
        }
    }

    private void dispatchShare() {
        viewCallback.onData("", "");
        switch (shareMode) {
            case 1:
                if (shareContent.shareType == 1) {//图片
                    wechatShare.shareImageToSession(shareContent.bitmap);
                } else {
                    wechatShare.shareWebpageToSession(shareContent, shareContent.bitmap);
                }
                break;
            case 2:
                if (shareContent.shareType == 1) {
                    wechatShare.shareImageToTimeline(shareContent.bitmap);
                } else {
                    wechatShare.shareWebpageToTimeline(shareContent, shareContent.bitmap);
                }
                break;
            case 3:
                if (shareContent.shareType == 1) {
                    // QQ image sharing takes the cached file path rather than the bitmap, so it
                    // depends on the file that prepareBitmap found or saved.
                    qqShare.shareImageToQQ(shareContent.getPath(activity));
                } else {
                    qqShare.shareWebToQQ(shareContent);
                }
                break;
            case 4:
                // Qzone receives the whole content whatever its shareType.
                qqShare.shareToQzone(shareContent);
                break;
            case 7:
                if (shareContent.shareType == 1) {//图片
                    weiboShare.shareImage(shareContent.bitmap);
                } else {
                    weiboShare.shareText(shareContent.title, shareContent.subTitle, shareContent.shareUrl);
                }
                break;
            case 5:
                ScreenUtil.copyToClipboard(shareContent.shareUrl, activity);
                ToastUtil2.showNonEmptyMessage(activity, "分享链接已复制到剪贴板");
                break;
            case 6:
                // Album mode does nothing for non-image content.
                if (shareContent.shareType == 1) {
                    shareWithTextAndImage();
                }
                break;
        }
    }

    private void shareWithTextAndImage() {
        TaskDialogHelper.getInstance()
                .saveBitmapToAlbum(activity, shareContent.bitmap,
                        shareContent.getPath(activity), shareContent.title, shareContent.subTitle);
    }

    /**
     * Same as shareWithOptions with the xinran URL override off.
     */
    public void shareWith(int shareMode, int targetId) {
        shareWithOptions(shareMode, targetId, false);
    }

    /**
     * The fields are set before branching because requestShareLink and dispatchShare read them
     * later, in asynchronous callbacks.
     */
    public void shareWithOptions(int shareMode, int targetId, boolean xinran) {
        this.shareMode = shareMode;
        this.targetId = targetId;
        this.useXinranUrl = xinran;
        if (shareContent == null) {
            requestShareLink();
        } else if (shareContent.bitmap == null) {
            viewCallback.onComplete();
            prepareBitmap();
        } else dispatchShare();
    }

    public void releaseBitmap() {
        if (shareContent != null) {
            Bitmap bitmap = shareContent.bitmap;
        }
    }

    /**
     * A new entity without a bitmap makes the next share go through prepareBitmap; passing null
     * forces a fresh link request.
     */
    public void setContent(ShareContentEntity content) {
        shareContent = content;
    }

    /**
     * Passes the Weibo SDK's result intent, as received by the hosting activity, to the Weibo
     * helper.
     */
    public void handleWeiboResult(Intent intent, WbShareCallback wbShareCallback) {
        weiboShare.handleShareResult(intent, wbShareCallback);
    }

}
