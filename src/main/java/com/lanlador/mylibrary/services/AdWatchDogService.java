/*
 * An IntentService whose inner receiver listens for ACTION_PACKAGE_ADDED broadcasts with a
 * "package" data scheme while the service exists. The receiver is registered in onCreate and
 * unregistered in onDestroy, and it logs each package URI at ASSERT level. onBind returns null, so
 * the service can be started but not bound.
 */
package com.lanlador.mylibrary.services;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class AdWatchDogService extends IntentService {

    public static final String UCID = "ucid";

    public AdWatchDogService() {
        super("AdWatchDogService");
    }

    public AdWatchDogService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The base context is only attached from here on, so registering must wait until now
        regisiterReceiver();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reads the UCID extra with a default of 0.
        intent.getIntExtra(UCID,0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must receive the same br instance that was registered in onCreate.
        unregisterReceiver(br);
    }

    private void regisiterReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, so a filter without this scheme would not
        // match them.
        filter.addDataScheme("package");
        registerReceiver(br, filter);

    }

    /**
     * This refers to the inner class below, not to the receivers-package class of the same name.
     */
    InstalledReciver br=new InstalledReciver();

    public class InstalledReciver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data string is logged under the tag "package" at ASSERT priority.
            Log.println(Log.ASSERT,"package",""+intent.getDataString());
        }
    }



}
