/*
 * Runs the whole game flow once, polling with await, which steps the main looper and sleeps 50 ms
 * a round for up to 300 rounds. Callbacks from say store their text in said. A successful await
 * for any tag other than said clears it, and each success records the toast count so that only
 * newer toasts count as said.
 */
package com.sy.stub;

import android.app.AlertDialog;
import android.app.Fragment;
import android.widget.EditText;

import com.app.yjy.game.VelveTo;
import com.miyu.game.lib.callback.VelveToCallback;
import com.miyu.game.lib.callback.VelveToExitCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.resloader.ReflectResource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's entry (not a test; run only with -Dtest=GameStart): the stand-in game against the
 * stand-in server on 18585: init, login with -Daccount/-Dpassword, enter game, pay, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private GameActivity act;
    private String said; // last VelveTo callback
    private int toasts;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(18585);
        try {
            ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
            act = c.get();
            await("init");
            System.out.println("init done");
            VelveTo.login(act, say("login"));
            Fragment login = await("Login");
            ReflectResource r = ReflectResource.getInstance(act);
            ((EditText) r.getWidgetView(login.getView(), "id_login_account")).setText(System.getProperty("account", "test001"));
            ((EditText) r.getWidgetView(login.getView(), "id_login_pwd")).setText(System.getProperty("password", "123456"));
            r.getWidgetView(login.getView(), "id_login_btn").performClick();
            await("said");
            if (said == null || !said.startsWith("login success")) {
                System.out.println("login failed: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            String uid = new JSONObject(said.substring(said.indexOf('{'))).optString("uid");
            VelveTo.enterGame(act, uid, "1", "一区", "r001", "勇者", "1", "", "game", "", "1", "0", "", VelveTo.ENTERGAME, 0, 0);
            for (int i = 0; i < 40 && server.reports().size() < 2; i++) step();
            System.out.println("server reports: " + server.reports());
            VelveTo.pay(act, uid, "o" + System.currentTimeMillis(), 600, "p60", "60元宝", "元宝", "60", "1", 1, "", "r001", "勇者",
                    "1", "一区", "", "0", "game", say("pay"));
            r.getWidgetView(await("PaymentMethodDialog").getView(), "id_pay_done").performClick(); // 支付宝
            Fragment pay = await("PayWeb");
            System.out.println("pay page: " + server.lastOrderId() + " (the stand-in never bills it)");
            r.getWidgetView(pay.getView(), "id_pay_done").performClick(); // 已完成支付
            await("said");
            VelveTo.exitGame(act, new VelveToExitCallback() {
                @Override
                public void exitGame() {
                    System.out.println("exit game");
                }
            });
            step();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            step();
            c.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private VelveToCallback say(final String what) {
        return new VelveToCallback() {
            public void onVelveToSucess(String msg) { print(what + " success: " + msg); }
            public void onVelveToFailure() { print(what + " failure"); }
            public void onVelveToCancel() { print(what + " cancel"); }
        };
    }

    private void print(String s) {
        System.out.println(s);
        said = s;
    }

    private void step() throws InterruptedException {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Runs the main looper until init is done, a VelveTo callback or a toast came ("said"), or the fragment tagged what is up. */
    private Fragment await(String what) throws InterruptedException {
        for (int i = 0; i < 300; i++, step()) {
            Fragment f = act.getFragmentManager().findFragmentByTag(what);
            if (what.equals("init") ? BTSDKConstants.isInit() : what.equals("said") ? said != null || ShadowToast.shownToastCount() > toasts
                    : f != null && f.getView() != null) {
                toasts = ShadowToast.shownToastCount();
                said = what.equals("said") ? said : null;
                return f;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
