/*
 * String constants used in event reporting. It holds final action names for payment, login, role
 * and level events, key names for actor, user, server and event id, actions the game reports
 * itself, and key names for current and previous gyroscope and accelerometer attitude readings.
 */
package com.q1.common.biz.report.constant;

/**
 * @Description：存放 Action 对应的类型
 */
public class ActionConstants {
    //第三方统计上报时用到的一些字段
    public static final String Q1_OFF_LINE = "offline";
    public static final String PAY_BEGIN = "payBegin";
    public static final String PAY_END = "payEnd";
    public static final String PAY_ERROR = "payError";
    public static final String PAY_CANCEL = "payCancel";
    public static final String USER_LOGIN = "userLogin";
    public static final String USER_LOGIN_ERROR = "userLoginError";
    public static final String SDK_LOGIN = "sdkLogin";
    public static final String SDK_REGISTER = "sdkRegister";
    public static final String SELECT_SERVER = "selectServer";
    public static final String CREATE_ROLE = "create";
    public static final String ROLE_LOGIN = "login";
    public static final String ROLE_LOGIN_ERROR = "loginError";
    public static final String ROLE_LOGOUT = "logout";
    public static final String LEVEL_UP = "upgrade";

    /**
     * Unlike the action names, these key constants are not final, so any code can reassign them
     * and later readers see the new value.
     */
    public static  String ACTOR_ID = "ActorID";
    public static  String ACTOR_NAME = "ActorName";
    public static  String ACTOR_LEVEL = "ActorLevel";
    public static String USER = "User";
    public static String SERVER_ID = "ServerID";
    public static String EVENT_ID = "eventid";

    //需要游戏上报的部分
    public static final String selectActor = "selectActor";
    public static final String sdkUpdate = "sdkUpdate";
    public static final String openDNSThinking = "openDNSThinking";
    /**
     * Here the reported string differs from the constant's name: reportError is sent as
     * "gameDevWarn".
     */
    public static final String reportError = "gameDevWarn";

    public static String NOW_GYRO_ATTITUDE = "nowGyroAttitude";
    public static String NOW_ACC_ATTITUDE = "nowAccAttitude";
    public static String LAST_GYRO_ATTITUDE = "lastGyroAttitude";
    public static String LAST_ACC_ATTITUDE = "lastAccAttitude";

}
