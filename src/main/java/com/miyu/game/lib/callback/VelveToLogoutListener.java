/*
 * Listener told when a logout has succeeded.
 */
package com.miyu.game.lib.callback;

public interface VelveToLogoutListener {
    void onLogoutSuccess();
}
