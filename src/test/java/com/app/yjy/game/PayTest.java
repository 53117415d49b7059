/*
 * Checks the pay flow from VelveTo.pay through the pay-style and pay web screens to the codes the
 * game callback receives. Orders stay unpaid until the test marks them paid on the server, so the
 * same screen first reports failure and then success.
 */
package com.app.yjy.game;

import android.app.Fragment;
import android.os.Bundle;

import com.miyu.game.lib.util.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestBase {

    private void pay(int amount) {
        // Fixed order fields with only the amount varied; an amount of 0 makes the game server
        // refuse the order.
        VelveTo.pay(act, "u1", "o1", amount, "p1", "desc", "元宝", "600", "1", 10, "", "r1", "role", "1", "S1", "", "0", "game",
                game("pay"));
    }

    /** The pay screen (PayWeb) after the player picks a pay style. */
    private Fragment payScreen() {
        view(screen("PaymentMethodDialog"), "id_pay_done").performClick();
        return screen("PayWeb");
    }

    @Test
    public void payReportsUnpaidThenPaid() {
        login("test001", "123456");
        pay(600);
        Fragment web = payScreen();
        view(web, "id_pay_done").performClick();
        await(() -> results.contains("pay fail"));
        // After an unpaid check the pay screen stays open for another try.
        assertTrue(results.contains("pay 11") && shown("PayWeb"));
        // Marks the order paid so the second tap on the same screen reports success.
        assertTrue(server.markPaid(server.lastOrderId()));
        view(web, "id_pay_done").performClick();
        await(() -> results.contains("pay ok 支付成功"));
        assertTrue(results.contains("pay 10"));
    }

    @Test
    public void closingThePayScreenCancels() {
        login("test001", "123456");
        pay(600);
        view(payScreen(), "id_pay_close").performClick();
        await(() -> results.contains("pay fail"));
        assertTrue(results.contains("pay 33"));
    }

    /** The game server's refusal and a reply that is not JSON both fail before any SDK screen. */
    @Test
    public void refusedOrBadOrderFailsWithoutPayScreen() throws Exception {
        login("test001", "123456");
        pay(0);
        await(() -> results.contains("pay fail"));
        Bundle meta = shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.metaData;
        String url = meta.getString("GAME_URL");
        // Pointing GAME_URL at the asset path gives the order request a reply that is not JSON.
        // Util.init rereads the meta-data, and the finally block restores both for later tests.
        meta.putString("GAME_URL", url.replace("/game", "/asset"));
        try {
            Util.init(act);
            pay(600);
            await(() -> results.stream().filter("pay fail"::equals).count() == 2);
        } finally {
            meta.putString("GAME_URL", url);
            Util.init(act);
        }
        for (int i = 0; i < 10; i++) step();
        assertFalse(shown("PaymentMethodDialog"));
        // Two pay entries in all, both failures, show that no attempt reached a pay screen.
        assertEquals(2, results.stream().filter(r -> r.startsWith("pay")).count());
    }

    @Test
    public void resultCodesReachTheGame() {
        results.clear();
        VelveTo.paycallback = game("pay");
        VelveTo.callbacklogin = game("login");
        VelveTo.sinit.onPayResult(34, "");
        VelveTo.sinit.onPayResult(99, "");
        VelveTo.sinit.onLoginResult(5, "", "");
        VelveTo.sinit.onSwitchAccount("bob", "t");
        // Per the expected list, codes 34 and 99 each reach the game followed by pay fail, and
        // login code 5 is followed by login fail.
        assertEquals("[pay 34, pay fail, pay 99, login 5 , login fail, switch bob]", results.toString());
        assertEquals(1, act.logouts);
    }
}
