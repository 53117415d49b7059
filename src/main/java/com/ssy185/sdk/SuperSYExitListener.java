/*
 * Callback told that the game should exit now.
 */
package com.ssy185.sdk;

public interface SuperSYExitListener {
    void onGameExit();
}
