// Stand-in: the listener interface of another pay SDK (com.tz.sdk), which is not part of this
// project. Only here so that com.app.yjy.game.PayListenerWrapper compiles.
package com.tz.sdk.listener;

public interface PayListener {
    void onPaySuccess();

    void onPayCancel();
}
