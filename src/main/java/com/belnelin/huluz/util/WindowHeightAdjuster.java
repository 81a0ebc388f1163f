/*
 * Keeps a view's height equal to the bottom of the window's visible display frame, so the view
 * shrinks and grows as that frame changes, for example when the soft keyboard covers part of the
 * window. attach registers a global layout listener, which holds the only reference to the
 * instance. hasNavigationBar is a separate static check.
 */
package com.belnelin.huluz.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class WindowHeightAdjuster {

    private View view;
    private int lastVisibleBottom;
    private ViewGroup.LayoutParams layoutParams;

    private WindowHeightAdjuster(View view) {
        this.view = view;
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight();
            }
        });

        // The params are captured once, so the view must already have layout params when attached.
        layoutParams = view.getLayoutParams();
    }

    public static void attach(View view) {
        new WindowHeightAdjuster(view);
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The system property, read through reflection, overrides the resource: "1" means no
            // navigation bar and "0" means one is present. Any failure keeps the resource value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        return r.bottom;
    }

    private void adjustHeight() {
        int visibleBottom = getVisibleBottom();

        // lastVisibleBottom starts at 0, so the first layout applies the height. After that, only
        // changes do, e.g. from 1920 to 1100 when the frame shrinks.
        if (visibleBottom != lastVisibleBottom) {
            layoutParams.height = visibleBottom;
            view.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }
}
