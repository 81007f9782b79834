/*
 * Resolves named device, app and user properties into values for report payloads. Each name
 * belongs to one of three sets, and getParam picks its path from that set. Changeless values are
 * read from ReportDataManager and, when missing, computed by a supplier in Functions0 or
 * Functions1 and stored back. Real-time values are recomputed on each call, with the stored value
 * as a fallback. External values are only read from ReportDataManager, where other code puts them.
 * Static initializers run in textual order: they fill the sets, seed a few fixed values into
 * ReportDataManager, then register the suppliers; the payload builders call getParam per key and
 * add every name from the config's reportParams.
 */
package com.q1.sdk.apm.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.apm.base.Q1Function0;
import com.q1.sdk.apm.base.Q1Function1;
import com.q1.sdk.apm.config.GlobalConfig;
import com.q1.sdk.apm.utils.BatteryUtils;
import com.q1.sdk.apm.utils.DeviceHelper;
import com.q1.common.util.DeviceUtils;
import com.q1.sdk.apm.utils.PhoneUtils;
import com.q1.sdk.apm.utils.ScreenUtils;
import com.q1.sdk.apm.utils.TimeSync;
import com.q1.common.util.TimeUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app apm 公共属性
 */
public class Properties {

    /**
     * 属性类型
     * 1.Changeless：不变属性，将属性添加到ChangelessProperties后，运行时只取一次值，后续获取该属性取缓存
     * 2.RealTime：实时属性，将属性添加到RealTimeProperties后，运行时实时更新，适防止一些可能变化的属性
     * 3.External：外部属性，将属性添加到ExternalProperties后，将忽略框架本身变化，由外部实时设置
     */
    public static final int PropertyTypeChangeless = 1;
    public static final int PropertyTypeRealTime = 2;
    /**
     * getPropertyType returns one of these three codes, and a name found in none of the sets is
     * treated as PropertyTypeRealTime.
     */
    public static final int PropertyTypeExternal = 3;
    /**
     * Membership decides the branch taken in getParam; the sets are checked changeless first, then
     * real-time, then external, so a name in several sets takes the first match. Names declared
     * below but added to no set, such as mod, domain or roleId, fall to the real-time branch.
     */
    private static HashSet<String> ChangelessProperties = new HashSet<>();
    private static HashSet<String> RealTimeProperties = new HashSet<>();
    private static HashSet<String> ExternalProperties = new HashSet<>();

    // 环境取值
    public static final String EnvirmentDebug = "1";
    public static final String EnvirmentRelease = "2";

    /**
     * 不会变化的属性
     */
    public static final String os = "os";
    public static final String ver = "ver";
    public static final String manufacturer = "manufacturer";     //厂商
    public static final String mod = "mod";                                 // 设备型号
    public static final String oaid = "oaid";
    public static final String androidId = "androidId";
    public static final String imei = "imei";
    public static final String idfa = "idfa";
    public static final String mac = "mac";
    public static final String isSimulator = "isSimulator";     // 是否是模拟器
    public static final String isJailbreak = "isJailbreak";
    public static final String devicename = "devicename";
    public static final String devicemodel = "devicemodel";
    public static final String screenInfo = "screenInfo";
    public static final String cpuCore = "cpuCore";
    public static final String cpuArch = "cpuArch";
    public static final String statusbarHeight = "statusbarHeight";
    public static final String sdkVer = "sdkVer";           // sdk版本号
    public static final String q1sdkVer = "q1sdkVer";
    public static final String appVer = "appVer";       // 主程序版本号
    public static final String environment = "environment"; // 环境参数  1：测试环境，2：正式环境
    public static final String envirment = "envirment";
    public static final String installTime = "installTime";
    public static final String useragent = "useragent";
    public static final String startReason = "startReason";
    public static final String startNum = "startNum";           //启动次数，如果没有可忽略
    public static final String pid = "pid";
    /**
     * These two values are upper case, so the same strings also appear as literal keys in
     * getSignProperties and in the APM payload builders.
     */
    public static final String radid = "RADID";
    public static final String rsid = "RSID";
    public static final String appid = "appid";

    public static final String domain = "domain";               // 当前正在使用的域名

    public static final String uuid = "uuid";               // 设备唯一id

