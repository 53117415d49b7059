/*
 * Posts form-encoded requests to a base URL read from the application's GAME_URL meta-data and
 * reports each reply through a VelveToCallback. init must run before any request, because post
 * puts gameUrl in front of every path. checkLogin, getPayInfo and repUserInfo each turn their
 * arguments into name/value pairs for post, which enqueues the call on one shared OkHttpClient.
 * Every outcome, whether network error, bad status, rejected body or exception, ends in answer,
 * where a null body means failure and any other body means success.
 */
package com.miyu.game.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.miyu.game.lib.callback.VelveToCallback;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the game's own server (meta-data GAME_URL); answers come back on the main thread.
 */
public class Util {
    /**
     * Shared by every request that post sends.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Stays null until init has run and found the meta-data entry.
     */
    private static String gameUrl;

    public static void init(Context context) {
        try {
            // String.valueOf turns a missing key into the text null, not a null reference. A
            // missing metaData bundle throws and is only printed.
            gameUrl = String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("GAME_URL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkLogin(Context context, String uid, String token, String s1, String s2, VelveToCallback cb) {
        // Only uid and token are sent. With check set, a reply counts as success only if its JSON
        // result field is 1.
        post("/check_login", cb, true, "uid", uid, "token", token);
    }

    public static void getPayInfo(Context context, String uid, String gameOrderId, int amount, String productId, String productDesc,
                                  String productName, String yuanbao, String vip, int level, String partyName, String roleId,
                                  String roleName, String serverId, String serverName, String content, String balance, VelveToCallback cb) {
        // Sends a subset of the arguments, with amount as its decimal text, so 600 is sent as 600.
        // Check is off, so any 2xx reply body is passed to onVelveToSucess unparsed.
        post("/pay_info", cb, false, "uid", uid, "order_id", gameOrderId, "amount", String.valueOf(amount),
                "product_id", productId, "product_name", productName, "role_id", roleId, "role_name", roleName,
                "server_id", serverId, "server_name", serverName);
    }

    public static void repUserInfo(Context context, String uid, String serviceid, String serviceName, String roleId, String roleName,
                                   String level, String partyName, String vip, String ext, long roleCTime, long rolechangeTime, int action) {
        // The null callback makes answer return at once, so the server's reply is dropped.
        post("/report", null, false, "uid", uid, "server_id", serviceid, "server_name", serviceName, "role_id", roleId,
                "role_name", roleName, "level", level, "action", String.valueOf(action));
    }

    /** kv: name, value pairs. check: only a reply with result 1 counts as success. */
    private static void post(String path, final VelveToCallback cb, final boolean check, String... kv) {
        try {
            FormBody.Builder body = new FormBody.Builder();
            // Walks kv two entries at a time and sends a null value as empty text. An odd count
            // makes kv[i + 1] throw, and the outer catch reports that as failure.
            for (int i = 0; i < kv.length; i += 2)
                body.add(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
            // enqueue runs the call on OkHttp's worker threads, so onFailure and onResponse run
            // there and not on the main thread.
            client.newCall(new Request.Builder().url(gameUrl + path).post(body.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    answer(cb, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String s = null;
                    try {
                        s = response.body().string();
                        // A non-2xx status clears s. When check is set, a JSON result other than 1
                        // also clears it, so {"result":0} gives failure. A body that is not JSON
                        // throws and is cleared in the catch.
                        if (!response.isSuccessful() || check && new JSONObject(s).optInt("result") != 1)
                            s = null;
                    } catch (Exception e) {
                        s = null;
                    } finally {
                        // Closing in finally releases the response on every path, including parse
                        // errors.
                        response.close();
                    }
                    answer(cb, s);
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as a URL that cannot be parsed, become a
            // failure callback instead of an exception.
            answer(cb, null);
        }
    }

    private static void answer(final VelveToCallback cb, final String body) {
        // Requests without a callback stop here.
        if (cb == null)
            return;
        // Posting to the main looper lets callbacks touch views even though the reply arrived on a
        // worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (body == null)
                    cb.onVelveToFailure();
                else
                    cb.onVelveToSucess(body);
            }
        });
    }
}
