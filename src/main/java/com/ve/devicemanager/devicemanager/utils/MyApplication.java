/*
 * Initialises Stetho with its default settings when the application object is created.
 */
package com.ve.devicemanager.devicemanager.utils;

import android.app.Application;

import com.facebook.stetho.Stetho;

public final class MyApplication  extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
    }
}
