/*
 * Bridges a game to the SuperSYSDK singleton and to a backend reached through Util, covering
 * login, account switch, payment, exit confirmation, role-event reporting and lifecycle
 * forwarding. onCreate must run first: it stores the logout listener and registers the shared
 * sinit listener, whose callbacks deliver login, logout and payment results later and
 * asynchronously. login and changeAccount store the caller's callback and context in static fields
 * that sinit reads when the SDK answers, so only the latest caller receives a result. pay first
 * asks the backend for an order and, only on result 1, stores the payment callback and opens the
 * SDK payment. Methods that start SDK flows cast their Context to Activity, so any other Context
 * throws ClassCastException.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.app.miyu.game.LogUtil;
import com.miyu.game.lib.callback.VelveToCallback;
import com.miyu.game.lib.callback.VelveToExitCallback;
import com.miyu.game.lib.callback.VelveToLogoutListener;
import com.miyu.game.lib.util.SplashDialog;
import com.miyu.game.lib.util.Util;
import com.ssy185.sdk.PayParams;
import com.ssy185.sdk.SuperSYExitListener;
import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.ssy185.sdk.UserExtraData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so the class holds one global session per process; every call replaces what
 * the previous call of the same kind stored.
 */
public class VelveTo {

    /**
     * Data-type codes set on UserExtraData by the matching reporting methods below; the values 1
     * to 5 go to the SDK unchanged.
     */
    public static final int SELECTSERVER = 1; //选择服务器
    public static final int CREATEROLE = 2; //创建角色
    public static final int ENTERGAME = 3; //进入游戏
    public static final int LEVELCHANGE = 4; //升级
    public static final int EXITGAME = 5; //退出游戏

    /**
     * Set by loginSdk on each login or account switch and read by sinit.onLoginResult, so it must
     * be set before the SDK reports a login result; a newer call replaces an older callback.
     */
    static VelveToCallback callbacklogin;
    /**
     * Set in onCreate; both onLogout and onSwitchAccount in sinit report through it.
     */
    static VelveToLogoutListener logoutlistener;
    /**
     * Assigned only in pay after the backend approves an order; onPayResult reports to whichever
     * callback was stored last.
     */
    static VelveToCallback paycallback;
    /**
     * Context of the most recent login, handed to Util.checkLogin when the SDK reports success.
     */
    static Context ctx;

    public static void init(Context context) {

    }


    /**
     * Reads the integer meta-data key "splash" from the manifest. A missing key, missing meta-data
     * or a failed lookup yields 0.
     */
    public static int getsplash(Context context) {
        ApplicationInfo appInfo = null;
        Integer cid = null;
        try {
            // GET_META_DATA is needed or metaData comes back null; a null metaData throws inside
            // the try and ends as 0 like any other failure, and an absent key also reads as 0.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            cid = appInfo.metaData.getInt("splash");
        } catch (Exception e) {
            e.printStackTrace();
            cid = 0;
        }
        // cid is set on both paths, so unboxing here has a value.
        return cid;
    }


