package com.belnelin.huluz.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the screens shown as dialogs (declared with a translucent dialog theme in the manifest):
 * the window has no background of its own, so the layout's card shows over the screen below, and
 * it spans the width, as the dialog layouts size themselves with margins.
 */
public class BaseDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
