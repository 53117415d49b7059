/*
 * Singleton entry point a game calls to initialise the SDK, log in, pay, log out, unlock in-game
 * prop exchange and report role data. init must run first: it stores the activity as mContext, the
 * app id and key in BTSDKConstants, and the static preferences helper that login, logout, pay and
 * initGM all use. Init continues asynchronously. The resource APK is unpacked, then the interface
 * address map is fetched and handed to a UrlThread together with requestInItHandler, which asks
 * the presenter to initialise. Callbacks are kept in static CallbackManager fields, and the flags
 * that gate each call (init, login, dialog shown, GM init) live in BTSDKConstants.
 */
package com.sy.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sy.sdk.able.ExitCallback;
import com.sy.sdk.able.GMSendPropCallback;
import com.sy.sdk.able.InitCallback;
import com.sy.sdk.able.LoginCallback;
import com.sy.sdk.able.OnLogoutCallback;
import com.sy.sdk.able.OnSwitchCallback;
import com.sy.sdk.able.PayCallback;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.PayParams;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.model.RoleInfo;
import com.sy.sdk.model.SdkConfig;
import com.sy.sdk.model.UrlThread;
import com.sy.sdk.presenter.BTWANSDKPresenter;
import com.sy.sdk.presenter.GMPresenter;
import com.sy.sdk.resloader.ReadConfig;
import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.ui.manager.DialogManager;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.ui.manager.ThreadManager;
import com.sy.sdk.utls.AssetsUtl;
import com.sy.sdk.utls.BeanUtl;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;
import com.sy.sdk.utls.DownloadUtl;
import com.sy.sdk.utls.FileUtl;
import com.sy.sdk.utls.ToastUtls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

import rx.functions.Action1;

public class SYSdk {
    /**
     * Created lazily by getInstance; onDestroy nulls it, so the next getInstance builds a fresh
     * object whose mContext is unset until init runs again.
     */
    private static SYSdk instance;
    private static final String TAG = "SYSDK";
    private RoleInfo roleInfo;
    /**
     * Request id passed to HttpManager.getUrlMap and matched again in the onSuccess switch; other
     * ids are ignored there.
     */
    private static final int GETURL = 2;
    /**
     * Static and assigned only in init, so login, logout, pay and initGM depend on init having run
     * first.
     */
    private static BtWanSharedPreferencesUtl sharedPreferencesUtl;
    private int type = -1;


    public int getType() {
        return type;
    }

    public synchronized RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    /**
     * Synchronized, so threads racing on the first call still share one instance.
     */
    public static synchronized SYSdk getInstance() {
        if (instance == null)
            instance = new SYSdk();
        return instance;
    }

    /**
     * The activity given to init; later used for saved-account reads, toasts, HTTP calls and the
     * random file directory.
     */
    private Context mContext;

