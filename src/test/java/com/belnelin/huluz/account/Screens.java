package com.belnelin.huluz.account;

import android.app.Activity;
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
        profile(sex, "男");
        return AppHost.next(8000);
    }

    /** On the profile screen: the sex, the first age and the first job as the backend lists them, then 提交. */
    public static void profile(Activity sex, String gender) {
        com.belnelin.huluz.more.Entries.click(sex, gender);
        com.belnelin.huluz.more.Entries.click(sex, "18岁以下");
        com.belnelin.huluz.more.Entries.click(sex, "学生");
        com.belnelin.huluz.more.Entries.click(sex, "提交");
    }

    /** Clicks the my tab of the main tabs and lets its requests answer. */
    public static TextView myTab(Activity tabs) throws Exception {
        com.belnelin.huluz.more.Entries.click(tabs, "我的");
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
