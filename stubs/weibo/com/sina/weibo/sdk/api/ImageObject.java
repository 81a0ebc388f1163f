/*
 * Stand-in for the Weibo share SDK (WbSdk, WbShareHandler), which no public registry serves in
 * this form. There is no Weibo client here: a share never starts, and its result is a failure.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