    /**
     * 接口地址加载完成后，若sdk尚未初始化则请求初始化
     */
    @SuppressLint("HandlerLeak")
    private Handler requestInItHandler = new Handler() {
        // new Handler() binds to the Looper of the thread that constructed this SDK object. The
        // isInit check keeps a repeated message from requesting init a second time.
        public void handleMessage(android.os.Message msg) {
            if (!BTSDKConstants.isInit()) {
                // Uses the app id and key that init stored before any address request was sent.
                BTWANSDKPresenter.getInstance(mContext, BTSDKConstants.appId, BTSDKConstants.appKey).requestInit();
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint("InlinedApi")
    public void init(final Activity activity, final String appid, final String appkey, final InitCallback initCallback) {
        this.mContext = activity;
        // Two permission batches use different request codes (110 and 112), so the activity's
        // permission result callback can tell them apart.
        BeanUtl.requestPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 110);

        BeanUtl.requestPermission(activity, new String[]{ Manifest.permission.CHANGE_CONFIGURATION, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.KILL_BACKGROUND_PROCESSES, Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,  Manifest.permission.BLUETOOTH}, 112);
        // A null activity ends init here, before the callback, app id or key are stored.
        if (mContext == null) {
            Log.i(TAG, "the Context is null...");
            return;
        }
        // Stored before the null check; every failure path below reports through initDefeated on
        // this object, so a null callback stops init.
        CallbackManager.initCallback = initCallback;
        if (CallbackManager.initCallback == null) {
            Log.i(TAG, "the initCallback is null...");
            return;
        }

        // Read later by requestInItHandler, pay and the presenter.
        BTSDKConstants.appId = appid;

        BTSDKConstants.appKey = appkey;
        // 初始化SharedPreferences
        BtWanSharedPreferencesUtl.initSharedPreferences(activity);
        sharedPreferencesUtl = BtWanSharedPreferencesUtl.getInstance();
        DownloadUtl.initFileDownloader(mContext, 1, 3);//初始化下载器


        // When getCanInit is false, init ends after setting up preferences and the downloader, so
        // this method never reports an init result.
        if (BTSDKConstants.getCanInit()) {
            try {
                String SDKCONFIG = "SdkConfig.xml";
                // A null config, or any parse or IO failure, reports initDefeated(-2) and stops,
                // so channelId is set only when the config loads.
                SdkConfig config = ReadConfig.initConfigModle(activity, SDKCONFIG, appid);
                if (config == null) {
                    CallbackManager.initCallback.initDefeated(-2);
                    Log.i(TAG, SDKCONFIG + " is null...");
                    return;
                }
                BTSDKConstants.channelId = config.getChannelID();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                CallbackManager.initCallback.initDefeated(-2);
                return;
            } catch (SAXException e) {
                e.printStackTrace();
                CallbackManager.initCallback.initDefeated(-2);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                CallbackManager.initCallback.initDefeated(-2);
                return;
            }
            // Target directory for the unpacked resource APK inside the app's internal files dir.
            final String path = activity.getFilesDir().getAbsolutePath() + "/SYSDK/Resource/";
            // RandomThread is started right after this subscribe call and does not wait for its
            // result.
            AssetsUtl.initResourceApk(activity, path).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    // Only a true result continues; false reports initDefeated(51) and skips the
                    // address fetch and polling.
                    if (aBoolean) {
                        Log.i(TAG, "initResourceApk success...");
                        // 资源文件初始化成功后设置反射所需参数
                        ReflectResource.setBTWResDexpath(path + "/SYSdkResources.apk");
                        ReflectResource.setBTWResPackageName("com.sysdk.resources");
                        ReflectResource.setSourceDebug(false);
                        HttpManager.getUrlMap(GETURL, mContext, new RequestCallback() {
                            @Override
                            public void onSuccess(int what, ResultItem resultItem) {
                                // Only status 1 counts as success; the "data" item becomes the
                                // UrlThread's address source, and the thread reports back through
                                // requestInItHandler.
                                if (1 == resultItem.getIntValue("status")) {
                                    Log.i(TAG, "getUrlMap success....");
                                    switch (what) {
                                        case GETURL:
                                            ResultItem gameinfo = resultItem.getItem("data");
                                            UrlThread urlThread = new UrlThread(gameinfo, requestInItHandler);
                                            urlThread.start();
                                            break;
                                    }
                                } else {
                                    Log.i(TAG, "获取接口地址时返回出错...");
                                    CallbackManager.initCallback.initDefeated(-2);
                                }

                            }

                            @Override
                            public void onError(int what, String message) {
                                Log.i(TAG, "获取接口地址时网络出错...");
                                CallbackManager.initCallback.initDefeated(-2);
                            }
                        });
                        // Started as soon as the address request is sent, whatever that request
                        // returns.
                        ThreadManager.getInstance().startPollingThread(mContext);
                    } else {
                        CallbackManager.initCallback.initDefeated(51);
                    }
                }
            });
            // Runs alongside resource unpacking and reads the channelId set above.
            new RandomThread().start();
        }

    }

    /**
     * 登陆
     *
     * @param submit
     */
    public void login(Context context, LoginCallback submit) {
        // Stops a second login dialog from stacking on one already shown; the flag is set only at
        // the end of this method.
        if (BTSDKConstants.isLoginIsShow()) {
            Log.i(TAG, "the login dialog is show already");
            return;
        }

        // The saved account is copied into preferences before the init and login checks, so this
        // copy happens even when login returns early. The JSON format is tried first, then the
        // older semicolon format.
        String accountJson = FileUtl.getAccount(mContext);
        String userName = "";
        String phone = "";
        String pwd = "";
        String tradingMobile = "";
        String tradingPassword = "";
        if (TextUtils.isEmpty(accountJson)) {
            // 适配老版本账号，老版本账号以;隔开
            accountJson = FileUtl.getAccountOld(mContext);
            if (TextUtils.isEmpty(accountJson)) {
                // 无任何保存账号信息
            } else {
                // Field order is userName;pwd;uid;phone. For "name;pass;100", arr has length 3, so
                // phone stays "". Java split drops trailing empty strings, so "name;pass;;" gives
                // length 2.
                String arr[] = accountJson.split(";");
                if (arr.length > 0) {
                    userName = arr[0];
                    sharedPreferencesUtl.setUserName(userName);
                }

                if (arr.length > 1) {
                    pwd = arr[1];
                    sharedPreferencesUtl.setPwd(pwd);
                }

                if (arr.length > 2) {
                    String uid = arr[2];
                    sharedPreferencesUtl.setUserId(uid);
                }

                if (arr.length > 3) {
                    phone = arr[3];
                    sharedPreferencesUtl.setPhone(phone);
                }
            }
        } else {
            JSONObject jsonObject;
            try {
                // getString throws JSONException when userName, phone, pwd or uid is missing; any
                // fields read before the throw keep their values. The trading fields are optional
                // and guarded by has().
                jsonObject = new JSONObject(accountJson);

                userName = jsonObject.getString("userName");
                sharedPreferencesUtl.setUserName(userName);
                phone = jsonObject.getString("phone");

                sharedPreferencesUtl.setPhone(phone);

                pwd = jsonObject.getString("pwd");
                sharedPreferencesUtl.setPwd(pwd);
                String uid = jsonObject.getString("uid");
                sharedPreferencesUtl.setUserId(uid);
                if (jsonObject.has("tradingMobile")) {
                    tradingMobile = jsonObject.getString("tradingMobile");
                    sharedPreferencesUtl.setTradingAccount(tradingMobile);
                }

                if (jsonObject.has("tradingPassword")) {
                    tradingPassword = jsonObject.getString("tradingPassword");
                    sharedPreferencesUtl.setTradingPassword(tradingPassword);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Log.i(TAG, "the login dialog init...");
        // Stored even when the checks below return without showing any dialog.
        CallbackManager.loginCallback = submit;
        if (!BTSDKConstants.isInit()) {
            Log.i(TAG, "the sdk is not init");
            return;
        }

        if (BTSDKConstants.isLogin()) {
            Log.i(TAG, "the sdk login already");
            return;
        }

        // Auto-login picks the trading account first, then phone, then user name. Login style 1
        // marks the first two and 0 marks the user name. If no pair is complete, the normal login
        // dialog is shown.
        if (sharedPreferencesUtl.getAutoLogin()) {

            if (!TextUtils.isEmpty(tradingMobile) && !TextUtils.isEmpty(tradingPassword)) {//存在交易账号 优先显示交易账号
                sharedPreferencesUtl.setLoginStyle(1);
                DialogUtl.showLoggingDialog(context, "Logging", tradingMobile, tradingPassword);
            } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {//显示注册手机号
                sharedPreferencesUtl.setLoginStyle(1);
                DialogUtl.showLoggingDialog(context, "Logging", phone, pwd);
            } else if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {//显示用户名
                sharedPreferencesUtl.setLoginStyle(0);
                DialogUtl.showLoggingDialog(context, "Logging", userName, pwd);
            } else {
                DialogUtl.showLoginDialog(context, "Login");// 显示登录界面
            }
        } else {
            DialogUtl.showLoginDialog(context, "Login");// 显示登录界面
        }

        // Reached after either dialog is shown; the early returns above leave the flag unchanged.
        BTSDKConstants.setLoginIsShow(true);

    }

    /**
     * 注销
     *
     * @param exitCallback
     */
    public void logout(Context context, ExitCallback exitCallback) {
        // The exit callback is only stored here, not invoked. Turning off auto-login makes the
        // next login show the full dialog. Clearing the GM flag lets initGM run again.
        CallbackManager.exitCallback = exitCallback;
        BTSDKConstants.setLogin(false);
        sharedPreferencesUtl.setAutoLogin(false);

        BTSDKConstants.setGMInit(false);

        // 清理界面
        DialogManager.getInstance().reset();
    }

    /**
     * 外部注册结束通知接口
     *
     * @param logoutCallback 结束通知的回调接口
     */
    public void registerOnLogout(OnLogoutCallback logoutCallback) {
        CallbackManager.logoutCallback = logoutCallback;
    }


    /**
     * onSwitchCallback:切换账号成功后的回调处理
     *
     * @param onSwitchCallback
     */
    public void registerOnSwitchCallback(OnSwitchCallback onSwitchCallback) {
        CallbackManager.setOnSwitchCallback(onSwitchCallback);
    }

    /**
     * 支付
     *
     * @param payParams
     *            支付参数
     * @param payCallback
     *            支付回调
     */
    public void pay(final Context context, final PayParams payParams,
                    final PayCallback payCallback) {

        // A player who is not logged in gets no callback at all. Not-init is reported through
        // onPayFail only after the callback is stored.
        if (!BTSDKConstants.isLogin()) {
            Log.i(TAG, "the sdk is not login");
            return;
        }
        Log.i(TAG, "the pay dialog init...");
        CallbackManager.setPayCallback(payCallback);
        if (!BTSDKConstants.isInit()) {
            CallbackManager.payCallback.onPayFail("请等待初始化成功");
            Log.i(TAG, "Success is not initialized");
            return;
        }

        // Status 1 opens the pay dialog. Any other status, or a network error, reports failure
        // through the payCallback argument. The request carries the app id, the saved user id and
        // the app key.
        HttpManager.payReady(1, context, new RequestCallback() {
            @Override
            public void onSuccess(int what, ResultItem resultItem) {
                if (1 == resultItem.getIntValue("status")) {
                    DialogUtl.showPayDialog(context, payParams, 1);
                    Log.i(TAG, "the payReady success...");
                } else {
                    ToastUtls.getInstance().showToast(mContext, "支付系统维护中...");
                    payCallback.onPayFail("支付系统维护中...");
                }
            }

            @Override
            public void onError(int what, String message) {
                ToastUtls.getInstance().showToast(mContext, message);
                payCallback.onPayFail("网络错误");
            }
        }, BTSDKConstants.appId, sharedPreferencesUtl.getUserId(), BTSDKConstants.appKey);
    }

    /**
     * 游戏内道具兑换接口
     *
     * @param roleInfo
     * @param callback
     */
    public void initGM(RoleInfo roleInfo, GMSendPropCallback callback) {
        // Checks run in order: already initialised, logged in, role data valid, and role user name
        // matching the saved one. Only the first two return before the callback is stored.
        if (BTSDKConstants.isGMInit()) {
            Log.i("bisdk", "the gm is init already...");
            return;
        }

        if (!BTSDKConstants.isLogin()) {
            ToastUtls.getInstance().showToast(mContext,
                    "还未登录游戏,请登录游戏");
            return;
        }
        CallbackManager.gmSendPropCallback = callback;
        //检查游戏方传递过来的数据是否合法
        if (BeanUtl.checkObjIsEmpty(mContext, roleInfo)) {
            return;
        }
        // The role's user name must equal the name saved at login, so a role from another account
        // is refused with a toast.
        if (!sharedPreferencesUtl.getUserName().equals(roleInfo.getUserNAME())){
            ToastUtls.getInstance().showToast(mContext,
                    "用户名不一致,请检查用户名");
            return;
        }
        // The role is kept before GM init starts, so getRoleInfo returns it while the GM polling
        // thread runs.
        setRoleInfo(roleInfo);
        GMPresenter.init(mContext, roleInfo);
        ThreadManager.getInstance().startPollingGMInitThread(mContext);

    }

    /**
     * 游戏方调用这个接口来上报玩家数据
     * @param roleInfo 玩家角色信息
     */
    public void submitExtraData(final RoleInfo roleInfo) {
        // Data is reported only while logged in. The outcome is logged and never passed back to
        // the game.
        if (!BTSDKConstants.isLogin()) {
            Log.i(TAG, "the sdk is not login");
            return;
        }

        HttpManager.reportData(1, mContext, new RequestCallback() {
            @Override
            public void onSuccess(int what, ResultItem resultItem) {
                if (1 == resultItem.getIntValue("status")) {
                    Log.i(TAG, "上报玩家数据成功");
                } else {
                    Log.i(TAG, resultItem.getString("msg"));
                }
            }

            @Override
            public void onError(int what, String message) {
                Log.i(TAG, "上报玩家数据失败" + message);
            }
        }, roleInfo);


    }

    /**
     * Clears dialogs and constants and drops the singleton; sharedPreferencesUtl stays set, but
     * init must run again before the SDK is used.
     */
    public void onDestroy(Context context) {
        DialogManager.getInstance().destroy();
        BTSDKConstants.destroy();
        instance = null;
    }

    /**
     * 随机文件验证关系工具：读取或写入渠道与随机值
     */
    private class RandomThread extends Thread {

        @Override
        public void run() {
            try {

                File randomFile = getRandomFile();
                // 读取随机文件中的信息
                String oldRandomString = readRandom(randomFile);
                String curTime = String.valueOf(System.currentTimeMillis());
                Log.i("SYSdk", "defulat random is " + curTime);
                // 如果随机文件中信息为空，则将新时间写入文件中
                if (TextUtils.isEmpty(oldRandomString)) {
                    saveRandom(randomFile, curTime);
                }
                // 如果随机文件中的信息不为空
                else {
                    String[] randomArrays = oldRandomString.split("-");
                    // 只处理符合规则的信息
                    if (randomArrays != null && randomArrays.length > 1) {
                        String channelFind = randomArrays[0];
                        // 如果写入随机文件中的渠道和现在渠道不一致,则赋值进行更新
                        if (!BTSDKConstants.getChannelId().equals(channelFind)) {
                            saveRandom(randomFile, curTime);
                        }
                        // 若不符合上述条件，使用随机文件中的时间
                        else {
                            curTime = randomArrays[1];
                        }
                        Log.i("SYSdk", "get random is " + curTime);
                    }
                }
                // Skipped when a SecurityException is caught, so the random value is never set in
                // that case.
                BTSDKConstants.setRandom(curTime);
            } catch (SecurityException e) {
                Log.i("SYSdk",
                        "has not WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE permission");
            }

            super.run();
        }

        /**
         * A failed creation is only logged; readRandom then fails to open the file and returns "".
         */
        private File getRandomFile() {
            // 随机文件
            File randomFile = new File(FileUtl
                    .getFileDirectory(mContext).getAbsolutePath()
                    + "/random.ini");

            if (!randomFile.exists()) {
                try {
                    randomFile.createNewFile();// 创建文件
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            return randomFile;
        }

        private String readRandom(File randomFile) {
            try (FileInputStream fis = new FileInputStream(randomFile);
                 InputStreamReader isr = new InputStreamReader(fis, "utf-8")) {
                char[] input = new char[fis.available()];
                isr.read(input);
                // 装载文件内容
                String findRandom = new String(input);
                // 去除头尾空格
                findRandom = findRandom.trim();
                return findRandom;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * FileOutputStream opens in overwrite mode, so the file holds only the latest
         * "channel-time" pair.
         */
        private void saveRandom(File randomFile, String curTime) {
            try {
                // 设置写入存储区
                FileOutputStream fos = new FileOutputStream(randomFile);
                OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
                // 写入渠道号与随机值
                osw.write(BTSDKConstants.getChannelId() + "-" + curTime);
                osw.flush();
                fos.flush();
                osw.close();
                fos.close();
            } catch (IOException e) {
                Log.e("185GameBox", "保存随机文件出错了...");
                e.printStackTrace();
            }

        }

    }

}
