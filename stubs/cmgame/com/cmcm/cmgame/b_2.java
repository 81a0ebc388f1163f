// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: told how long a game was
// played (j). The stand-in plays no games, so it is never called.
package com.cmcm.cmgame;

public interface b_2 {
    void j(String gameId, int seconds);
}
