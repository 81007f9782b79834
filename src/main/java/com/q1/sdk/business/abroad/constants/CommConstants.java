/*
 * Shared constants for the overseas SDK: app and store ids, payment types, channels, result codes,
 * login, binding and platform ids, and string keys naming login and pay managers. Nothing is
 * computed, since every member is a public static final literal. Several numbering schemes
 * overlap, so a bare int only has meaning next to the constant family it is compared with. For
 * example, 1 is at once CODE_PAY_CANCEL, PAY_TYPE_GOOGLE, CHANNEL_AW, LOGIN_TYPE_DEFAULT,
 * LOGIN_BY_GOOGLE and LOGIN_PLATFORM_GOOGLE.
 */
package com.q1.sdk.business.abroad.constants;

/**
 * 一些公用常量定义
 * 
 */
@Deprecated
public class CommConstants {

	/**
	 * Store ids are plain strings matched by text. APP_ID_HUAWEI and APP_ID_AMAZON below equal
	 * BANK_CODE_HUAWEI and BANK_CODE_AMAZON character for character, so a string match alone
	 * cannot tell which family a value came from.
	 */
	public static final String APP_ID_SN = "Arena_Clash";
	/**
	 * The PAY_TYPE_* values below are 1 to 5, 7, 8 and 10 to 13, leaving 6 and 9 unused by any pay
	 * type. CHANNEL_* runs 0 to 7, with CHANNEL_DEFAULT at 0, the value an unset int field holds.
	 */
	public static final String APP_ID_SH = "SH000010001";
	/**
	 * 华为商店
	 */
	public static final String APP_ID_HUAWEI = "huawei";
	/**
	 * amazon商店
	 */
	public static final String APP_ID_AMAZON = "amazon";
	/**
	 * api 前缀
	 */
	public static final String PREFIX = "overseas_";
	/**
	 * api调用方法 POST
	 */
	public static final String METHOD_POST = "post";
	/**
	 * 验签加密方式
	 */
	public static final int FLAG_ENCRYPT_AES = 4;
	/**
	 * 客户端
	 */
	public static final int CLIENT_TYPE = 2;

	/**
	 * 登录方式，安卓默认
	 */
	public static final int LOGIN_TYPE_DEFAULT = 1;
	/**
	 * 登录方式，韩国式登录
	 */
	public static final int LOGIN_TYPE_KOREA = 2;
	// 以下为Library接口请求参数

	/**
	 * 支付方式，Google Play
	 */
	public static final int PAY_TYPE_GOOGLE = 1;
	/**
	 * 支付方式，Onestore
	 */
	public static final int PAY_TYPE_ONESTORE = 2;
	/**
	 * 支付方式，MyCard
	 */
	public static final int PAY_TYPE_MYCARD = 3;
	/**
	 * 支付方式，Catappult
	 */
	public static final int PAY_TYPE_CATAPPULT = 7;
	/**
	 * 支付方式
	 */
	public static final int PAY_TYPE_HW = 4;
	/**
	 * 支付方式
	 */
	public static final int PAY_TYPE_AMAZON = 5;


	/**
	 * 支付方式，SN
	 */
	public static final int PAY_TYPE_SN = 10;
	/**
	 * 支付方式，台湾G
	 */
	public static final int PAY_TYPE_TW = 11;
	/**
	 * 支付方式，台湾G 3.0
	 */
	public static final int PAY_TYPE_TW_V3 = 13;

	/**
	 * 支付方式，AW
	 */
	public static final int PAY_TYPE_AW = 8;

	/**
	 * 支付方式，SH
	 */
	public static final int PAY_TYPE_SH = 12;

	// 渠道常量
	/**
	 * 默认渠道
	 */
	public static final int CHANNEL_DEFAULT = 0;
	/**
	 * AW渠道 2.0
	 */
	public static final int CHANNEL_AW = 1;
	/**
	 * SN渠道
	 */
	public static final int CHANNEL_SN = 2;
	/**
	 * 台湾渠道 2.0
	 */
	public static final int CHANNEL_TW = 3;
	/**
	 * SH渠道
	 */
	public static final int CHANNEL_SH = 4;
	/**
	 * 台湾渠道新 2.0
	 */
	public static final int CHANNEL_TW_NEW = 5;
	/**
	 * AW渠道 3.0
	 */
	public static final int CHANNEL_AW_V3 = 6;
	/**
	 * 台湾渠道 3.0
	 */
	public static final int CHANNEL_TW_V3 = 7;


