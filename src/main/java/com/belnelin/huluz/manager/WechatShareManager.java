/*
 * Shares content to WeChat through the open SDK, either as a web page card with a thumbnail or as
 * a plain image. Each share goes through the same steps: a public share method wraps its arguments
 * in a ShareContent subclass, then shareByWebchat checks that WeChat is installed and dispatches
 * on the content's share way. A per-way builder then fills a WXMediaMessage and sends it as a
 * SendMessageToWX.Req, with the chosen scene, through the IWXAPI created when the single instance
 * is built. Thumbnails go through bmpToByteArray, which crops the bitmap to a square and turns it
 * into JPEG bytes.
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
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.task.ShareContentEntity;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享单例
 */
public class WechatShareManager {
	
	/**
	 * Context from the first getInstance call, kept for the singleton's lifetime and used for
	 * toasts, resources and the package manager.
	 */
	private Context mContext;
	//缩略图像素
    private static final int THUMB_SIZE = 120;
	//分享给好友
 	public static final int WECHAT_SHARE_TYPE_TALK = 0x0;
	//分享到朋友圈
	public static final int WECHAT_SHARE_TYPE_FRENDS = 0x1;
	//分享纯文字
	public static final int WECHAT_SHARE_WAY_TEXT = 1;
	//分享纯图片
	public static final int WECHAT_SHARE_WAY_PICTURE = 2;
	//分享链接地址可带有缩略图文字
	public static final int WECHAT_SHARE_WAY_WEBPAGE = 3; 
	//分享视频
	public static final int WECHAT_SHARE_WAY_VIDEO = 4;
	/**
	 * Created and registered once in the constructor; every request is sent through it.
	 */
	private IWXAPI mApi;
    /**
     * Each getShareContent* call overwrites the matching field below; callers use the returned
     * value, not these fields.
     */
    private ShareContent mShareContentText;
    private ShareContent mShareContentPicture;
    private ShareContent mShareContentWebpag;
    private ShareContent mShareContentVideo;
    
    private static WechatShareManager mInstance;
	
    /**
     * Registration runs in the constructor, so mApi is ready before any share method can run.
     */
    private WechatShareManager(Context context) {
    	mContext = context;
		initWechatShare(mContext);
	}
    
    /**
     * Lazy and unsynchronized: only the first call's context is stored, and contexts passed on
     * later calls are ignored.
     */
    public static WechatShareManager getInstance(Context context) {
    	if (mInstance == null) {
    		mInstance = new WechatShareManager(context);
    	}
    	return mInstance;
    }
	
	/**
	 * 初始化微信分享
	 * @param context
	 */
	private void initWechatShare(Context context) {
		// The same app id is used both to create the API and to register it.
		mApi = WXAPIFactory.createWXAPI(context, CommManager.getWxShareAppid());
    	mApi.registerApp(CommManager.getWxShareAppid());
	}
	
	/**
	 * 微信分享
	 * @param shareContent
	 */
	private void shareByWebchat(ShareContent shareContent, int shareType) {
		// Installation is checked before any content is read; if WeChat is missing, a toast is
		// shown and nothing is sent.
		if (isWebchatAvaliable() == true) {
			switch (shareContent.getShareWay()) {
			case WECHAT_SHARE_WAY_TEXT:
				shareText(shareContent, shareType);
				break;
			case WECHAT_SHARE_WAY_PICTURE:
				sharePicture(shareContent, shareType);
				break;
			case WECHAT_SHARE_WAY_WEBPAGE:
				shareWebPage(shareContent,shareType);
				break;
			case WECHAT_SHARE_WAY_VIDEO:
				shareVideo(shareContent,shareType);
				break;
			// An unknown share way sends nothing and shows no message.
			default:
				break;
			}
		}else{
			MiscUtil.toastShortShow(mContext, "请先安装微信");
		}
	}

	/**
	 * 分享纯文字
	 * @param content
	 */
	private ShareContent getShareContentText(String content) {
		mShareContentText = new ShareContentText(content);
		return mShareContentText;
	}
	
	/**
	 * 分享图片
	 */
	private ShareContent getShareContentPicture(int pictureResource) {
		mShareContentPicture = new ShareContentPicture(pictureResource);
		return mShareContentPicture;
	}
	
	/**
	 * 分享图片
	 */
	private ShareContent getShareContentPicture(Bitmap bitmap) {
		mShareContentPicture = new ShareContentPicture(bitmap);
		return mShareContentPicture;
	}
	
	/**
	 * 分享链接及信息
	 */
	private ShareContent getShareContentWebpag(String title,String content,String url,Bitmap bitmap){
		mShareContentWebpag = new ShareContentWebpage(title, content , url ,bitmap);
		return mShareContentWebpag;
	}
	private ShareContent getShareContentVideo(String url) {
		mShareContentVideo = new ShareContentVideo(url);
		return mShareContentVideo;
	}
	/**
	 * 分享纯文字
	 */
	private void shareText(ShareContent shareContent, int shareType) {
		// The text is used both as the text object's content and as the message description.
		String text = shareContent.getContent();
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msgText = new WXMediaMessage();
		msgText.mediaObject = textObj;
		msgText.description = text;
		SendMessageToWX.Req reqText = new SendMessageToWX.Req();
		reqText.transaction = buildTransaction("textshare");
		reqText.message = msgText;
		reqText.scene = shareType;
		mApi.sendReq(reqText);
	}
	
