package com.belnelin.huluz.activity;

import android.os.Bundle;

/**
 * Base of the screens shown as dialogs (declared with a dialog theme in the manifest).
 */
public class BaseDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
