/*
 * Drives the SDK login flows end to end through VelveTo on the activity act. Results are checked
 * through the strings gathered in results, toasts, the fragment shown under each tag and the
 * account that FileUtl reads back. Screens come up later than the calls that open them, so every
 * test waits with await or step before it touches a view. The private helpers wait for the login
 * form, the setting screen or the floating ball before they hand it back.
 */
package com.app.yjy.game;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.ui.dialog.LoggingDialog;
import com.sy.sdk.ui.dialog.LoginDialog;
import com.sy.sdk.utls.FileUtl;
import com.sy.stub.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.FileWriter;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {
    /**
     * Expected success line of a login callback; String.format(OK, "bob") gives login ok
     * {"result":1,"uid":"bob"}.
     */
    private static final String OK = "login ok {\"result\":1,\"uid\":\"%s\"}";

    @Test
    public void typedLoginReachesGameShowsBallAndSavesAccount() {
        login("test001", "123456");
        assertTrue(results.contains("login 4 test001"));
        assertTrue(results.contains(String.format(OK, "test001")));
        // Checked without waiting, so the floating ball must already be attached when login
        // returns.
        assertTrue(ball() != null);
        // The account is not saved at once, so this polls until FileUtl.getAccount gives a
        // non-empty value.
        await(() -> !FileUtl.getAccount(act).isEmpty());
    }

    @Test
    public void changeAccountBringsLoginScreenAgain() {
        login("test001", "123456");
        // The change callback is tagged change, so its success line starts with change ok rather
        // than login ok.
        VelveTo.changeAccount(act, game("change"));
        typeLogin("alice", "abc123");
        await(() -> results.contains("change ok {\"result\":1,\"uid\":\"alice\"}"));
        assertTrue(results.contains("login 4 alice"));
    }

    @Test
    public void emptyFieldIsRefusedWithoutRequest() {
        VelveTo.login(act, game("login"));
        typeLogin("", "123456");
        // The account field is checked first; only once it is filled does an empty password give
        // its own toast.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        typeLogin("test001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Twenty steps leave time for any request. The Login dialog still up, no login state and
        // only the init entry in results show that none was sent.
        for (int i = 0; i < 20; i++) step();
        assertTrue(loginScreen("Login") instanceof LoginDialog);
        assertFalse(BTSDKConstants.isLogin());
        assertEquals("[init 1]", results.toString());
    }

    @Test
    public void wrongPasswordSaysWhyAndShowsLoginAgain() {
        VelveTo.login(act, game("login"));
        typeLogin("test001", "wrong");
        // The refusal comes later as a toast carrying the server's message, hence the await.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        loginScreen("Login");
        for (int i = 0; i < 10; i++) step();
        assertEquals("[init 1]", results.toString());
    }

    @Test
    public void phoneWithSeveralAccountsGoesThroughSelection() {
        VelveTo.login(act, game("login"));
        typeLogin("13900000002", "abc123");
        // This phone number matches two accounts, so a list to choose from appears instead of a
        // direct login.
        ListView list = view(screen("showSelectAccountDialog"), "id_list");
        assertEquals("alice", list.getItemAtPosition(0));
        assertEquals("bob", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        await(() -> results.contains(String.format(OK, "bob")));
        assertTrue(results.contains("login 4 bob"));
    }

    @Test
    public void savedAccountLogsInOnNextStart() {
        login("test001", "123456");
        await(() -> !FileUtl.getAccount(act).isEmpty());
        // Rebuilding the activity acts as a new start. act is reassigned because the helpers read
        // it, and init must finish before login.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        act = controller.get();
        await(BTSDKConstants::isInit);
        results.clear();
        autoLogin("test001");
    }

    @Test
    public void oldFormatAccountLogsIn() throws Exception {
        // Writes account.txt by hand in the semicolon-separated layout this test calls the old
        // format; autoLogin must still read it.
        try (FileWriter w = new FileWriter(new File(FileUtl.getFileDirectory(act), "account.txt"))) {
            w.write("alice;abc123;10002;");
        }
        autoLogin("alice");
    }

    @Test
    public void switchAndLogoutFromSdkScreens() {
        login("test001", "123456");
        openSetting();
        // This button opens a LoginDialog under the same Setting tag, which is why loginScreen is
        // asked for Setting.
        view(screen("Setting"), "id_pay_done").performClick();
        Fragment f = loginScreen("Setting");
        ((EditText) view(f, "id_login_account")).setText("alice");
        ((EditText) view(f, "id_login_pwd")).setText("abc123");
        view(f, "id_login_btn").performClick();
        await(() -> results.contains("switch alice"));
        assertEquals(1, act.logouts);

        openSetting();
        view(screen("Setting"), "id_pay_alt").performClick();
        await(() -> results.contains("logout"));
        // The second button is a full logout: the game hears a second logout and the login state
        // is cleared.
        assertEquals(2, act.logouts);
        assertFalse(BTSDKConstants.isLogin());
    }

    /** VelveTo.login with an account on file: LoggingDialog logs in without typing. */
    private void autoLogin(String user) {
        VelveTo.login(act, game("login"));
        assertTrue(screen("Logging") instanceof LoggingDialog);
        await(() -> results.contains(String.format(OK, user)));
        assertTrue(results.contains("login 4 " + user));
    }

    private void openSetting() {
        await(() -> ball() != null);
        ball().performClick();
        view(screen("UserCenter"), "id_plain_ok").performClick();
        // The login form opened from Setting reuses the Setting tag, so only a fragment that is
        // not a LoginDialog counts here.
        await(() -> act.getFragmentManager().findFragmentByTag("Setting") != null
                && !(act.getFragmentManager().findFragmentByTag("Setting") instanceof LoginDialog));
    }

    private Fragment loginScreen(String tag) {
        await(() -> act.getFragmentManager().findFragmentByTag(tag) instanceof LoginDialog && shown(tag));
        return act.getFragmentManager().findFragmentByTag(tag);
    }

    private View ball() {
        // The floating ball is taken to be the first ImageView directly under the decor view; null
        // means none is attached yet.
        ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof ImageView) return decor.getChildAt(i);
        return null;
    }
}