	/**
	 * 分享纯图片
	 */
	private void sharePicture(ShareContent shareContent, int shareType) {
		// The bitmap is not checked for null before it is wrapped and scaled.
		Bitmap sourceBitmap = shareContent.getPictureBitmap();
		WXImageObject imgObj = new WXImageObject(sourceBitmap);
		WXMediaMessage msgImg = new WXMediaMessage();
		msgImg.mediaObject = imgObj;
		// Scaling to 120×120 ignores aspect ratio, so a 1080×1920 image is squashed.
		// bmpToByteArray then gets a square and keeps the whole scaled image.
		Bitmap thumbBitmap = Bitmap.createScaledBitmap(sourceBitmap, THUMB_SIZE, THUMB_SIZE, true);
		// false keeps the scaled bitmap alive; only the target bitmap inside bmpToByteArray is
		// recycled.
		msgImg.thumbData = bmpToByteArray(thumbBitmap, false);
		SendMessageToWX.Req reqImg = new SendMessageToWX.Req();
		reqImg.transaction = buildTransaction("imgshareappdata");
		reqImg.message = msgImg;
		reqImg.scene = shareType;
		mApi.sendReq(reqImg);
	}
	/**
	 * 分享链接地址
	 */
	private void shareWebPage(ShareContent shareContent, int shareType) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareContent.getURL();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareContent.getTitle();
		msg.description = shareContent.getContent();
		Bitmap pictureBitmap = shareContent.getPictureBitmap(); 
		// A missing thumbnail only shows a toast; the request is still sent without thumbData.
		if (null == pictureBitmap) {
			Toast.makeText(mContext, "图片不能为空", Toast.LENGTH_SHORT).show();
		}else{
			// The bitmap is not scaled first, so bmpToByteArray crops it directly. For example,
			// 800×600 becomes its top-left 600×600 square.
			msg.thumbData = bmpToByteArray(pictureBitmap, false);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = shareType;
		mApi.sendReq(req);
	}
	/**
	 * 分享视频
	 */
	private void shareVideo(ShareContent shareContent, int shareType) {
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = shareContent.getURL();
		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = shareContent.getTitle();
		msg.description = shareContent.getContent();
		// The video thumbnail is always the launcher icon, whatever the content.
		Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
		Bitmap thumbScale = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
		// The decoded icon is recycled once the scaled copy exists, since only the copy is
		// encoded.
		thumb.recycle();
		msg.thumbData = bmpToByteArray(thumbScale, false);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("video");
		req.message = msg;
		req.scene = shareType;
		mApi.sendReq(req);
	}

	/**
	 * 构建唯一的请求
	 * @param type
	 * @return
	 */
	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type label, such as "video" followed by
		// the millis. A null type gives the millis alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * 压缩图片大小
	 */
	public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // i is the side of the square crop, equal to the bitmap's shorter side.
        int i;
        Bitmap target;
        //以短边为边长裁剪成正方形
        if(bmp.getHeight() > bmp.getWidth()){
            i = bmp.getWidth();
            // RGB_565 has no alpha channel, so any transparency in the source is lost in the
            // thumbnail.
            target = Bitmap.createBitmap(bmp.getWidth(), bmp.getWidth(), Bitmap.Config.RGB_565);
        }else{
            i = bmp.getHeight();
            target = Bitmap.createBitmap(bmp.getHeight(), bmp.getHeight(), Bitmap.Config.RGB_565);
        }
    	Canvas canvas = new Canvas(target);
        while (true) {
            // Source and destination rects are equal, so the top-left i×i region is copied without
            // scaling.
            canvas.drawBitmap(bmp, new Rect(0, 0, i, i), new Rect(0, 0, i, i), null);
            // The source is recycled only after drawing, because drawBitmap still needs its
            // pixels.
            if (needRecycle) {
            	bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // JPEG at quality 50 keeps the thumbnail bytes small.
            target.compress(Bitmap.CompressFormat.JPEG, 50, output);
            // Recycling after compress is allowed because the encoded bytes are already in the
            // stream.
            target.recycle();
            byte[] result = output.toByteArray();
            try {
            	output.close();
            	return result;
            } catch (Exception e) {
            	i = bmp.getHeight();
            }
        }
    }
	
