/*
 * Styles a text span as an underlined link in the app's link colour and forwards clicks to the
 * listener it was given.
 */
package com.belnelin.huluz.util;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belnelin.huluz.R;

public class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener listener;
    private Activity activity;

    public ClickableLinkSpan(Activity activity, View.OnClickListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is looked up from the held activity's resources on each redraw. Both the
        // activity and the listener must be non-null.
        ds.setColor(activity.getResources().getColor(R.color.color_link));
        ds.setUnderlineText(true);
    }
}
