package com.belnelin.huluz.more;

import static org.junit.Assert.assertNotNull;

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
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View v = Screens.find(decor, text);
        assertNotNull(text + " not shown: " + AppHost.texts(activity), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
