/*
 * Collects app, device and network facts and serves them to the rest of the SDK through one lazily
 * created shared instance. init stores the context and fills the cached fields in a fixed order:
 * screen, brand helper, package info, persistent identifier, MAC, then IP. The plain getters
 * return those cached values, which stay empty strings or zero until init runs. Connectivity,
 * carrier and GPS queries are answered live from the stored context. Notch and performance queries
 * go to the brand helper chosen in init, so they need init to have run first.
 */
package com.ok.unitycore.core;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ok.unitycore.brand.BrandDevice;
import com.ok.unitycore.brand.HuaweiDevice;
import com.ok.unitycore.brand.OppoDevice;
import com.ok.unitycore.brand.VivoDevice;
import com.ok.unitycore.brand.XiaomiDevice;
import com.ok.unitycore.core.Permission.PermissionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Created on the first getInstance call and kept for the process; clear does not reset it.
     */
    private static DeviceInfo s_Instance;
    /**
     * Makes repeat init calls return at once; clear resets it so a later init collects everything
     * again.
     */
    private boolean m_IsInit = false;
    /**
     * Set only by init and nulled by clear; most of the live queries below return a fallback when
     * it is null.
     */
    private Context m_Context;

    // 包信息
    private String m_AppVersion = "";
    private String m_AppBuild = "";
    private String m_BundleIdentifier = "";
    private String m_DisplayName = "";

    // 手机信息
    private String m_UniqueIdentifier = "";
    private String m_MacAddress = "";
    private String m_IP = "";

    // Screen
    private int m_nScreenWidth = 0;
    private int m_nScreenHeight = 0;

    // 特殊设备信息
    private BrandDevice m_brandDevice = null;

    public static DeviceInfo getInstance() {
        if (s_Instance == null) {
            s_Instance = new DeviceInfo();
        }
        return s_Instance;
    }

    public enum ENetType {
        NetNo,
        Net2G,
        Net3G,
        Net4G,
        Net5G,
        NetWifi,
        NetMobile,
        NetUnknown
    }

    /**
     * m_IsInit is set only after every step, so if a step throws, the flag stays false and a later
     * call reruns all steps, overwriting any fields already filled.
     */
    public void init(Context context) {
        if (m_IsInit) {
            return;
        }
        OKSDK.log("success");

        m_Context = context;
        initScreenInfo(context);
        initBrandDevice(context);
        initPackageInfo(context);
        initUniqueIdentifier(context);
        initMacAdresss(context);
        initIP(context);

        m_IsInit = true;
    }

    /**
     * Drops only the context and the flag; the cached strings and brand helper are kept, so plain
     * getters still return old values after clear while context-based queries fall back.
     */
    public void clear() {
        if (!m_IsInit) {
            return;
        }
        m_Context = null;
        m_IsInit = false;
        OKSDK.log("Success");
    }

    /**
     * Pixel size is captured once at init and never refreshed afterwards.
     */
    private void initScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        m_nScreenWidth = dm.widthPixels;
        m_nScreenHeight = dm.heightPixels;
    }

    private void initBrandDevice(Context context) {
        // Upper-casing makes the brand match case-insensitive; each listed brand or sub-brand gets
        // its own helper subclass, and any other brand gets the base BrandDevice.
        String brand = Build.BRAND.toUpperCase();
        if (brand.equals("VIVO")) {
            m_brandDevice = new VivoDevice();
        } else if (brand.equals("HUAWEI") || brand.equals("HONOR")) {
            m_brandDevice = new HuaweiDevice();
        } else if (brand.equals("OPPO") || brand.equals("REALME")) {
            m_brandDevice = new OppoDevice();
        } else if (brand.equals("XIAOMI") || brand.equals("REDMI")) {
            m_brandDevice = new XiaomiDevice();
        } else {
            m_brandDevice = new BrandDevice();
        }
        OKSDK.log("initBrandDevice: %s", brand);
        // Runs after the log line, so the chosen brand is logged even if the helper's own init
        // throws.
        m_brandDevice.init(context);
    }

    /**
     * Looks up this app's own package with no flags; on NameNotFoundException all four fields keep
     * their empty-string defaults.
     */
    private void initPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            m_AppVersion = pi.versionName;
            // getLongVersionCode exists only from API 28 (P); older releases have just the int
            // versionCode, and either way a code of 42 is stored as "42".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                m_AppBuild = String.valueOf(pi.getLongVersionCode());
            } else {
                m_AppBuild = String.valueOf(pi.versionCode);
            }
            m_BundleIdentifier = pi.packageName;
            // loadLabel resolves the label through the package manager, giving the user-visible
            // app name rather than the package name.
            m_DisplayName = pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the identifier in priority order: a stored value, then a device id from an optional
     * class loaded by reflection, then an MD5 of ANDROID_ID, then an MD5 of a random UUID. The
     * result is written back, so later launches stop at the first branch.
     */
    private void initUniqueIdentifier(Context context) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("device", 0);
        // Mode 0 is MODE_PRIVATE; getString returns null when the key is absent, and null and
        // empty are both treated as missing.
        m_UniqueIdentifier = pref.getString("udid", null);
        if (m_UniqueIdentifier != null && !m_UniqueIdentifier.equals("")) {
            return;
        }
        try {
            // Loading by name means the class need not be present at build time; if the class or
            // method is missing, the exception is printed and the next fallback runs.
            Class<?> c = Class.forName("com.tendcloud.tenddata.TalkingDataGA");
            Method mtd = c.getMethod("getDeviceId", Context.class);
            // A static method, hence the null receiver; the returned value may itself be null or
            // empty, which the following check treats as missing.
            String taId = (String) mtd.invoke(null, context);
            m_UniqueIdentifier = taId;
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        if (m_UniqueIdentifier == null || m_UniqueIdentifier.equals("")) {
            String android_id =
                    Settings.Secure.getString(
                            context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Utils.md5 gives 32 lowercase hex digits, so every stored identifier has the same
            // shape whichever source it came from.
            m_UniqueIdentifier = Utils.md5(android_id);
            // This android_id value is shared by many devices, so fall back to a random one
            if (m_UniqueIdentifier == null || "9774d56d682e549c".equals(android_id)) {
                m_UniqueIdentifier = Utils.md5(UUID.randomUUID().toString());
            }
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("udid", m_UniqueIdentifier);
        // commit writes synchronously on the calling thread before init moves on to the MAC and IP
        // steps.
        editor.commit();
    }

    private void initIP(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        m_IP = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
    }

    private void initMacAdresss(Context context) {
        m_MacAddress = getMacFromHardware();
    }

    /**
     * Looks for an interface named wlan0, ignoring case, and formats its hardware address. Returns
     * an empty string when wlan0 exists but reports no address, and the fixed placeholder when
     * wlan0 is absent or enumeration throws.
     */
    private String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // For a byte argument, %02X prints its unsigned value as two uppercase hex
                    // digits, so bytes 0x0A and 0xFF give "0A:FF:" before the trailing colon is
                    // removed.
                    res1.append(String.format("%02X:", b));
                }

                // Removes the colon the loop leaves after the last byte; the length check skips a
                // zero-length address.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Reads the first line of the sysfs address file for wlan0; the placeholder is kept only when
     * an IOException is thrown, and an empty file makes readLine return null.
     */
    private String getMacFromFile() {
        String Mac = "02:00:00:00:00:00";
        try {
            FileReader fileReader = new FileReader(new File("/sys/class/net/wlan0/address"));
            BufferedReader reader = new BufferedReader(fileReader);
            Mac = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Mac;
    }

    /**
     * Asks WifiManager for the connection's MAC and upper-cases it with a fixed English locale so
     * the result does not depend on the device language. Returns the placeholder when the context
     * or service is missing, and null when no connection info is available.
     */
    private String getMacDefault(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    public String getAppVersion() {
        return m_AppVersion;
    }

    public String getAppBuild() {
        return m_AppBuild;
    }

    /**
     * Model, brand and OS release are read live from Build, so these work before init and after
     * clear.
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceSystem() {
        return Build.VERSION.RELEASE;
    }

    public String getMacAddress() {
        return m_MacAddress;
    }

    public String getIP() {
        return m_IP;
    }

    public String getBundleIdentifier() {
        return m_BundleIdentifier;
    }

    public String getUniqueIdentifier() {
        return m_UniqueIdentifier;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    /**
     * 数据流量是否连接
     *
     * @return 是否连接流量
     */
    public boolean isMobileConnected() {
        // Checks only the active network's transports, so a device with cellular up but Wi-Fi as
        // the active network reports false here.
        if (m_Context == null) return false;

        ConnectivityManager cm = (ConnectivityManager) m_Context.getSystemService(m_Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc != null) {
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }

    /**
     * wifi是否连接
     *
     * @return 是否连接wifi
     */
    public boolean isWifiConnected() {
        // Same active-network check as isMobileConnected, but for the Wi-Fi transport.
        if (m_Context == null) return false;

        ConnectivityManager cm = (ConnectivityManager) m_Context.getSystemService(m_Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc != null) {
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        }
        return false;
    }

    public WifiInfo fetchSSIDInfo() {
        // Returns null unless the active network is Wi-Fi; otherwise returns WifiManager's current
        // connection info.
        if (!isWifiConnected()) return null;

        WifiManager mWifiManager = (WifiManager) m_Context.getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.getConnectionInfo();
    }

    public String getWifiSSID() {
        if (!isWifiConnected()) {
            return "";
        }
        // getSSID wraps a UTF-8 name in double quotes, which are stripped here, so "\"Home\""
        // becomes Home.
        return fetchSSIDInfo().getSSID().replace("\"", "");
    }

    public String getWifiMacAddress() {
        if (!isWifiConnected()) {
            return "";
        }
        return fetchSSIDInfo().getMacAddress();
    }

    /**
     * 获取当前网络类型
     */
    public ENetType getNetType() {
        // Has two paths. Without ACCESS_NETWORK_STATE it only tells Wi-Fi, mobile or none apart,
        // using the helper checks. With it, it inspects the active network and, for cellular with
        // READ_PHONE_STATE, maps the radio technology to a generation.
        if (!PermissionUtil.hasPermission(m_Context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            if (isWifiConnected()) {
                return ENetType.NetWifi;
            } else if (isMobileConnected()) {
                return ENetType.NetMobile;
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) m_Context.getSystemService(m_Context.CONNECTIVITY_SERVICE);
            // 获取网络
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return ENetType.NetNo;
            }
            // 获取网络信息
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities == null) {
                return ENetType.NetNo;
            }
            // 判断网络类型
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return ENetType.NetWifi;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) m_Context.getSystemService(Context.TELEPHONY_SERVICE);
                // getDataNetworkType requires READ_PHONE_STATE, so without it only the coarse
                // NetMobile is returned.
                if (!PermissionUtil.hasPermission(m_Context, Manifest.permission.READ_PHONE_STATE)) {
                    return ENetType.NetMobile;
                }
                int subType = telephonyManager.getDataNetworkType();
                // Groups radio technologies by generation; for example, HSPAP counts as 3G and NR
                // as 5G, and any value not listed here falls to NetUnknown.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return ENetType.NetUnknown;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return ENetType.Net2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return ENetType.Net3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return ENetType.Net4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return ENetType.Net5G;
                    default:
                        return ENetType.NetUnknown;
                }
            }
        }
        // Reached when the permission-less checks find neither transport, or when the active
        // network has neither Wi-Fi nor cellular transport, e.g. Ethernet.
        return ENetType.NetNo;
    }

    /**
     * 获取ISP名称
     *
     * @return 运营商信息
     */
    public String getProvider() {
        // The unknown label is also the result when there is no context, no ready SIM, an
        // unmatched code, or any exception.
        String ProvidersName = "未知";
        if (m_Context == null) {
            return ProvidersName;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) m_Context.getSystemService(Context.TELEPHONY_SERVICE);
            String iSubscriberId = null;
            try {
                // Reading the subscriber id can throw SecurityException without the needed phone
                // permission; null then sends the lookup to the SIM operator code instead.
                iSubscriberId = telephonyManager.getSubscriberId();
            } catch (SecurityException e) {
                iSubscriberId = null;
            }
            if (iSubscriberId == null) {
                if (TelephonyManager.SIM_STATE_READY != telephonyManager.getSimState()) {
                    return ProvidersName;
                }
                // The MCC+MNC string is compared for exact equality with the known codes; any
                // other code keeps the unknown label.
                String operator = telephonyManager.getSimOperator(); // mcc+mnc
                if (operator == null) {
                    return ProvidersName;
                }
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                    ProvidersName = "中国移动";
                } else if (operator.equals("46001")) {
                    ProvidersName = "中国联通";
                } else if (operator.equals("46003")) {
                    ProvidersName = "中国电信";
                }
                return ProvidersName;
            }
            // The subscriber id begins with MCC+MNC, so a prefix test gives the same mapping as
            // the operator branch; an id starting 46001 maps like operator 46001.
            if (iSubscriberId.startsWith("46000") || iSubscriberId.startsWith("46002") || iSubscriberId.startsWith("46007")) {
                ProvidersName = "中国移动";
            } else if (iSubscriberId.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (iSubscriberId.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;
    }

    /**
     * Reports whether the GPS provider is switched on in location settings, not whether a fix
     * exists; returns false when the context is null.
     */
    public boolean isGPSEnabled() {
        boolean isOpen = false;
        if (m_Context != null) {
            LocationManager locationManager =
                    (LocationManager) m_Context.getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return isOpen;
    }

    /**
     * Notch and performance answers come entirely from the brand helper picked in initBrandDevice.
     */
    public boolean getHasNotch() {
        boolean res = m_brandDevice.getHasNotch();
        return res;
    }

    public int getNotchWidth() {
        int res = m_brandDevice.getNotchWidth();
        return res;
    }

    public int getNotchHeight() {
        int res = m_brandDevice.getNotchHeight();
        return res;
    }

    public int getDevicePerformance() {
        int res = m_brandDevice.getDevicePerformance();
        return res;
    }
}
