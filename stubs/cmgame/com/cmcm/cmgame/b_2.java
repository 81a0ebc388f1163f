// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: told how long a game was
// played (j), by the game's screen (GameScreen) when the player leaves it.
package com.cmcm.cmgame;

public interface b_2 {
    void j(String gameId, int seconds);
}
