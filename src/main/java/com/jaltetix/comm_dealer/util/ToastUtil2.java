/*
 * Routes toast messages to two displays. showLong, showShort and showLongInContext use
 * ToastHelper's custom layout and skip blank text. show, showSuccess and showError go through
 * BToast, which init configures with the Application. The BToast paths drop messages containing
 * "操作失败" or "读取数据失败".
 */
package com.jaltetix.comm_dealer.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.bravin.btoast.BToast;

public class ToastUtil2 {

	public static void showLong(Activity context, String message) {
		// isNotBlank also rejects the string "0", so a message of "0" is never shown.
		if (StringUtil.isNotBlank(message)) {
			ToastHelper.getInstance().show(context, message, Toast.LENGTH_LONG);
		}
	}
	
	public static void showLongInContext(Context context, String message) {
		if (StringUtil.isNotBlank(message)) {
			ToastHelper.getInstance().show(context, message, Toast.LENGTH_LONG);
		}
	}

	public static void showShort(Activity context, String message) {
		if (StringUtil.isNotBlank(message)) {
			ToastHelper.getInstance().show(context, message, Toast.LENGTH_SHORT);
		}
	}

	public static void show(Context context, String message) {
		showNonEmptyMessage(context, message);
	}

	public static void showSuccess(Context context, String message) {
		showMessage(context, message);
	}

	public static void showError(Context context, String message) {
		showNonEmptyMessage(context, message);
	}

	public static void init(Application application) {
		BToast.Config toastConfig = BToast.Config.getInstance();
		toastConfig.setTextSize(14);
		toastConfig.apply(application);
	}


	public static void showMessage(Context context, CharSequence message) {
		if (message == null) {
			return;
		}
		if (message != null && message.length() > 0
				&& ((message.toString().contains("操作失败")) || (message.toString().contains("读取数据失败")))) {
			return;
		}

		BToast toast = BToast.normal(context);
		// Only this BToast path sets a duration (3500); the other BToast path keeps the library
		// default.
		toast.duration(3500);
		toast.text(message.toString());
		toast.show();
	}

	public static void showNonEmptyMessage(Context context, CharSequence message) {
		try {
			// A null message throws here and the catch swallows it, so nothing is shown. A blank
			// message shows "不能为空" instead, and since that text is not blank, the recursion stops
			// after one call.
			if (StringUtil.isNotBlank(message.toString().trim())) {
				if (message != null && message.length() > 0) {
					if ((message.toString().contains("操作失败")) || (message.toString().contains("读取数据失败"))) {
						return;
					}
				}
				BToast toast = BToast.normal(context);
				toast.text(message.toString());
				toast.show();
			} else {
				showNonEmptyMessage(context, "不能为空");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
