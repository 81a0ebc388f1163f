// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: the guide Builder under the
// names some callers use: d label, e guide listener, f page listener, b always show, a add page,
// g show.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;

public class a_2 extends Builder {

    public a_2(Activity activity) {
        super(activity);
    }

    public a_2 d(String label) {
        setLabel(label);
        return this;
    }

    public a_2 e(final e.b.a.a.b.b_2 listener) {
        setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
                listener.b(controller);
            }

            @Override
            public void onRemoved(Controller controller) {
                listener.a(controller);
            }
        });
        return this;
    }

    public a_2 f(final e.b.a.a.b.e_2 listener) {
        setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int page) {
                listener.a(page);
            }
        });
        return this;
    }

    public a_2 b(boolean alwaysShow) {
        alwaysShow(alwaysShow);
        return this;
    }

    public a_2 a(com.app.hubert.guide.model.a_2 page) {
        addGuidePage(page);
        return this;
    }

    public Controller g() {
        return show();
    }
}
