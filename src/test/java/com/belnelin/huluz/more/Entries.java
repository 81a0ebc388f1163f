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
        View v = shown(decor, text);
        assertNotNull(text + " not shown: " + texts, v);
        assertTrue(text + " has no size a finger can hit", v.getWidth() > 1 && v.getHeight() > 1);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first view on screen (it and its parents visible) that shows this text and takes a tap, or null. */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (!(view instanceof android.view.ViewGroup)) {
            return view == Screens.find(view, text) && tappable(view) ? view : null;
        }
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view or a view holding it has a click listener (a step title of the same word has none). */
    private static boolean tappable(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).hasOnClickListeners()) {
                return true;
            }
        }
        return false;
    }
}
