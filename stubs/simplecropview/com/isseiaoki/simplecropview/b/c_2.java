// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which no registry serves: told whether loading the
// source image worked (the name the callers use for the load callback).
package com.isseiaoki.simplecropview.b;

public interface c_2 {
    void onSuccess();

    void onError();
}
