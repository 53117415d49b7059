/*
 * Callback asked to end the game.
 */
package com.miyu.game.lib.callback;

public interface VelveToExitCallback {
    void exitGame();
}
