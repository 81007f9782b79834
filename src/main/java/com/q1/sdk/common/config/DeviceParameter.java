/*
 * Collects device facts as plain values or display strings: Build model, brand and manufacturer,
 * form factor, memory and storage in gigabytes, language, time-zone offset, carrier name, battery
 * level and screen size. Apart from isEmulator, which delegates to DeviceManagerImpl, each method
 * reads the platform at call time and keeps no cache. Methods that query system services cast the
 * Q1ContextWrapper context to Application, so the wrapper must hold the application context.
 * getDisk finds its path through getStoragePath, which walks the storage volumes by reflection.
 */
package com.q1.sdk.common.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.FormatUtils;
import com.q1.sdk.common.utils.deivice.DeviceManager;
import com.q1.sdk.common.utils.deivice.DeviceManagerImpl;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * <pre>
 *     desc   : 提供有关设备的常用参数
 * </pre>
 */
public class DeviceParameter {

  /**
   * One shared DeviceManager instance serves every isEmulator call.
   */
  private static final DeviceManager DEVICE_MANAGER = new DeviceManagerImpl();

  //是否模拟器
  public static boolean isEmulator() {
    return DEVICE_MANAGER.isEmulator();
  }

  //设备型号 google_sdk
  public static String getPhoneModel() {
    return Build.MODEL;
  }

  //系统定制商 Huawei
  public static String getPhoneBrand() {
    return Build.BRAND;
  }

  //设备制造商 Google
  public static String getPhoneManufacturer() {
    return Build.MANUFACTURER;
  }

