package com.q1.sdk.common.error;

/**
 * Pay result and error codes. Each constant stores either a full nine-digit code or a five-digit
 * suffix, and getCode() expands the suffix. Callers should use getCode(), not the raw constructor
 * value.
 */
public enum PayCode {

    /**
     * Full nine-digit codes. getCode() returns these unchanged because of the length check.
     */
    CODE_100501101("100501101"),
    CODE_100501102("100501102"),
    CODE_100501103("100501103"),
    CODE_100501104("100501104"),
    CODE_100501105("100501105"),
    CODE_100501106("100501106"),
    CODE_100501107("100501107"),

    CODE_100501201("100501201"),
    CODE_100501202("100501202"),
    CODE_100501203("100501203"),
    CODE_100501204("100501204"),
    CODE_100501205("100501205"),
    CODE_100501206("100501206"),
    CODE_100501207("100501207"),
    CODE_100501208("100501208"),
    CODE_100501209("100501209"),
    CODE_100501210("100501210"),
    CODE_100501211("100501211"),
    CODE_100501212("100501212"),
    CODE_100501213("100501213"),

    CODE_100501301("100501301"),
    CODE_100501302("100501302"),


    // Pay Error Code =====================================================

    //full-length codes, returned as they are
    CODE_PAY_SUCCESS("110500001"),//pay success
    /**
     * A pending payment is not final; the order still needs a later query to learn its outcome.
     */
    CODE_PAY_PENDING("110500002"),//need to query
    CODE_PAY_ORDER_ERROR("110500003"),//pay order error

    //init error初始化错误
    CODE_Q1_INIT_CONFIG_ERROR("01101"),//config error
    CODE_Q1_MODULE_IMPORT_ERROR("01102"),//module import error
    CODE_Q1_PAYKEY_CONFIG_EMPTY("01103"),//PayKey config empty

    //parameter empty 参数空
    CODE_Q1_FUNC_PARAMETER_EMPTY("01201"),//parameter empty
    CODE_Q1_FUNC_PARAMETER_ERROR("01202"),//parameter error

    //Calls too frequently
    CODE_Q1_CALLS_FREQUENT("01401"),//Calls too frequently

    //network error
    CODE_Q1_NETWORK_ERROR("01501"),//network error

    //Code  02 google
    CODE_GOOGLE_INIT_ERROR("02101"),//init error
    CODE_GOOGLE_QUERY_PRODUCTS_FAIL("02102"),//query products failed
    CODE_GOOGLE_COUNTRY_STATE_EMPTY("02201"),//country state empty
    CODE_GOOGLE_PAY_FAIL("02401"),//Google payment failed
    CODE_GOOGLE_PAY_CANCEL("02402"),//Google payment canceled
    CODE_GOOGLE_SERVICE_DISCONNECTED("02403"),//connection disconnected
    /**
     * This constant has no platform word in its name, but its suffix places it under platform 02.
     */
    CODE_SERVICE_UNAVAILABLE("02404"),//service is unavailable
    CODE_GOOGLE_BILLING_UNAVAILABLE("02405"),//billing api version or billing not available
    CODE_GOOGLE_ERROR("02406"),//API General Error
    CODE_GOOGLE_ITEM_ALREADY_OWNED("02407"),//product is already owned
    CODE_GOOGLE_ITEM_NOT_OWNED("02408"),//product is not owned, so it cannot be consumed
    CODE_GOOGLE_FEATURE_NOT_SUPPORTED("02409"),//the requested feature is not supported by Play Store on device
    CODE_GOOGLE_ITEM_UNAVAILABLE("02410"),//requested product is not available for purchase
    CODE_GOOGLE_DEVELOPER_ERROR("02411"),//invalid arguments (googlePlay developer error)
    /**
     * These three constants have no CODE_ prefix but still sit in the 024xx callback range of
     * platform 02.
     */
    GOOGLE_DEVELOPER_PENDING_ERROR("02412"),//tx is pending
    GOOGLE_DEVELOPER_SIGN_ERROR("02413"),//googlePlay signature is invalid
    GOOGLE_DEVELOPER_DETAILS_ERROR("02414"),//google play receipt data is invalid
    CODE_GOOGLE_NETWORK_ERROR("02501"),//network error