	// 返回码定义
	/**
	 * 成功
	 */
	public static final int CODE_SUCCESS = 0;

	/**
	 * 支付取消
	 */
	public static final int CODE_PAY_CANCEL = 1;

	/**
	 * Generic failure marker. The only other negative codes are CODE_MYCARD_FAILURE (-10) and
	 * CODE_SESSION_INVALID (-11), so a sign test picks out exactly these three.
	 * CODE_LOGIN_EXPIRED, CODE_REFRESH_SESSION and CODE_SERVER_ERR below reuse the HTTP status
	 * numbers 401, 403 and 500.
	 */
	public static final int RESULTS_ERROR_CODE = -1;

	/**
	 * 登录取消
	 */
	public static final int CODE_LOGIN_CANCEL = 1001;
	/**
	 * 登录失败
	 */
	public static final int CODE_LOGIN_FAILURE = 1002;
	/**
	 * session过期或非法
	 */
	public static final int CODE_LOGIN_EXPIRED = 401;
	/**
	 * 服务器错误
	 */
	public static final int CODE_SERVER_ERR = 500;
	/**
	 * 谷歌商店不可用
	 */
	public static final int CODE_GOOGLE_SERVICE_UNAVAILABLE = 1003;
	/**
	 * 刷新session
	 */
	public static final int CODE_REFRESH_SESSION = 403;
	/**
	 * 验签错误
	 */
	public static final int CODE_ODER_SIGN_ERROR = 4;
	/**
	 * 订单错误
	 */
	public static final int CODE_ODER_ORDER_ERROR = 5;

	/**
	 * 订阅
	 */
	public static final int SUBS_TYPE_GOOGLE = 6;

	/**
	 * 验证码失败
	 */
	public static final int CODE_CAPTCHA_FAILURE = 1004;
	// Google
	/**
	 * GooglePlay支付内部错误
	 */
	public static final int CODE_GOOGLE_PAY_INNER_ERROR = 6;
	/**
	 * 支付失败
	 */
	public static final int CODE_PAY_FAILURE = 2001;
	/**
	 * Google商品不存在
	 */
	public static final int CODE_GOOGLE_PAY_GOODS_NOT_EXISTS = 11;
	/**
	 * Result codes share values: 6 is both CODE_GOOGLE_PAY_INNER_ERROR and SUBS_TYPE_GOOGLE, and
	 * 1003 is both CODE_GOOGLE_SERVICE_UNAVAILABLE and CODE_LOGIN_SWITCH. Compare against the
	 * constant that fits the flow in hand, since the number alone matches both.
	 */
	public static final int CODE_GOOGLE_CLIENT_ID_NOT_FOUND = 12;



	// Mycard
	/**
	 * mycard 支付，服务器不可用错误
	 */
	public static final int CODE_MYCARD_FAILURE = -10;

	// SN

	/**
	 * session失效，重新登录
	 */
	public static final int CODE_SESSION_INVALID = -11;
	/**
	 * 登录失败
	 */
	public static final int CODE_LOGIN_PASSWORD_ERROR = 7;
	/**
	 * 登录切换为手机
	 */
	public static final int CODE_LOGIN_SWITCH = 1003;

	// BANK_CODE

	/**
	 * 市场Google
	 */
	public static final String BANK_CODE_GOOGLE = "googleplay";
	/**
	 * 市场One Store
	 */
	public static final String BANK_CODE_ONESTORY = "onestore";
	/**
	 * 市场Mycard
	 */
	public static final String BANK_CODE_MYCARD = "mycard";
	/**
	 * 市场Catappult
	 */
	public static final String BANK_CODE_CATAPPULT = "catappult";
	/**
	 * 市场Huawei
	 */
	public static final String BANK_CODE_HUAWEI = "huawei";
	/**
	 * 市场Amazon
	 */
	public static final String BANK_CODE_AMAZON = "amazon";

