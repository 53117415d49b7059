/*
 * Provides a lazily created singleton with thread-pool wrappers and two polling sequences driven
 * by java.util.Timer. startPollingThread polls every 3 seconds for a URL map (request code 8)
 * until the SDK reports init. A status-1 map reply starts a second timer that runs UrlThread,
 * whose handler message fires the signed init POST (request code 10). A status-1 init reply stores
 * SDK data through BTWANSDKPresenter and sets the init flag; errors or other statuses report
 * initDefeated(-1). startPollingGMInitThread polls a GM request every 3 seconds and can show a
 * floating ball on success.
 */
package com.sy.sdk.ui.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sy.sdk.SYSdk;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.HttpUrls;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.model.UrlThread;
import com.sy.sdk.presenter.BTWANSDKPresenter;
import com.sy.sdk.utls.ApkUtl;
import com.sy.sdk.utls.EncryptionUtils;
import com.sy.sdk.utls.HttpUtl;
import com.sy.sdk.utls.TelephoneUtl;

import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.RequestBody;

@SuppressLint("DefaultLocale")
public class ThreadManager {
	/** 单例 */
	private static ThreadManager instance;
	private ThreadPoolProxy shortPool;

	private ThreadPoolProxy longPool;
	/** 计数 */
	private int times = 0;
	private static Timer initTimer;
	private static TimerTask initTask;

	private static Timer mapTimer;
	private static TimerTask mapTask;

	private static Timer gmTimer;
	private static TimerTask gmTask;

	private int gmTimes = 0;

	/** 私有构造 */
	private ThreadManager() {

	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static ThreadManager getInstance() {
		// Created on the first call; later calls return the same instance.
		if (instance == null) {
			instance = new ThreadManager();
		}
		return instance;
	}

	/**
	 * Each call replaces shortPool with a new proxy: 3 core and 3 max threads, 5000 ms keep-alive.
	 * Its executor is only created on the first execute.
	 */
	public synchronized ThreadPoolProxy createShortPool() {
		shortPool = new ThreadPoolProxy(3, 3, 5 * 1000);
		return shortPool;
	}

	public synchronized ThreadPoolProxy createLongPool() {
		longPool = new ThreadPoolProxy(3, 3, 5 * 1000);
		return longPool;
	}

	public void startPollingThread(Context context) {
		new InitThread(context).start();
	}

	public void startPollingGMInitThread(Context context) {
		new InitGMThread(context).start();
	}

	private synchronized void requestGetUrl(Context context,
			RequestCallback callback) {
		// 第一个参数为回调的请求码
		HttpManager.getUrlMap(8, context, callback);
	}

	/**
	 * 调用初始化接口
	 * 
	 * @param context
	 * @param callback
	 */
	private synchronized void requestInit(Context context,
			RequestCallback callback) {
		// Appending "" makes the version name a String, so a null name becomes "null".
		initRequest(context, callback, BTSDKConstants.appId,
				BTSDKConstants.channelId, ApkUtl.getInstance(context)
						.getVersionName() + "", TelephoneUtl.getImei(context),
				BTSDKConstants.appKey);
	}

	/**
	 * The fields are nulled so that InitThread.run's mapTimer == null check lets a later call
	 * schedule polling again.
	 */
	public void cancleMap() {
		if (mapTimer != null) {
			mapTimer.cancel();
		}
		if (mapTask != null) {
			mapTask.cancel();
		}
		mapTimer = null;
		mapTask = null;
	}

	public void cancleInit() {
		if (initTimer != null) {
			initTimer.cancel();
		}
		if (initTask != null) {
			initTask.cancel();
		}
		initTimer = null;
		initTask = null;
	}

	synchronized void initRequest(Context cxt, RequestCallback listener,
			String appid, String channel, String version, String deviceID,
			String appkey) {
		String url = HttpUrls.getDo_init();
		// 签名串：参数 + appkey
		StringBuilder builder = new StringBuilder();
		// Signed text is the query-style parameters with appkey appended directly. For example,
		// appid=a&channel=c&version=v&system=1&machine_code=m plus key k hashes
		// "...machine_code=mk" with MD5, lowercased.
		builder.append("appid=" + appid + "&");
		builder.append("channel=" + channel + "&");
		builder.append("version=" + version + "&");
		builder.append("system=1&");
		builder.append("machine_code=" + deviceID);
		builder.append(appkey);
		String sign = "";
		// If MD5 is unavailable, sign stays empty and is sent as "".
		try {
			sign = EncryptionUtils.getMD5(builder.toString()).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Null or empty values are posted as ""; system is always "1", the same as in the signed
		// text.
		FormBody.Builder formBuilder = new FormBody.Builder()
				.add("appid", TextUtils.isEmpty(appid) ? "" : appid)
				.add("channel", TextUtils.isEmpty(channel) ? "" : channel)
				.add("version", TextUtils.isEmpty(version) ? "" : version)
				.add("system", "1")
				.add("machine_code", TextUtils.isEmpty(deviceID) ? "" : deviceID);
		if (TextUtils.isEmpty(sign)) {
			sign = "";
		}
		RequestBody body = formBuilder.add("sign", sign).build();
		// Request code 10 lets InitThread's callbacks tell this reply apart from the URL-map reply
		// (8).
		HttpUtl.postHttpNoLoading(cxt, 10, url, body, listener);
	}

	public class ThreadPoolProxy {
		public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long time) {
			this.corePoolSize = corePoolSize;
			this.maximumPoolSize = maximumPoolSize;
			this.time = time;
		}

		private ThreadPoolExecutor pool;
		private int corePoolSize;
		private int maximumPoolSize;
		private long time;

		/**
		 * The executor is created on first use with a queue bounded at 10. Since max equals core,
		 * a submit made while 3 tasks run and 10 wait is rejected by the default policy with
		 * RejectedExecutionException.
		 */
		public void execute(Runnable runnable) {
			// 线程池
			if (pool == null) {
				pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
						time, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue<Runnable>(10));
			}
			pool.execute(runnable);
		}

		/**
		 * remove only drops a task still waiting in the queue; a running task keeps going.
		 */
		public void cancle(Runnable runnable) {
			if (pool != null) {
				if (!pool.isShutdown() && !pool.isTerminated()) {
					pool.remove(runnable);
				}
			}
		}
	}

