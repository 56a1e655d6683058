// Stand-in for the store's game center SDK (not the service): the player confirmed leaving.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
