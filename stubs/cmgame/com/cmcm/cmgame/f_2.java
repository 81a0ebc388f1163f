// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: a game listener (f). The
// stand-in's game sends no such event, so it is never called.
package com.cmcm.cmgame;

public interface f_2 {
    void f(String gameName);
}
