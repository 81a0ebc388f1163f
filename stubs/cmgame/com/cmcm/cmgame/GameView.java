// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the view that lists the SDK's
// games. It lists the stand-in's one game by name; a click starts it (a_2.t).
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GameView extends FrameLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the view with the game list for the activity. */
    public void e(Activity activity) {
        removeAllViews();
        TextView game = new TextView(activity);
        game.setText(a_2.GAME_NAME);
        game.setOnClickListener(v -> a_2.t(a_2.GAME_ID));
        addView(game);
    }
}
