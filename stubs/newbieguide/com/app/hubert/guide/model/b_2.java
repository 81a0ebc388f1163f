// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: options of a highlighted view
// (its click listener); a_2 builds them: b sets the listener, a builds.
package com.app.hubert.guide.model;

import android.view.View;

public class b_2 {

    final View.OnClickListener onClickListener;

    b_2(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class a_2 {

        private View.OnClickListener onClickListener;

        public a_2 b(View.OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(onClickListener);
        }
    }
}
