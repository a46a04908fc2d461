/*
 * Application subclass that initialises the Facebook SDK at start-up, keeps static fields for a
 * running clock, and owns a single package-install receiver that screens attach their callback to.
 */
package com.lanlador.mylibrary;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.FacebookSdk;
import com.lanlador.mylibrary.receivers.InstalledReciver;

public class MyApp extends Application {
    public static long initTime, startTimeWhenInit;
    public static int isActive;
    private InstalledReciver installedReciver;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Adds the wall time elapsed since startTimeWhenInit to initTime; for example, initTime 1000
     * and 250 ms elapsed gives 1250.
     */
    public static long getRunningTime() {
        return initTime + (System.currentTimeMillis() - startTimeWhenInit);
    }

    /**
     * The receiver is created and registered only on the first call; later calls just replace the
     * callback, so only the latest caller is notified.
     */
    public void regisiterReceiver(InstalledReciver.AppInstalled appInstalled) {
        if (installedReciver == null) {
            installedReciver = new InstalledReciver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry a package: data URI, so the filter only matches once
            // this scheme is added.
            filter.addDataScheme("package");
            registerReceiver(installedReciver, filter);
        }
        installedReciver.setCallBack(appInstalled);
    }
}