	/**
	 * Unlike the BANK_CODE_* market values above, this holds the literal word bankcode. The market
	 * values are all lower-case words, and BANK_CODE_ONESTORY holds onestore.
	 */
	public static final String BANK_CODE = "bankcode";



	// -----------------------------Facebook---------------------------------

	/**
	 * Facebook登录管理器
	 */
	public static final String FB_LOGIN_MANAGER = "fbLoginManager";

	/**
	 * Facebook分享管理器
	 */
	public static final String FACEBOOK_SHARE_MANAGER = "facebookShareManager";


	// ------------------------------台湾_v3---------------------------------
	/**
	 * 渠道台湾_v3
	 */
	public static final String USER_TYPE_TW_V3 = "21";
	/**
	 * 台湾登录管理器 3.0
	 */
	public static final String TW_V3_LOGIN_MANAGER = "twv3LoginManager";
	/**
	 * 台湾支付管理器 3.0
	 */
	public static final String TW_V3_PAY_MANAGER = "twv3PayManager";

	// ------------------------------SH-------------------------------------
	/**
	 * UserType渠道SH
	 */
	public static final String USER_TYPE_SH = "18";

	/**
	 * SHLoginManager
	 */
	public static final String SH_LOGIN_MANAGER = "shLoginManager";

	/**
	 * SHPayManager
	 */
	public static final String SH_PAY_MANAGER = "shPayManager";

	// -------------------------SN-------------------------------------
	/**
	 * UserType渠道SN
	 */
	public static final String USER_TYPE_SN = "16";
	/**
	 * SNLoginManager
	 */
	public static final String SN_LOGIN_MANAGER = "snLoginManager";

	/**
	 * SNPayManager
	 */
	public static final String SN_PAY_MANAGER = "snPayManager";
	/**
	 * Manager keys are lowerCamel strings ending in Manager, and all of them in this class are
	 * distinct, so none can be mistaken for another. The 3.0 Taiwan keys start with twv3, while
	 * the 2.0 ones start with tw.
	 */
	public static final String HW_LOGIN_MANAGER = "hwLoginManager";
    public static final String HW_PAY_MANAGER = "hwPayManager";

    public static final String AW_LOGIN_MANAGER = "awLoginManager";
    public static final String AW_PAY_MANAGER = "awPayManager";

	public static final String TW_LOGIN_MANAGER = "twLoginManager";
	public static final String TW_PAY_MANAGER = "twPayManager";

	public static final String GOOGLE_ID_MANAGER = "googleIdManager";
	public static final String USER_MANAGER = "userManager";
	/**
	 * 0x1024 is 4132 and 0x0401 is 1025. Both differ from each other and from RC_GOOGLE_SIGN_IN
	 * (9001), and both fit in 16 bits, the range Android's FragmentActivity accepts for request
	 * codes.
	 */
	public static final int REQUEST_CODE_PERMISSION = 0x1024;
	public static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 0x0401;
    /**
     * SKU type ids start at 1, so an int left at its default 0 matches neither in-app nor
     * subscription.
     */
    public static final int SKU_TYPE_INAPP = 1;
    public static final int SKU_TYPE_SUBS = 2;
    /**
     * Starts the ERROR_FORM_* run. The USER_TYPE_* ids that follow are numeric strings (1, 2, 8,
     * 9, 15 through 21 across the class), so compare them with equals, not ==.
     */
    public static final int ERROR_FORM_Q1 = 13;