    /**
     * 可能会变化的属性
     */
    public static final String root = "root";                       // 是否root
    public static final String xposed = "xposed";
    public static final String ram = "ram";
    public static final String disk = "disk";
    public static final String fps = "fps";
    public static final String cpu = "cpu";
    public static final String screenOrientation = "screenOrientation"; // 屏幕旋转
    public static final String gyroscopeMotion = "gyroscopeMotion";   //动作类型
    public static final String battery = "battery";                     // 剩余电量
    public static final String power = "power";                         // 电池容量
    public static final String innerReportUrl = "innerReportUrl";       // 内部上报地址
    public static final String updateTime = "updateTime";               // 更新时间
    public static final String systemLanguage = "systemLanguage";       // 系统语言
    public static final String zoneOffset = "zoneOffset";               // 时区偏移量
    public static final String carrier = "carrier";                     // 运营商
    /**
     * The value is capitalised and matches the literal "StartTime" key written by the APM payload
     * builders.
     */
    public static final String startTime = "StartTime";

    /**
     * 外部属性：对于一些Functions0和Functions1中没有的属性，由外部实时设置
     */
    //user
    public static final String userId = "userId";
    public static final String userName = "userName";
    public static final String token = "token";
    public static final String useractiveTime = "useractiveTime";
    public static final String userregisterTime = "userregisterTime";
    public static final String actorId = "actorId";
    public static final String actorLevel = "actorLevel";
    public static final String actorName = "actorName";
    public static final String roleId = "roleId";
    public static final String serverId = "serverId";
    public static final String severName = "severName";
    public static final String vipLevel = "vipLevel";
    public static final String toutiao_id = "toutiao_id";
    public static final String kuaishou_id = "kuaishou_id";
    public static final String kuaishou_name = "kuaishou_name";
    public static final String gdt_id = "gdt_id";
    public static final String gdt_secret = "gdt_secret";
    public static final String baidu_id = "baidu_id";
    public static final String baidu_secret = "baidu_secret";
    public static final String uc_id = "uc_id";
    public static final String uc_name = "uc_name";
    public static final String isOverSea = "isOverSea";  // 是否海外

    static {
        // 不变属性
        ChangelessProperties.add(os);
        ChangelessProperties.add(ver);
        ChangelessProperties.add(manufacturer);
        ChangelessProperties.add(oaid);
        ChangelessProperties.add(androidId);
        ChangelessProperties.add(imei);
        ChangelessProperties.add(mac);
        ChangelessProperties.add(isSimulator);
        ChangelessProperties.add(devicename);
        ChangelessProperties.add(devicemodel);
        ChangelessProperties.add(screenInfo);
        ChangelessProperties.add(cpuCore);
        ChangelessProperties.add(cpuArch);
        ChangelessProperties.add(statusbarHeight);
        ChangelessProperties.add(sdkVer);
        ChangelessProperties.add(q1sdkVer);
        ChangelessProperties.add(appVer);
        ChangelessProperties.add(environment);
        ChangelessProperties.add(installTime);
        ChangelessProperties.add(useragent);
        ChangelessProperties.add(startReason);
        ChangelessProperties.add(startNum);
        ChangelessProperties.add(pid);
        ChangelessProperties.add(radid);
        ChangelessProperties.add(rsid);
        ChangelessProperties.add(appid);
        ChangelessProperties.add(uuid);
        // 实时属性
        RealTimeProperties.add(root);
        RealTimeProperties.add(xposed);
        RealTimeProperties.add(ram);
        RealTimeProperties.add(disk);
        RealTimeProperties.add(fps);
        RealTimeProperties.add(cpu);
        RealTimeProperties.add(screenOrientation);
        RealTimeProperties.add(gyroscopeMotion);
        RealTimeProperties.add(battery);
        RealTimeProperties.add(power);
        RealTimeProperties.add(updateTime);
        RealTimeProperties.add(systemLanguage);
        RealTimeProperties.add(zoneOffset);
        RealTimeProperties.add(carrier);
        RealTimeProperties.add(startTime);
        // 外部属性
        ExternalProperties.add(userId);
        ExternalProperties.add(userName);
        ExternalProperties.add(token);
        ExternalProperties.add(useractiveTime);
        ExternalProperties.add(userregisterTime);
        ExternalProperties.add(actorId);
        ExternalProperties.add(actorLevel);
        ExternalProperties.add(actorName);
        ExternalProperties.add(serverId);
        ExternalProperties.add(severName);
        ExternalProperties.add(vipLevel);
        ExternalProperties.add(toutiao_id);
        ExternalProperties.add(kuaishou_id);
        ExternalProperties.add(kuaishou_name);
        ExternalProperties.add(gdt_id);
        ExternalProperties.add(gdt_secret);
        ExternalProperties.add(baidu_id);
        ExternalProperties.add(baidu_secret);
        ExternalProperties.add(uc_id);
        ExternalProperties.add(uc_name);
        ExternalProperties.add(isOverSea);
    }

