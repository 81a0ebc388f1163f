// Stand-in for BToast (com.bravin.btoast), which no registry serves: BToast under the names some
// callers use. U(context) starts a toast (f_2: v style, y text, x show); d_2 is the shared config
// (b instance, c text size, a apply). Style f marks a success message with a green background.
package com.bravin.btoast;

import android.app.Application;
import android.content.Context;

public class a_2 {

    public static final int f = 1;

    public static f_2 U(Context context) {
        return new f_2(context);
    }

    public static class f_2 extends BToast {

        f_2(Context context) {
            super(context);
        }

        public f_2 v(int style) {
            background = style == f ? 0xCC2E7D32 : 0xCC000000;
            return this;
        }

        public f_2 y(String text) {
            text(text);
            return this;
        }

        public void x() {
            show();
        }
    }

    public static class d_2 {

        private static final d_2 INSTANCE = new d_2();

        public static d_2 b() {
            return INSTANCE;
        }

        public d_2 c(int sp) {
            BToast.Config.getInstance().setTextSize(sp);
            return this;
        }

        public void a(Application application) {
            BToast.Config.getInstance().apply(application);
        }
    }
}
