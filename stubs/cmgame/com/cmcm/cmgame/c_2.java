// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: a game listener (g). The
// stand-in's game sends no such event, so it is never called.
package com.cmcm.cmgame;

public interface c_2 {
    void g(String gameName);
}