    /**
     * Suppliers keyed by property name: Functions0 entries take no argument, and Functions1
     * entries receive the Context that getParamInternal fetches at call time. Functions0 is tried
     * first, so a name registered in both maps uses its Functions0 supplier. Both maps are public
     * and mutable.
     */
    public static HashMap<String, Q1Function0<Object>> Functions0;
    public static HashMap<String, Q1Function1<Context, Object>> Functions1;

    static {
        //初始化一些不会变的属性
        ReportDataManager.getInstance().putBaseData(sdkVer, "1.16.0.2602");
        ReportDataManager.getInstance().putBaseData(os, "Android");
        ReportDataManager.getInstance().putBaseData(manufacturer, Build.BRAND);
        // mod is in no type set, so getParam treats it as real-time; no supplier is registered for
        // it, so getParamInternal yields null and the value seeded here is returned.
        ReportDataManager.getInstance().putBaseData(mod, Build.MODEL);
        ReportDataManager.getInstance().putBaseData(ver, Build.VERSION.RELEASE);
        // useragent is changeless, so getParam returns this stored value for as long as it is
        // non-null and, being a String, non-empty.
        ReportDataManager.getInstance().putBaseData(useragent, System.getProperty("http.agent"));
    }

    static {
        // Suppliers are registered without regard to the type sets: root, battery, systemLanguage,
        // zoneOffset and carrier are real-time and run on every getParam call, while androidId,
        // imei and screenInfo are changeless and run only until a non-empty value has been cached.
        Functions0 = new HashMap<>();
        Functions1 = new HashMap<>();
        // 添加不变属性的方法
        Functions0.put(root, DeviceUtils::isDeviceRooted);
        Functions0.put(androidId, DeviceUtils::getAndroidID);
        Functions0.put(imei, PhoneUtils::getIMEI);
        Functions0.put(isSimulator, DeviceUtils::isEmulator);
        Functions0.put(devicemodel, DeviceUtils::getModel);
        Functions0.put(screenInfo, ScreenUtils::getScreenInfo);
        Functions0.put(cpuCore, DeviceHelper::getCpuCores);
        Functions0.put(cpuArch, DeviceHelper::getCpuAbi);
        Functions0.put(battery, BatteryUtils::restBattery);
        Functions0.put(statusbarHeight, DeviceUtils::getStatusBarHeight);

        Locale locale = Locale.getDefault();
        // The method reference is bound to the Locale captured at class load, and Locale instances
        // are immutable, so systemLanguage keeps reporting that language even if the default
        // locale changes later.
        Functions0.put(systemLanguage, locale::getLanguage);
        Functions0.put(zoneOffset, TimeUtils::timezone);
        Functions0.put(carrier, PhoneUtils::getSimOperatorByMnc);
        Functions0.put(pid, MetaUtils::pid);
        Functions0.put(appid, MetaUtils::appId);
        // startTime returns the timestamp taken once when this class loads, as the launch time.
        final Object launchTimeStamp = TimeUtils.getNowTimeStamp();
        Functions0.put(startTime, () -> launchTimeStamp);
        // 添加可能变化属性的方法
        Functions1.put(ram, DeviceHelper::getRomMemoryInfo);
        Functions1.put(power, DeviceHelper::getBatteryCapacity);
        Functions1.put(installTime, DeviceHelper::getPackageFirstInstallTime);
        Functions1.put(updateTime, DeviceHelper::getPackageLaseInstallTime);
    }

