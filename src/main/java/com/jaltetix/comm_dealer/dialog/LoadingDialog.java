/*
 * Wraps a plain Dialog that shows a spinner, an optional message and a close icon, configured
 * through a Builder. The Builder collects options, and build() copies them into a new instance
 * that creates its Dialog once. Each show() inflates a fresh view, applies tint and message, sets
 * the content and shows it. cancel() and isShowing() act on that same Dialog, so one instance can
 * be shown and cancelled repeatedly.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

public class LoadingDialog {
    private Context context;
    private String message;
    /**
     * textColor and tintColor are color resource ids, with -1 meaning keep the layout's own color.
     */
    private int textColor;
    private int tintColor;
    private boolean cancelable;
    private boolean cancelOnTouchOutside;

    private Dialog dialog;

    private void createDialog() {
        dialog = new Dialog(context, R.style.Theme_TransparentDialog);
    }

    public void cancel() {
        if (dialog != null) dialog.cancel();
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void show() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ProgressBar bar = (ProgressBar) v.findViewById(R.id.progressbar);
        // The close icon cancels the dialog even when it was built non-cancelable, since
        // cancelable only governs back press and outside taps.
        v.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        if (tintColor != -1) {
            // From Lollipop on, a color filter tints the spinner in place; older versions wrap the
            // drawable with DrawableCompat, tint it and set the unwrapped result back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, tintColor),
                        PorterDuff.Mode.SRC_IN);
            } else {
                Drawable wrapDrawable = DrawableCompat.wrap(bar.getIndeterminateDrawable());
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, tintColor));
                bar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
            }
        }

        TextView tvText = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text);
        // A null or empty message hides the text view entirely.
        if (TextUtils.isEmpty(message)) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(message);

            //如果设置了颜色，则覆盖原有的颜色
            if (textColor != -1) {
                tvText.setTextColor(context.getResources().getColor(textColor));
            }
        }

        dialog.setContentView(v);
        // Back and outside touches cancel this dialog only as the Builder configured.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);

        // The context must be an Activity for this cast; showing is skipped while the activity is
        // finishing, since a window cannot be attached then.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private LoadingDialog(Builder builder) {
        context = builder.context;
        message = builder.message;
        textColor = builder.textColor;
        cancelable = builder.cancelable;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
        tintColor = builder.tintColor;
        int reservedInt1 = builder.reservedInt1;
        int reservedInt2 = builder.reservedInt2;
        int reservedInt3 = builder.reservedInt3;
        int reservedInt4 = builder.reservedInt4;
        int reservedInt5 = builder.reservedInt5;
        createDialog();
    }

    static public final class Builder {
        private Context context;
        private String message;
        private int textColor = -1;
        /**
         * By default the dialog is cancelable by back press and outside taps, and it uses the
         * layout's own colors.
         */
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private int tintColor = -1;
        private int reservedInt1 = -1;
        private int reservedInt2 = -1;
        private int reservedInt3 = -1;
        private int reservedInt4 = -1;
        private int reservedInt5 = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call returns a new LoadingDialog with its own Dialog, so keep the instance to
         * cancel it later.
         */
        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

        public Builder setCancelable(boolean val) {
            cancelable = val;
            return this;
        }

        /**
         * Takes a color resource id, resolved with ContextCompat.getColor at show time.
         */
        public Builder setTintColor(int val) {
            tintColor = val;
            return this;
        }

        public Builder setMessage(String text) {
            message = text;
            return this;
        }
    }
}
