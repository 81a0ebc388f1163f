// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: told when the guide is shown
// and removed. Some callers override onShowed/onRemoved, others the short names b/a; both work.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    default void onShowed(Controller controller) {
        b(controller);
    }

    default void onRemoved(Controller controller) {
        a(controller);
    }

    /** onRemoved under its short name. */
    default void a(Controller controller) {
    }

    /** onShowed under its short name. */
    default void b(Controller controller) {
    }
}
