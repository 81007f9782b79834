/*
 * Collects device and app facts as display strings, returning "" or a fixed fallback instead of
 * throwing when the Activity is null or a lookup fails. CPU, storage, screen and Xposed data come
 * from helper classes as JSON snapshots. Each snapshot is fetched on the first relevant call, kept
 * in a static field and then read key by key, so later calls see the same snapshot for the rest of
 * the process. Battery level, orientation, last update time, user agent and battery capacity are
 * queried again on every call. The static caches are not synchronized, so concurrent first calls
 * may each fetch a snapshot, and the last write wins.
 */
package com.q1.common.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.q1.common.util.StringUtil;
import com.q1.common.util.device.cpu.CpuHelper;
import com.q1.common.util.device.memory.MemoryHelper;
import com.q1.common.util.screen.ScreenHelper;
import com.q1.sdk.apm.utils.xposed.XposedHookHelper;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeviceHelper {

    /**
     * Log tag used by the Log calls in this class.
     */
    private static String TAG = DeviceHelper.class.getSimpleName();

    private static double batteryCapacity;
    /**
     * CPU snapshot shared by getCpuAbi and getCpuCores and set by whichever runs first; it is
     * never reset here, but a null result from CpuHelper leaves it null, so later calls fetch
     * again.
     */
    private static JSONObject jsonObjectCpu;
    /**
     * Storage snapshot shared by the four memory getters; only the first caller's Activity is used
     * to build it, and later Activities are just null-checked.
     */
    private static JSONObject jsonObjectMemory;
    /**
     * Screen snapshot shared by the density, resolution, status bar and navigation bar getters; it
     * is built from the first caller's Activity and window and not rebuilt afterwards.
     */
    private static JSONObject jsonObjectMobScreen;

    //get cpuAbi
    public static String getCpuAbi(){
        try {

            // The lazy load sits inside the try, so an exception from CpuHelper, or a null
            // snapshot reaching getString, is logged and turned into "".
            if(jsonObjectCpu == null){
                jsonObjectCpu = CpuHelper.mobGetCpuInfo();
            }

            String cpuAbi = jsonObjectCpu.getString("cpuAbi");
            Log.e(TAG,"get cpuAbi:" + cpuAbi);
            return cpuAbi;

        }catch (Exception e){
            Log.e(TAG,"get cpuAbi exception" + e.getMessage());
        }

        return "";
    }

    //get cpuCores
    public static String getCpuCores(){

        // Here the load is outside the try, so an exception thrown by CpuHelper reaches the
        // caller, while a null snapshot still fails inside the try and yields "".
        if(jsonObjectCpu == null){
            jsonObjectCpu = CpuHelper.mobGetCpuInfo();
        }

        try {
            String cpuCores = jsonObjectCpu.getString("cpuCores");
            Log.e(TAG,"get cpuCores:" + cpuCores);
            return cpuCores;
        }catch (Exception e){
            Log.e(TAG,"get cpuCores exception" + e.getMessage());
        }

        return "";
    }


    //get sdCardMemoryTotal
    public static String getSdCardMemoryTotal(Activity activity){

        // A null Activity returns "" before the cache is checked, even when an earlier call
        // already filled the snapshot.
        if(activity == null){
            return "";
        }

        if(jsonObjectMemory == null){
            jsonObjectMemory = MemoryHelper.getMemoryInfo(activity);
        }

        try {
            String sdCardMemoryTotal = jsonObjectMemory.getString("sdCardMemoryTotal");
            Log.e(TAG,"get sdCardMemoryTotal:" + sdCardMemoryTotal);
            // Only the unit text is appended, with no conversion: a stored "64" comes back as
            // "64GB".
            return sdCardMemoryTotal + "GB";
        }catch (Exception e){
            Log.e(TAG,"get sdCardMemoryTotal exception" + e.getMessage());
        }

        return "";
    }

    //get sdCardMemoryAvailable
    public static String getSdCardMemoryAvailable(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectMemory == null){
            jsonObjectMemory = MemoryHelper.getMemoryInfo(activity);
        }

        try {
            String sdCardMemoryAvailable = jsonObjectMemory.getString("sdCardMemoryAvailable");
            Log.e(TAG,"get sdCardMemoryAvailable:" + sdCardMemoryAvailable);
            return sdCardMemoryAvailable + "GB";
        }catch (Exception e){
            Log.e(TAG,"get sdCardMemoryAvailable exception" + e.getMessage());
        }

        return "";
    }

    //get romMemoryTotal
    public static String getRomMemoryTotal(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectMemory == null){
            jsonObjectMemory = MemoryHelper.getMemoryInfo(activity);
        }

        try {
            String romMemoryTotal = jsonObjectMemory.getString("romMemoryTotal");
            Log.e(TAG,"get romMemoryTotal:" + romMemoryTotal);
            return romMemoryTotal + "GB";
        }catch (Exception e){
            Log.e(TAG,"get romMemoryTotal exception" + e.getMessage());
        }

        return "";
    }

    //get romMemoryAvailable
    public static String getRomMemoryAvailable(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectMemory == null){
            jsonObjectMemory = MemoryHelper.getMemoryInfo(activity);
        }

        try {
            String romMemoryAvailable = jsonObjectMemory.getString("romMemoryAvailable");
            Log.e(TAG,"get romMemoryAvailable:" + romMemoryAvailable);
            return romMemoryAvailable + "GB";
        }catch (Exception e){
            Log.e(TAG,"get romMemoryAvailable exception" + e.getMessage());
        }

        return "";
    }


    //app首次安装时间
    private static String firstInstall = "";
    /**
     * An empty firstInstall means not yet computed; after one success the package manager is not
     * asked again, while a failed lookup leaves it empty and the next call retries.
     */
    public static String getPackageFirstInstallTime(Activity activity) {

        if(activity == null){
            return "";
        }

        if(!TextUtils.isEmpty(firstInstall)){
            return firstInstall;
        }

        try {
            // Flags 0 request only the basic PackageInfo fields, which include the install and
            // update timestamps of the app's own package.
            PackageInfo packageInfo = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            long time = packageInfo.firstInstallTime;
            // firstInstallTime is in milliseconds since the epoch, and StringUtil.timeStampDate
            // turns it into the stored date string.
            firstInstall = StringUtil.timeStampDate(time);
            return firstInstall;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only after NameNotFoundException, while firstInstall is still empty, so this
        // returns "".
        return firstInstall;
    }

    //app最近更新时间
    public static String getPackageLaseInstallTime(Activity activity) {

        if(activity == null){
            return "";
        }

        // Unlike the first-install time this is not memoized, so each call queries the package
        // manager again.
        try {
            PackageInfo packageInfo = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            long time = packageInfo.lastUpdateTime;
            return StringUtil.timeStampDate(time);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 电量
    public static String getProperty(Activity activity) {

        if(activity == null){
            return "";
        }

        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, not a size in mAh: a
        // reading of 85 is returned as "85".
        return  ((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "";
    }

    //屏幕物理像素密度
    public static String getDensityDpi(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectMobScreen == null){
            // The snapshot is built from both the Activity and its window, and the other screen
            // getters reuse it without measuring again.
            jsonObjectMobScreen = ScreenHelper.mobGetMobScreen(activity,activity.getWindow());
        }

        try {
            String densityDpi = jsonObjectMobScreen.getString("densityDpi");
            Log.e(TAG,"get densityDpi:" + densityDpi);
            return densityDpi;
        }catch (Exception e){
            Log.e(TAG,"get densityDpi exception" + e.getMessage());
        }

        return "";
    }

    //屏幕方向
    public static String getScreenOrientation(Activity activity){

        if(activity == null){
            return "";
        }

        // Read from the current configuration on each call, so it follows rotation; any value
        // other than portrait or landscape falls through to the last return.
        if (activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            return "portrait";
        } else if (activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            return "landscape";
        }
        return "unknown:";
    }


    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolution(Activity activity) {

        if(activity == null){
            return "";
        }

        if(jsonObjectMobScreen == null){
            jsonObjectMobScreen = ScreenHelper.mobGetMobScreen(activity,activity.getWindow());
        }

        try {
            String width = jsonObjectMobScreen.getString("width");
            String height = jsonObjectMobScreen.getString("height");
            Log.e(TAG,"get height*width:" + height + "*" + width);
            // Height comes first: a screen 1080 wide and 2400 high gives "2400*1080". If either
            // key is missing, the whole result is "".
            return height + "*" + width;
        }catch (Exception e){
            Log.e(TAG,"get height*width exception" + e.getMessage());
        }

        return "";
    }

    //statusBarHeight
    public static String getStatusBarHeight(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectMobScreen == null){
            jsonObjectMobScreen = ScreenHelper.mobGetMobScreen(activity,activity.getWindow());
        }

        try {
            // The key is literally "getStatusBarHeight", and it must match the name used in the
            // screen snapshot or the result is "".
            String getStatusBarHeight = jsonObjectMobScreen.getString("getStatusBarHeight");
            Log.e(TAG,"get getStatusBarHeight:" + getStatusBarHeight);
            return getStatusBarHeight;
        }catch (Exception e){
            Log.e(TAG,"get getStatusBarHeight exception" + e.getMessage());
        }

        return "";
    }

    //getNavigationBarHeight
    public static String getNavigationBarHeight(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectMobScreen == null){
            jsonObjectMobScreen = ScreenHelper.mobGetMobScreen(activity,activity.getWindow());
        }

        try {
            String getNavigationBarHeight = jsonObjectMobScreen.getString("getNavigationBarHeight");
            Log.e(TAG,"get getNavigationBarHeight:" + getNavigationBarHeight);
            return getNavigationBarHeight;
        }catch (Exception e){
            Log.e(TAG,"get getNavigationBarHeight exception" + e.getMessage());
        }

        return "";
    }

    /**
     * 获取浏览器UA
     */
    public static String getDefaultUserAgent(Activity context) {
        String userAgent = null;
        
        try {
            // getDeclaredMethod throws NoSuchMethodException rather than returning null, so when
            // the method is not found, control jumps to the catch and the http.agent fallback is
            // not tried.
            Method getDefaultUserAgent = WebSettings.class.getDeclaredMethod(
                    "getDefaultUserAgent", new Class[]{Context.class});
            if (getDefaultUserAgent != null) {
                // getDefaultUserAgent is static, so Method.invoke ignores the receiver argument;
                // the Activity is passed as the Context.
                Object obj = getDefaultUserAgent.invoke(WebSettings.class,
                        new Object[]{context});
                userAgent = (String) obj;
            }
            
            if (userAgent == null) {
                // Used when the reflective call yields null, giving the JVM's http.agent system
                // property.
                userAgent = System.getProperty("http.agent");
            }
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(userAgent) ? "unknown" : userAgent;

    }

    /**
     * 获取电池容量
     */
    public static String getBatteryCapacity(Context context){

        // Stays 0 when reflection fails, so a failure is reported as "0.0mAh".
        double batteryCapacity = 0;
        try {
            Object powerProfile;
            // PowerProfile is a hidden Android framework class, reachable only through reflection;
            // its getBatteryCapacity returns the battery capacity in mAh as a double, and any
            // lookup or access error is caught below.
            Class powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Double concatenation keeps the decimal, so 4000 becomes "4000.0mAh".
        return batteryCapacity + "mAh";

    }

    //getXposedApps
    private static JSONObject  jsonObjectXposed;
    /**
     * Reads "xposedApp" from a snapshot built once by XposedHookHelper.checkXposedInjet with the
     * first non-null Activity and kept in jsonObjectXposed; a null Activity or a missing key gives
     * "".
     */
    public static String getXposedApp(Activity activity){

        if(activity == null){
            return "";
        }

        if(jsonObjectXposed == null){
            jsonObjectXposed = XposedHookHelper.checkXposedInjet(activity);
        }

        try {
            String xposedApp = jsonObjectXposed.getString("xposedApp");
            Log.e(TAG,"get xposedApp:" + xposedApp);
            return xposedApp;
        }catch (Exception e){
            Log.e(TAG,"get getStatusBarHeight exception" + e.getMessage());
        }

        return "";

    }


}
