/*
 * A plain Dialog that only applies the transparent dialog theme to the given activity and sets no
 * content view.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.belnelin.huluz.R;

public class StarStemNumberDialog extends Dialog {

	public StarStemNumberDialog(Activity activity) {
		super(activity, R.style.Theme_TransparentDialog);
	}
	

}
