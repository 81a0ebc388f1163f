/*
 * Centered, full-width dialog that shows an ID and a description parsed from one "id|description"
 * string. onCreate inflates the layout and sizes the window before initViews looks up the views.
 * initViews wires the close, confirm and customer-service actions to onClick and sets the extra
 * row's visibility from mode. The customer-service action casts the stored Context to Activity, so
 * the dialog must be built with an Activity.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.ActivityNavigator;

public class IdInfoDialog extends Dialog implements View.OnClickListener, AdRewardListener {
    private ImageView imageView;
    private TextView idText, descriptionText, confirmButton, mAdapter2Text;
    private LinearLayout mAdapter2Layout;
    private Context context;
    /**
     * 0 hides the customer-service row and 1 shows it; any other value keeps the visibility set in
     * the layout.
     */
    private int mode;
    private String info;

    public IdInfoDialog(Context context, int mode, String info) {
        super(context, R.style.dialog_quick_tip);
        this.context = context;
        this.mode = mode;
        this.info = info;
    }

    private void initViews() {
        mAdapter2Layout = findViewById(R.id.adapter2_layout);
        descriptionText = findViewById(R.id.tv_description);
        imageView = findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);

        mAdapter2Text = findViewById(R.id.adapter2_text);
        mAdapter2Text.setOnClickListener(this);

        confirmButton = findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(this);

        if (mode == 0) {
            mAdapter2Layout.setVisibility(View.GONE);
        } else if (mode == 1) {
            mAdapter2Layout.setVisibility(View.VISIBLE);
        }

        idText = findViewById(R.id.tv_id_unique);

        // info is "id|description"
        try {
            // Parsing failures are swallowed. "123|Gold" shows "ID: 123" and "Gold". "123" alone
            // sets the ID and then fails on index 1, leaving the description untouched. A null
            // info sets neither text.
            String[] itemArray = info.split("\\|");
            idText.setText("ID: " + itemArray[0]);
            descriptionText.setText(itemArray[1]);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_ok:
                dismiss();
                break;
            case R.id.adapter2_text:
                // Closes first, then opens customer service; the cast fails unless context is an
                // Activity.
                dismiss();
                ActivityNavigator.openCustomerService((Activity) context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_id_info);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // The dialog spans the full width and wraps its height.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Must follow setContentView, because the findViewById calls in initViews need the
        // inflated layout.
        initViews();
    }
}
