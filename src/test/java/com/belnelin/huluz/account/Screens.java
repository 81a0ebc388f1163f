package com.belnelin.huluz.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.main.TabMyFragment;
import com.belnelin.huluz.widget.MyProgressView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

/** The steps the account and my-tab tests share: a signed-in user on the main tabs, and the my tab. */
public final class Screens {

    private Screens() {
    }

    /**
     * Points YdApplication.getInstance() at this test's application: the app keeps the first instance
     * in a static field, which outlives the application that Robolectric makes for each test.
     */
    public static void fresh() throws Exception {
        java.lang.reflect.Field instance = YdApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, RuntimeEnvironment.getApplication());
    }

    /** Signs in with a new WeChat code, chooses the profile, and returns the main tabs the app opens. */
    public static Activity mainTabs(String wechatCode) throws Exception {
        Activity sex = AppHost.signedIn(wechatCode);
        com.belnelin.huluz.more.Entries.click(sex, "男");
        pickFirst(sex, R.id.list);
        pickFirst(sex, R.id.joblist);
        sex.findViewById(R.id.submit).performClick();
        return AppHost.next(8000);
    }

    /** Clicks the my tab (the fifth) of the main tabs and lets its requests answer. */
    public static TextView myTab(Activity tabs) throws Exception {
        ((ViewGroup) tabs.findViewById(R.id.bofore_right_layout)).getChildAt(4).performClick();
        AppHost.next(1500);
        return (TextView) tabs.findViewById(R.id.my_tv_hulubi);
    }

    /** Pulls the my tab down: its refresh listener reloads the user, the balance and the rest. */
    public static TextView refresh(Activity tabs) throws Exception {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) tabs)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMyFragment) {
                ((TabMyFragment) f).onRefresh();
            }
        }
        AppHost.next(1500);
        return (TextView) tabs.findViewById(R.id.my_tv_hulubi);
    }

    /** Clicks the first item of a list on the screen. */
    public static void pickFirst(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
    }

    /** Sets an input's text. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the text of the dialog shown last (a button of a MessageDialog, an item of a ListDialog). */
    public static void clickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /** The first view showing this text (a text, the label a MyProgressView draws, or the word an image button is described by), or null. */
    public static android.view.View find(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof MyProgressView && text.equals(((MyProgressView) view).getPreStr())
                || view instanceof android.widget.ImageView && view.getContentDescription() != null && text.equals(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text under a view, in layout order. */
    public static void collect(android.view.View view, java.util.List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The last toast the app showed, or null. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof ViewGroup) {
            // a toast that shows its own layout
            java.util.List<String> texts = new java.util.ArrayList<>();
            collect(toast.getView(), texts);
            return String.join("", texts);
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