    /**
     * Returns a property's current value through the branch its set selects. The changeless branch
     * never returns null and gives "" when nothing can be found, while the real-time and external
     * branches pass on whatever ReportDataManager.getData returns, null included.
     */
    public static Object getParam(String name) {
        Object value = "";
        switch (getPropertyType(name)) {
            case PropertyTypeChangeless:
                Object changelessValue = ReportDataManager.getInstance().getData(name);
                // A stored value counts only if it is non-null and, when it is a String,
                // non-empty, so a stored "" is treated as missing and the supplier is asked again.
                if (changelessValue != null && (changelessValue instanceof String ? !TextUtils.isEmpty((String) changelessValue) : true)) {
                    value = changelessValue;
                } else {
                    value = getParamInternal(name);
                    if (value != null) {
                        // Only non-null, non-empty results are cached: if the imei supplier
                        // returns "", nothing is stored, "" is returned, and the next call runs
                        // the supplier again.
                        if (!(value instanceof String) || !TextUtils.isEmpty((String) value)) {
                            ReportDataManager.getInstance().putBaseData(name, value);
                        } else {
                            value = "";
                        }
                    } else {
                        value = "";
                    }
                }
                break;
            case PropertyTypeRealTime:
                // The supplier always runs; the stored value is used only when the supplier
                // returns null or none is registered, as for mod. An empty string from a supplier
                // is returned as it is.
                value = getParamInternal(name);
                if (value == null) {
                    value = ReportDataManager.getInstance().getData(name);
                }
                break;
            case PropertyTypeExternal:
                // No supplier is ever consulted here; the value is whatever was last stored in
                // ReportDataManager.
                value = ReportDataManager.getInstance().getData(name);
                break;
        }
        return value;
    }

    private static int getPropertyType(String s) {
        if (ChangelessProperties.contains(s))
            return PropertyTypeChangeless;
        if (RealTimeProperties.contains(s))
            return PropertyTypeRealTime;
        if (ExternalProperties.contains(s))
            return PropertyTypeExternal;
        return PropertyTypeRealTime;
    }

    /**
     * Runs the registered supplier for a name, and returns null for a null or empty name or for a
     * name with no supplier. The Context is fetched before the name check, even when the supplier
     * is a Functions0 entry that ignores it.
     */
    private static Object getParamInternal(String name) {
        Object param = null;
        Context context = Q1ContextWrapper.getContext();
        if (TextUtils.isEmpty(name))
            return null;
        if (Functions0.containsKey(name))
            param = Functions0.get(name).apply();
        else {
            if (Functions1.containsKey(name))
                param = Functions1.get(name).apply(context);
        }
        if (param != null)
            return param;
        else
            return null;
    }

    /**
     * Resolves each name into a HashMap; HashMap accepts null values, so a name that resolves to
     * null is still present as a key, unlike in the List overload.
     */
    public static HashMap<String, Object> getProperties(String[] params) {
        HashMap<String, Object> propertyRet = new HashMap<>();
        for (String param : params) {
            Object paramValue = getParam(param);
            propertyRet.put(param, paramValue);
        }
        return propertyRet;
    }

    /**
     * ConcurrentHashMap rejects null values, so this overload leaves out any real-time or
     * external property that resolves to null.
     */
    public static ConcurrentHashMap<String, Object> getProperties(List<String> params) {
        ConcurrentHashMap<String, Object> propertyRet = new ConcurrentHashMap<>();
        for (String param : params) {
            Object paramValue = getParam(param);
            if (paramValue != null) {
                propertyRet.put(param, paramValue);
            }
        }
        return propertyRet;
    }

    /**
     * Works like the array overload but is driven by a set, such as the one
     * PropertiesManager.getProperties returns; iteration order does not matter because results go
     * into a map.
     */
    public static HashMap<String, Object> getProperties(HashSet<String> params) {
        HashMap<String, Object> propertyRet = new HashMap<>();
        Iterator<String> it = params.iterator();
        while (it.hasNext()) {
            String param = it.next();
            Object paramValue = getParam(param);
            propertyRet.put(param, paramValue);
        }

        return propertyRet;
    }

    /**
     * 获取需要用公参加密的属性
     */
    public static HashMap<String, Object> getSignProperties() {
        // Each key goes through getParam: RADID and RSID match changeless constants, and StartTime
        // matches the real-time startTime. The other upper-case keys belong to no set and have no
        // supplier, so they are read from ReportDataManager under exactly these names.
        String[] params = {"PID", "APPID", "OS", "MOD", "VER", "MAC", "UUID", "RADID", "RSID", startTime};
        return getProperties(params);
    }

