/*
 * Holds string keys for three groups of properties: identifiers and environment, game app and game
 * log fields, and device information. The class has only static constants, so values are read as
 * PropertiesConstants.X and no state is shared. Keys are plain text and must match exactly
 * wherever they are used.
 */
package com.q1.sdk.window.widgets.constants;

public class PropertiesConstants {

    public static final String IMEI = "imei";

    public static final String ADID = "android_adid";

    public static final String RSID = "rsid";

    public static final String RADID = "radid";

    public static final String ENVIRONMENT = "environment";

    /**
     * This key uses a capitalized "SDK" prefix, unlike the lower camelCase keys around it.
     */
    public static final String SDK_VERSION = "SDKVersion";

    //游戏APP
    public static final String APPID = "appid";

    public static final String PACKAGE_NAME = "packageName";

    public static final String UUID = "uuid";

    public static final String OS = "os";

    /**
     * All lowercase ("installtime"), unlike the camelCase device keys below, so a lookup written
     * as "installTime" would not match.
     */
    public static final String INSTALL_TIME = "installtime";

    //游戏日志
    public static final String SERVER_ID = "serverid";

    public static final String ACTOR_LEVEL = "actorlevel";

    /**
     * Lowercase like the other game log keys: "userid", not "userId".
     */
    public static final String USER_ID = "userid";

    public static final String PID = "pid";

    public static final String ACTOR_ID = "actorid";

    public static final String ACTOR_NAME = "actorname";

    public static final String TOKEN = "token";

    //设备信息
    public static final String DEVICE_MODEL = "deviceModel";

    public static final String SYSTEM_NAME = "systemName";

    public static final String USER_PHONE_NAME = "userPhoneName";

    public static final String SYSTEM_VERSION = "systemVersion";

    public static final String APP_NAME = "appName";

    public static final String IS_SIMULATOR = "isSimulator";

    public static final String APP_UPDATE_DATE = "appUpdateDate";

    public static final String APP_VERSION = "appVersion";

    public static final String START_NUM = "startNum";

    public static final String SCREEN_ORIENTATION = "screenOrientation";

    public static final String SCREEN_RESOLUTION = "screenResolution";

    public static final String CARRIER = "carrier";

    /**
     * Mixed style: "netconn" in lowercase, then "Name" capitalized.
     */
    public static final String NET_CONN_NAME = "netconnName";

}
