/*
 * Provides helpers for log tags, toasts, hiding the soft keyboard and BToast setup. The toastShow
 * overloads post to the main looper, so they can be called from any thread. The toastShortShow
 * overloads that take text go straight to BToast and silently drop messages that contain either of
 * the two failure phrases. initToast sets a text size of 14 through BToast's global config.
 */
package com.jaltetix.comm_dealer.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bravin.btoast.BToast;

/**
 * 一些名字起的不好的工具类
 */
public class MiscUtil {
	
	/**
	 * Accepts either a Class or an instance: a Class gives its own simple name, and anything else
	 * gives the simple name of its runtime class. For example, String.class and "abc" both give
	 * "kww.String". A null obj throws NullPointerException.
	 */
	public static String getTag(Object obj){
		if(obj instanceof Class){
			return "kww." + ((Class) obj).getSimpleName();
		} else {
			return "kww." + obj.getClass().getSimpleName();
		}
	}
	
	private MiscUtil(){
		
	}
	
	public static void toastShow(final Context context, final CharSequence text, final int duration) {
        if (context != null && text != null) {
            // Posting through a main-looper Handler lets a background thread show a Toast, while a
            // null context or text is dropped with no toast.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
    
    public static void toastShow(final Context context, final int textResId, final int duration) {
        if (context != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, textResId, duration).show();
                }
            });
        }
    }

    public static void toastShortShow(Context context, CharSequence text) {
        if (text == null) {
            return;
        }
        // When StringUtil.isNotEmpty rejects the trimmed text, the method calls itself with the
        // fixed "不能为空" message instead.
        if (!StringUtil.isNotEmpty(text.toString().trim())) {
            toastShortShow(context, "不能为空");
        } else {
            if (text != null && text.length()>0) {
                // Messages containing "操作失败" or "读取数据失败" are dropped with no toast.
                if (text.toString().contains("操作失败") || text.toString().contains("读取数据失败")) {
                    return;
                }
            }
            BToast.normal(context).text(text.toString()).show();
        }

    }

    public static void toastShortShowTime(Context context, CharSequence text) {
        if (text == null) {
            return;
        }
        if (text != null && text.length()>0) {
            if (text.toString().contains("操作失败") || text.toString().contains("读取数据失败")) {
                return;
            }
        }
        // Applies the same phrase filtering as toastShortShow, but with no blank check and a 4500
        // ms duration.
        BToast.normal(context).duration(4500).text(text.toString()).show();

    }
    public static void toastShortShow(Context context, int textId) {
        // Resource-id toasts use the system Toast through the main-looper path, not BToast.
        MiscUtil.toastShow(context, textId, Toast.LENGTH_SHORT);
    }

    /**
     * 隐藏input键盘
     */
    public static void hideInputMethdView(Context context,EditText et) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // These checks turn a missing service or a null EditText into a no-op.
        if (imm != null && et != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }
    public static void initToast(Application context){
        BToast.Config.getInstance()
                .setTextSize(14)
                .apply(context);
    }
}
