/*
 * Runs one share action, from getting the content to sending it to the chosen target. begin stores
 * the target and purpose, then takes one of three routes: fetch content from the server when none
 * is set, load a bitmap when the content has none, or share at once. getShareData leads into
 * getBitmap, and getBitmap leads into goShare, while mFlowListener hears onBegin when loading
 * starts and onSucc or onErr when it ends. The content entity and its bitmap stay on the object
 * across begin calls, so later shares reuse them without another fetch.
 */
package com.belnelin.huluz.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.invite.RGetShareLinkRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.ShareLinkResult;
import com.belnelin.huluz.listener.FlowListener;
import com.belnelin.huluz.listener.FrescoBitmapCallback;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.QQShareManager;
import com.belnelin.huluz.manager.WechatShareManager;
import com.belnelin.huluz.manager.WeiboShareManager;
import com.belnelin.huluz.util.FrescoLoadUtil;
import com.belnelin.huluz.util.HttpHelper;

public class PreShare implements Constant{
    private Activity mActivity;

    private FlowListener mFlowListener;
    private int mShareType;
    private int mShareFor;
    /**
     * When true, a freshly fetched share URL is replaced by the xinranShare config item.
     */
    private boolean mSpecUrl;
    /**
     * Only the value 1 makes getShareData send a request. With any other value it reports onBegin
     * and nothing more, so content must come from setShareContent.
     */
    private int mShareSource;
    private ShareContentEntity mShareContentEntity;

    private WechatShareManager mWxShareManager;
    private QQShareManager mQQShareManager;
    private WeiboShareManager mWeiboShareManager;

    /**
     * WechatShareManager comes from getInstance, while a new QQShareManager and WeiboShareManager
     * are created for each PreShare.
     */
    public PreShare(Activity activity, int shareSource, FlowListener listener) {
        mActivity = activity;
        mShareSource = shareSource;
        mFlowListener = listener;

        mWxShareManager = WechatShareManager.getInstance(mActivity);
        mQQShareManager = new QQShareManager(mActivity);
        mWeiboShareManager = new WeiboShareManager(mActivity);
    }

    public void begin(int shareType, int shareFor) {
        begin(shareType, shareFor, false);
    }

    /**
     * shareType, shareFor and ifSpecUrl are stored before branching because the asynchronous paths
     * read them later. Content that has no bitmap reports onBegin and then loads one. Content that
     * already has a bitmap shares right away with no onBegin. shareFor matters only when no
     * content is set yet.
     */
    public void begin(int shareType, int shareFor, boolean ifSpecUrl) {
        mShareType = shareType;
        mShareFor = shareFor;
        mSpecUrl = ifSpecUrl;

        if (mShareContentEntity == null) {
            getShareData();
        } else {
            if (mShareContentEntity.bitmap != null) {
                goShare();
            } else {
                mFlowListener.onBegin();
                getBitmap();
            }
        }
    }

    /**
     * Setting content before begin skips the server fetch. Passing null makes the next begin fetch
     * again.
     */
    public void setShareContent(ShareContentEntity entity) {
        mShareContentEntity = entity;
    }


    /**
     * mShareType picks the target from 1 to 7. An entity shareType of 1 means an image share,
     * using the bitmap or the saved file path, and any other value shares the link content.
     * Targets 4 and 5 ignore shareType, 6 saves to the gallery only for image content, and unknown
     * targets do nothing. onSucc is sent before the dispatch, so it signals that the content is
     * ready, not that the share finished.
     */
    private void goShare() {
        mFlowListener.onSucc("","");
                                switch (mShareType) {
                                    case 1: // 微信好友分享
                                        if (mShareContentEntity.shareType == 1) {
                                            mWxShareManager.shareToFriendPicture(mShareContentEntity.bitmap);
                                        } else {
                                            mWxShareManager.shareToFriend(mShareContentEntity, mShareContentEntity.bitmap);
                                        }
                                        break;
                                    case 2: // 朋友圈
                                        if (mShareContentEntity.shareType == 1) {
                                            mWxShareManager.shareToCirclePicture(mShareContentEntity.bitmap);
                                        } else {
                                            mWxShareManager.shareToCircle(mShareContentEntity,
                                                    mShareContentEntity.bitmap);
                                        }
                                        break;
                                    case 3:
                                        // qq好友
                                        if (mShareContentEntity.shareType == 1) {
                                            mQQShareManager.shareToQQFriendImg(mShareContentEntity.getPath(mActivity));
                                        } else {
                                            mQQShareManager.shareToQQFriend(mShareContentEntity);
                                        }
                                        break;
                                    case 4:
                                        // qq空间
                                        mQQShareManager.shareToQzone(mShareContentEntity);
                                        break;
                                    case 5:
                                        // 复制链接
                                        SystemUtil.copy(mShareContentEntity.shareUrl, mActivity);
                                        MiscUtil.toastShortShow(mActivity,"分享链接已复制到剪贴板");
                                        break;
                                    case 6:
                                        if (mShareContentEntity.shareType == 1) {
                                            saveDCIM();
                                        }
                                        break;
                                    case 7:
                                        if (mShareContentEntity.shareType == 1) {
                                            mWeiboShareManager.shareImage(mShareContentEntity.bitmap);
                                        } else {
                                            mWeiboShareManager.shareText(mShareContentEntity.title, mShareContentEntity.subTitle, mShareContentEntity.shareUrl);
                                        }
                                        break;
                                    default:
                                        break;
                                }
    }

