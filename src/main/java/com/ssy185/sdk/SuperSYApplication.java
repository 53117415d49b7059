/*
 * An Application subclass that adds no behavior of its own.
 */
package com.ssy185.sdk;

import android.app.Application;

public class SuperSYApplication extends Application {
}
