/*
 * Runs an automatic login behind a short countdown. When no full credentials are passed in, it
 * picks stored ones, shows a three-second countdown and, at zero, sends a username or mobile login
 * request with this object as the callback. During the countdown the user can tap the switch area
 * to drop auto-login and open the normal login dialog. A successful reply becomes either an
 * account-selection dialog (a mobile login that returns several accounts) or stored user data plus
 * a host callback, followed by at most one follow-up dialog; failures reset the login flags and
 * fall back to the login dialog. initView must run first, since it starts the timer that triggers
 * the request.
 */
package com.sy.sdk.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.AccountModel;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.ui.dialog.LoggingDialog;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.ui.manager.ViewManager;
import com.sy.sdk.utls.BeanUtl;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;
import com.sy.sdk.utls.FileUtl;
import com.sy.sdk.utls.ScreenUtl;
import com.sy.sdk.utls.StatisticalUtl;
import com.sy.sdk.utls.TelephoneUtl;
import com.sy.sdk.utls.ToastUtls;
import com.sy.sdk.view.LoggingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

@SuppressLint("NewApi")
public class LoggingPresenter implements RequestCallback {

    private LoggingView view;
    private LoggingDialog dialog;
    private Context mContext;
    private String tag;
    private String account;
    private String pwd;

    /**
     * Set true when the countdown reaches zero and the request is sent; from then on taps on the
     * switch area are ignored.
     */
    private boolean isRequest = false;

    private Timer timer2;
    private TimerTask task2;

    /**
     * Seconds left in the countdown; the timer lowers it once per second from 3, and the request
     * fires when it reaches 0.
     */
    private int time = 3;
    private BtWanSharedPreferencesUtl sharedPreferencesUtl;
    private ViewManager viewManager;

    public LoggingPresenter(LoggingView view, LoggingDialog dialog, Context mContext, String tag, String uName, String pwd) {
        this.view = view;
        this.dialog = dialog;
        this.mContext = mContext;
        this.tag = tag;
        sharedPreferencesUtl = BtWanSharedPreferencesUtl.getInstance();
        viewManager = ViewManager.getInstance();
        account = uName;
        this.pwd = pwd;
    }

    public void initView() {
        // Stored credentials are used only when the caller passed an empty account or password;
        // with both given, the stored login style is left as is and alone decides which request is
        // sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            // Style 0 means username login: the stored username is used, falling back to the
            // stored phone and switching the style to 1 so request() uses mobile login.
            if (sharedPreferencesUtl.getLoginStyle() == 0) {
                account = sharedPreferencesUtl.getUserName();
                if (TextUtils.isEmpty(account)) {
                    account = sharedPreferencesUtl.getPhone();
                    sharedPreferencesUtl.setLoginStyle(1);
                }
                pwd = sharedPreferencesUtl.getPwd();
            } else {
                // Otherwise a stored trading account with its password wins; failing that the
                // stored phone is used, falling back to the username with style 0.
                if (!TextUtils.isEmpty(sharedPreferencesUtl.getTradingAccount())
                        && !TextUtils.isEmpty(sharedPreferencesUtl.getTradingPassword())) {
                    account = sharedPreferencesUtl.getTradingAccount();
                    pwd = sharedPreferencesUtl.getTradingPassword();
                    sharedPreferencesUtl.setLoginStyle(1);
                } else {
                    account = sharedPreferencesUtl.getPhone();
                    if (TextUtils.isEmpty(account)) {
                        account = sharedPreferencesUtl.getUserName();
                        sharedPreferencesUtl.setLoginStyle(0);
                    }
                    pwd = sharedPreferencesUtl.getPwd();
                }
            }
        }
        accountTv().setText("正在登录账号:" + account);
        timeTv().setText("切换账号  (" + time + ")");
        initTimer2();
        // First tick after one second, then every second, so with time at 3 the request goes out
        // about three seconds after this call.
        timer2.schedule(task2, 1000, 1000);

