package com.belnelin.huluz.more;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Screens;

/** Clicking an entry by the text it shows. */
public final class Entries {

    private Entries() {
    }

    /** Lays the screen out and clicks the entry that shows this text (the nearest clickable view holding it). */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text, AppHost.texts(activity));
    }

    /** The same in a dialog's window. */
    public static void click(android.app.Dialog dialog, String text) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        Screens.collect(dialog.getWindow().getDecorView(), texts);
        click(dialog.getWindow().getDecorView(), text, texts);
    }

    private static void click(View decor, String text, java.util.List<String> texts) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View v = shown(decor, text, true);
        v = v != null ? v : shown(decor, text, false);
        assertNotNull(text + " not shown: " + texts, v);
        assertTrue(text + " has no size a finger can hit", v.getWidth() > 1 && v.getHeight() > 1);
        View taker = taker(v);
        if (taker != null) {
            taker.performClick();
        } else {
            tap(decor, v);
        }
    }

    /**
     * A word that lies on a control without being part of it (the word over a picture button): scrolls it on screen
     * and puts a finger on its middle, so the view under it that takes touches gets the tap.
     */
    private static void tap(View decor, View word) {
        word.requestRectangleOnScreen(new android.graphics.Rect(0, 0, word.getWidth(), word.getHeight()), true);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        assertTrue(word + " is off the screen at " + y, y > 0 && y < decor.getHeight());
        long now = android.os.SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * The first view on screen (it and its parents visible) that shows this text and, if asked, takes a tap (a step title
     * of the same word has no click listener), or null.
     */
    public static View shown(View view, String text, boolean tappable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (!(view instanceof android.view.ViewGroup)) {
            return view == Screens.find(view, text) && (!tappable || taker(view) != null) ? view : null;
        }
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text, tappable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view itself or the nearest view holding it that has a click listener, or null. */
    private static View taker(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).hasOnClickListeners()) {
                return (View) v;
            }
        }
        return null;
    }
}