	/**
	 * 检测是否安装微信
	 */
	private boolean isWebchatAvaliable() {
		//尝试通过接口判断是否安装微信
		if (mApi.isWXAppInstalled()) {
			// The SDK's own check comes first; the package lookup below runs only when it reports
			// false.
			return true;
		} else {
			//通过包名判断
			try {
				synchronized (mContext) {
					PackageManager pm = mContext.getPackageManager();
					 // The returned PackageInfo is ignored; only whether the lookup throws
					 // matters. Found returns true, and NameNotFoundException returns false.
					 pm.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
					 return true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
	
	/**
	 * 微信分享好友
	 */
	public void shareToFriend(ShareContentEntity shareContentEntity, Bitmap bitmap) {
		// Maps the entity's title, subTitle and shareUrl onto a web page card, with the bitmap as
		// its thumbnail, sent to a chat.
		shareByWebchat((ShareContentWebpage)getShareContentWebpag(shareContentEntity.title,
				shareContentEntity.subTitle, shareContentEntity.shareUrl,bitmap), WECHAT_SHARE_TYPE_TALK);
  	}
	
	/**
	 * 微信分享朋友圈
	 */
	public void shareToCircle(ShareContentEntity shareContentEntity, Bitmap bitmap) {
		// Same web page card as shareToFriend, but sent to the timeline scene.
		shareByWebchat((ShareContentWebpage)getShareContentWebpag(shareContentEntity.title,
				shareContentEntity.subTitle, shareContentEntity.shareUrl, bitmap), WECHAT_SHARE_TYPE_FRENDS);
  	}
	
	/**
	 * 微信分享图片给好友
	 * @param bitmap
	 */
	public void shareToFriendPicture(Bitmap bitmap) {
		// Sends the whole bitmap as an image to a chat; its thumbnail comes from a scaled copy.
		shareByWebchat((ShareContentPicture)getShareContentPicture(bitmap), WECHAT_SHARE_TYPE_TALK);
	}
	
	/**
	 * 微信分享图片至朋友圈
	 */
	public void shareToCirclePicture(Bitmap bitmap) {
		// Same image share as shareToFriendPicture, but sent to the timeline scene.
		shareByWebchat((ShareContentPicture)getShareContentPicture(bitmap), WECHAT_SHARE_TYPE_FRENDS);
	}
	
	
	/**
	 * 以下为分享类
	 */
	private abstract class ShareContent {
		/**
		 * Each subclass returns null for the fields its way does not use, and each share method
		 * reads only the fields for its way.
		 */
		protected abstract String getContent();
		protected abstract Bitmap getPictureBitmap();
		protected abstract int getShareWay();
		protected abstract String getTitle();
		protected abstract String getURL();
	}
	
    /**
     * Text-only content: getShareWay routes it to shareText, which reads only getContent.
     */
    private class ShareContentText extends ShareContent {
    	
    	private String content;
    	
    	public ShareContentText(String content) {
    		this.content = content;
    	}
    	
		@Override 
		protected String getContent() {
			return content;
		}

		@Override
		protected Bitmap getPictureBitmap() {
			return null;
		}

		@Override
		protected int getShareWay() {
			return WECHAT_SHARE_WAY_TEXT;
		}

		@Override
		protected String getTitle() {
			return null;
		}

		@Override
		protected String getURL() {
			return null;
		}
    	
    }
    
    
    private class ShareContentPicture extends ShareContent {
    	
    	/**
    	 * getPictureBitmap returns only the bitmap field, so content built with the int
    	 * constructor yields a null bitmap.
    	 */
    	private int pictureResource;
    	private Bitmap bitmap;
    	
    	public ShareContentPicture(int pictureResource) {
    		this.pictureResource = pictureResource;
    	}
    	
    	public ShareContentPicture(Bitmap bitmap) {
    		this.bitmap = bitmap;
    	}

		@Override
		protected String getContent() {
			return null;
		}

		@Override
		protected Bitmap getPictureBitmap() {
			return bitmap;
		}

		@Override
		protected int getShareWay() {
			return WECHAT_SHARE_WAY_PICTURE;
		}

		@Override
		protected String getTitle() {
			return null;
		}

		@Override
		protected String getURL() {
			return null;
		}
    }
    
    /**
     * Carries all four values that shareWebPage reads: title, description, URL and thumbnail
     * bitmap.
     */
    private class ShareContentWebpage extends ShareContent {
    	
    	private String title;
    	private String content;
    	private String url;
    	private Bitmap bitmap;
    	
    	public ShareContentWebpage(String title,String content,String url,Bitmap bitmap) {
    		this.title = title;
    		this.content = content;
    		this.url = url;
    		this.bitmap = bitmap;
    	}
    	
		@Override
		protected String getContent() {
			return content;
		}

		@Override
		protected Bitmap getPictureBitmap() {
			return bitmap;
		}

		@Override
		protected int getShareWay() {
			return WECHAT_SHARE_WAY_WEBPAGE;
		}

		@Override
		protected String getTitle() {
			return title;
		}

		@Override
		protected String getURL() {
			return url;
		}
    	
    }

    /**
     * Only the URL is set, so shareVideo sends a null title and description.
     */
    private class ShareContentVideo extends ShareContent {
    	
    	private String url;
    	
    	public ShareContentVideo(String url) {
    		this.url = url;
    	}

		@Override
		protected String getContent() {
			return null;
		}

		@Override
		protected Bitmap getPictureBitmap() {
			return null;
		}

		@Override
		protected int getShareWay() {
			return WECHAT_SHARE_WAY_VIDEO;
		}

		@Override
		protected String getTitle() {
			return null;
		}

		@Override
		protected String getURL() {
			return url;
		}
    }
}
