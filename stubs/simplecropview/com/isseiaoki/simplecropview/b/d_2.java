// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which no registry serves: told in a() where the cropped
// image was saved, or of a failure (the name the callers use for the save callback).
package com.isseiaoki.simplecropview.b;

import android.net.Uri;

public interface d_2 {
    void a(Uri imageUri);

    void onError();
}