    public static void splash(Context context, boolean b) {

        // The splash is shown only when the manifest value is 0, which includes the key being
        // absent; any non-zero "splash" value skips it.
        if (0 == getsplash(context)) {

            final SplashDialog dialog = new SplashDialog(context, b);
            dialog.show();
            // A background thread waits 3000 ms and then dismisses the dialog; if the sleep is
            // interrupted, dismiss is skipped and the dialog stays up.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        dialog.dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }


    private static boolean isLogin = false;
    /**
     * 登录
     */
    public static void login(final Context context, VelveToCallback callback) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // Runs on the UI thread; the cast inside loginSdk means context must be an
                // Activity.
                loginSdk(context, callback);
            }
        });

    }

    /**
     * Shared by login and changeAccount: stores callback and context for sinit, then starts the
     * SDK login, whose result arrives later in sinit.onLoginResult.
     */
    private static void loginSdk(Context context, VelveToCallback callback) {
        callbacklogin = callback;
        ctx = context;
        SuperSYSDK.getInstance().login((Activity) context);
    }

    /**
     * Single listener registered with the SDK in onCreate; it turns SDK result codes into VelveTo
     * callbacks through the static fields above.
     */
    static SuperSYInitListener sinit = new SuperSYInitListener() {
        @Override
        public void onInitResult(int code, String msg) {
            // 初始化结果无需处理
        }

        @Override
        public void onLoginResult(int code, String userID, String token) {

            // Code 4 is treated as SDK login success and 5 as failure; any other code is ignored,
            // so callbacklogin gets no answer for it.
            switch (code) {
                case 4:
                    Log.d("userID", userID);
                    // SDK success alone is not reported: userID and token are first checked
                    // through Util.checkLogin, and its success, failure or cancel is passed on to
                    // callbacklogin.
                    Util.checkLogin(ctx, userID, token, "", "", new VelveToCallback() {

                        @Override
                        public void onVelveToSucess(String msg) {
                            Log.e("loginSdkSuccess", msg);
                            callbacklogin.onVelveToSucess(msg);
                        }

                        @Override
                        public void onVelveToFailure() {
                            Log.e("loginSdkFail", "fail");
                            callbacklogin.onVelveToFailure();
                        }

                        @Override
                        public void onVelveToCancel() {
                            Log.e("loginSdkCancel", "cancel");
                            callbacklogin.onVelveToCancel();
                        }
                    });
                    break;
                case 5:
                    callbacklogin.onVelveToFailure();
                    break;
            }
        }

        @Override
        public void onLogout() {
            // Logout goes to the listener stored in onCreate, not to any login callback.
            logoutlistener.onLogoutSuccess();
        }

        // ---------------------------支付回调---------------------

        @Override
        public void onPayResult(int code, String msg) {
            Log.d("SuperSYSDK", "pay result. code:" + code + ";msg:" + msg);
            // 10 counts as success; 11, 33 and 34 as failure; any other code is only logged and
            // leaves paycallback unanswered.
            switch (code) {
                case 10:
                    paycallback.onVelveToSucess("支付成功");
                    break;
                case 11:
                    paycallback.onVelveToFailure();
                    break;
                case 33:
                    paycallback.onVelveToFailure();
                    break;
                case 34:
                    paycallback.onVelveToFailure();
                    break;
            }
        }

        // ---------------------------注销回调---------------------
        @Override
        public void onSwitchAccount(String userID, String token) {
            // An account switch inside the SDK is reported to the game as a logout; the new userID
            // and token are not passed on.
            logoutlistener.onLogoutSuccess();
        }


    };

    /**
     * 切换账号
     */
    public static void changeAccount(final Context context, VelveToCallback callback) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // Same path as login: a switch is a new SDK login whose result reaches this new
                // callback, replacing the earlier one.
                loginSdk(context, callback);
            }
        });
    }

    /**
     * 支付
     */

    public static void pay(final Context context, String uid, String gameOrderId, final int amount, final String productId, final String productDesc, final String productName, String yuanbao, String vip, final int level,
                           String partyName, final String roleId, final String roleName, final String serverId, final String serverName, String content, String balance, String gameName, final VelveToCallback callback) {
        // Two stages: Util.getPayInfo asks the backend for an order, then the SDK payment opens
        // from its reply. gameName is not sent anywhere, and yuanbao, vip, balance and content go
        // only to the backend.
        Util.getPayInfo(context, uid, gameOrderId, amount, productId, productDesc,
                productName, yuanbao, vip, level, partyName,
                roleId, roleName, serverId, serverName, content,
                balance, new VelveToCallback() {

                    @Override
                    public void onVelveToSucess(String msg) {
                        try {
                            JSONObject obj = new JSONObject(msg);
                            int result = obj.optInt("result");
                            // Only result 1 starts the SDK payment; any other value, including an
                            // absent key for which optInt gives 0, reports failure at once.
                            if (1 == result) {
                                // Stored here rather than earlier, so a rejected order never
                                // replaces the callback of a payment still waiting on onPayResult.
                                paycallback = callback;
                                String callbackInfo = obj.optString("callback");
                                String orderId = obj.optString("orderid");
                                PayParams params = new PayParams();
                                params.setBuyNum(1);
                                params.setCoinNum(1);
                                // Integer division of amount by 100, e.g. 650 gives 6 and 99 gives
                                // 0.
                                params.setPrice(amount / 100);
                                params.setProductId(productId);
                                params.setProductName(productName);
                                // Concatenating with an empty string turns a null productDesc into
                                // the text "null".
                                params.setProductDesc(productDesc + "");
                                params.setRoleId(roleId);
                                params.setRoleLevel(level);
                                params.setRoleName(roleName);
                                params.setServerId(serverId);
                                params.setServerName(serverName);
                                params.setVip("1");
                                // The backend's order id travels in the SDK extension field, tying
                                // the SDK payment to that order.
                                params.setExtension(orderId);
                                SuperSYSDK.getInstance().pay((Activity) context, params);

                            } else {
                                callback.onVelveToFailure();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onVelveToFailure();
                        }
                    }

                    @Override
                    public void onVelveToFailure() {
                        callback.onVelveToFailure();
                    }

                    @Override
                    public void onVelveToCancel() {
                        callback.onVelveToCancel();
                    }

                });

    }

    /**
     * 退出游戏
     */
    public static void exitGame(final Context context, final VelveToExitCallback callback) {
        // The SDK decides when exit goes ahead: only its onGameExit callback shows the
        // confirmation dialog, and only the confirm button calls callback.exitGame; cancel just
        // closes the dialog.
        SuperSYSDK.getInstance().exitSDK(new SuperSYExitListener() {
            @Override
            public void onGameExit() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("你确定要离开吗？");

                //     设置确定按钮
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                //点击确定按钮之后，要处理的事件

                                //关闭提示框
                                dialog.dismiss();
                                callback.exitGame();
                            }
                        });

                //     设置取消按钮，关闭对话框


                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                    }
                });

                //生产对话框   并且显示出来
                builder.create().show();
            }
        });
    }


    /*****开始游戏的各种环节的统计，包括 选择服务器、创建角色、进入游戏、等级提升、退出游戏*****/
    /***
     * 选择服务器
     * **/
    public static void selectServer(final Context context, String uid, String serviceid, String serviceName, String gameName, String ext, int action) {
        LogUtil.showLog("母包 selectServer");
        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(SELECTSERVER);
        // In all reporting methods the money count is fixed at 100 and vip at "1" whatever the
        // caller passes.
        userExtraData.setMoneyNum(100);
        // serviceid must parse as an int or Integer.valueOf throws NumberFormatException before
        // anything is sent; the same holds in each reporting method.
        userExtraData.setServerID(Integer.valueOf(serviceid));
        userExtraData.setServerName(serviceName);
        userExtraData.setVip("1");
        SuperSYSDK.getInstance().submitExtraData(userExtraData);
        // Role fields not known at server selection go to the backend as the text "NULL", and both
        // times as 0.
        submitData(context, uid, serviceid, serviceName, "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", ext, action, 0, 0);


    }

    /*****
     * 创建角色
     *****/
    public static void createRole(final Context context, String uid, String serviceid, String serviceName, String roleId, String roleName, String level, String partyName, String gameName, String roleType,
                                  String vip, String gamemoney, String ext, int action, long roleCTime, long rolechangeTime) {

        LogUtil.showLog("母包 exitGame");
        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(CREATEROLE);
        userExtraData.setMoneyNum(100);
        userExtraData.setRoleCreateTime(roleCTime);
        userExtraData.setRoleID(roleId);
        // A null role name becomes 角色名 for the SDK only; submitData below still gets the original
        // roleName, which may be null.
        userExtraData.setRoleName(null != roleName ? roleName : "角色名");
        userExtraData.setRoleLevel(level);
        userExtraData.setRoleLevelUpTime(rolechangeTime);
        userExtraData.setServerID(Integer.valueOf(serviceid));
        userExtraData.setServerName(serviceName);
        userExtraData.setVip("1");
        SuperSYSDK.getInstance().submitExtraData(userExtraData);
        // SDK report first, then the backend report.
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);

    }

    /*****
     * 进入游戏
     ****/
    public static void enterGame(final Context context, String uid, String serviceid, String serviceName, String roleId, String roleName, String level, String partyName, String gameName, String roleType,
                                 String vip, String gamemoney, String ext, int action, long roleCTime, long rolechangeTime) {
        LogUtil.showLog("母包 exitGame");
        // Unlike the other reporting methods, the backend report goes first, so it receives
        // roleName before the null default below replaces it.
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);

        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(ENTERGAME);
        userExtraData.setMoneyNum(100);
        userExtraData.setRoleCreateTime(roleCTime);
        userExtraData.setRoleID(roleId);

        if (null == roleName) {
            roleName = "角色名";
        }

        userExtraData.setRoleName(roleName);
        userExtraData.setRoleLevel(level);
        userExtraData.setRoleLevelUpTime(rolechangeTime);
        userExtraData.setServerID(Integer.valueOf(serviceid));
        userExtraData.setServerName(serviceName);
        userExtraData.setVip("1");
        SuperSYSDK.getInstance().submitExtraData(userExtraData);

    }

    /*****
     * 等级提升
     ****/
    public static void levelChange(final Context context, String uid, String serviceid, String serviceName, String roleId, String roleName, String level, String partyName, String gameName, String roleType,
                                   String vip, String gamemoney, String ext, int action, long roleCTime, long rolechangeTime) {
        LogUtil.showLog("母包 exitGame");
        UserExtraData userExtraData = new UserExtraData();
        // Same sequence as createRole, differing only in data type LEVELCHANGE.
        userExtraData.setDataType(LEVELCHANGE);
        userExtraData.setMoneyNum(100);
        userExtraData.setRoleCreateTime(roleCTime);
        userExtraData.setRoleID(roleId);
        userExtraData.setRoleName(null != roleName ? roleName : "角色名");
        userExtraData.setRoleLevel(level);
        userExtraData.setRoleLevelUpTime(rolechangeTime);
        userExtraData.setServerID(Integer.valueOf(serviceid));
        userExtraData.setServerName(serviceName);
        userExtraData.setVip("1");
        SuperSYSDK.getInstance().submitExtraData(userExtraData);
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);

    }

    /******
     * 退出游戏
     ****/
    public static void exitGame(final Context context, String uid, String serviceid, String serviceName, String roleId, String roleName, String level, String partyName, String gameName, String roleType,
                                String vip, String gamemoney, String ext, int action, long roleCTime, long rolechangeTime) {
        LogUtil.showLog("母包 exitGame");
        UserExtraData userExtraData = new UserExtraData();
        // Only reports an EXITGAME role event; unlike exitGame(Context, VelveToExitCallback) it
        // shows no dialog and calls no exit callback.
        userExtraData.setDataType(EXITGAME);
        userExtraData.setMoneyNum(100);
        userExtraData.setRoleCreateTime(roleCTime);
        userExtraData.setRoleID(roleId);
        userExtraData.setRoleName(null != roleName ? roleName : "角色名");
        userExtraData.setRoleLevel(level);
        userExtraData.setRoleLevelUpTime(rolechangeTime);
        userExtraData.setServerID(Integer.valueOf(serviceid));
        userExtraData.setServerName(serviceName);
        userExtraData.setVip("1");
        SuperSYSDK.getInstance().submitExtraData(userExtraData);
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
    }


    private static void submitData(final Context context, String uid, String serviceid, String serviceName, String roleId, String roleName, String level, String partyName, String gameName, String roleType,
                                   String vip, String gamemoney, String ext, int action, long roleCTime, long rolechangeTime) {
        // Forwards to Util.repUserInfo in a different argument order, with action last; gameName,
        // roleType and gamemoney are accepted but not sent.
        Util.repUserInfo(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, vip, ext, roleCTime, rolechangeTime, action);
    }

    /**
     * 游戏的生命周期的暂停态
     */
    public static void onPause(final Context context) {
        // Each lifecycle method forwards to the SDK singleton; its Context argument is not used.
        SuperSYSDK.getInstance().onPause();
    }

    /***
     * 游戏的生命周期的继续态
     */
    public static void onResume(final Context context) {
        SuperSYSDK.getInstance().onResume();
    }

    /**
     * 游戏的生命周期的开始态
     */
    public static void onStart(final Context context) {
        SuperSYSDK.getInstance().onStart();
    }

    /**
     * 游戏的生命周期的停止态
     */
    public static void onStop(final Context context) {
        SuperSYSDK.getInstance().onStop();
    }

    /**
     * 传递新的 Intent
     */
    public static void onNewIntent(final Intent newIntent, final Context context) {
        SuperSYSDK.getInstance().onNewIntent(newIntent);
    }

    /**
     * 游戏的生命周期的重开始态
     */
    public static void onRestart(final Context context) {
        SuperSYSDK.getInstance().onRestart();

    }

    /**
     * 游戏的生命周期的创建态
     */

    public static void onCreate(final Context context, VelveToLogoutListener listener) {
        // Must run before login or pay: Util is initialised first, then the logout listener is
        // stored and sinit registered, so SDK callbacks find their listener already set.
        Util.init(context);
        logoutlistener = listener;
        SuperSYSDK.getInstance().init((Activity) context, sinit);
    }

    /**
     * 游戏生命周期中按下返回键
     */

    public static void onBackPressed(final Context context) {
        SuperSYSDK.getInstance().onBackPressed();
    }

    /**
     * 游戏销毁态
     */

    public static void onDestroy(final Context context) {
        SuperSYSDK.getInstance().onDestroy();
    }

    /**
     * 转发 Activity 的 onActivityResult() 结果
     */
    public static void onActivityResult(final Context context, int requestCode, int resultCode, Intent data) {
        SuperSYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
