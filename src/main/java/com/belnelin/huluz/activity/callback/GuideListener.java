package com.belnelin.huluz.activity.callback;

import com.app.hubert.guide.core.Controller;

/**
 * Steps of a newbie guide: shown with its controller, next tapped, a step reached.
 */
public interface GuideListener {
    void onGuideShow(Controller controller);

    void onGuideNext();

    void onGuideStep(int step);
}