    /**
     * Facebook渠道
     */
    public static final String USER_TYPE_FACEBOOK = "1";
    /**
     * Google渠道
     */
    public static final String USER_TYPE_GOOGLE = "2";
    /**
     * HW渠道
     */
    public static final String USER_TYPE_HUAWEI = "8";
    /**
     * AW渠道
     */
    public static final String USER_TYPE_AW = "15";
    /**
     * AW渠道 3.0
     */
    public static final String USER_TYPE_AW_V3 = "19";
    /**
     * 台湾渠道
     */
    public static final String USER_TYPE_TW = "17";
    /**
     * Amazon渠道
     */
    public static final String USER_TYPE_AMAZON = "9";
    /**
     * Twitter渠道
     */
    public static final String USER_TYPE_TWITTER = "20";
	/**
	 * SN登录方式
	 */
	public static final int LOGIN_BY_SN = 8;
	/**
	 * 台湾登录方式 2.0
	 */
	public static final int LOGIN_BY_TW = 9;

	/**
	 * Binding ids equal the numeric text of the matching USER_TYPE_* string for Facebook (1),
	 * Google (2), Amazon (9), Huawei (8) and Twitter (20). SN differs: it is 10 here against
	 * USER_TYPE_SN "16", and 10 is also PAY_TYPE_SN.
	 */
	public static final int BINDING_PLATFORM_FACEBOOK = 1;
	public static final int BINDING_PLATFORM_GOOGLE = 2;
    public static final int BINDING_PLATFORM_AMAZON = 9;
	public static final int BINDING_PLATFORM_HUAWEI = 8;
	public static final int BINDING_PLATFORM_TWITTER = 20;
	public static final int BINDING_PLATFORM_SN = 10;

	/**
	 * LOGIN_PLATFORM_* and LOGIN_BY_* agree only for Google (1), Facebook (2) and guest (3). After
	 * that they diverge: Huawei is platform 4 but LOGIN_BY_HUAWEI 5, and Twitter is platform 14
	 * but LOGIN_BY_TWITTER 11, so the families are not interchangeable.
	 */
	public static final int LOGIN_PLATFORM_GUEST = 3;
	public static final int LOGIN_PLATFORM_GOOGLE = 1;
	public static final int LOGIN_PLATFORM_FACEBOOK = 2;
	public static final int LOGIN_PLATFORM_AMAZON = 5;
	public static final int LOGIN_PLATFORM_HUAWEI = 4;
	public static final int LOGIN_PLATFORM_AW = 6;
	public static final int LOGIN_PLATFORM_SH = 11;
	public static final int LOGIN_PLATFORM_TWITTER = 14;
	/**
	 * Together with the SN and TW variants declared further down, platform ids cover 1 through 15,
	 * with each value used once.
	 */
	public static final int LOGIN_PLATFORM_SN = 7;
	/**
	 * SN_Facebook
	 */
	public static final int LOGIN_PLATFORM_SN_FACEBOOK = 8;
	/**
	 * SN_Google
	 */
	public static final int LOGIN_PLATFORM_SN_GOOGLE = 9;

	// 登录方式
	/**
	 * Google登录
	 */
	public static final int LOGIN_BY_GOOGLE = 1;
	/**
	 * Facebook登录
	 */
	public static final int LOGIN_BY_FACEBOOK = 2;
	/**
	 * 原游客登录
	 */
	public static final int LOGIN_BY_GUEST = 3;
	/**
	 * sessionId登录
	 */
	public static final int LOGIN_BY_SESSION = 4;
	/**
	 * Amazon登录
	 */
	public static final int LOGIN_BY_AMAZON = 6;
	/**
	 * AW登录
	 */
	public static final int LOGIN_BY_AW = 7;
	/**
	 * HW登录
	 */
	public static final int LOGIN_BY_HUAWEI = 5;
	/**
	 * LOGIN_BY_* values, including SN (8) and TW (9) declared earlier, cover 1 through 12, each
	 * used once. LOGIN_BY_SESSION (4) has no matching LOGIN_PLATFORM_* or BINDING_PLATFORM_*
	 * constant.
	 */
	public static final int LOGIN_BY_TWITTER = 11;
	/**
	 * SH登录
	 */
	public static final int LOGIN_BY_SH = 10;
	/**
	 * 台湾登录方式 3.0
	 */
	public static final int LOGIN_BY_TW_V3 = 12;

