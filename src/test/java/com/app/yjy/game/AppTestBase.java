/*
 * Base for Robolectric tests that drive GameActivity against StandInServer on port 18585. Before
 * each test it wraps VelveTo.sinit to record every listener event in results, builds the activity
 * and waits for SDK init. After each test it destroys the activity and nulls SDK singletons so the
 * next test starts fresh. step and await pump the main looper while real threads run, and the
 * screen, typeLogin and login helpers work the SDK's fragments as a player would.
 */
package com.app.yjy.game;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.miyu.game.lib.callback.VelveToCallback;

import com.ssy185.sdk.SuperSYInitListener;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.presenter.BTWANSDKPresenter;
import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.ui.manager.ThreadManager;
import com.sy.sdk.ui.manager.ViewManager;
import com.sy.sdk.utls.DialogUtl;
import com.sy.stub.GameActivity;
import com.sy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server and the stand-in game (so VelveTo.onCreate runs SDK init); records what VelveTo's listener gets. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so one server serves every test in the JVM; it is started once and not stopped here.
     */
    protected static StandInServer server;
    private static SuperSYInitListener original;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    protected final List<String> results = new ArrayList<>();
    protected ActivityController<GameActivity> controller;
    protected GameActivity act;

    @Before
    public void startGame() throws Exception {
        if (server == null) server = StandInServer.start(18585);
        // The real listener is captured only once, so later tests wrap it rather than an earlier
        // test's wrapper.
        if (original == null) original = VelveTo.sinit;
        VelveTo.sinit = new SuperSYInitListener() {
            // Each event is recorded as its name and code, then forwarded unchanged to the real
            // listener.
            public void onInitResult(int code, String msg) { results.add("init " + code); original.onInitResult(code, msg); }
            public void onLoginResult(int code, String u, String t) { results.add("login " + code + " " + u); original.onLoginResult(code, u, t); }
            public void onLogout() { results.add("logout"); original.onLogout(); }
            public void onPayResult(int code, String msg) { results.add("pay " + code); original.onPayResult(code, msg); }
            public void onSwitchAccount(String u, String t) { results.add("switch " + u); original.onSwitchAccount(u, t); }
        };
        beforeCreate();
        // setup creates and resumes the activity.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        act = controller.get();
        await(() -> BTSDKConstants.isInit());
    }

    /** Runs before the game activity is created. */
    protected void beforeCreate() throws Exception {
    }

    @After
    public void stopGame() throws Exception {
        if (!act.isDestroyed()) controller.pause().stop().destroy();
        // Timers are cancelled before the fields are nulled so their tasks stop; the singletons
        // are rebuilt during the next test.
        clear(ThreadManager.class, "instance", "initTimer", "mapTimer", "gmTimer");
        clear(BTWANSDKPresenter.BtwanSdkPresenterHolder.class, "instance");
        clear(ViewManager.class, "instance");
        // Every static field of DialogUtl is nulled, whatever its name.
        for (Field f : DialogUtl.class.getDeclaredFields())
            if (Modifier.isStatic(f.getModifiers())) clear(DialogUtl.class, f.getName());
    }

    private static void clear(Class<?> c, String... names) throws Exception {
        for (String name : names) {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            // Cancelling matters because nulling the field alone would leave the timer thread
            // firing.
            if (f.get(null) instanceof Timer) ((Timer) f.get(null)).cancel();
            f.set(null, null);
        }
    }

    protected static void step() {
        // Advances the main looper by 50 ms, then sleeps 50 ms of real time so OkHttp and download
        // threads can post back.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (at most about 15 s). */
    protected static void await(BooleanSupplier done) {
        // At most 150 steps; the condition is checked once more before the assert.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) step();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the SDK screen with this tag and returns it. */
    protected Fragment screen(String tag) {
        await(() -> shown(tag));
        return act.getFragmentManager().findFragmentByTag(tag);
    }

    protected boolean shown(String tag) {
        Fragment f = act.getFragmentManager().findFragmentByTag(tag);
        // Requires the fragment to be attached and its view created, not just registered.
        return f != null && f.isAdded() && f.getView() != null;
    }

    /** What the game's VelveToCallback received, e.g. "login ok {...}", "pay fail". */
    protected VelveToCallback game(final String job) {
        return new VelveToCallback() {
            // Results are prefixed with job, so login and pay answers can be told apart.
            public void onVelveToSucess(String msg) { results.add(job + " ok " + msg); }
            public void onVelveToFailure() { results.add(job + " fail"); }
            public void onVelveToCancel() { results.add(job + " cancel"); }
        };
    }

    /** Types the account and password into the SDK's login screen as a player does. */
    protected void typeLogin(String account, String pwd) {
        Fragment f = screen("Login");
        ((EditText) view(f, "id_login_account")).setText(account);
        ((EditText) view(f, "id_login_pwd")).setText(pwd);
        view(f, "id_login_btn").performClick();
    }

    /** The game logs in through VelveTo; waits until the game's callback answers. */
    protected void login(String account, String pwd) {
        VelveTo.login(act, game("login"));
        typeLogin(account, pwd);
        // Either answer ends the wait, so a failed login also returns.
        await(() -> results.stream().anyMatch(r -> r.startsWith("login ok") || r.startsWith("login fail")));
    }

    protected <T extends View> T view(Fragment f, String id) {
        // T is inferred from the assignment, so a wrong type fails with ClassCastException where
        // the result is used.
        return (T) ReflectResource.getInstance(act).getWidgetView(f.getView(), id);
    }
}
