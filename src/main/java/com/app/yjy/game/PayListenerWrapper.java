package com.app.yjy.game;

import com.miyu.game.lib.callback.VelveToCallback;
import com.tz.sdk.listener.PayListener;

/**
 * Adapts the com.tz.sdk PayListener to VelveToCallback. Success and cancel are forwarded, and
 * there is no failure path.
 */
class PayListenerWrapper implements PayListener {
    //支付结果回调
   private final VelveToCallback callback;

    PayListenerWrapper(VelveToCallback callback) {


              this.callback = callback;
          }

    @Override
          public void onPaySuccess() {
        callback .onVelveToSucess("支付成功");
    }

    @Override
    public void onPayCancel() {
        callback .onVelveToCancel();

    }
}
