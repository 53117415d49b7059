/*
 * Opens the SDK's pop-up screens from static methods, one per screen, each taking the caller's
 * Context and casting it to an Activity. Most methods keep one dialog fragment per screen in a
 * static field and create it on first use. Each call then pushes its arguments into that fragment
 * through setters, queues a removal of the fragment from the activity's FragmentManager, and shows
 * it again under a tag. Most of these methods catch and print exceptions, so the caller gets no
 * error back. The loading indicator, the submit-password dialog and the hint dialog are plain
 * dialogs built on the context instead, and the loading one is cleared when hidden and rebuilt on
 * the next show.
 */
package com.sy.sdk.utls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.sy.sdk.able.OnConfirmCallback;
import com.sy.sdk.able.PropCheckCallback;
import com.sy.sdk.model.AccountModel;
import com.sy.sdk.model.PayParams;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.ui.dialog.AccountCentreDialog;
import com.sy.sdk.ui.dialog.AccountRegisterDialog;
import com.sy.sdk.ui.dialog.AdsDialog;
import com.sy.sdk.ui.dialog.AdvertisementDialog;
import com.sy.sdk.ui.dialog.AnnouncementDetailsDialog;
import com.sy.sdk.ui.dialog.AnnouncementDialog;
import com.sy.sdk.ui.dialog.AuthenticationDetailsDialog;
import com.sy.sdk.ui.dialog.AuthenticationDialog;
import com.sy.sdk.ui.dialog.BindMobileDialog;
import com.sy.sdk.ui.dialog.BindMobileVerifyDialog;
import com.sy.sdk.ui.dialog.BindPhoneDialog;
import com.sy.sdk.ui.dialog.BindPhoneVerifyDialog;
import com.sy.sdk.ui.dialog.ChangePwdDialog;
import com.sy.sdk.ui.dialog.EditNoteDialog;
import com.sy.sdk.ui.dialog.EvaluateDialog;
import com.sy.sdk.ui.dialog.FeedbackDialog;
import com.sy.sdk.ui.dialog.ForgetPwdDialog;
import com.sy.sdk.ui.dialog.ForgetPwdNextDialog;
import com.sy.sdk.ui.dialog.GMDialog;
import com.sy.sdk.ui.dialog.HintDialog;
import com.sy.sdk.ui.dialog.LoadingDialog;
import com.sy.sdk.ui.dialog.LoggingDialog;
import com.sy.sdk.ui.dialog.LoginDialog;
import com.sy.sdk.ui.dialog.OnePlayResultDialog;
import com.sy.sdk.ui.dialog.PayDialog;
import com.sy.sdk.ui.dialog.PaymentMethodDialog;
import com.sy.sdk.ui.dialog.PhoneDialog;
import com.sy.sdk.ui.dialog.PhoneRegisterDialog;
import com.sy.sdk.ui.dialog.PropDialog;
import com.sy.sdk.ui.dialog.ReasonDialog;
import com.sy.sdk.ui.dialog.RechargeDialog;
import com.sy.sdk.ui.dialog.RelieveBindDialog;
import com.sy.sdk.ui.dialog.RelivePhoneNextDialog;
import com.sy.sdk.ui.dialog.SelectAccountDialog;
import com.sy.sdk.ui.dialog.SettingDialog;
import com.sy.sdk.ui.dialog.SubmitPwdDialog;
import com.sy.sdk.ui.dialog.SystemMessageDialog;
import com.sy.sdk.ui.dialog.UpdateDialog;
import com.sy.sdk.ui.dialog.UpdatingDialog;
import com.sy.sdk.ui.manager.CallbackManager;

import java.util.ArrayList;

/**
 * 弹窗工具类
 */