    //Code  06 amazon
    CODE_AMAZON_INIT_ERROR("06101"),//init error
    CODE_AMAZON_PAY_FAIL("06401"),//amazon payment failed
    CODE_AMAZON_PAY_CANCEL("06402"),//amazon payment canceled
    CODE_AMAZON_NETWORK_ERROR("06501"),//network error

    //Code  07 huawei
    CODE_HUAWEI_INIT_ERROR("07101"),
    CODE_HUAWEI_QUERY_PRODUCTS_FAIL("07102"),
    CODE_HUAWEI_STATE_IAP_NOT_ACTIVATED("07103"),
    CODE_HUAWEI_STATE_PRODUCT_INVALID("07104"),
    CODE_HUAWEI_STATE_PMS_TYPE_NOT_MATCH("07105"),
    CODE_HUAWEI_STATE_PRODUCT_COUNTRY_NOT_SUPPORTED("07106"),
    CODE_HUAWEI_PAY_FAIL("07401"),//failed
    CODE_HUAWEI_PAY_CANCEL("07402"),//canceled
    CODE_HUAWEI_STATE_PARAM_ERROR("07403"),
    CODE_HUAWEI_STATE_CALLS_FREQUENT("07404"),
    CODE_HUAWEI_VR_UNINSTALL_ERROR("07405"),
    CODE_HUAWEI_HWID_NOT_LOGIN("07406"),
    CODE_HUAWEI_PRODUCT_OWNED("07407"),
    CODE_HUAWEI_PRODUCT_NOT_OWNED("07408"),
    CODE_HUAWEI_PRODUCT_CONSUMED("07409"),
    CODE_HUAWEI_ACCOUNT_AREA_NOT_SUPPORTED("07410"),
    CODE_HUAWEI_NOT_ACCEPT_AGREEMENT("07411"),
    CODE_HUAWEI_HIGH_RISK_OPERATIONS("07412"),
    CODE_HUAWEI_STATE_ENTRUSTED_PAYMENT_UNSUPPORTED("07413"),
    CODE_HUAWEI_NETWORK_ERROR("07501"),//network error

    //Code  08 aw
    CODE_AW_INIT_ERROR("08101"),
    CODE_AW_PAY_FAIL("08401"),
    CODE_AW_PAY_CANCEL("08402"),
    CODE_AW_NETWORK_ERROR("08501"),

    //Code  09 tw
    CODE_TW_INIT_ERROR("09101"),
    CODE_TW_PAY_FAIL("09401"),
    CODE_TW_PAY_CANCEL("09402"),
    CODE_TW_NETWORK_ERROR("09501"),

    //Code  27 catappult
    CODE_CATAPPULT_INIT_ERROR("27101"),
    CODE_CATAPPULT_PAY_FAIL("27401"),
    CODE_CATAPPULT_PAY_CANCEL("27402"),
    CODE_CATAPPULT_NETWORK_ERROR("27501"),

