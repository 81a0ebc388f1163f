// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the screen of the stand-in's one
// game. It counts the seconds it is in the foreground and, when the player leaves it (退出游戏 or back), reports
// them to the play-time listener the app registered (a_2.o) under the game id it was started with.
package com.cmcm.cmgame;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameScreen extends Activity {

    static final String KEY_GAME_ID = "com.cmcm.cmgame.game_id";

    private String gameId;
    private long playedMillis;
    private long resumedAt;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra(KEY_GAME_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(a_2.GAME_NAME);
        root.addView(name);
        Button quit = new Button(this);
        quit.setText("退出游戏");
        quit.setOnClickListener(v -> finish());
        root.addView(quit);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumedAt > 0) {
            playedMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    /** Leaving the game ends it: the time played so far is reported once. */
    @Override
    public void finish() {
        if (!reported) {
            reported = true;
            long millis = playedMillis + (resumedAt > 0 ? SystemClock.elapsedRealtime() - resumedAt : 0);
            a_2.played(gameId, (int) (millis / 1000));
        }
        super.finish();
    }
}
