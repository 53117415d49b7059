/*
 * Drives the game through VelveTo calls and SDK screens to check the exit prompt, that each role
 * event produces both an "sdk report" and a "game report" entry on StandInServer, and the GM tools
 * flow of choosing a prop, sending it and opening payment.
 */
package com.app.yjy.game;

import android.app.AlertDialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.ui.dialog.PaymentMethodDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameTest extends AppTestBase {

    @Test
    public void exitAsksFirst() {
        // A one-element array lets the lambda count calls.
        int[] exits = {0};
        VelveTo.exitGame(act, () -> exits[0]++);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Cancel must close the dialog without running the exit callback.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        step();
        assertFalse(d.isShowing());
        assertEquals(0, exits[0]);
        VelveTo.exitGame(act, () -> exits[0]++);
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Confirm runs the callback exactly once.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step();
        assertEquals(1, exits[0]);
    }

    private void enterGame() {
        // Sends role events with server name S3, which the report test expects.
        VelveTo.enterGame(act, "u1", "1", "S3", "r1", "role", "10", "", "game", "", "1", "0", "", 3, 0, 0);
    }

    @Test
    public void roleReportsReachBothServers() {
        login("test001", "123456");
        int before = server.reports().size(); // the server lives on across this class's tests
        VelveTo.selectServer(act, "u1", "1", "S1", "game", "", 1);
        VelveTo.createRole(act, "u1", "1", "S2", "r1", "role", "1", "", "game", "", "1", "0", "", 2, 0, 0);
        enterGame();
        VelveTo.levelChange(act, "u1", "1", "S4", "r1", "role", "11", "", "game", "", "1", "0", "", 4, 0, 0);
        VelveTo.exitGame(act, "u1", "1", "S5", "r1", "role", "11", "", "game", "", "1", "0", "", 5, 0, 0);
        // Five events each yield two reports, so exactly ten new entries are awaited.
        await(() -> server.reports().size() == before + 10);
        List<String> reports = server.reports().subList(before, before + 10);
        // For every S1 to S5, both an sdk report and a game report must name that server.
        for (int i = 1; i <= 5; i++)
            for (String side : new String[]{"sdk report", "game report"}) {
                String key = "server_name=S" + i;
                assertTrue(side + " " + key, reports.stream().anyMatch(r -> r.startsWith(side) && r.contains(key)));
            }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void gmToolsSendPropsAndPay() throws Exception {
        login("test001", "123456");
        enterGame();
        // Waits for GM init before looking for the ball.
        await(BTSDKConstants::isGMInit);
        ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
        // The ball is expected as the decor view's last child, where ViewManager's addView appends
        // it.
        View ball = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(ball instanceof ImageView);
        ball.performClick();
        Fragment gm = screen("GMDialog");
        ListView gears = view(gm, "id_gm_list");
        View send = view(gm, "id_gm_send");
        // The server supplies two gears; waiting for the rows avoids clicking before the list
        // fills.
        await(() -> gears.getChildCount() == 2);
        send.performClick();
        // Sending with no prop chosen only shows a toast asking for one.
        assertEquals("请选择道具", toast());
        view(gm, "id_gm_prop").performClick();
        ListView props = view(screen("PropDialog"), "id_list");
        await(() -> props.getChildCount() == 2);
        // Choosing the first prop puts its name on the prop label.
        props.performItemClick(props.getChildAt(0), 0, 0);
        assertEquals("金币", ((TextView) view(gm, "id_gm_prop")).getText().toString());
        send.performClick();
        // Still blocked until a quantity is typed.
        assertEquals("请输入道具数量", toast());
        ((EditText) view(gm, "id_gm_num")).setText("2");
        send.performClick();
        // A valid send ends with a success toast and the GM dialog closing.
        await(() -> "道具发放成功".equals(toast()) && !shown("GMDialog"));

        // the second gear has no right: its send button is grey and unclickable, the check still says why
        ball.performClick();
        Fragment gm2 = screen("GMDialog");
        ListView gears2 = view(gm2, "id_gm_list");
        await(() -> gears2.getChildCount() == 2);
        gears2.getChildAt(1).performClick();
        View send2 = view(gm2, "id_gm_send");
        assertFalse(send2.isClickable());
        send2.performClick();
        assertEquals("未开通该权限", toast());

        // The buy button sits inside the second gear's row, so it is looked up in that row view.
        ReflectResource.getInstance(act).getWidgetView(gears2.getChildAt(1), "id_gm_buy").performClick();
        Fragment pay = screen("PaymentMethodDialog");
        // payMode is private, so it is read by reflection; this gear must open payment with mode 2
        // and amount 98.
        Field mode = PaymentMethodDialog.class.getDeclaredField("payMode");
        mode.setAccessible(true);
        assertEquals(2, mode.get(pay));
        assertEquals("金额: 98", ((TextView) view(pay, "id_pay_amount")).getText().toString());
    }
}
