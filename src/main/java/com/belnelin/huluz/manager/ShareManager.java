/*
 * Builds and sends WeChat share requests through its open SDK. A single lazily created instance
 * registers the app using the ID from TaskDialogHelper. Each public share method wraps its input
 * in a ShareContent subclass, stores it in a field and passes it to sendContent with either the
 * timeline or the session scene. sendContent checks that WeChat is present and switches on the
 * content type to a builder. The builder fills a WXMediaMessage, adds JPEG thumbnail bytes from
 * compressThumbnail and sends a request tagged with a timestamped transaction.
 */
package com.belnelin.huluz.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.task.ShareContentEntity;

import java.io.ByteArrayOutputStream;

public class ShareManager {

    private Context context;
    private IWXAPI wxApi;
    private static ShareManager instance;
    /**
     * Each create call overwrites these with the newest content; the send path uses the returned
     * object rather than reading the fields.
     */
    private ShareContent imageContent;
    private ShareContent webpageContent;

    /**
     * A null prefix yields only the current millisecond count; otherwise the count is appended,
     * e.g. "webpage" followed by the time, so requests sent in different milliseconds get
     * different transaction tags.
     */
    private String appendTimestamp(String string) {
        if (string == null) {
            return String.valueOf(System.currentTimeMillis());
        }

        return string + System.currentTimeMillis();
    }

    private ShareManager(Context context) {
        this.context = context;
        // Registration happens at construction, so wxApi is set before any send method can run.
        registerWxApp(context);
    }

    /**
     * Only the first call creates the instance, so the Context passed then is kept for toasts,
     * resources and package lookups, and later contexts are ignored.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }

        return instance;
    }

    /**
     * @param image 图片
     */
    private ShareContent createImageContent(Bitmap image) {
        imageContent = new ImageContent(image);
        return imageContent;
    }

    /**
     * @param title 标题
     * @param description 描述
     * @param url 文章地址
     * @param image 缩略图
     */
    private ShareContent createWebpageContent(String title, String description, String url, Bitmap image) {
        webpageContent = new WebpageContent(title, description, url, image);
        return webpageContent;
    }