    public static Map<String, Object> getPubProsForQ1SdkReport() {
        // Puts the version and the formatted server-calibrated time first, so a reportParams entry
        // named apm_version or eventTimeFormat overwrites the fixed entry because it is put later.
        Map<String, Object> map = new HashMap<>();
        map.put("apm_version", Properties.getParam(sdkVer));//sdk版本号
        map.put("eventTimeFormat", TimeUtils.format(TimeSync.currentTimeMillis()));//服务器校准时间
        List<String> params = GlobalConfig.getConfigBean().reportParams;
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                String key = params.get(i);
                map.put(key, Properties.getParam(key));
            }
        }
        return map;
    }

    /**
     * APM 上报公共参数
     */
    public static Map<String, Object> getPubProsForApmReport() {
        // OS and VER are written directly rather than through getParam, and MAC and Location are
        // fixed literals. ActorID reads the external actorId, so it holds whatever was last
        // stored. eventTime and eventTimeFormat each call TimeSync.currentTimeMillis separately,
        // so the two can differ by a tick.
        Map<String, Object> map = new HashMap<>();
        map.put("APPID", Properties.getParam(appid));
        map.put("OS", "Android");//操作系统
        map.put("MOD", Properties.getParam(mod));//设备型号
        map.put("VER", Build.VERSION.RELEASE);//操作系统版本
        map.put("RADID", Properties.getParam(radid));
        map.put("RSID", Properties.getParam(rsid));
        map.put("PID", Properties.getParam(pid));//进程PID
        map.put("StartTime", Properties.getParam(startTime));//本次app启动时间
        map.put("MAC", "");//Mac地址，此处为空
        map.put("Location", "0,0");//经纬度
        map.put("ActorID", Properties.getParam(actorId));//对应角色ActorID
        map.put("apm_version", Properties.getParam(sdkVer));//sdk版本号
        map.put("eventTime", TimeSync.currentTimeMillis()); //服务器校准时间
        map.put("eventTimeFormat", TimeUtils.format(TimeSync.currentTimeMillis()));//服务器校准时间
        map.put("UUID", Properties.getParam(uuid));

        // Config names are added last and override fixed keys: a reportParams list containing "OS"
        // replaces "Android" with whatever getParam("OS") resolves to.
        List<String> params = GlobalConfig.getConfigBean().reportParams;
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                String key = params.get(i);
                map.put(key, Properties.getParam(key));
            }
        }
        return map;
    }

    /**
     * Returns the shorter payload from getPubProsForQ1SdkReport, not the APM one.
     */
    public static Map<String, Object> getPublicProperties() {
        return getPubProsForQ1SdkReport();
    }

    public static JSONObject getJsonPubProsForQ1SdkReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so names that resolve to null
            // are missing here, while the Map version keeps them with a null value.
            jsonObject.put("apm_version", Properties.getParam(sdkVer));//sdk版本号
            jsonObject.put("eventTimeFormat", TimeUtils.format(TimeSync.currentTimeMillis()));//服务器校准时间
            List<String> params = GlobalConfig.getConfigBean().reportParams;
            if (params != null) {
                for (int i = 0; i < params.size(); i++) {
                    String key = params.get(i);
                    jsonObject.put(key, Properties.getParam(key));
                }
            }
        } catch (JSONException e) {
            // On a JSONException, such as the one for a null name in reportParams, the stack trace
            // is printed and the object built up to that point is returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * APM 上报公共参数（JSON）
     */
    public static JSONObject getJsonPubProsForApmReport() {
        // Uses the same keys and override order as getPubProsForApmReport, except that any key
        // whose value resolves to null is dropped.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APPID", Properties.getParam(appid));
            jsonObject.put("OS", "Android");//操作系统
            jsonObject.put("MOD", Properties.getParam(mod));//设备型号
            jsonObject.put("VER", Build.VERSION.RELEASE);//操作系统版本
            jsonObject.put("RADID", Properties.getParam(radid));
            jsonObject.put("RSID", Properties.getParam(rsid));
            jsonObject.put("PID", Properties.getParam(pid));//进程PID
            jsonObject.put("StartTime", Properties.getParam(startTime));//本次app启动时间
            jsonObject.put("MAC", "");//Mac地址，此处为空
            jsonObject.put("Location", "0,0");//经纬度
            jsonObject.put("ActorID", Properties.getParam(actorId));//对应角色ActorID
            jsonObject.put("UUID", Properties.getParam(uuid));
            jsonObject.put("apm_version", Properties.getParam(sdkVer));//sdk版本号
            jsonObject.put("eventTime", TimeSync.currentTimeMillis()); //服务器校准时间
            jsonObject.put("eventTimeFormat", TimeUtils.format(TimeSync.currentTimeMillis()));//服务器校准时间

            List<String> params = GlobalConfig.getConfigBean().reportParams;
            if (params != null) {
                for (int i = 0; i < params.size(); i++) {
                    String key = params.get(i);
                    jsonObject.put(key, Properties.getParam(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Returns the shorter payload from getJsonPubProsForQ1SdkReport, not the APM one.
     */
    public static JSONObject getJsonPublicProperties() {
        return getJsonPubProsForQ1SdkReport();
    }

}
