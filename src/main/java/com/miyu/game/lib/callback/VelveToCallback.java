/*
 * Callback for a request's outcome: success with the reply text, failure, or cancel.
 */
package com.miyu.game.lib.callback;

public interface VelveToCallback {
    void onVelveToSucess(String msg);

    void onVelveToFailure();

    void onVelveToCancel();
}
