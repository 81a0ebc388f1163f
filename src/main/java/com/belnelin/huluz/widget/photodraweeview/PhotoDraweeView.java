package com.belnelin.huluz.widget.photodraweeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco image view for a photo viewer: loads a photo, says when it is shown, and can be zoomed,
 * moved and tapped through its Attacher.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private final Attacher attacher = new Attacher(this);
    private OnPhotoLoadListener loadListener;

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Attacher getAttacher() {
        return attacher;
    }

    public void setOnLoadListener(OnPhotoLoadListener listener) {
        loadListener = listener;
    }

    /**
     * @param maxSize when above 0, the photo is decoded down to fit maxSize x maxSize pixels (for
     *                large local photos); 0 decodes it as it is
     */
    public void setPhotoUri(Uri uri, int maxSize) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        if (maxSize > 0) {
            request.setResizeOptions(new ResizeOptions(maxSize, maxSize));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (loadListener != null) {
                            loadListener.onLoaded();
                        }
                    }
                })
                .build());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return attacher.onTouchEvent(event);
    }

    public interface OnPhotoLoadListener {
        void onLoaded();
    }
}