    public void destroy() {
        if (mShareContentEntity != null) {
            if (mShareContentEntity.bitmap != null) {

            }
        }
    }

    /**
     * Needs at least one of fileUrl or iconUrl, or it reports err0. A file already saved at
     * getPath is decoded first. If that yields no bitmap or throws, the image is loaded from
     * fileUrl for image shares or from iconUrl otherwise. It is then written with
     * FileUtil.saveBitmap to getPath, which the file check here reads on later calls.
     */
    private void getBitmap() {
        if (mShareContentEntity == null || (TextUtils.isEmpty(mShareContentEntity.fileUrl) && TextUtils.isEmpty(mShareContentEntity.iconUrl))) {
            mFlowListener.onErr(mActivity.getString(R.string.err0));
            return;
        }
        boolean ifHaveBitmap = false;
        if (FileUtil.exists(mShareContentEntity.getPath(mActivity))) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                mShareContentEntity.bitmap = BitmapFactory.decodeFile(mShareContentEntity.getPath(mActivity),options);
                ifHaveBitmap = mShareContentEntity.bitmap != null;
            } catch (Exception e) {

            }
        }
        if (ifHaveBitmap) {
            goShare();
        } else {
            final String path = mShareContentEntity.shareType == 1 ?
                    mShareContentEntity.fileUrl : mShareContentEntity.iconUrl;
            FrescoLoadUtil.getInstance().loadImageBitmap(path, new FrescoBitmapCallback<Bitmap>() {
                @Override
                public void onSuccess(Uri uri, Bitmap bitmap) {
                    mFlowListener.onSucc("","");
                    mShareContentEntity.bitmap = bitmap;
                    FileUtil.saveBitmap(mShareContentEntity.bitmap, mShareContentEntity.getPath(mActivity));
                    goShare();
                }

                @Override
                public void onFailure(Uri uri, Throwable t) {
                    mFlowListener.onErr("读取数据失败");
                }

                @Override
                public void onCancel(Uri uri) {
                    mFlowListener.onErr("已取消");
                }
            });
        }
    }


    private void getShareData() {
        mFlowListener.onBegin();
        if (mShareSource == 1) {
            // On success the returned entity replaces any earlier content. The URL override is
            // applied before getBitmap so that goShare sees it. An unsuccessful or empty response
            // reports err1, and a network error reports err0.
            HttpHelper.sendRequest(new RGetShareLinkRequest(mShareFor), new YdAsyncHttpResponseHandler(mActivity, ShareLinkResult.class) {
                @Override
                public void onASuccess(BaseResult result) {
                    ShareLinkResult res = (ShareLinkResult)result;
                    if (res != null && res.isSuccess() && res.data != null) {
                        mShareContentEntity = res.data;
                        if (mSpecUrl) {
                            mShareContentEntity.shareUrl = CommManager.getConfigItem("xinranShare");
                        }
                        getBitmap();
                    } else {
                        mFlowListener.onErr(mActivity.getResources().getString(R.string.err1));
                    }
                }

                @Override
                public void onAError() {
                    mFlowListener.onErr(mActivity.getResources().getString(R.string.err0));
                }
            });
        }
    }

    /**
     * Passes the bitmap, its file path, the title and the subtitle to CommManager.saveDcim. Target
     * 6 uses this for image content.
     */
    private void saveDCIM() {
        CommManager.saveDcim(mActivity, mShareContentEntity.bitmap
                , mShareContentEntity.getPath(mActivity)
                , mShareContentEntity.title, mShareContentEntity.subTitle);
    }

    /**
     * Hands the given result intent and callback to WeiboShareManager.handleShareResult, which
     * reports the Weibo share outcome to the callback.
     */
    public void weiboResultIntent(Intent data, WbShareCallback callback) {
        mWeiboShareManager.handleShareResult(data, callback);
    }

}
