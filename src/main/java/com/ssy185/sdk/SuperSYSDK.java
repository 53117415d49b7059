/*
 * Maps the game's calls onto SYSdk and turns SYSdk's callbacks into SuperSYInitListener calls with
 * numeric codes: 1 and 2 for init, 4 for login, and 10, 11 and 33 for payment. init must come
 * first, because it stores the activity and listener that every later callback and onDestroy use.
 * It then reads SY_APPID and SY_APPKEY from application meta-data and registers logout and
 * account-switch forwarding before it starts SYSdk's own init. login, pay and submitExtraData copy
 * the game's data into SYSdk model objects. Every lifecycle hook except onDestroy is empty.
 */
package com.ssy185.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.app.miyu.game.LogUtil;
import com.sy.sdk.SYSdk;
import com.sy.sdk.able.GMSendPropCallback;
import com.sy.sdk.able.InitCallback;
import com.sy.sdk.able.LoginCallback;
import com.sy.sdk.able.OnLogoutCallback;
import com.sy.sdk.able.OnSwitchCallback;
import com.sy.sdk.able.PayCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.RoleInfo;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;

/**
 * Joins the game bridge to SYSdk and reports results to the registered SuperSYInitListener.
 */
public class SuperSYSDK {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static SuperSYSDK instance;
    /**
     * Set by init. Every result callback goes through it, so init must be called before login, pay
     * or any SDK event.
     */
    private SuperSYInitListener listener;
    /**
     * The activity from init, which onDestroy hands back to SYSdk.
     */
    private Activity activity;

    /**
     * synchronized stops two threads from each creating an instance.
     */
    public static synchronized SuperSYSDK getInstance() {
        if (instance == null)
            instance = new SuperSYSDK();
        return instance;
    }

    public void init(Activity activity, SuperSYInitListener initListener) {
        this.activity = activity;
        this.listener = initListener;
        String appid, appkey;
        try {
            // If the bundle is missing, meta.get throws, and the catch reports it as init failure.
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An absent key gives the text null, which is passed to SYSdk init as it is.
            appid = String.valueOf(meta.get("SY_APPID"));
            appkey = String.valueOf(meta.get("SY_APPKEY"));
        } catch (Exception e) {
            // Code 2 is the failure code, the same one initDefeated sends. Nothing is registered
            // with SYSdk on this path.
            listener.onInitResult(2, "初始化失败:" + e.getMessage());
            return;
        }
        // Logout and switch-account events go to the listener unchanged, with the user name in the
        // user-ID slot.
        SYSdk.getInstance().registerOnLogout(new OnLogoutCallback() {
            @Override
            public void onLogout() {
                listener.onLogout();
            }
        });
        SYSdk.getInstance().registerOnSwitchCallback(new OnSwitchCallback() {
            @Override
            public void onSwitchCallback(String userName, String token) {
                listener.onSwitchAccount(userName, token);
            }
        });
        SYSdk.getInstance().init(activity, appid, appkey, new InitCallback() {
            @Override
            public void initSucceed() {
                // Code 1 means init succeeded.
                listener.onInitResult(1, "初始化成功");
            }

            @Override
            public void initDefeated(int code) {
                // SYSdk's error number is appended to the message, so initDefeated(5) yields the
                // text ending in :5.
                listener.onInitResult(2, "初始化失败:" + code);
            }
        });
    }

    /**
     * Shows SYSdk's login. Only success comes back, because LoginCallback has no failure method.
     */
    public void login(Activity activity) {
        // logged in already (changeAccount): log out first so the login screen comes up again
        if (BTSDKConstants.isLogin())
            SYSdk.getInstance().logout(activity, null);
        // Code 4 reports a successful login. SYSdk's user name is passed as the user ID.
        SYSdk.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(String userName, String token) {
                listener.onLoginResult(4, userName, token);
            }
        });
    }

    public void pay(Activity activity, PayParams p) {
        // Copies each field from the game's object, and the game's price goes into amount.
        com.sy.sdk.model.PayParams s = new com.sy.sdk.model.PayParams();
        s.setAmount(p.getPrice());
        s.setProductID(p.getProductId());
        s.setProductNAME(p.getProductName());
        s.setProductDesc(p.getProductDesc());
        s.setRoleID(p.getRoleId());
        s.setRoleNAME(p.getRoleName());
        s.setRoleLevel(p.getRoleLevel());
        s.setServerID(p.getServerId());
        s.setServerNAME(p.getServerName());
        s.setExtension(p.getExtension());
        s.setVip(p.getVip());
        SYSdk.getInstance().pay(activity, s, new PayCallback() {
            @Override
            public void onPaySuccess(String msg) {
                // The codes are 10 for success and 11 for failure, each with SYSdk's message. 33
                // means cancel, with a fixed text.
                listener.onPayResult(10, msg);
            }

            @Override
            public void onPayFail(String msg) {
                listener.onPayResult(11, msg);
            }

            @Override
            public void onPayCancel() {
                listener.onPayResult(33, "支付取消");
            }
        });
    }

    /**
     * Calls onGameExit at once, without going through SYSdk.
     */
    public void exitSDK(SuperSYExitListener exitListener) {
        exitListener.onGameExit();
    }

    public void submitExtraData(UserExtraData data) {
        RoleInfo roleInfo = new RoleInfo();
        // The user name comes from SYSdk's shared preferences, not from data.
        roleInfo.setUserNAME(BtWanSharedPreferencesUtl.getInstance().getUserName());
        // serverID is an int in UserExtraData, so it is sent as decimal text: 12 becomes 12.
        roleInfo.setServerID(String.valueOf(data.getServerID()));
        roleInfo.setServerNAME(data.getServerName());
        roleInfo.setRoleID(data.getRoleID());
        roleInfo.setRoleNAME(data.getRoleName());
        SYSdk.getInstance().submitExtraData(roleInfo);
        // Only data type 3 also starts GM init for this role. Its prop callback only logs the
        // gear, prop and role IDs.
        if (data.getDataType() == 3) {
            SYSdk.getInstance().initGM(roleInfo, new GMSendPropCallback() {
                @Override
                public void onSendPropCallback(String gearId, String propId, RoleInfo r) {
                    LogUtil.showLog("GM send prop gear=" + gearId + " prop=" + propId + " role=" + r.getRoleID());
                }
            });
        }
    }

    /**
     * This hook and the ones after it, except onDestroy, do nothing.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onBackPressed() {
    }

    public void onDestroy() {
        // Passes the activity stored by init, not whichever activity is calling now.
        SYSdk.getInstance().onDestroy(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