    private void registerWxApp(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, TaskDialogHelper.getInstance().getWxShareAppId());
        wxApi.registerApp(TaskDialogHelper.getInstance().getWxShareAppId());
    }

    private boolean isWxInstalled() {
        // If the SDK reports WeChat missing, a package-manager lookup of the WeChat package is
        // tried; a found package counts as installed and NameNotFoundException as not installed.
        if (wxApi.isWXAppInstalled()) {
            return true;
        }
        try {
            synchronized (context) {
                context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void sendContent(ShareContent shareContent, final int scene) {
        // Without WeChat only a toast is shown and nothing is sent; a type matching no case is
        // skipped with no message.
        if (isWxInstalled()) {
            switch (shareContent.getType()) {
                case ShareContent.TYPE_TEXT:
                    sendText(shareContent, scene);
                    break;
                case ShareContent.TYPE_IMAGE:
                    sendImage(shareContent, scene);
                    break;
                case ShareContent.TYPE_WEBPAGE:
                    sendWebpage(shareContent, scene);
                    break;

                case ShareContent.TYPE_VIDEO:
                    sendVideo(shareContent, scene);
                    break;
            }
        } else {
            ToastUtil2.showNonEmptyMessage(context, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
        }
    }

    private void sendImage(ShareContent shareContent, int scene) {
        Bitmap bitmap = shareContent.getThumbnail();

        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        byte[] thumbData = null;
        // The whole bitmap is shared as the image, while a 120 × 120 copy, stretched regardless of
        // aspect ratio, becomes the thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        thumbData = compressThumbnail(thumbBmp, false);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("imgshareappdata");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void sendText(ShareContent shareContent, int scene) {
        // The description serves as both the text payload and the message description.
        String text = shareContent.getDescription();
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("textshare");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void sendVideo(ShareContent shareContent, int scene) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = shareContent.getUrl();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getDescription();

        // Video thumbnails always come from the launcher icon, which is decoded, scaled to 120 ×
        // 120 and recycled before compression.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();
        msg.thumbData = compressThumbnail(thumbBmp, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("video");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void sendWebpage(ShareContent shareContent, int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareContent.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getDescription();

        Bitmap bitmap = shareContent.getThumbnail();
        // A missing thumbnail only triggers a toast; the request is still sent without thumbData.
        if (bitmap == null) {
            Toast.makeText(context, "\u56fe\u7247\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
        } else {
            msg.thumbData = compressThumbnail(bitmap, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Crops the top-left square whose side is the shorter edge into an RGB_565 bitmap and returns
     * it as quality-50 JPEG bytes; e.g. a 300 × 200 source gives a 200 × 200 crop of its left
     * part. With autoRelease the source is recycled once it has been drawn.
     */
    public byte[] compressThumbnail(Bitmap bitmap, boolean autoRelease) {
        int w;
        int h;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            w = bitmap.getWidth();
            h = bitmap.getWidth();
        } else {
            w = bitmap.getHeight();
            h = bitmap.getHeight();
        }

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // Identical source and destination rectangles copy pixels one to one, so this is a crop,
        // not a scale.
        canvas.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0, w, h), null);

        if (autoRelease) {
            bitmap.recycle();
        }

        ByteArrayOutputStream out = null;
        int options = 50;
        // The loop body returns on its first pass, so exactly one compression at quality 50 is
        // done.
        while (true) {
            out = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, options, out);
            // The crop can be recycled right after compressing because the JPEG bytes already sit
            // in the stream.
            result.recycle();

            final byte[] data = out.toByteArray();
            try {
                // A failed close is ignored because toByteArray has already copied the bytes out.
                out.close();
            } catch (Exception e) {

            }

            return data;
        }
    }

    /**
     * The entity's subTitle becomes the description, shareUrl becomes the page link, and the
     * bitmap becomes the page thumbnail.
     */
    public void shareWebpageToTimeline(ShareContentEntity shareContent, Bitmap bitmap) {
        ShareContent content = createWebpageContent(shareContent.title, shareContent.subTitle, shareContent.shareUrl, bitmap);
        sendContent(content, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * The bitmap is sent as the full image, with a 120 × 120 thumbnail derived from it.
     */
    public void shareImageToTimeline(Bitmap bitmap) {
        ShareContent content = createImageContent(bitmap);
        sendContent(content, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Same mapping as the timeline version, but aimed at the session scene.
     */
    public void shareWebpageToSession(ShareContentEntity shareContent, Bitmap bitmap) {
        ShareContent content = createWebpageContent(shareContent.title, shareContent.subTitle, shareContent.shareUrl, bitmap);
        sendContent(content, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToSession(Bitmap bitmap) {
        ShareContent content = createImageContent(bitmap);
        sendContent(content, SendMessageToWX.Req.WXSceneSession);

    }

    /**
     * The code returned by getType selects the branch in sendContent; getters that do not apply to
     * a subtype return null.
     */
    private abstract class ShareContent {

        /**
         * 分享类型 文字
         */
        static final int TYPE_TEXT = 1;

        /**
         * 分享类型 图片
         */
        static final int TYPE_IMAGE = 2;

        /**
         * 分享类型 网页
         */
        static final int TYPE_WEBPAGE = 3;

        /**
         * 分享类型 视频
         */
        static final int TYPE_VIDEO = 4;

        protected abstract String getDescription();

        protected abstract int getType();

        protected abstract String getTitle();

        protected abstract String getUrl();

        protected abstract Bitmap getThumbnail();
    }

    /**
     * 图片
     */
    private class ImageContent extends ShareContent {
        private Bitmap image;

        public ImageContent(Bitmap image) {
            this.image = image;
        }

        /**
         * sendImage uses this one bitmap both as the shared image and as the source for its
         * thumbnail.
         */
        @Override
        protected Bitmap getThumbnail() {
            return image;
        }

        @Override
        protected String getDescription() {
            return null;
        }

        @Override
        protected int getType() {
            return TYPE_IMAGE;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

    }

    /**
     * 网页
     */
    private class WebpageContent extends ShareContent {
        private String title;
        private String subTitle;
        private String shareUrl;
        private Bitmap thumbnail;

        public WebpageContent(String title, String subTitle, String shareUrl, Bitmap thumbnail) {
            this.title = title;
            this.subTitle = subTitle;
            this.shareUrl = shareUrl;
            this.thumbnail = thumbnail;
        }

        /**
         * The subtitle is what sendWebpage puts into the message description.
         */
        @Override
        protected String getDescription() {
            return subTitle;
        }

        @Override
        protected Bitmap getThumbnail() {
            return thumbnail;
        }

        @Override
        protected int getType() {
            return TYPE_WEBPAGE;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getUrl() {
            return shareUrl;
        }
    }

}
