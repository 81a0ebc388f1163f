// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which no registry serves: handed the cropped bitmap in
// b(), or told of a failure (the name the callers use for the crop callback).
package com.isseiaoki.simplecropview.b;

import android.graphics.Bitmap;

public interface b_2 {
    void b(Bitmap croppedBitmap);

    void onError();
}
