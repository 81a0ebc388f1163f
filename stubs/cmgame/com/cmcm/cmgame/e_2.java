// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: a game event listener (h). The
// stand-in's game sends no such event, so it is never called.
package com.cmcm.cmgame;

public interface e_2 {
    void h(String eventName, String gameName);
}
