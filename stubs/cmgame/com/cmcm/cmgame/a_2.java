// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the SDK's entry point under the
// name the callers use. It has one game (GameScreen), which it plays under any game id the app asks for: i() answers
// true for a non-empty id, and t() opens the game's screen, which reports the seconds played to the play-time
// listener when the player leaves it.
package com.cmcm.cmgame;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class a_2 {

    /** The stand-in's one game, as its game list (GameView) names it. */
    static final String GAME_ID = "fangkuai";
    static final String GAME_NAME = "方块消除";

    private static Context appContext;
    private static b_2 playTimeListener;
    private static f_2 fListener;
    private static c_2 cListener;
    private static e_2 eventListener;

    /** Initialises the SDK with its settings and image loader. */
    public static void l(Context context, com.cmcm.cmgame.gamedata.a_2 config, h_2 imageLoader, boolean debug) {
        appContext = context.getApplicationContext();
    }

    /** Loads the game list; the stand-in's one game is always there. */
    public static void k() {
    }

    public static void o(b_2 listener) {
        playTimeListener = listener;
    }

    public static void p(f_2 listener) {
        fListener = listener;
    }

    public static void r(c_2 listener) {
        cListener = listener;
    }

    public static void q(e_2 listener) {
        eventListener = listener;
    }

    /** Drops the play-time listener. */
    public static void n() {
        playTimeListener = null;
    }

    /** Drops the other listeners. */
    public static void m() {
        fListener = null;
        cListener = null;
        eventListener = null;
    }

    /** Whether the SDK can play the game: its one game answers to any non-empty id. */
    public static boolean i(String gameId) {
        return !TextUtils.isEmpty(gameId);
    }

    /** Starts the game: opens its screen in a task of its own, as a game started from the SDK's context. */
    public static void t(String gameId) {
        if (appContext != null && i(gameId)) {
            appContext.startActivity(new Intent(appContext, GameScreen.class).putExtra(GameScreen.KEY_GAME_ID, gameId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Called by the game's screen when the player leaves it. */
    static void played(String gameId, int seconds) {
        if (playTimeListener != null) {
            playTimeListener.j(gameId, seconds);
        }
    }
}