@SuppressLint("NewApi")
public class DialogUtl  implements DialogInterface.OnKeyListener {
    /**
     * Cached dialog instances, one per screen, held in static fields so every call from any
     * activity reuses the same object. Null means not yet created, and only loadingDialog is ever
     * set back to null, by hideLoading. Because they are shared, each call's setters overwrite
     * whatever values the previous call left on the instance.
     */
    private static LoadingDialog loadingDialog;
    private static RechargeDialog rechargeDialog;
    private static AdvertisementDialog advertisementDialog;
    private static LoginDialog loginDialog;
    private static AccountRegisterDialog accountRegisterDialog;
    private static PhoneRegisterDialog phoneRegisterDialog;
    private static AccountCentreDialog accountCentreDialog;
    private static SettingDialog settingDialog;
    private static ForgetPwdNextDialog forgetPwdNextDialog;
    private static ForgetPwdDialog forgetPwdDialog;
    private static BindPhoneDialog bindPhoneDialog;
    private static ChangePwdDialog changePwdDialog;
    private static BindMobileDialog bindMobileDialog;
    private static BindMobileVerifyDialog bindMobileVerifyDialog;
    private static BindPhoneVerifyDialog bindPhoneVerifyDialog;
    private static AuthenticationDialog authenticationDialog;
    private static FeedbackDialog feedbackDialog;
    private static SystemMessageDialog systemMessageDialog;
    private static AuthenticationDetailsDialog authenticationDetailsDialog;
    private static UpdateDialog updateDialog;
    private static UpdatingDialog updatingDialog;
    private static PaymentMethodDialog paymentMethodDialog;
    private static AnnouncementDialog announcementDialog;
    private static AnnouncementDetailsDialog announcementDetailsDialog;
    private static LoggingDialog loggingDialog;
    private static PayDialog payDialog;
    private static PhoneDialog phoneDialog;
    private static SelectAccountDialog selectAccountDialog;
    private static EditNoteDialog editNoteDialog;
    private static SubmitPwdDialog submitPwdDialog;
    private static RelieveBindDialog relieveBindDialog;
    private static RelivePhoneNextDialog relivePhoneNextDialog;
    private static OnePlayResultDialog onePlayResultDialog;
    private static AdsDialog adsDialog;
    private static PropDialog propDialog;
    private static GMDialog gmDialog;
    /**
     * Holds a builder rather than a dialog; showHintDialog replaces it on every call, so it only
     * ever refers to the most recent hint.
     */
    private static HintDialog.HintBuilder hintBuilder;
    private static EvaluateDialog evaluateDialog;
    private static ReasonDialog reasonDialog;

