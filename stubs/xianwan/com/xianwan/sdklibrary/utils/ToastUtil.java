// Stand-in for the xianwan game-task SDK (com.xianwan.sdklibrary), which no registry serves: shows a short toast.
package com.xianwan.sdklibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
