/*
 * Enumerates login and bind result codes and turns each into the full code given to callers. Codes
 * of nine or more characters are kept whole; shorter ones, all five digits here, get the OS code
 * and a module code chosen by the getter, so one constant can report either a login or a bind
 * result. The private platform, module and type constants spell out the digit layout, but only
 * CODE_OS and the two module codes enter the output.
 */
package com.q1.sdk.common.error;

/**
 * 错误码规则：
 * 9位及以上的码原样返回；
 * 不足9位的码在前面补上 系统码CODE_OS + 模块码（登录CODE_LOGIN_MODULE / 绑定CODE_BIND_MODULE）
 * 5位码：第1、2位代表平台号 CODE_PLATFORM_XXX，第3位代表错误类型，第4、5位为序号
 */
public enum LoginCode {


    /**
     * These nine-digit codes are returned as-is by both getCode and getBindCode, so no module
     * prefix is added.
     */
    CODE_100101301("100101301"),
    CODE_100101305("100101305"),
    CODE_100201302("100201302"),
    CODE_100201304("100201304"),
    CODE_100101306("100101306"),
    CODE_100101307("100101307"),
    CODE_100201303("100201303"),
    CODE_100101308("100101308"),
    CODE_100101309("100101309"),
    CODE_100101310("100101310"),

    CODE_100301403("100301403"),
    CODE_100301406("100301406"),
    CODE_100201402("100201402"),
    CODE_100201459("100201459"),
    CODE_100201460("100201460"),
    CODE_100201461("100201461"),
    CODE_100201462("100201462"),
    CODE_100201463("100201463"),
    CODE_100201464("100201464"),
    CODE_100201420("100201420"),
    CODE_100201465("100201465"),
    CODE_100201466("100201466"),
    CODE_100201467("100201467"),
    CODE_100201468("100201468"),
    CODE_100201469("100201469"),
    CODE_100201470("100201470"),
    CODE_100201471("100201471"),
    CODE_100201472("100201472"),
    CODE_100201425("100201425"),
    CODE_100201433("100201433"),
    CODE_100301402("100301402"),
    CODE_100201435("100201435"),


    CODE_100201206("100201206"),
    CODE_100201207("100201207"),

    /**
     * Nine digits long, so getBindCode also returns 110200001 for CODE_LOGIN_SUCCESS; the module
     * digits 02 or 03 are written into the code itself.
     */
    CODE_LOGIN_SUCCESS("110200001"),     // 登录成功
    CODE_LOGIN_ERROR("110200002"),       // 登录失败
    CODE_BIND_SUCCESS("110300003"),      // 绑定成功
    CODE_BIND_ERROR("110300004"),        // 绑定失败
    CODE_SEND_ERROR("110300005"),        // 发送失败
    CODE_SEND_SUCCESS("110300006"),      // 发送成功
    CODE_QUERY_ERROR("110300007"),       // 查询失败
    CODE_QUERY_SUCCESS("110300008"),     // 查询成功
    CODE_COOL_DOWN("110300009"),         // 冷却中
    CODE_UNBIND_SUCCESS("110300010"),    // 解绑成功
    CODE_UNBIND_ERROR("110300011"),    // 解绑失败

    /**
     *  Q1
     */
    // 初始化
    CODE_Q1_INIT_CONFIG_ERROR("01101"),
    /**
     * Five-digit codes get a prefix: 01102 becomes 110201102 from getCode and 110301102 from
     * getBindCode.
     */
    CODE_Q1_MODULE_IMPORT_ERROR("01102"),
    CODE_Q1_APPKEY_CONFIG_EMPTY("01103"),

    //参数错误
    CODE_Q1_FUNC_PARAMETER_EMPTY("01201"),  //方法中参数为空
    /**
     * Third digit 2 matches CODE_TYPE_PARAMETER; for login 01202 becomes 110201202.
     */
    CODE_Q1_FUNC_PARAMETER_ERROR("01202"),  //方法中参数异常

    //会话为空
    CODE_Q1_BIND_SESSION_EMPTY("01401"),
    CODE_Q1_LASTLOGIN_SESSION_EMPTY("01402"),

    //网络异常
    CODE_Q1_NETWORK_ERROR("01501"),

