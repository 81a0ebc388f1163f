package com.belnelin.huluz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnelin.huluz.more.Entries;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone of 360 by 740 dp as a person sees it (tests that use it run with these qualifiers and native graphics):
 * the faults of a shown window's controls, a picture of it, and a finger's touch on a word.
 */
public final class Phone {

    /** The screen's qualifiers: 360 by 740 dp at three pixels a dp. */
    public static final String SCREEN = "w360dp-h740dp-xxhdpi";

    private Phone() {
    }

    /**
     * The controls of a shown window that a person can't use: a control is a view that takes a tap, shows a text or a
     * picture. Each is on screen (or in a list or scroll view that brings it there) and more than 1 px each way, a tap
     * on its middle reaches it, a tappable one shows a word or picture, and no text is in the colour of what it lies on.
     */
    public static List<String> faults(View decor) {
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        walk(decor, decor, false, false, out);
        return out;
    }

    private static void walk(View decor, View v, boolean across, boolean down, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f
                // the pull-to-refresh spinner, shown only while pulled
                || v instanceof ImageView && v.getParent() instanceof android.support.v4.widget.SwipeRefreshLayout) {
            return;
        }
        boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        // a Fresco view always holds its own drawable; it shows a picture once the code hands it one to load
        boolean picture = v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && !(v instanceof com.facebook.drawee.view.DraweeView && ((com.facebook.drawee.view.DraweeView<?>) v).getController() == null);
        if (v instanceof ImageView && (v.getWidth() > decor.getWidth() + 2 || v.getHeight() > decor.getHeight() + 2)) {
            out.add(name(v) + " is a picture larger than the screen: " + v.getWidth() + "x" + v.getHeight());
        } else if (text || picture || v.hasOnClickListeners()) {
            String name = name(v);
            Rect seen = new Rect();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            boolean scrolls = across || down;
            if (v.getWidth() <= 1 || v.getHeight() <= 1) {
                // a word that no code looks up and that spans a control shrinks to nothing with it
                if (v.getId() == View.NO_ID && !v.hasOnClickListeners() && v.getWidth() == 0 && v.getHeight() == 0) {
                    return;
                }
                out.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!across && (at[0] < -1 || at[0] + v.getWidth() > decor.getWidth() + 1)
                    || !down && (at[1] < -1 || at[1] + v.getHeight() > decor.getHeight() + 1)) {
                out.add(name + " is off the screen: " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
            } else if (!scrolls && (!v.getGlobalVisibleRect(seen)
                    || seen.width() * seen.height() * 10L < v.getWidth() * v.getHeight() * 9L)) {
                out.add(name + " is cut: " + seen.toShortString() + " of " + v.getWidth() + "x" + v.getHeight());
            } else if (v.hasOnClickListeners() && !scrolls) {
                View hit = hit(decor, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
                if (hit != null && !related(hit, v)) {
                    out.add(name + " is covered by " + name(hit));
                }
            }
            if (v.hasOnClickListeners() && !worded(v)) {
                out.add(name + " takes a tap but shows no word or picture");
            }
            if (text && v.getBackground() == null && colourUnder(v) == ((TextView) v).getCurrentTextColor()) {
                out.add(name + " is in the colour of its background");
            }
        }
        if (v instanceof ViewGroup) {
            boolean sideways = v instanceof HorizontalScrollView || v instanceof android.support.v4.view.ViewPager
                    || v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getLayoutManager() != null
                    && ((android.support.v7.widget.RecyclerView) v).getLayoutManager().canScrollHorizontally();
            boolean upDown = v instanceof ScrollView || v instanceof AbsListView || v instanceof android.support.v4.widget.NestedScrollView
                    || v instanceof android.support.v7.widget.RecyclerView && !sideways;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(decor, ((ViewGroup) v).getChildAt(i), across || sideways, down || upDown, out);
            }
        }
    }

    /** The view that a finger at this place in the window reaches: the last drawn view there that takes taps. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** The views in the order they are drawn: a view drawn later lies over one drawn before. */
    private static void drawn(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                drawn(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static boolean related(View a, View b) {
        return holds(a, b) || holds(b, a);
    }

    private static boolean holds(View outer, View inner) {
        for (Object v = inner; v instanceof View; v = ((View) v).getParent()) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /** A word or picture on the view or inside it. */
    private static boolean worded(View v) {
        if (v.getContentDescription() != null || v.getBackground() != null
                || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof com.belnelin.huluz.widget.MyProgressView) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && worded(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The plain colour of the nearest holder with a background of one colour, or 0 if none is known. */
    private static int colourUnder(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getBackground() instanceof ColorDrawable && ((View) p).getBackground().getAlpha() == 0) {
                continue;
            } else if (((View) p).getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) ((View) p).getBackground()).getColor();
            } else if (((View) p).getBackground() != null) {
                return 0;
            }
        }
        return 0xffffffff;
    }

    private static String name(View v) {
        String id = v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        String word = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + id + word;
    }

    /** Prints each shown view: its class, id, place and size in the window, word, and TAP where it takes a tap. */
    public static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println(indent + name(v) + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v.hasOnClickListeners() ? " TAP" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** Saves a picture of the window to target/screens/NAME.png. */
    public static void save(View decor, String name) throws Exception {
        Bitmap picture = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    /** Puts a finger on the middle of the first shown view with this word, after checking it can be seen there. */
    public static void touch(View decor, String word) {
        ShadowLooper.idleMainLooper();
        View v = Entries.shown(decor, word, true);
        v = v != null ? v : Entries.shown(decor, word, false);
        assertNotNull(word + " is not on the screen", v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        assertTrue(word + " can't be seen", v.getWidth() > 1 && v.getHeight() > 1 && v.getGlobalVisibleRect(seen));
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        View hit = hit(decor, (int) x, (int) y);
        List<View> drawn = new ArrayList<>();
        drawn(decor, drawn);
        assertTrue(word + " is not reached by a touch, which lands on " + (hit == null ? "nothing" : name(hit)),
                hit != null && (related(hit, v) || drawn.indexOf(hit) < drawn.indexOf(v)));
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
