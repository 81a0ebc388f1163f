package com.jaltetix.comm_dealer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ScreenUtil;

/**
 * The screen helpers under their older names; dp2px, getStatusBarHeight and getDensity come from
 * ScreenUtil.
 */
public class SystemUtil extends ScreenUtil {

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenWidthDp(Context context) {
        return (int) (getScreenWidth(context) / getDensity(context));
    }

    public static void setViewSizePx(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setViewSizeDp(Context context, View view, int widthDp, int heightDp) {
        setViewSize(context, view, dp2px(context, widthDp), dp2px(context, heightDp));
    }

    public static void setViewWidthDp(Context context, View view, int widthDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = dp2px(context, widthDp);
            view.setLayoutParams(lp);
        }
    }

    public static void copy(String text, Context context) {
        copyToClipboard(text, context);
    }

    public static int getMipmapIndex(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }
}
