// Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry serves: collects the status-bar
// settings of a builder chain and applies them to the activity's (or dialog's) window in init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private final Window window;

    private int statusBarColor;
    private boolean darkFont;
    private float statusBarAlpha;
    private int flymeFontColor;
    private boolean fullScreen;
    private boolean fitsSystemWindows;
    private BarHide barHide;
    private int statusBarViewId;
    private int titleBarId;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** Back to the defaults: transparent status bar, light font, bars shown. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        darkFont = false;
        statusBarAlpha = 0f;
        flymeFontColor = 0;
        fullScreen = false;
        fitsSystemWindows = false;
        barHide = BarHide.FLAG_SHOW_BAR;
        statusBarViewId = 0;
        titleBarId = 0;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** A colour given as text ("#rrggbb"), drawn with the given opacity (0 to 1). */
    public ImmersionBar statusBarColor(String color, float alpha) {
        int c = Color.parseColor(color);
        statusBarColor = Color.argb(Math.round(alpha * 255), Color.red(c), Color.green(c), Color.blue(c));
        return this;
    }

    /** A colour given as text and a second colour that the stand-in does not blend in; drawn at the given opacity. */
    public ImmersionBar statusBarColor(String color, String darkFontColor, float alpha) {
        return statusBarColor(color, alpha);
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark, 0f);
    }

    /** alpha darkens the bar colour where a dark font is asked for but the system cannot show one. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        statusBarAlpha = alpha;
        return this;
    }

    /** Font colour for Flyme's own status bar; other systems use statusBarDarkFont. */
    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        flymeFontColor = colorRes;
        return this;
    }

    /** Lets the content extend under the navigation bar as well. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** Keeps the content below the status bar (the root view fits the system windows). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** A view that is sized to the status bar and painted in its colour. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    /** A title view that gets the status bar's height added as top padding. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(flags);
        int color = statusBarViewId != 0 ? Color.TRANSPARENT : statusBarColor;
        window.setStatusBarColor(color);

        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
        int height = statusBarHeight();
        if (statusBarViewId != 0) {
            View bar = decor.findViewById(statusBarViewId);
            if (bar != null) {
                ViewGroup.LayoutParams lp = bar.getLayoutParams();
                if (lp != null) {
                    lp.height = height;
                    bar.setLayoutParams(lp);
                }
                bar.setBackgroundColor(statusBarColor);
            }
        }
        if (titleBarId != 0) {
            View title = decor.findViewById(titleBarId);
            if (title != null && title.getTag(titleBarId) == null) {
                title.setTag(titleBarId, Boolean.TRUE);
                title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + height,
                        title.getPaddingRight(), title.getPaddingBottom());
                ViewGroup.LayoutParams lp = title.getLayoutParams();
                if (lp != null && lp.height > 0) {
                    lp.height += height;
                    title.setLayoutParams(lp);
                }
            }
        }
    }

    public void destroy() {
        // Nothing is held beyond this object; the window keeps the last applied state.
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
