// Stand-in for BToast (com.bravin.btoast), which no registry serves: a plain toast with the text
// size set once through Config; duration in milliseconds picks the short or the long toast.
package com.bravin.btoast;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class BToast {

    private final Context context;
    private CharSequence text = "";
    private int duration = 2000;
    int background = 0xCC000000;

    BToast(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BToast normal(Context context) {
        return new BToast(context);
    }

    public BToast text(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public BToast duration(int millis) {
        this.duration = millis;
        return this;
    }

    public void show() {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.getInstance().textSize);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Settings shared by all toasts. */
    public static class Config {

        private static final Config INSTANCE = new Config();

        int textSize = 14;
        int pendingTextSize = 14;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setTextSize(int sp) {
            this.pendingTextSize = sp;
            return this;
        }

        public void apply(Application application) {
            textSize = pendingTextSize;
        }
    }
}