    /**
     *  Google
     */
    CODE_GOOGLE_INIT_ERROR("02101"),
    /**
     * Leading 02 matches CODE_PLATFORM_GOOGLE and type 4 a third-party callback error, so a failed
     * and a cancelled login differ only in the sequence 01 versus 02.
     */
    CODE_GOOGLE_LOGIN_FAIL("02401"),
    CODE_GOOGLE_LOGIN_CANCEL("02402"),
    CODE_GOOGLE_NETWORK_ERROR("02501"),  //网络异常

    /**
     * FaceBook
     */
    // 初始化
    CODE_FACEBOOK_INIT_ERROR("03101"),
    //登录错误
    CODE_FACEBOOK_LOGIN_FAIL("03401"),
    CODE_FACEBOOK_LOGIN_CANCEL("03402"),
    //网络异常
    CODE_FACEBOOK_NETWORK_ERROR("03501"),

    /**
     * Twitter
     */
    // 初始化
    CODE_TWITTER_INIT_ERROR("04101"),
    //登录错误
    CODE_TWITTER_LOGIN_FAIL("04401"),
    CODE_TWITTER_LOGIN_CANCEL("04402"),
    CODE_TWITTER_NETWORK_ERROR("04501"),  //网络异常

    /**
     * Amazon
     */
    // 初始化
    CODE_AMAZON_INIT_ERROR("06101"),
    //登录错误
    CODE_AMAZON_LOGIN_FAIL("06401"),
    CODE_AMAZON_LOGIN_CANCEL("06402"),
    CODE_AMAZON_NETWORK_ERROR("06501"),  //网络异常

    /**
     * Huawei
     */
    // 初始化
    CODE_HUAWEI_INIT_ERROR("07101"),
    /**
     * Type 1 marks these Huawei codes as configuration errors, numbered 02 to 06 after the generic
     * init error.
     */
    CODE_HUAWEI_APP_NOT_EXIST("07102"),  //应用不存在
    CODE_HUAWEI_SIGN_ERROR("07103"),  //签名错误
    CODE_HUAWEI_PERMISSION_NOT_EXIST("07104"),   //权限不存在
    CODE_HUAWEI_PERMISSION_UNACCEPT("07105"),    //权限未授予
    CODE_HUAWEI_PERMISSION_EXPIRED("07106"),     //权限已过期
    //登录错误
    CODE_HUAWEI_LOGIN_FAIL("07401"),
    CODE_HUAWEI_LOGIN_CANCEL("07402"),
    CODE_HUAWEI_HMS_CORE_ERROR("07403"),
    //网络异常
    CODE_HUAWEI_NETWORK_ERROR("07501"),

    /**
     * AW
     */
    // 初始化
    CODE_AW_INIT_ERROR("08101"),
    //登录错误
    CODE_AW_LOGIN_FAIL("08401"),
    CODE_AW_LOGIN_CANCEL("08402"),
    //网络异常
    CODE_AW_NETWORK_ERROR("08501"),

    /**
     * TW
     */
    // 初始化
    CODE_TW_INIT_ERROR("09101"),
    //登录错误
    CODE_TW_LOGIN_FAIL("09401"),
    CODE_TW_LOGIN_CANCEL("09402"),
    //网络异常
    CODE_TW_NETWORK_ERROR("09501"),

    /**
     * TW3
     */
    // 初始化
    CODE_TW3_INIT_ERROR("29101"),
    //登录错误
    CODE_TW3_LOGIN_FAIL("29401"),
    /**
     * Platform 29 follows CODE_PLATFORM_TW3; 29402 becomes 110229402 for login and 110329402 for
     * bind.
     */
    CODE_TW3_LOGIN_CANCEL("29402"),
    //网络异常
    CODE_TW3_NETWORK_ERROR("29501"),


    /**
     * ThreeGun
     */
    // 初始化
    CODE_THREEGUN_INIT_ERROR("30101"),
    //登录错误
    CODE_THREEGUN_LOGIN_FAIL("30401"),
    CODE_THREEGUN_LOGIN_CANCEL("30402"),
    //网络异常
    CODE_THREEGUN_NETWORK_ERROR("30501"),

