package com.jaltetix.comm_dealer.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * InputMethodUtil
 * <p>
 * 软键盘显示隐藏帮助
 */
public class InputMethodUtils {

    /**
     * 显示或隐藏软键盘 , 手动
     * hideSoftInputFromWindow(android.os.IBinder token, int flags)
     * toggleSoftInputFromWindow(android.os.IBinder token, int showFlags, int hideFlags)
     */
    public static void showOrHide(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no show flags this toggles the keyboard. HIDE_NOT_ALWAYS does not hide a keyboard
        // that the user opened explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示或隐藏软键盘
     *
     * @param hide  是否隐藏
     * @param token 应用上下文令牌
     *              public boolean hideSoftInputFromWindow (IBinder windowToken,int flags)
     *              show/hide : context.getCurrentFocus().getWindowToken()
     *              flags : 0
     *              public void toggleSoftInput (int showFlags, int hideFlags)
     *              show : showFlags (InputMethodManager.SHOW_FORCED = 2)
     */
    public static void showOrHide(Context context, View token, boolean hide) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The token view must not be null. For showing, it should be the focused view, and
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        if (hide)
            imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
        else
            imm.showSoftInput(token, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public static void showOrHide(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so nothing happens.
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focused
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 判断输入法是否显示
     */
    public static boolean isShowing(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive reports whether some view is the input method's current target; keyboard
        // visibility is not checked.
        return imm.isActive();
    }
}
