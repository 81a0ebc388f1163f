/*
 * Shows toasts with a custom layout, centered and shifted by an offset converted from 100 dp,
 * through a lazily created shared instance. The instance holds no state, so getInstance only saves
 * allocations. Each show call inflates a fresh view and creates a new Toast.
 */
package com.jaltetix.comm_dealer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.comm_dealer.R;

public class ToastHelper {
    @SuppressLint("StaticFieldLeak")
    private static ToastHelper instance;
    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }
    
    /**
     * context is used for inflation and for the Toast itself, and this object does not keep it
     * after the call.
     */
    public void show(Context context, String message, int duration) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_clear_layout,null,false);
        ((TextView)toastView.findViewById(R.id.tv_toast)).setText(message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0, ScreenUtil.dpToPx(context,100.0F));
        toast.setView(toastView);
        toast.setDuration(duration);
        toast.show();
    }
}