    /**
     * Yuenan
     */
    // 初始化
    CODE_YUENAN_INIT_ERROR("31101"),
    //登录错误
    CODE_YUENAN_LOGIN_FAIL("31401"),
    CODE_YUENAN_LOGIN_CANCEL("31402"),
    //网络异常
    CODE_YUENAN_NETWORK_ERROR("31501"),

    /**
     * SH
     */
    // 初始化
    CODE_SH_INIT_ERROR("32101"),
    //登录错误
    CODE_SH_LOGIN_FAIL("32401"),
    CODE_SH_LOGIN_CANCEL("32402"),
    //网络异常
    CODE_SH_NETWORK_ERROR("32501"),

    /**
     * SN
     */
    // 初始化
    CODE_SN_INIT_ERROR("33101"),
    //登录错误
    CODE_SN_LOGIN_FAIL("33401"),
    CODE_SN_LOGIN_CANCEL("33402"),
    //网络异常
    CODE_SN_NETWORK_ERROR("33501"),

    // E-mail 邮箱错误
    CODE_EMAIL_EMAIL_EMPTY("35201"),               // 邮箱为空
    /**
     * The semicolon closes the constant list; 35202 reads as platform 35, type 2 parameter error,
     * sequence 02.
     */
    CODE_EMAIL_CAPTCHA_EMPTY("35202");             // 验证码为空

    // 平台码
    private static final String CODE_OS = "11";  //操作系统码 11
    /**
     * Two-digit platform numbers as they appear at the front of a five-digit code; 27 and 28 have
     * no matching constant above.
     */
    private static final String CODE_PLATFORM_BC = "01";  //平台BC码  01
    private static final String CODE_PLATFORM_GOOGLE = "02";  //平台Google码 02
    private static final String CODE_PLATFORM_FACEBOOK = "03";  //平台FaceBook码 03
    private static final String CODE_PLATFORM_TWITTER = "04";  //平台Twitter码 04
    private static final String CODE_PLATFORM_AMAZON = "06";  //平台Amazon码 06
    private static final String CODE_PLATFORM_HUAWEI = "07";  //平台Huawei 07
    private static final String CODE_PLATFORM_AW = "08";  //平台AW 08
    private static final String CODE_PLATFORM_TW = "09";  //平台TW 09
    private static final String CODE_PLATFORM_TW3 = "29";  //平台TW3 29
    private static final String CODE_PLATFORM_THREEGUN = "30";  //平台ThreeGun 30
    private static final String CODE_PLATFORM_YUENAN = "31";  //平台yuenan 31
    private static final String CODE_PLATFORM_SH = "32";  //平台sh 32
    private static final String CODE_PLATFORM_SN = "33";  //平台sn 33
    private static final String CODE_PLATFORM_EMAIL = "35";  //平台email 35
    private static final String CODE_PLATFORM_CATAPPULT = "27";  //平台catapult 27
    private static final String CODE_PLATFORM_ONESTORE = "28";  //平台onestore 28

    // 操作码
    private static final String CODE_LOGIN_MODULE = "02";  //操作登录模块 02
    private static final String CODE_BIND_MODULE = "03";   //操作绑定模块 03

    // 错误控制码
    private static final String CODE_TYPE_CONFIG = "1"; //配置错误
    private static final String CODE_TYPE_PARAMETER = "2"; //参数错误
    private static final String CODE_TYPE_THIRD_SERVICE = "3"; //三方服务错误
    private static final String CODE_TYPE_THIRD_CALLBACK = "4"; //三方回调错误
    private static final String CODE_TYPE_NETWORK = "5"; //网络请求错误

    /**
     * Raw code as declared, either a full code of nine or more digits or a five-digit one awaiting
     * a prefix.
     */
    private String code;

    LoginCode(String code) {
        this.code = code;
    }

    public String getCode() {
        // Length alone decides: 100101301 (9 characters) returns unchanged, while 02401 becomes 11
        // + 02 + 02401 = 110202401. Any code under nine characters is prefixed, not only
        // five-digit ones.
        return code.length()>=9 ? code : (CODE_OS + CODE_LOGIN_MODULE + code);
    }

    public String getBindCode() {
        // Same rule with bind module 03: 02401 becomes 110302401, while a nine-digit login code
        // such as 110200001 stays unchanged.
        return code.length()>=9 ? code : (CODE_OS + CODE_BIND_MODULE + code);
    }
}