    /**
     * 显示广告dialog
     */
    public static void showAdvertisementDialog(Context context, String imagePath, String jumpUrl) {
        // A null context stays null through the cast and is caught by the first test below, so
        // isDestroyed is only reached when an activity was actually passed.
        Activity actvity = (Activity) context;
        // With no live activity the advert is skipped, but the init callback still receives
        // initSucceed, the same signal sent on the failure path below.
        if (context == null || actvity.isDestroyed()) {
            CallbackManager.initCallback.initSucceed();
            return;
        }

        if (advertisementDialog == null) {
            advertisementDialog = new AdvertisementDialog();
        }
        // The image path and jump URL are written onto the cached fragment before it is shown,
        // replacing those of any earlier advert.
        advertisementDialog.setImgPath(imagePath);
        advertisementDialog.setJumpUrl(jumpUrl);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            // DialogFragment.show adds the fragment in its own transaction, and FragmentManager
            // runs committed transactions in commit order. The removal queued here therefore goes
            // through before that add, so a reused fragment that is still attached is not added a
            // second time, which would throw IllegalStateException.
            fragmentManager.beginTransaction().remove(advertisementDialog).commit();
            advertisementDialog.show(fragmentManager, "Advertisement");
        } catch (Exception e) {
            // Any exception while showing, for example a commit after the activity has saved its
            // state, is printed and init is still reported as succeeded, so init completes without
            // the advert.
            e.printStackTrace();
            CallbackManager.initCallback.initSucceed();
        }
    }

    /**
     * 登录dialog
     */
    public static void showLoginDialog(Context context, String mark) {
        // Created only once, then reused, so login state kept inside the fragment object survives
        // between calls.
        if (loginDialog == null) {
            loginDialog = new LoginDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(loginDialog).commit();
            // The tag given to show is the caller's mark rather than a fixed string like most
            // methods here use.
            loginDialog.show(fragmentManager, mark);
        } catch (Exception e) {
            // Errors, including a ClassCastException when the context is not an Activity, are
            // printed and the method returns without showing anything.
            e.printStackTrace();
        }
    }

    //显示选择账号的dialog
    public static void showSelectAccountDialog(Context context, String mark, String mobile, String password,
                                               String token, ArrayList<AccountModel> models) {
        if (selectAccountDialog == null) {
            selectAccountDialog = new SelectAccountDialog();
        }
        // Mobile, password, account list and token are all set before the removal and show, each
        // replacing the value from the last call.
        selectAccountDialog.setMobile(mobile);
        selectAccountDialog.setPassword(password);
        selectAccountDialog.setModels(models);
        selectAccountDialog.setToken(token);
        // The caller's mark goes through setTag, while the fragment tag used by show below is a
        // fixed string.
        selectAccountDialog.setTag(mark);
        // No try block wraps these steps, so a non-Activity context or a failing show throws back
        // to the caller.
        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        fragmentManager.beginTransaction().remove(selectAccountDialog).commit();
        selectAccountDialog.show(fragmentManager, "showSelectAccountDialog");
    }

    //显示编辑小号备注的dialog
    public static void showEditNoteDialog(Context context, String mark, String mobile, String password,
                                          String token, ArrayList<AccountModel> models, AccountModel model) {
        if (editNoteDialog == null) {
            editNoteDialog = new EditNoteDialog();
        }
        // Receives the same login values as the select-account dialog plus, below, the single
        // account whose note is being edited.
        editNoteDialog.setMobile(mobile);
        editNoteDialog.setPassword(password);
        editNoteDialog.setModels(models);
        editNoteDialog.setToken(token);
        editNoteDialog.setTag(mark);
        editNoteDialog.setCurrentModel(model);

        // As in the select-account method, nothing here catches exceptions, so they reach the
        // caller.
        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        fragmentManager.beginTransaction().remove(editNoteDialog).commit();
        editNoteDialog.show(fragmentManager, "showEditNoteDialog");
    }

    /**
     * 加载中dialog
     */
    public static void showLoading(Context context) {
        // A null context returns here after a null-safe cast, and a destroyed activity returns
        // too, since a window cannot be shown on it.
        Activity activity = (Activity) context;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Built only when none is cached. Because hideLoading clears the field, the next show
        // after a hide builds a fresh dialog bound to the activity passed in that call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // Repeated calls while it is already visible do nothing, so back-to-back loading requests
        // show a single indicator.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            // The listener is attached after each new showing. Any key event, the back key
            // included, hides and drops the dialog; a press sends a down and an up event, and the
            // second one finds the field null and does nothing.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    hideLoading();
                    // Returning false leaves the key event unconsumed, so the dialog's default key
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * 关闭加载中dialog
     */
    public static void hideLoading() {
        // Only a dialog that is currently showing is dismissed and dropped; a cached one that is
        // no longer showing keeps its place in the field.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoading build a dialog for the current
            // activity instead of reusing one tied to this activity.
            loadingDialog = null;
        }
    }

    /**
     * 忘记密码
     */
    public static void showForgetPwdDialog(Context context) {
        // First step of password recovery; the cached fragment is reused on later calls, and
        // errors while showing are printed only.
        if (forgetPwdDialog == null) {
            forgetPwdDialog = new ForgetPwdDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(forgetPwdDialog).commit();
            forgetPwdDialog.show(fragmentManager, "ForgetPwd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 忘记密码第二步dialog
     */
    public static void showForgetPwdNextDialog(Context context, String phoneNum) {
        if (forgetPwdNextDialog == null) {
            forgetPwdNextDialog = new ForgetPwdNextDialog();
        }
        // The phone number from the first step is stored on the second-step fragment before it is
        // shown.
        forgetPwdNextDialog.setPhoneNum(phoneNum);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(forgetPwdNextDialog).commit();
            forgetPwdNextDialog.show(fragmentManager, "ForgetPwdNext");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交密码dialog
     */
    public static void showSubmitPwdDialog(Context context, String token, String AccId) {
        // Built with this call's context, so a dialog of a finished activity is not shown again.
        submitPwdDialog = new SubmitPwdDialog(context);
        // Token and account id are set before show; no try block is used here, so an exception
        // from show reaches the caller.
        submitPwdDialog.setToken(token);
        submitPwdDialog.setUid(AccId);
        submitPwdDialog.show();
    }

    /**
     * 用户注册dialog
     */
    public static void showPhoneRegisterDialog(Context context) {
        // Same create-once, remove-then-show steps as the other fragment dialogs, under its own
        // fixed tag.
        if (phoneRegisterDialog == null) {
            phoneRegisterDialog = new PhoneRegisterDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(phoneRegisterDialog).commit();
            phoneRegisterDialog.show(fragmentManager, "PhoneRegister");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键注册dialog
     */
    public static void showAccountRegisterDialog(Context context, String mark) {
        if (accountRegisterDialog == null) {
            accountRegisterDialog = new AccountRegisterDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(accountRegisterDialog).commit();
            // Shown under the caller's mark as its tag, like the login dialog.
            accountRegisterDialog.show(fragmentManager, mark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键游戏dialog
     */
    public static void showOneKeyPlayDialog(Context context, String MARK) {
        if (onePlayResultDialog == null) {
            onePlayResultDialog = new OnePlayResultDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(onePlayResultDialog).commit();
            // The tag is the caller's MARK, so the same fragment can be shown under different tags
            // on different calls.
            onePlayResultDialog.show(fragmentManager, MARK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户中心dialog
     */
    public static void showUserCenterDialog(Context context) {
        // The account centre fragment is cached like the others; a non-Activity context ends in
        // the catch block.
        if (accountCentreDialog == null) {
            accountCentreDialog = new AccountCentreDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(accountCentreDialog).commit();
            accountCentreDialog.show(fragmentManager, "UserCenter");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置dialog
     */
    public static void showSettingDialog(Context context) {
        // Reused settings fragment; errors while showing are printed and swallowed.
        if (settingDialog == null) {
            settingDialog = new SettingDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(settingDialog).commit();
            settingDialog.show(fragmentManager, "Setting");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机dialog
     */
    public static void showBindPhoneDialog(Context context, int where) {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new BindPhoneDialog();
        }
        // The caller's where value is written on every call, so the one cached fragment carries
        // whichever value the latest caller passed.
        bindPhoneDialog.setWhere(where);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(bindPhoneDialog).commit();
            bindPhoneDialog.show(fragmentManager, "BindPhone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 换绑新手机
     */
    public static void showBindMobileDialg(Context context) {
        // Cached fragment for binding a new phone; no values are passed in, it is simply removed
        // and shown again.
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(bindMobileDialog).commit();
            bindMobileDialog.show(fragmentManager, "BindMobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告App
     */
    public static void showAdsDialog(Context context) {
        // The fragment is shown only when ApkUtl's check for the hard-coded package name returns
        // false; when it returns true the method does nothing at all.
        if (!ApkUtl.getInstance(context).checkApp("com.tenone.gamebox")) {
            if (adsDialog == null) {
                adsDialog = new AdsDialog();
            }
            try {
                FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                fragmentManager.beginTransaction().remove(adsDialog).commit();
                adsDialog.show(fragmentManager, "ads");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定手机验证码dialog
     */
    public static void showBindPhoneVerifyDialog(Context context, String phoneNum, int where) {
        if (bindPhoneVerifyDialog == null) {
            bindPhoneVerifyDialog = new BindPhoneVerifyDialog();
        }
        // Both the phone number and where come from the caller and are set before the fragment is
        // shown.
        bindPhoneVerifyDialog.setPhoneNum(phoneNum);
        bindPhoneVerifyDialog.setWhere(where);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(bindPhoneVerifyDialog).commit();
            bindPhoneVerifyDialog.show(fragmentManager, "BindPhoneVerify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 换绑新手机验证码
     */
    public static void showBindMobileVerifyDialog(Context context, String phoneNum) {
        if (bindMobileVerifyDialog == null) {
            bindMobileVerifyDialog = new BindMobileVerifyDialog();
        }
        // Only the phone number is passed here, unlike the bind-phone verify dialog, which also
        // takes where.
        bindMobileVerifyDialog.setPhoneNum(phoneNum);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(bindMobileVerifyDialog).commit();
            bindMobileVerifyDialog.show(fragmentManager, "BindMobileVerify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     */
    public static void showChangePwdDialog(Context context) {
        // Password change fragment; created on first call, then reused with no values passed.
        if (changePwdDialog == null) {
            changePwdDialog = new ChangePwdDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(changePwdDialog).commit();
            changePwdDialog.show(fragmentManager, "ChangePwd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定认证
     */
    public static void showAuthenticationDialog(Context context, int where) {
        if (authenticationDialog == null) {
            authenticationDialog = new AuthenticationDialog();
        }
        // The where value is written before show, replacing that of any earlier call.
        authenticationDialog.setWhere(where);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(authenticationDialog).commit();
            authenticationDialog.show(fragmentManager, "Authentication");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APP更新dialog
     */
    public static void showUpdateDilog(Context context, String updateUrl, boolean mandatory) {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog();
        }
        // The update URL and mandatory flag replace earlier values on the cached fragment before
        // it is shown.
        updateDialog.setUpdateUrl(updateUrl);
        updateDialog.setMandatory(mandatory);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(updateDialog).commit();
            updateDialog.show(fragmentManager, "Update");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APP更新dialog展示进度
     */
    public static void showUpdatingDialog(Context context, String updateUrl, boolean mandatory) {
        if (updatingDialog == null) {
            updatingDialog = new UpdatingDialog();
        }
        // Takes the same two values as the update dialog but is a separate cached fragment with
        // its own tag.
        updatingDialog.setUpdateUrl(updateUrl);
        updatingDialog.setMandatory(mandatory);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(updatingDialog).commit();
            updatingDialog.show(fragmentManager, "Updating");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付方式dialog
     */
    public static void showPayDialog(Context context, PayParams payParams, int payMode) {

        if (paymentMethodDialog == null) {
            paymentMethodDialog = new PaymentMethodDialog();
        }
        // PayParams and payMode are both written before show, so the cached fragment always shows
        // the latest order.
        paymentMethodDialog.setPayParams(payParams);
        paymentMethodDialog.setPayMode(payMode);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(paymentMethodDialog).commit();
            paymentMethodDialog.show(fragmentManager, "PaymentMethodDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公告dialog
     */
    public static void showAnnouncementDialog(Context context) {
        // Announcement list fragment, reused across calls; failures while showing are printed
        // only.
        if (announcementDialog == null) {
            announcementDialog = new AnnouncementDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(announcementDialog).commit();
            announcementDialog.show(fragmentManager, "Announcement");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公告详情
     */
    public static void showAnnouncementDetailsDialog(Context context, int announcementId) {
        if (announcementDetailsDialog == null) {
            announcementDetailsDialog = new AnnouncementDetailsDialog();
        }
        // The id of the announcement to display is set on each call before show.
        announcementDetailsDialog.setAnnouncementId(announcementId);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(announcementDetailsDialog).commit();
            announcementDetailsDialog.show(fragmentManager, "AnnouncementDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值dialog
     */
    public static void showRechargeDialog(Context context) {
        // Recharge fragment, cached and re-shown; no arguments are passed to it.
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(rechargeDialog).commit();
            rechargeDialog.show(fragmentManager, "Recharge");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户反馈dialog
     */
    public static void showFeedbackDialog(Context context) {
        // Feedback fragment, cached and re-shown; errors while showing are printed only.
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(feedbackDialog).commit();
            feedbackDialog.show(fragmentManager, "Feedback");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网页支付
     */
    public static void showPayWebDialog(Context context, String orderId, String url, float amount, int payStyle,
                                        float origPrice) {
        if (payDialog == null) {
            payDialog = new PayDialog();
        }
        // Five order values are written before show: original price, order id, URL, amount and pay
        // style, with the two prices passed as floats.
        payDialog.setOrigPrice(origPrice);
        payDialog.setOrderId(orderId);
        payDialog.setUrl(url);
        payDialog.setAmount(amount);
        payDialog.setPayStyle(payStyle);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(payDialog).commit();
            payDialog.show(fragmentManager, "PayWeb");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录中dialog
     */
    public static void showLoggingDialog(Context context, String mark, String account, String password) {
        if (loggingDialog == null) {
            loggingDialog = new LoggingDialog();
        }
        // Account and password are stored on the fragment, and it is shown under the caller's mark
        // as its tag.
        loggingDialog.setAccount(account);
        loggingDialog.setPassword(password);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(loggingDialog).commit();
            loggingDialog.show(fragmentManager, mark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机dialog
     */
    public static void showPhoneDialog(Context context) {
        // Phone fragment, cached and re-shown with no values passed.
        if (phoneDialog == null) {
            phoneDialog = new PhoneDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(phoneDialog).commit();
            phoneDialog.show(fragmentManager, "Phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除绑定dialog
     */
    public static void showRelieveBindDialog(Context cxt) {
        // Takes its context as cxt but casts and uses it the same way as the other methods.
        if (relieveBindDialog == null) {
            relieveBindDialog = new RelieveBindDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) cxt).getFragmentManager();
            fragmentManager.beginTransaction().remove(relieveBindDialog).commit();
            relieveBindDialog.show(fragmentManager, "RelieveBind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除绑定第二步dialog
     */
    public static void showRelivePhoneNextDialog(Context context) {
        // Second unbinding step; no data from the first step is passed through this method.
        if (relivePhoneNextDialog == null) {
            relivePhoneNextDialog = new RelivePhoneNextDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(relivePhoneNextDialog).commit();
            relivePhoneNextDialog.show(fragmentManager, "RelivePhoneNext");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已认证信息
     */
    public static void showAuthenticationDetailsDialog(Context context) {
        // Fragment for already verified details, reused across calls; errors are printed only.
        if (authenticationDetailsDialog == null) {
            authenticationDetailsDialog = new AuthenticationDetailsDialog();
        }
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(authenticationDetailsDialog).commit();
            authenticationDetailsDialog.show(fragmentManager, "AuthenticationDetails");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * GM命令
     */
    public static void showGMDialog(Context context, String id, String s) {
        if (gmDialog == null) {
            gmDialog = new GMDialog();
        }
        // The id and the name string are passed to setProp_id and setProp_name before show.
        gmDialog.setProp_id(id);
        gmDialog.setProp_name(s);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(gmDialog).commit();
            gmDialog.show(fragmentManager, "GMDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询道具
     */
    public static void showPropDialog(Context context, String gear_id, PropCheckCallback callback) {
        if (propDialog == null) {
            propDialog = new PropDialog();
        }
        // The callback and gear_id replace those of earlier calls, so only the latest caller's
        // callback is held.
        propDialog.setCallback(callback);
        propDialog.setGear_id(gear_id);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(propDialog).commit();
            propDialog.show(fragmentManager, "PropDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统公告
     */
    public static void showSystemMessageDialog(Context context, ResultItem resultItem) {
        if (systemMessageDialog == null) {
            systemMessageDialog = new SystemMessageDialog();
        }
        // The whole ResultItem is passed to setAnnouncementId, not a separate id.
        systemMessageDialog.setAnnouncementId(resultItem);
        try {
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            fragmentManager.beginTransaction().remove(systemMessageDialog).commit();
            systemMessageDialog.show(fragmentManager, "SystemMessageDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示框
     *
     * @param context         上下文
     * @param title           标题
     * @param message         内容
     * @param positive        正面按钮文字
     * @param negative        负面按钮文字
     * @param confirmCallback 点击监听
     */
    public static void showHintDialog(@NonNull Context context, String title, String message,
                                      String positive, String negative, OnConfirmCallback confirmCallback) {
        // The builder is created with this call's context, so a finished activity's is not reused.
        hintBuilder = new HintDialog.HintBuilder(context);
        // The setters are chained on the builder, each returning it, and take the values in the
        // order documented above.
        hintBuilder.setTitle(title).setMessage(message)
                .setPositive(positive).setNegative(negative)
                .setOnConfirmCallback(confirmCallback);
        // creat() is called on the builder, and nothing it returns is kept here.
        hintBuilder.creat();
    }

    //显示评价dialog
    public static void showEvaluateDialog(Context activity, int id, int star) {
        // The parameter is named activity but typed Context, and it is cast to Activity like the
        // others.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        // The question id and star count are written onto the cached fragment before show.
        evaluateDialog.setQuestionId(id);
        evaluateDialog.setStarNum(star);
        try {
            FragmentManager fragmentManager = ((Activity) activity).getFragmentManager();
            fragmentManager.beginTransaction().remove(evaluateDialog).commit();
            evaluateDialog.show(fragmentManager, "evaluateDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示原因dialog
    public static void showReasonDialog(Context activity, int id, int star) {
        if (reasonDialog == null) {
            reasonDialog = new ReasonDialog();
        }
        // Takes the same id and star values as the evaluate dialog but uses its own cached
        // fragment and tag.
        reasonDialog.setQuestionId(id);
        reasonDialog.setStarNum(star);
        try {
            FragmentManager fragmentManager = ((Activity) activity).getFragmentManager();
            fragmentManager.beginTransaction().remove(reasonDialog).commit();
            reasonDialog.show(fragmentManager, "reasonDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a DialogUtl instance act as a key listener: any key event hides the loading dialog, and
     * returning false leaves the key unconsumed.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        hideLoading();
        return false;
    }

}
