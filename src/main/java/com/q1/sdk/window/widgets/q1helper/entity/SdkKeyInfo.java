/*
 * Holds 43 text values, set and read back through one getter/setter pair per field, so data about
 * an app, an account and role, a device and some helper settings can be gathered on one object and
 * passed around. Each getter returns exactly what its matching setter last stored, with no
 * parsing, trimming or checks in between. Instances are mutable and unsynchronized, so a caller
 * that fills one on one thread and reads it on another must supply its own ordering.
 */
package com.q1.sdk.window.widgets.q1helper.entity;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null until
 * set; readers should treat null as "never set" rather than as an empty value.
 */
public class SdkKeyInfo {

    /**
     * Every field shares one rule: any String, including null or empty, is accepted and kept as
     * is, so the format is up to whoever fills the object.
     */
    private String packagename;
    private String bundlename;
    private String appversion;
    private String appbuild;
    private String sdkversion;
    private String uuid;
    private String username;
    private String userid;
    private String roleid;
    private String rolename;
    private String rolelevel;
    /**
     * Stored as text rather than a boolean, so "true", "1" or "yes" all pass through unchanged; a
     * reader must agree with the writer on the exact spelling it tests for.
     */
    private String isnewuser;
    /**
     * Counts kept as text compare lexically, not numerically: "10".compareTo("9") is negative, so
     * parse with Integer.parseInt before ordering, and expect NumberFormatException on null or
     * non-digit input.
     */
    private String startNum;
    /**
     * Time values here and in installtime, startTime, endTime and updateTime carry no unit or
     * format in this class; two writers using different units would produce values that look
     * comparable but are not.
     */
    private String apponlinetime;
    private String installtime;
    private String gameonlinetime;
    private String isSimulator;
    /**
     * Hardware figures from here through navigationBarHeight are plain text, so a value such as
     * "8" must be parsed before arithmetic, and a stored unit suffix like "MB" would make
     * Integer.parseInt fail.
     */
    private String cpuCore;
    private String cpuUsage;
    private String ram;
    private String freeRam;
    private String screenResolution;
    private String screenOrientation;
    private String gyroscopeMotion;
    private String batteryLevel;
    private String appUpdateDate;
    private String statusBarHeight;
    private String navigationBarHeight;
    private String ua;
    private String netconnName;
    private String deviceModel;
    private String name;
    private String id;
    private String startTime;
    private String endTime;
    /**
     * Both path values are stored as given; nothing here joins, normalizes or checks them, so a
     * trailing separator or a relative form reaches callers unchanged.
     */
    private String q1helperSdkConfigPath;
    private String q1helperAccessPath;
    private String platform;
    private String serverid;
    private String updateTime;
    private String retryCode;

    /**
     * This pair sits apart with its accessors at the end of the class, but the same
     * null-by-default, store-as-given rule applies.
     */
    private String twitterV2URL;

    private String twitterV2CONTROL;



    public String getPackagename() {
        return packagename;
    }

    /**
     * Setters overwrite unconditionally, so passing null clears a previously stored value and the
     * next getter call returns null.
     */
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getBundlename() {
        return bundlename;
    }

    public void setBundlename(String bundlename) {
        this.bundlename = bundlename;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppbuild() {
        return appbuild;
    }

    public void setAppbuild(String appbuild) {
        this.appbuild = appbuild;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    /**
     * The level comes back from getRolelevel unchanged; for example, setting "12" and later "9"
     * leaves "9", and sorting stored levels as strings would place "12" before "9".
     */
    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getIsnewuser() {
        return isnewuser;
    }

    public void setIsnewuser(String isnewuser) {
        this.isnewuser = isnewuser;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getApponlinetime() {
        return apponlinetime;
    }

    public void setApponlinetime(String apponlinetime) {
        this.apponlinetime = apponlinetime;
    }

    public String getInstalltime() {
        return installtime;
    }

    public void setInstalltime(String installtime) {
        this.installtime = installtime;
    }

    public String getGameonlinetime() {
        return gameonlinetime;
    }

    public void setGameonlinetime(String gameonlinetime) {
        this.gameonlinetime = gameonlinetime;
    }

    public String getIsSimulator() {
        return isSimulator;
    }

    /**
     * Reassigning replaces the old value with no history kept, so the last write wins when several
     * sources set this flag.
     */
    public void setIsSimulator(String isSimulator) {
        this.isSimulator = isSimulator;
    }

    public String getCpuCore() {
        return cpuCore;
    }

    public void setCpuCore(String cpuCore) {
        this.cpuCore = cpuCore;
    }

    public String getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getFreeRam() {
        return freeRam;
    }

    public void setFreeRam(String freeRam) {
        this.freeRam = freeRam;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getGyroscopeMotion() {
        return gyroscopeMotion;
    }

    public void setGyroscopeMotion(String gyroscopeMotion) {
        this.gyroscopeMotion = gyroscopeMotion;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getAppUpdateDate() {
        return appUpdateDate;
    }

    public void setAppUpdateDate(String appUpdateDate) {
        this.appUpdateDate = appUpdateDate;
    }

    public String getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public String getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(String navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getNetconnName() {
        return netconnName;
    }

    public void setNetconnName(String netconnName) {
        this.netconnName = netconnName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Start and end times are independent; nothing requires endTime to follow startTime or even be
     * set, so a duration computed from them must handle null and reversed values.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQ1helperSdkConfigPath() {
        return q1helperSdkConfigPath;
    }

    public void setQ1helperSdkConfigPath(String q1helperSdkConfigPath) {
        this.q1helperSdkConfigPath = q1helperSdkConfigPath;
    }

    public String getQ1helperAccessPath() {
        return q1helperAccessPath;
    }

    public void setQ1helperAccessPath(String q1helperAccessPath) {
        this.q1helperAccessPath = q1helperAccessPath;
    }

    public String getPlatform() {
        return platform;

    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRetryCode() {
        return retryCode;
    }

    /**
     * A numeric code stored here must be parsed before being compared with a numeric constant,
     * since equals against "0" and "00" gives different answers.
     */
    public void setRetryCode(String retryCode) {
        this.retryCode = retryCode;
    }

    public String getTwitterV2URL() {
        return twitterV2URL;
    }

    public void setTwitterV2URL(String twitterV2URL) {
        this.twitterV2URL = twitterV2URL;
    }

    public String getTwitterV2CONTROL() {
        return twitterV2CONTROL;
    }

    /**
     * Like every setter in the class it returns void, so calls cannot be chained and each field is
     * set by a separate statement.
     */
    public void setTwitterV2CONTROL(String twitterV2CONTROL) {
        this.twitterV2CONTROL = twitterV2CONTROL;
    }
}
