// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the view that lists the SDK's
// games. The stand-in has no games, so e() leaves it empty.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameView extends FrameLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the view with the game list for the activity; there are no games here. */
    public void e(Activity activity) {
        removeAllViews();
    }
}
