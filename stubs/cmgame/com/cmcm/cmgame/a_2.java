// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the SDK's entry point under the
// name the callers use. It knows no games: i() answers false for every game and t() starts none.
package com.cmcm.cmgame;

import android.content.Context;

public class a_2 {

    private static b_2 playTimeListener;
    private static f_2 fListener;
    private static c_2 cListener;
    private static e_2 eventListener;

    /** Initialises the SDK with its settings and image loader. */
    public static void l(Context context, com.cmcm.cmgame.gamedata.a_2 config, h_2 imageLoader, boolean debug) {
    }

    /** Loads the game list; there is none. */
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

    /** Whether the SDK has the game; it has none. */
    public static boolean i(String gameId) {
        return false;
    }

    /** Starts the game; there is none to start. */
    public static void t(String gameId) {
    }
}
