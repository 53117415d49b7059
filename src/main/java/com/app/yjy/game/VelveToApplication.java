/*
 * Application subclass of SuperSYApplication that runs VelveTo.init before the parent's onCreate;
 * attachBaseContext only delegates to the parent.
 */
package com.app.yjy.game;

import android.content.Context;

import com.ssy185.sdk.SuperSYApplication;

public class VelveToApplication extends SuperSYApplication {


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // VelveTo.init is called before the SDK's own onCreate.
        VelveTo.init(this);
        super.onCreate();
    }


}
