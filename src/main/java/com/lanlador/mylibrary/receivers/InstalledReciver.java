/*
 * Handles a package-install broadcast: shows a toast, takes the package name from the intent's
 * data string, records it through SQLHelper, and passes the name, the insert result and the time
 * since the last ad click saved by AdSaved to the registered callback. The time goes as hh:mm:ss.
 * setCallBack has to be called before a broadcast arrives, because onReceive calls the callback
 * directly.
 */
package com.lanlador.mylibrary.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.database.SQLHelper;
import com.lanlador.mylibrary.preference.AdSaved;

public class InstalledReciver extends BroadcastReceiver {


    private AppInstalled appInstalled;

    public void setCallBack(AppInstalled appInstalled){
        this.appInstalled=appInstalled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"You Have Installed one app, stay on screen",Toast.LENGTH_LONG).show();
        String packageName = intent.getDataString();

        // For example, "package:com.example.app" becomes "com.example.app".
        if (packageName.startsWith("package:")){
            packageName=packageName.replace("package:","").trim();
        }

        boolean isApp=SQLHelper.with(context).InsertPackageName(packageName, "");
        // With no click time stored, getClickedTime returns 0, so this is the whole running time.
        long timeInMillis = (MyApp.getRunningTime()- AdSaved.getInstances(context).getClickedTime());
        int sec=(int) (timeInMillis/1000)%60;
        int min=(int) ((timeInMillis/(1000*60))%60);
        // Hours wrap at 24: an elapsed 25h 3m 4s (90184000 ms) gives hr 1, min 3, sec 4, formatted
        // as "01:03:04".
        int hr=(int) ((timeInMillis/(1000*60*60))%24);
        String timeToInstall=String.format("%02d:%02d:%02d", hr,min,sec);
        appInstalled.onAppIntalled(packageName,isApp,timeToInstall);
    }

    public interface AppInstalled{
        void onAppIntalled(String packageName,boolean isValidInstall,String differentTime);
    }
}
