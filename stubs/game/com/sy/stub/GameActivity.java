/*
 * Counts each VelveTo logout in logouts for tests to read. Every hook calls super before VelveTo
 * except onDestroy, and onBackPressed never calls super.
 */
package com.sy.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.yjy.game.VelveTo;
import com.miyu.game.lib.callback.VelveToLogoutListener;

/** Stand-in for the game that hosts the SDK: a plain activity forwarding its lifecycle to VelveTo. */
public class GameActivity extends Activity {
    public int logouts;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        VelveTo.onCreate(this, new VelveToLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                logouts++;
                System.out.println("logout");
            }
        });
    }

    @Override
    protected void onStart() { super.onStart(); VelveTo.onStart(this); }

    @Override
    protected void onRestart() { super.onRestart(); VelveTo.onRestart(this); }

    @Override
    protected void onResume() { super.onResume(); VelveTo.onResume(this); }

    @Override
    protected void onPause() { super.onPause(); VelveTo.onPause(this); }

    @Override
    protected void onStop() { super.onStop(); VelveTo.onStop(this); }

    @Override
    protected void onDestroy() { VelveTo.onDestroy(this); super.onDestroy(); }

    @Override
    protected void onNewIntent(Intent i) { super.onNewIntent(i); VelveTo.onNewIntent(i, this); }

    // the game stays open: leaving is VelveTo.exitGame's confirm dialog
    @Override
    public void onBackPressed() { VelveTo.onBackPressed(this); }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        VelveTo.onActivityResult(this, req, res, data);
    }
}