  //屏幕类型 Pad Phone
  public static String getDeviceType() {
    // Masks the size bits of screenLayout: undefined, SMALL and NORMAL sizes report Phone, while
    // LARGE and XLARGE report Tablet.
    if ((((Application) Q1ContextWrapper.getContext()).getResources().getConfiguration().screenLayout
        & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
        < android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE) {
      return "Phone";
    } else {
      return "Tablet";
    }
  }

  /**
   * 设备运存可用容量/运存总容量(兼容一位小数)
   */
  public static String getRam() {
    ActivityManager manager = (ActivityManager) ((Application) Q1ContextWrapper.getContext()).getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo gm = new ActivityManager.MemoryInfo();
    try {
      manager.getMemoryInfo(gm);
    } catch (Exception e) {
      // If the memory query throws, the fixed string 0/0 is returned.
      return "0/0";
    }
    long totalMemorySize = gm.totalMem;
    long freeMemorySize = gm.availMem;
    // Bytes become gibibytes by dividing by 1024 three times before rounding; e.g. a totalMem of
    // 4294967296 gives 4.0.
    double ramTotal = FormatUtils.formatNumber(totalMemorySize / 1024.0 / 1024.0 / 1024.0);
    double ramAvailable = FormatUtils.formatNumber(freeMemorySize / 1024.0 / 1024.0 / 1024.0);
    // The string puts available memory before total, joined by a slash.
    return ramAvailable + "/" + ramTotal;
  }

  /**
   * 设备存储可用容量/存储总容量 (兼容一位小数)
   */
  public static String getDisk() {
    Context context = (Application) Q1ContextWrapper.getContext();

    String path = null;
    if (TextUtils.isEmpty(path)) {
      // Uses the first storage volume reported as not removable.
      path = getStoragePath(context, false);
    }
    if (TextUtils.isEmpty(path)) {
      // With no path, or a path that does not exist, the result is "0", not the "0/0" form getRam
      // uses.
      return "0";
    }

    // 获取path目录的信息
    File file = new File(path);
    if (!file.exists()) {
      return "0";
    }
    // StatFs reads the file system that holds this path.
    StatFs stat = new StatFs(file.getPath());
    long totalBlocks = stat.getBlockCountLong();
    long blockSize = stat.getBlockSizeLong();
    long availableBlocks = stat.getAvailableBlocksLong();
    // Sizes are block counts times block size in bytes; e.g. 1,000,000 available blocks of 4096
    // bytes give 4,096,000,000 bytes, about 3.81 after the three divisions by 1024.
    long availableSize = availableBlocks * blockSize;
    long totalSize = totalBlocks * blockSize;
    // formatNumber 保留小数位
    double totalDisk = FormatUtils.formatNumber(totalSize / 1024.0 / 1024.0 / 1024.0);
    double availableDisk = FormatUtils.formatNumber(availableSize / 1024.0 / 1024.0 / 1024.0);
    return availableDisk + "/" + totalDisk;
  }

  /**
   * Returns the path of the first volume whose removable flag equals is_removable, or null if none
   * matches or any reflective step throws.
   */
  private static String getStoragePath(Context mContext, boolean is_removable) {
    StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
    Class<?> storageVolumeClazz;
    try {
      storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
      Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
      Method getPath;
      // Before Android 11 (VERSION_CODES.R) StorageVolume.getPath returns a String; from R on,
      // getDirectory returns a File whose absolute path is used.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        getPath = storageVolumeClazz.getMethod("getPath");
      } else {
        getPath = storageVolumeClazz.getMethod("getDirectory");
      }
      Method isRemovable = storageVolumeClazz.getMethod("isRemovable");

      Object result = getVolumeList.invoke(storageManager);
      int length = Array.getLength(result);
      for (int i = 0; i < length; i++) {
        Object storageVolumeElement = Array.get(result, i);
        String path = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          path = (String) getPath.invoke(storageVolumeElement);
        } else {
          // A volume whose getDirectory returns null throws here, and the catch-all below then
          // ends the whole search with null instead of skipping that volume.
          path = ((File) getPath.invoke(storageVolumeElement)).getAbsolutePath();
        }
        boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
        if (is_removable == removable) {
          return path;
        }
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  //系统语言
  public static String getSystemLanguage() {
    // Takes the first entry of the user's locale list and returns its language code, such as en.
    LocaleList localeList = LocaleList.getDefault();
    return localeList.get(0).getLanguage();
  }

  /**
   * 获取系统时区偏移
   *
   * @return 系统时区
   */
  public static int getZoneOffset() {
    // Offset at the current instant, daylight saving included, converted from milliseconds to
    // hours; the int cast truncates toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives
    // -3.
    return (int) (TimeZone.getDefault().getOffset(new Date().getTime()) / (1000.0 * 60.0 * 60.0));
  }

  /**
   * 获取运营商信息
   *
   * @return 运营商信息（中国移动、中国联通、中国电信等）
   */
  public static String getCarrier() {
    Application mContext = (Application) Q1ContextWrapper.getContext();

    // Maps SIM operator codes to display names; codes not in the table fall back to the name the
    // SIM reports.
    Map<String, String> carriers = new HashMap<String, String>() {
      {
        put("46000", "中国移动");
        put("46002", "中国移动");
        put("46007", "中国移动");
        put("46008", "中国移动");
        put("46001", "中国联通");
        put("46006", "中国联通");
        put("46009", "中国联通");
        put("46003", "中国电信");
        put("46005", "中国电信");
        put("46011", "中国电信");
        put("46004", "中国卫通");
        put("46020", "中国铁通");
      }
    };

    String carrier = "";
    try {
      TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
      String networkOperator = manager.getSimOperator();
      if (!TextUtils.isEmpty(networkOperator) && carriers.containsKey(networkOperator)) {
        //先按运营商编号从本地表中取名称
        carrier = carriers.get(networkOperator);
      } else {
        //否则使用SIM卡运营商名称
        carrier = manager.getSimOperatorName();
      }
    } catch (Exception e) {
      // Any exception, such as a missing telephony service, is printed and leaves the carrier
      // empty.
      e.printStackTrace();
    }

    // A null name from getSimOperatorName becomes an empty string, so callers never receive null.
    if (TextUtils.isEmpty(carrier)) {
      return "";
    }
    return carrier;
  }

  //电池电量
  public static long getBatteryLevel() {
    Application mContext = (Application) Q1ContextWrapper.getContext();
    BatteryManager mBatteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
    // BATTERY_PROPERTY_CAPACITY reports the remaining charge as a percentage.
    return mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
  }

  /**
   * 获取屏幕分辨率，格式为 高*宽
   *
   * @return 屏幕分辨率
   */
  public static String getScreenResolution() {
    Application context = (Application) Q1ContextWrapper.getContext();

    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    display.getRotation();
    Point point = new Point();
    //获取的是完整的分辨率
    display.getRealSize(point);
    int screenWidth = point.x;
    int screenHeight = point.y;
    // getRealSize includes system bars and follows the current rotation, so a 1080x2400 portrait
    // screen gives "2400*1080" and the same screen in landscape gives "1080*2400".
    return screenHeight + "*" + screenWidth;
  }

  public static String getVersionRelease() {
    return Build.VERSION.RELEASE;
  }

}
