/*
 * Shows a full-width confirmation dialog with a title, body text and two buttons. Each button
 * notifies the optional ReadyListener and then dismisses the dialog. The views are looked up only
 * in onCreate, so setTitle and setContent work only after the dialog has been created, usually
 * after show(); calling them earlier dereferences a null view field.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.callback.ReadyListener;

public class ConfirmDialog3 extends Dialog {
    private Context context;
    private ReadyListener callback;
    private TextView cancelView;
    private TextView confirmView;
    private TextView contentView;

    private TextView titleView;

    public ConfirmDialog3(Context context, ReadyListener callback) {
        super(context, R.style.full_transparent_dialog_style);

        this.context = context;
        this.callback = callback;
    }

    private void initViews() {
        cancelView = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);

        // Cancel goes to onReady, not onClick, so a listener tells the two buttons apart by which
        // method fires. The dialog closes even when no listener was given.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReady();
                }
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Works only after initViews has run; before onCreate, contentView is still null.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_3);

        // Set after setContentView so the window spans the screen width while its height follows
        // the inflated layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initViews();
    }
}