        // Taps are throttled to one per second; once the request is under way a tap does nothing,
        // otherwise it stops the countdown, clears the login flag and swaps this dialog for the
        // login dialog.
        RxView.clicks(changeLt()).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isRequest) {
                    cancleTask();
                    BTSDKConstants.setLogin(false);
                    DialogUtl.showLoginDialog(mContext, tag);
                    dismiss();
                }
            }
        });
    }

    /**
     * 初始化一个定时器
     */
    private void initTimer2() {
        timer2 = new Timer();
        task2 = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so each step is posted to the view to
                // change text and start the request on the UI thread.
                changeLt().post(new Runnable() {
                    @Override
                    public void run() {
                        if (time > 0) {
                            time--;
                            if (time > -1)
                                timeTv().setText("切换账号  (" + time + ")");
                            // Example: ticks show 2, 1 and 0; at 0 the text becomes the logging-in
                            // message, and cancleTask stops further ticks so request() runs once.
                            if (time == 0) {
                                timeTv().setText("正在登录...");
                                isRequest = true;
                                request();
                                cancleTask();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * 销毁定时器
     */
    private void cancleTask() {
        // Both are nulled after cancelling, so later calls from dismiss or the click handler do
        // nothing.
        if (task2 != null) {
            task2.cancel();
            task2 = null;
        }

        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
    }

    private void request() {
        // The 'what' code tells onSuccess which login replied: 0 for username, 1 for mobile, which
        // covers any style other than 0.
        switch (sharedPreferencesUtl.getLoginStyle()) {
            case 0:
                HttpManager.loginByUserNameRequest(0, mContext, this, account, pwd, BTSDKConstants.appId, BTSDKConstants.appKey,
                        BTSDKConstants.channelId, TelephoneUtl.getImei(mContext));
                break;
            default:
                HttpManager.mobileLoginV2(1, mContext, this, account, pwd, BTSDKConstants.appId, BTSDKConstants.appKey,
                        BTSDKConstants.channelId, TelephoneUtl.getImei(mContext));
                break;
        }
    }

    private TextView accountTv() {
        return view.accountTv();
    }

    private TextView timeTv() {
        return view.timeTv();
    }

    private LinearLayout changeLt() {
        return view.changeLt();
    }

    private void dismiss() {
        // Acts only while the dialog is showing, so the countdown is stopped and the show flag
        // cleared once per visible dialog.
        if (dialog != null && !dialog.isHidden()) {
            cancleTask();
            BTSDKConstants.setLoginIsShow(false);
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int what, ResultItem item) {
        // A status of 1 marks success; any other status shows the server's msg, turns off
        // auto-login and falls back to the login dialog.
        if (1 == item.getIntValue("status")) {
            ResultItem data = item.getItem("data");
            if (what == 1) { //手机登录
                // A mobile number can map to several accounts: an empty list means one account
                // logged straight in, otherwise the user must pick one.
                List<ResultItem> list = data.getItems("list");
                if (BeanUtl.isEmpty(list)) {
                    doLoginResult(data);
                } else {
                    toSelectAccount(list, data.getString("mobile"), data.getString("token"));
                }
            } else {
                doLoginResult(data);
            }
        } else {
            ToastUtls.getInstance().showToast(mContext, item.getString("msg"));
            BTSDKConstants.setLogin(false);
            sharedPreferencesUtl.setAutoLogin(false);
            DialogUtl.showLoginDialog(mContext, tag);
            dismiss();
        }
    }

    /**
     * 选择某个用户登录
     */
    private void toSelectAccount(List<ResultItem> list, String phone, String token) {
        // Each list entry becomes an AccountModel with uid, username and nickname; the mobile,
        // password and token go to the selection dialog, which carries on from there.
        ArrayList<AccountModel> accountList = new ArrayList<AccountModel>();
        AccountModel item;
        for (ResultItem data : list) {
            item = new AccountModel();
            item.setUid(data.getString("sdk_uid"));
            item.setUserName(data.getString("sdk_username"));
            item.setNickName(data.getString("nick_name"));
            accountList.add(item);
        }
        DialogUtl.showSelectAccountDialog(mContext, tag, phone, pwd, token, accountList);
        dismiss();
    }

    @Override
    public void onError(int what, String msg) {
        // On request failure the login flag and auto-login are cleared and the login dialog
        // replaces this one.
        BTSDKConstants.setLogin(false);
        ToastUtls.getInstance().showToast(mContext, msg);
        sharedPreferencesUtl.setAutoLogin(false);
        DialogUtl.showLoginDialog(mContext, tag);
        dismiss();
    }

    /**
     * Username and phone go to preferences at once, but the account JSON with the password is
     * written to a file on its own thread, so that write may finish after this method returns and
     * after the login flag is set.
     */
    private void setSP(String userName, String mobile, String uid, String IDno, String IDname, String iconUrl) {
        sharedPreferencesUtl.setUserName(userName);
        sharedPreferencesUtl.setPhone(mobile);
        new Thread() {
            public void run() {
                JSONObject jsonAccount = new JSONObject();
                try {
                    jsonAccount.put("userName", userName);
                    jsonAccount.put("pwd", pwd);
                    jsonAccount.put("phone", mobile);
                    jsonAccount.put("uid", uid);
                    FileUtl.saveAccount(mContext, jsonAccount.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        sharedPreferencesUtl.setUserId(uid);
        sharedPreferencesUtl.setIDno(IDno);
        sharedPreferencesUtl.setIDnoName(IDname);
        sharedPreferencesUtl.setIconUrl(iconUrl);
        BTSDKConstants.setLogin(true);
    }

    private void doLoginResult(ResultItem data) {
        String userName = data.getString("username");
        StatisticalUtl.setLoginSuccessBusiness(userName);
        String token = data.getString("token");
        String mobile = data.getString("mobile");
        String uid = data.getString("id");
        String IDno = data.getString("id_card");
        String IDname = data.getString("id_name");
        String iconUrl = data.getString("icon_url");
        int platform = data.getIntValue("platform_money");
        BTSDKConstants.setPlatformCoin(platform);
        BTSDKConstants.setNew(false);
        BTSDKConstants.setQuestionContractEnabled(data.getBooleanValue("question_contract_enabled", 1));
        int nSpeed = data.getIntValue("max_speed");
        int speed = sharedPreferencesUtl.getSpeed();
        // The stored speed is capped by the server's max_speed: server 5 and stored 8 save 5,
        // server 10 and stored 8 keep 8.
        nSpeed = Math.min(nSpeed, speed);
        sharedPreferencesUtl.setSpeed(nSpeed);
        // Stored before the host callback, so saved user data and the login flag are in place when
        // it runs.
        setSP(userName, mobile, uid, IDno, IDname, iconUrl);
        // The check is whether "Setting" ends with tag, so a tag of "Setting" reports an account
        // switch; other tags such as a login tag report a normal login.
        if ("Setting".endsWith(tag)) {
            CallbackManager.onSwitchCallback.onSwitchCallback(userName, token);// 切换账号
        } else {
            CallbackManager.loginCallback.onSuccess(userName, token);// 登陆成功
        }
        //登陆成功后看是否弹出悬浮窗
        if (sharedPreferencesUtl.getShowFloat()) {
            int x = 0;
            // The floating ball sits at the left edge, halfway down: a 1920-pixel-high screen
            // gives y 960.
            int y = ScreenUtl.getInstance(mContext).getScreenHeight() / 2;
            viewManager.showSuspensionBall(mContext, x, y);
        }
        // Only the first matching follow-up dialog is shown: announcement, then mobile binding if
        // there is no mobile, then identity check if there is no ID number, then ads if a box URL
        // is set.
        if (BTSDKConstants.getAnnouncementData() != null) {
            DialogUtl.showSystemMessageDialog(mContext, BTSDKConstants.getAnnouncementData());
        } else if (TextUtils.isEmpty(mobile) && BTSDKConstants.isShowBindMobile()) {
            DialogUtl.showBindMobileDialg(mContext);
        } else if (TextUtils.isEmpty(IDno) && BTSDKConstants.isShowAuthentication()) {
            DialogUtl.showAuthenticationDialog(mContext, 0);
        } else if (!TextUtils.isEmpty(BTSDKConstants.getBoxUrl())) {
            DialogUtl.showAdsDialog(mContext);
        }
        dismiss();
    }
}