    //Code  28 onestore
    CODE_ONESTORE_INIT_ERROR("28101"),
    CODE_ONESTORE_PAY_FAIL("28401"),
    CODE_ONESTORE_PAY_CANCEL("28402"),
    CODE_ONESTORE_SERVICE_UNAVAILABLE("28403"),//service is unavailable
    CODE_ONESTORE_BILLING_UNAVAILABLE("28404"),//billing api version or billing not available
    CODE_ONESTORE_ITEM_UNAVAILABLE("28405"),//requested product is not available for purchase
    CODE_ONESTORE_DEVELOPER_ERROR("28406"),//invalid arguments (onestore developer error)
    CODE_ONESTORE_ERROR("28407"),//API General Error
    CODE_ONESTORE_ITEM_ALREADY_OWNED("28408"),//product is already owned
    CODE_ONESTORE_ITEM_NOT_OWNED("28409"),//product is not owned, so it cannot be consumed
    CODE_ONESTORE_FAIL("28410"),//failed
    CODE_ONESTORE_NEED_LOGIN("28411"),//you need to log-in to your ONE store account. Please run ONE store and log-in.
    CODE_ONESTORE_NEED_UPDATE("28412"),//the ONE store application needs to be updated
    CODE_ONESTORE_SECURITY_ERROR("28413"),
    CODE_ONESTORE_BLOCKED_APP("28414"),//blocked ONE store application.
    CODE_ONESTORE_NOT_SUPPORT_SANDBOX("28415"),//ONE store Sandbox does not support the use of this method. It supports only ONE store real environment.
    CODE_ONESTORE_DATA_PARSING("28416"),//Data Parsing Error
    CODE_ONESTORE_SIGNATURE_VERIFICATION("28417"),//Signature Verification Error
    CODE_ONESTORE_ILLEGAL_ARGUMENT("28418"),
    CODE_ONESTORE_UNDEFINED_CODE("28419"),
    CODE_ONESTORE_SIGNATURE_NOT_VALIDATION("28420"),
    CODE_ONESTORE_UPDATE_OR_INSTALL("28421"),//return when APP or ONE store is not installed or installed but older version.
    CODE_ONESTORE_SERVICE_DISCONNECTED("28422"),//connection disconnected
    CODE_ONESTORE_FEATURE_NOT_SUPPORTED("28423"),//the requested feature is not supported by ONE store on device
    CODE_ONESTORE_SERVICE_TIMEOUT("28424"),//Abnormal Exit due to ONE store Timeout.
    CODE_ONESTORE_CLIENT_NOT_ENABLED("28425"),//the built-in ACTIVITY to perform the requested action is not found on the system.
    CODE_ONESTORE_EMERGENY_ERROR("28426"),//ONE store Server Emergency Maintenance.
    CODE_ONESTORE_NETWORK_ERROR("28501"),

    //Code  29 tw3
    CODE_TW3_INIT_ERROR("29101"),
    CODE_TW3_PAY_FAIL("29401"),
    CODE_TW3_PAY_CANCEL("29402"),
    CODE_TW3_NETWORK_ERROR("29501"),

    //Code  30 threeGun
    CODE_THREEGUN_INIT_ERROR("30101"),
    CODE_THREEGUN_PAY_FAIL("30401"),
    CODE_THREEGUN_PAY_CANCEL("30402"),
    CODE_THREEGUN_NETWORK_ERROR("30501"),

    //Code  31 yuenan
    CODE_YUENAN_INIT_ERROR("31101"),
    CODE_YUENAN_PAY_FAIL("31401"),
    CODE_YUENAN_PAY_CANCEL("31402"),
    CODE_YUENAN_NETWORK_ERROR("31501"),

    //Code  32 SH
    CODE_SH_INIT_ERROR("32101"),
    CODE_SH_PAY_FAIL("32401"),
    CODE_SH_PAY_CANCEL("32402"),
    CODE_SH_NETWORK_ERROR("32501"),

    //Code  33 SN
    CODE_SN_INIT_ERROR("33101"),
    CODE_SN_PAY_FAIL("33401"),
    CODE_SN_PAY_CANCEL("33402"),
    CODE_SN_NETWORK_ERROR("33501"),

