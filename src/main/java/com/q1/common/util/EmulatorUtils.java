/*
 * Treats a package name as a match if it equals one of a fixed list of launcher and store package
 * names, or if it is the calling app's own package and the device reports no default light sensor.
 * A helper also fetches the installed-package list and turns any Exception or Error into null.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;

import java.util.List;

public class EmulatorUtils {

    /**
     * Compared by exact, case-sensitive equals in compareSimulator; the field is public and not
     * final, so any reassignment or element change alters every later check.
     */
    public static String[] mSimulators = new String[]{
            "com.mumu.launcher",
            "com.mumu.store",
            "com.android.launcher3",
            "com.microvirt.launcher2",
            "com.bluestacks.home"
    };

    public static List<PackageInfo> getPackageInfoList(Context context){
        try {
            return context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        }catch (Exception e){
            return null;
        }catch (Error e){
            return null;
        }
    }


    /**
     * A null context or empty name returns false before any lookup. SensorManager is queried only
     * when pkgName equals the app's own package, so any other unlisted name returns false without
     * touching sensors.
     */
    public static boolean compareSimulator(String pkgName, Context context){
        if(context == null){
            return false;
        }
        if (TextUtils.isEmpty(pkgName)){
            return false;
        }
        for (String sim: mSimulators){
            if (sim.equals(pkgName)){
                return true;
            }
        }
        if(pkgName.equals(context.getPackageName())){
            boolean isSensor = notHasLightSensorManager(context);
            CommLogUtils.i(Q1Tag.Q1_DEVICE, "notHasLightSensorManager" + pkgName + ".getActivity:" + context.getPackageName() + ",isSensor:" + isSensor);
            if(isSensor){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a boxed Boolean that compareSimulator unboxes: true exactly when getDefaultSensor
     * finds no light sensor.
     */
    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor == null) {
            return true;
        } else {
            return false;
        }
    }
}
