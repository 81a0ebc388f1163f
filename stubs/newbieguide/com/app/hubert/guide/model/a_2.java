// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: GuidePage under the names
// some callers use: o new page, q layout, r inflated listener, a/e/c highlight a view (plain, with
// a click listener, with a guide layout beside it), p whether a tap anywhere turns the page.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

public class a_2 extends GuidePage {

    public static a_2 o() {
        return new a_2();
    }

    public a_2 q(int layoutRes, int... clickIds) {
        setLayoutRes(layoutRes);
        setClickIds(clickIds);
        return this;
    }

    public a_2 r(final e.b.a.a.b.d_2 listener) {
        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                listener.a(view, controller);
            }
        });
        return this;
    }

    public a_2 a(View view) {
        addHighLight(view, null, null);
        return this;
    }

    public a_2 e(View view, b_2 options) {
        addHighLight(view, options, null);
        return this;
    }

    public a_2 c(View view, d_2 relativeGuide) {
        addHighLight(view, null, relativeGuide);
        return this;
    }

    public a_2 p(boolean everywhereCancelable) {
        setEverywhereCancelable(everywhereCancelable);
        return this;
    }
}