    //Code  36 rustore
    CODE_RUSTORE_INIT_ERROR("36101"),
    CODE_RUSTORE_PAY_FAIL("36401"),
    CODE_RUSTORE_PAY_CANCEL("36402"),
    CODE_RUSTORE_COMMON_ERROR("36403"),//RUSTORE_COMMON_ERROR
    CODE_RUSTORE_ALREADY_EXIST("36404"),//RUSTORE_ALREADY_EXIST
    CODE_RUSTORE_NOT_CREATED("36405"),//RUSTORE_NOT_CREATE
    CODE_RUSTORE_INVALID_PURCHASE("36406"),//RUSTORE_INVALID_PURCHASE
    CODE_RUSTORE_INVALID_APPID("36407"),//RUSTORE_INVALID_APPID
    CODE_RUSTORE_SIGNATURE_ERROR("36408"),//RUSTORE_SIGNATURE_ERROR
    CODE_RUSTORE_TOKEN_ERROR("36409"),//RUSTORE_TOKEN_ERROR
    CODE_RUSTORE_INVALID_CARD("36410"),//RUSTORE_INVALID_CARD
    CODE_RUSTORE_NOT_SCHEME("36411"),//RUSTORE_NOT_SCHEME
    CODE_RUSTORE_PURCHASE_ERROR("36412"),//RUSTORE_PURCHASE_ERROR
    CODE_RUSTORE_NOT_INSTALLED("36413"),//RUSTORE_NOT_INSTALLED
    CODE_RUSTORE_OUT_DATED("36414"),//RUSTORE_OUT_DATED
    CODE_RUSTORE_USER_UNAUTHORIZED("36415"),//RUSTORE_USER_UNAUTHORIZED
    CODE_RUSTORE_APPLICATION_BANNED("36416"),//RUSTORE_APPLICATION_BANNED
    CODE_RUSTORE_USER_BANNED("36417"),//RUSTORE_USER_BANNED
    CODE_RUSTORE_NETWORK_ERROR("36501"),

    /**
     * This semicolon ends the constant list. New constants go above it, with a suffix that is
     * unique within its platform.
     */
    ;
    //====================================================================

    /**
     * the code error system
     * [CODE_OS + CODE_PAY_MODULE + CODE_PLATFORM + CODE_TYPE + number]
     * 11 + 05               + 06                   + 1 + 01
     */

    //code: OS
    private static final String CODE_OS = "11";

    /**
     * This is a plain success value and is not prefixed by getCode(). It is separate from
     * CODE_PAY_SUCCESS, which has its own nine-digit value.
     */
    public static final String PAY_SUCCESS = "0";

    //code: type
    private static final String CODE_TYPE_CONFIG = "1";
    private static final String CODE_TYPE_PARAMETER = "2";
    private static final String CODE_TYPE_THIRD_SERVICE = "3";
    private static final String CODE_TYPE_THIRD_CALLBACK = "4";
    private static final String CODE_TYPE_NETWORK = "5";


    //code: pay module
    private static final String CODE_PAY_MODULE = "05";

    //code: platform
    private static final String CODE_PLATFORM_BC = "01";
    private static final String CODE_PLATFORM_GOOGLE = "02";
    private static final String CODE_PLATFORM_FACEBOOK = "03";
    private static final String CODE_PLATFORM_TWITTER = "04";
    private static final String CODE_PLATFORM_AMAZON = "06";
    private static final String CODE_PLATFORM_HUAWEI = "07";
    private static final String CODE_PLATFORM_AW = "08";
    private static final String CODE_PLATFORM_TW = "09";
    private static final String CODE_PLATFORM_CATAPPULT = "27";
    private static final String CODE_PLATFORM_ONESTORE = "28";
    private static final String CODE_PLATFORM_TW3 = "29";
    private static final String CODE_PLATFORM_THREEGUN = "30";
    private static final String CODE_PLATFORM_YUENAN = "31";
    private static final String CODE_PLATFORM_SH = "32";
    private static final String CODE_PLATFORM_SN = "33";
    private static final String CODE_PLATFORM_RUSTORE = "36";




    /**
     * This holds the raw value passed to the constructor, either full or short. It is never read
     * directly from outside the enum.
     */
    private String code;

    PayCode(String code) {
        this.code = code;
    }

    public String getCode() {

        // Codes of nine or more characters are already complete and are returned unchanged. This
        // covers the 100501xxx group and the 1105000xx results.
        if (code.length() >= 9) {
            return code;
        } else {
            // Short codes get the OS and pay-module prefixes, so "06101" becomes "11" + "05" +
            // "06101" = "110506101". A short code must stay five digits (platform, type, number)
            // for the result to be nine characters long.
            return CODE_OS + CODE_PAY_MODULE + code;
        }

    }

}
