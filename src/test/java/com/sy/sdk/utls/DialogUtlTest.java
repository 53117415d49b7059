/*
 * Opens each DialogUtl screen in turn on one activity and checks that it came up, so a layout,
 * view or drawable that a screen cannot find fails the test. Fragment screens are checked by tag
 * through screen. Window dialogs, whose keys start with window, are checked by comparing
 * ShadowDialog's latest dialog before and after the call. A second test shows that window dialogs
 * opened for a new activity belong to that activity.
 */
package com.sy.sdk.utls;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.app.yjy.game.AppTestBase;
import com.sy.sdk.SYSdk;
import com.sy.sdk.model.AccountModel;
import com.sy.sdk.model.PayParams;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.model.RoleInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DialogUtlTest extends AppTestBase {

    /** Every DialogUtl screen opens with its layout, views and drawables found (a missing one throws). */
    @Test
    public void everyScreenOpens() throws Exception {
        Activity a = act;
        SYSdk.getInstance().setRoleInfo(new RoleInfo()); // GMDialog reads the role
        // One account named alice feeds the account selection and note editing screens.
        AccountModel m = new AccountModel();
        m.setUserName("alice");
        ArrayList<AccountModel> ms = new ArrayList<>();
        ms.add(m);
        // A notice with a title and content for the system message screen.
        ResultItem notice = new ResultItem("{title:'t',content:'c'}");
        // Insertion order is kept, so screens open in the order listed and a failed window check
        // reports its key.
        Map<String, Runnable> t = new LinkedHashMap<>(); // fragment tag, or "window .." for a window dialog
        t.put("Advertisement", () -> DialogUtl.showAdvertisementDialog(a, "u", "d"));
        t.put("Login", () -> DialogUtl.showLoginDialog(a, "Login"));
        t.put("showSelectAccountDialog", () -> DialogUtl.showSelectAccountDialog(a, "Login", "139", "p", "t", ms));
        t.put("showEditNoteDialog", () -> DialogUtl.showEditNoteDialog(a, "Login", "139", "p", "t", ms, m));
        t.put("window loading", () -> DialogUtl.showLoading(a));
        t.put("ForgetPwd", () -> DialogUtl.showForgetPwdDialog(a));
        t.put("ForgetPwdNext", () -> DialogUtl.showForgetPwdNextDialog(a, "139"));
        t.put("window submit", () -> DialogUtl.showSubmitPwdDialog(a, "t", "1"));
        t.put("PhoneRegister", () -> DialogUtl.showPhoneRegisterDialog(a));
        t.put("AccountRegister", () -> DialogUtl.showAccountRegisterDialog(a, "AccountRegister"));
        t.put("OneKeyPlay", () -> DialogUtl.showOneKeyPlayDialog(a, "OneKeyPlay"));
        t.put("UserCenter", () -> DialogUtl.showUserCenterDialog(a));
        t.put("Setting", () -> DialogUtl.showSettingDialog(a));
        t.put("BindPhone", () -> DialogUtl.showBindPhoneDialog(a, 1));
        t.put("BindMobile", () -> DialogUtl.showBindMobileDialg(a));
        t.put("ads", () -> DialogUtl.showAdsDialog(a));
        t.put("BindPhoneVerify", () -> DialogUtl.showBindPhoneVerifyDialog(a, "139", 1));
        t.put("BindMobileVerify", () -> DialogUtl.showBindMobileVerifyDialog(a, "139"));
        t.put("ChangePwd", () -> DialogUtl.showChangePwdDialog(a));
        t.put("Authentication", () -> DialogUtl.showAuthenticationDialog(a, 1));
        t.put("Update", () -> DialogUtl.showUpdateDilog(a, "u", true));
        t.put("Updating", () -> DialogUtl.showUpdatingDialog(a, "u", true));
        t.put("PaymentMethodDialog", () -> DialogUtl.showPayDialog(a, new PayParams(), 1));
        t.put("Announcement", () -> DialogUtl.showAnnouncementDialog(a));
        t.put("AnnouncementDetails", () -> DialogUtl.showAnnouncementDetailsDialog(a, 1));
        t.put("Recharge", () -> DialogUtl.showRechargeDialog(a));
        t.put("Feedback", () -> DialogUtl.showFeedbackDialog(a));
        t.put("PayWeb", () -> DialogUtl.showPayWebDialog(a, "o", "u", 1, 1, 1));
        t.put("Logging", () -> DialogUtl.showLoggingDialog(a, "Logging", "u", "p"));
        t.put("Phone", () -> DialogUtl.showPhoneDialog(a));
        t.put("RelieveBind", () -> DialogUtl.showRelieveBindDialog(a));
        t.put("RelivePhoneNext", () -> DialogUtl.showRelivePhoneNextDialog(a));
        t.put("AuthenticationDetails", () -> DialogUtl.showAuthenticationDetailsDialog(a));
        t.put("GMDialog", () -> DialogUtl.showGMDialog(a, "", ""));
        t.put("PropDialog", () -> DialogUtl.showPropDialog(a, "1", null));
        t.put("SystemMessageDialog", () -> DialogUtl.showSystemMessageDialog(a, notice));
        t.put("window hint", () -> DialogUtl.showHintDialog(a, "t", "m", "ok", "no", null));
        t.put("evaluateDialog", () -> DialogUtl.showEvaluateDialog(a, 1, 5));
        t.put("reasonDialog", () -> DialogUtl.showReasonDialog(a, 1, 5));
        for (Map.Entry<String, Runnable> e : t.entrySet()) {
            // Read before the call, so a window dialog passes only if the call showed a new one.
            Dialog before = ShadowDialog.getLatestDialog();
            e.getValue().run();
            if (e.getKey().startsWith("window ")) {
                Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(e.getKey(), d != before && d.isShowing());
            } else {
                // For a fragment screen the key is the tag that is looked up.
                screen(e.getKey());
            }
        }
        // A duplicate key would overwrite an entry and lower this count, so each of the 39 screens
        // must keep its own key.
        assertEquals(39, t.size());
    }

    /** Window dialogs are built for the activity of each call, not for the first one. */
    @Test
    public void windowDialogsFollowTheCurrentActivity() {
        DialogUtl.showSubmitPwdDialog(act, "t", "1");
        DialogUtl.showHintDialog(act, "t", "m", "ok", "no", null);
        // A second activity, so each window dialog is asked for again after one already exists for
        // act.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtl.showSubmitPwdDialog(next, "t", "2");
        // A dialog's context wraps the activity it was built for, so the base context is compared;
        // it must be next, not act.
        assertEquals(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        DialogUtl.showHintDialog(next, "t", "m", "ok", "no", null);
        assertEquals(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