	/** 轮询初始化 */
	private class InitThread extends Thread implements RequestCallback {
		Context context;

		public InitThread(Context context) {
			this.context = context;
		}

		@SuppressLint("HandlerLeak")
		Handler requestInItHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Each message sends one init POST, with this thread receiving the result.
				requestInit(context, InitThread.this);
				super.handleMessage(msg);
			};
		};

		public void run() {
			// The timers are static, so only one InitThread schedules map polling at a time.
			// cancleMap clears the field, so a later call polls again.
			if (mapTimer == null) {
				// run returns right after scheduling; from here the polling happens on the Timer's
				// own thread.
				Log.i("ThreadManager", "-----进入子线程");
				mapTimer = new Timer();
				mapTask = new TimerTask() {
					public void run() {
						// Once the init flag is set, ticks do nothing, but the timer runs until
						// cancelled.
						if (!BTSDKConstants.isInit()) {
							times++;
							// The first tick comes at 3 s, so ticks 1–10 send requests and tick
							// 11, at 33 s, cancels: at most ten map requests.
							if (times > 10) {
								cancleMap();
							} else {
								requestGetUrl(context, InitThread.this);
							}
						}

					}
				};
				mapTimer.schedule(mapTask, 3 * 1000, 3 * 1000);
			}
		};

		@Override
		public void onSuccess(int what, ResultItem resultItem) {
			switch (what) {
			case 8:
				// The counter is reset so the init polling below starts counting from zero.
				times = 0;
				cancleMap();
				if (1 == resultItem.getIntValue("status")) {
					startInitTask(resultItem.getItem("data"));
				} else {
					CallbackManager.initCallback.initDefeated(-1);
				}
				break;
			case 10:
				// get方法调用成功，循环结束
				Log.i("ThreadManager", "-----请求初始化接口第" + times+"次返回onSuccess");
				times = 0;
				cancleInit();
				// This guard stops a late or duplicate reply from running initData again.
				if (!BTSDKConstants.isInit()) {
					if (1 == resultItem.getIntValue("status")) {
						initData(resultItem);
						BTSDKConstants.setInit(true);
					} else {
						BTSDKConstants.setInit(false);
						CallbackManager.initCallback.initDefeated(-1);
					}
				}
				break;
			}
		}

		@Override
		public void onError(int what, String error) {
			// After init has succeeded, errors are ignored entirely.
			if (!BTSDKConstants.isInit()) {
				switch (what) {
				case 8:
					cancleMap();
					break;
				case 10:
					cancleInit();
					break;
				}
				times = 0;
				CallbackManager.initCallback.initDefeated(-1);
			}
		}

		private void initData(ResultItem resultItem) {
			// 用返回的数据初始化sdk
			BTWANSDKPresenter.getInstance(context, BTSDKConstants.appId,
					BTSDKConstants.appKey).initSdkData(
					resultItem.getItem("data"));
		}

		/**
		 * resultItem is the map's "data" item, handed to every UrlThread this timer starts.
		 */
		private void startInitTask(ResultItem resultItem) {
			if (initTimer == null) {
				initTimer = new Timer();
				initTask = new TimerTask() {

					@Override
					public void run() {
						// Same times counter as map polling; after ten attempts at 3-second
						// intervals the timer cancels itself.
						times++;
						if (times > 10) {
							cancleInit();
						} else {
							new UrlThread(resultItem, requestInItHandler)
									.start();
						}
					}
				};
				initTimer.schedule(initTask, 3 * 1000, 3 * 1000);
			}
		}
	}

	/** gm权限初始化 */
	private class InitGMThread extends Thread implements RequestCallback {
		private Context context;
		private SYSdk sySdk;

		public InitGMThread(Context context) {
			this.context = context;
			sySdk = SYSdk.getInstance();
		}

		public void run() {
			// Unlike the map timer there is no null check, so each call starts a new timer and
			// overwrites the static fields.
			gmTimer = new Timer();
			gmTask = new TimerTask() {

				@Override
				public void run() {
					gmTimes++;
					// gmTimes is incremented first, so ticks 1–9 send requests and tick 10
					// cancels: at most nine GM requests.
					if (BTSDKConstants.isGMInit() || gmTimes >= 10) {
						cancleTimer();
						return;
					}
					// The server ID is read from the current role info on every tick.
					HttpManager.initGM(2, context, InitGMThread.this, sySdk
							.getRoleInfo().getServerID(),
							BTSDKConstants.channelId, BTSDKConstants.appId,
							BTSDKConstants.appKey);
				}
			};
			gmTimer.schedule(gmTask, 3 * 1000, 3 * 1000);
			// Thread.run with no Runnable target does nothing here.
			super.run();
		}

		@Override
		public void onSuccess(int what, ResultItem resultItem) {
			gmTimes = 0;
			cancleTimer();
			// showBall runs before setGMInit(true) because it only shows the ball while the flag
			// is still false.
			if (1 == resultItem.getIntValue("status")) {
				//初始化成功后，显示悬浮按钮
				if (!BTSDKConstants.isGMInit()) {
					showBall();
					BTSDKConstants.setGMInit(true);
				}
			}else{
				Log.e("bisdk","gm权限初始化失败,原因是:"+resultItem.getString("msg"));
			}
		}

		@Override
		public void onError(int what, String error) {
			gmTimes = 0;
			cancleTimer();
			// An error also sets the GM flag, so no ball is shown afterwards and further ticks
			// would stop.
			BTSDKConstants.setGMInit(true);
		}
		
		/**显示侧边栏**/
		private synchronized void showBall(){
			// Without a login no ball is shown, yet onSuccess still sets the GM flag afterwards.
			if (!BTSDKConstants.isLogin()) {
				return;
			}
			if (!BTSDKConstants.isGMInit()) {
				ViewManager.getInstance().showGMBall(context);
			}
		}
		
		/**停止gm计时器**/
		private synchronized void cancleTimer(){
			if (gmTimer != null) {
				gmTimer.cancel();
			}
			if (gmTask != null) {
				gmTask.cancel();
			}
		}
	}

}
