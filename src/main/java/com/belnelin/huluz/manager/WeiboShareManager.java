/*
 * Shares images or text to Weibo through its SDK. The constructor installs the SDK with an
 * AuthInfo built from an app key, a redirect URL and a scope list. It then creates and registers a
 * share handler on the given context, which must be an Activity because of the cast. Each share
 * method wraps its input in a WeiboMultiMessage, and handleShareResult passes a returned intent
 * back to the handler so the callback learns the outcome.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboShareManager {

    private WbShareHandler shareHandler;
    private Context context;

    /**
     * The scopes form one comma-separated string built from the concatenated literals.
     */
    private String weiboScopes = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    public WeiboShareManager(Context context) {
        this.context = context;
        registerWeibo();
    }

    /**
     * The SDK is installed before the handler is created and registered.
     */
    private void registerWeibo() {
        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sharehub.example", weiboScopes));
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
    }

    public void handleShareResult(Intent intent, WbShareCallback listener) {
        shareHandler.doResultIntent(intent, listener);
    }

    public void shareImage(Bitmap bitmap) {
        ImageObject imageObj = new ImageObject();
        imageObj.setImageObject(bitmap);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = imageObj;

        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareText(String content, String title, String url) {
        TextObject textObject = new TextObject();
        textObject.text = content;

        // title and url become the text object's title and action URL, and content is the text
        // body.
        textObject.title = title;
        textObject.actionUrl = url;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;

        shareHandler.shareMessage(weiboMessage, false);
    }
}