	/**
	 * ONE STORE不可用
	 */
	public static final int CODE_ONESTORE_UNAVAILABLE = 100;
	/**
	 * AM登录管理器
	 */
	public static final String AM_LOGIN_MANAGER = "amLoginManager";
	/**
	 * AM支付管理器
	 */
	public static final String AM_PAY_MANAGER = "amPayManager";
	/**
	 * ONE STORE支付管理器
	 */
	public static final String ONESTORE_PAY_MANAGER = "onestorePayManager";


	/**
	 * Catappult支付管理器
	 */
	public static final String CATAPPULT_PAY_MANAGER = "catappultPayManager";
	/**
	 * Mycard支付管理器
	 */
	public static final String MYCARD_PAY_MANAGER = "mycardPayManager";

	/**
	 * Google支付管理器
	 */
	public static final String GOOGLE_PAY_MANAGER = "googlePayManager";
	/**
	 * Google登陆管理器
	 */
	public static final String GOOGLE_LOGIN_MANAGER = "googleLoginManager";
	/**
	 * Google登录请求码
	 */
	public static final int RC_GOOGLE_SIGN_IN = 9001;
	/**
	 * Twitter登录管理器
	 */
	public static final String Twitter_LOGIN_MANAGER = "twitterLoginManager";
	/**
	 * The HW-suffixed codes run 6002 to 6006 with no gap, and no 6001 exists in this class.
	 */
	public static final int CODE_AUTH_INFO_NOT_EXIST_HW = 6002;

	public static final int CODE_CERT_FINGERPRINT_ERROR_HW = 6003;
	public static final int CODE_PERMISSION_NOT_EXIST_HW = 6004;
	public static final int CODE_PERMISSION_NOT_AUTHORIZED_HW = 6005;
	public static final int CODE_PERMISSION_EXPIRED_HW = 6006;
    /**
     * 601 and 602 stand apart from the 6002-6006 block despite the similar digits; by name, 601
     * belongs to HW and 602 to AM.
     */
    public static final int CODE_CONSUME_FAIL_HW = 601;
    public static final int CODE_ORDER_CONFIRM_FAIL_AM = 602;
    public static final int CODE_AMAZON_PAY_RESPONSE_EMPTY = 3001;
    public static final int CODE_AMAZON_PAY_RECEIPT_EMPTY = 3002;
    public static final int CODE_AMAZON_PAY_ALREADY_PURCHASED = 3003;
    public static final int CODE_AMAZON_PAY_OTHER_ERROR = 3004;
    public static final int CODE_AMAZON_PAY_INVALID_SKU = 3005;
    public static final int CODE_AMAZON_PAY_NOT_SUPPORTED = 3006;
    /**
     * Takes the lowest value of the 3000 to 3006 Amazon pay block, which uses each number once,
     * even though it is declared last.
     */
    public static final int CODE_AMAZON_PAY_CANCEL = 3000;
	/**
	 * Continues from ERROR_FORM_Q1 (13) in steps of one, from Google at 14 to Twitter at 22, so
	 * the ten ERROR_FORM_* ids fill 13 to 22 without gaps.
	 */
	public static final int ERROR_FORM_GOOGLE = 14;
	public static final int ERROR_FORM_FACEBOOK = 15;
	public static final int ERROR_FORM_HUAWEI = 16;
	public static final int ERROR_FORM_AMAZON = 17;
	public static final int ERROR_FORM_AW = 18;
	public static final int ERROR_FORM_SN = 19;
	public static final int ERROR_FORM_TW = 20;
	public static final int ERROR_FORM_SH = 21;
	public static final int ERROR_FORM_TWITTER = 22;
	/**
	 * 	登录平台，台湾G 2.0
	 */
	public static final int LOGIN_PLATFORM_TW = 10;
	/**
	 * 	登录平台，台湾G 3.0
	 */
	public static final int LOGIN_PLATFORM_TW_V3 = 15;
	/**
	 * 	台湾G Facebook
	 */
	public static final int LOGIN_PLATFORM_TW_FACEBOOK = 13;
	/**
	 * 	台湾G Google
	 */
	public static final int LOGIN_PLATFORM_TW_GOOGLE = 12;

}
