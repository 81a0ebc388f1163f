package com.belnelin.huluz.activity.dialog;

import android.app.Activity;

/**
 * Transparent dialog whose content the caller supplies; the same as StarQipaoDialog (the bubble
 * dialog of the star tab) under the name its caller uses.
 */
public class CommonDialog extends StarQipaoDialog {

    public CommonDialog(Activity activity) {
        super(activity);
    }
}
