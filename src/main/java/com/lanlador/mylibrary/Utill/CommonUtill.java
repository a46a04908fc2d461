/*
 * Device and package queries through a shared Context: sensor presence, the installed-application
 * list and a per-package install check.
 */
package com.lanlador.mylibrary.Utill;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

public class CommonUtill {
    private Context mContext;
    private static CommonUtill commonUtill;
    public CommonUtill(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the first Context it is given; later calls return the same instance and ignore their
     * argument.
     */
    public static CommonUtill getInstances(@NonNull Context mContext) {
        if (commonUtill == null) {
            commonUtill = new CommonUtill(mContext);
        }
        return commonUtill;
    }

    /**
     * True when the sensor service reports at least one sensor of any type.
     */
    public boolean isdevices() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensor = sensorManager.getSensorList(Sensor.TYPE_ALL);
        return !sensor.isEmpty();
    }

    /**
     * GET_META_DATA includes each application's meta-data bundle in the results.
     */
    public List<ApplicationInfo> getAllPackages() {
        final PackageManager packageManager = mContext.getPackageManager();
        return packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    }

    /**
     * Uses the supplied PackageManager, not the stored context; a NameNotFoundException means the
     * package is absent and yields false.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        boolean found = true;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public static boolean isStoreVersion(Context context) {
        try {
            String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            TextUtils.isEmpty(installerPackageName);
        } catch (Throwable e) {
        }
        return true;
    }
}
