/*
 * Defines a catalogue of login, bind, email and provider outcomes, each pairing a LoginCode with
 * localized text that is built once when the enum is loaded. Server replies enter through
 * getServerLoginErrorType, which turns a raw code string into a LoginCode name and then into one
 * of the Q1SER constants. The getXxxErrorType wrappers call it and substitute a generic error
 * constant when it yields null. Provider results go the other way: isCancel and isFail classify a
 * login constant, and getBindCancel and getBindFail swap it for the matching bind constant.
 * Callers read the result through getCode, getBindCode and getMultiLanguage.
 */
package com.q1.sdk.login.server.error;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.R;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.utils.TextManager;

/**
 * Each constant holds one LoginCode and the MultiLanguage text fetched for one string resource;
 * several constants share a LoginCode, so code values alone do not identify a constant.
 */
@Deprecated
public enum LoginErrorType {
	/**
	 * For the server codes, the constant name, the LoginCode name after its CODE_ prefix and the
	 * resource name all carry the same digits, which is what lets getServerLoginErrorType find a
	 * LoginCode by string concatenation. Each text lookup in these argument lists runs once,
	 * during enum class initialization. Anything TextManager needs must therefore already be
	 * usable when the enum is first touched, and an exception there fails the class
	 * initialization.
	 */
	Q1SER_100101301(LoginCode.CODE_100101301, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101301)),
	Q1SER_100101305(LoginCode.CODE_100101305, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101305)),
	Q1SER_100201302(LoginCode.CODE_100201302, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201302)),
	Q1SER_100201304(LoginCode.CODE_100201304, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201304)),
	Q1SER_100101306(LoginCode.CODE_100101306, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101306)),
	Q1SER_100101307(LoginCode.CODE_100101307, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101307)),
	Q1SER_100201303(LoginCode.CODE_100201303, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201303)),
	Q1SER_100101308(LoginCode.CODE_100101308, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101308)),
	Q1SER_100101309(LoginCode.CODE_100101309, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101309)),
	Q1SER_100101310(LoginCode.CODE_100101310, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101310)),
	Q1SER_100301403(LoginCode.CODE_100301403, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301403)),
	Q1SER_100301406(LoginCode.CODE_100301406, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301406)),
	Q1SER_100201459(LoginCode.CODE_100201459, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201459)),
	Q1SER_100201460(LoginCode.CODE_100201460, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201460)),
	Q1SER_100201461(LoginCode.CODE_100201461, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201461)),
	Q1SER_100201462(LoginCode.CODE_100201462, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201462)),
	Q1SER_100201463(LoginCode.CODE_100201463, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201463)),
	Q1SER_100201464(LoginCode.CODE_100201464, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201464)),
	Q1SER_100201420(LoginCode.CODE_100201420, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201420)),
	Q1SER_100201465(LoginCode.CODE_100201465, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201465)),
	Q1SER_100201466(LoginCode.CODE_100201466, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201466)),
	Q1SER_100201467(LoginCode.CODE_100201467, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201467)),
	Q1SER_100201468(LoginCode.CODE_100201468, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201468)),
	Q1SER_100201469(LoginCode.CODE_100201469, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201469)),
	Q1SER_100201470(LoginCode.CODE_100201470, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201470)),
	Q1SER_100201471(LoginCode.CODE_100201471, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201471)),
	Q1SER_100201472(LoginCode.CODE_100201472, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201472)),
	Q1SER_100201425(LoginCode.CODE_100201425, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201425)),

	/**
	 * Generic outcomes; the ERROR ones here are the fallbacks the getXxxErrorType wrappers return
	 * when a server code is not recognized.
	 */
	LOGIN_SUCCESS(LoginCode.CODE_LOGIN_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_success)),
	LOGIN_ERROR(LoginCode.CODE_LOGIN_ERROR, TextManager.getTextToMultiLanguage(R.string.login_error)),
	BIND_SUCCESS(LoginCode.CODE_BIND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.bind_success)),
	BIND_ERROR(LoginCode.CODE_BIND_ERROR, TextManager.getTextToMultiLanguage(R.string.bind_error)),
	SEND_SUCCESS(LoginCode.CODE_SEND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_email_send_suc)),
	SEND_ERROR(LoginCode.CODE_SEND_ERROR, TextManager.getTextToMultiLanguage(R.string.login_email_send_fail)),
	QUERY_SUCCESS(LoginCode.CODE_QUERY_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_email_query_bind_suc)),
	QUERY_ERROR(LoginCode.CODE_QUERY_ERROR, TextManager.getTextToMultiLanguage(R.string.login_email_query_bind_fail)),
	COOL_DOWN(LoginCode.CODE_COOL_DOWN, TextManager.getTextToMultiLanguage(R.string.login_email_cool_down)),
	UNBIND_SUCCESS(LoginCode.CODE_UNBIND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.unbind_success)),
	UNBIND_ERROR(LoginCode.CODE_UNBIND_ERROR, TextManager.getTextToMultiLanguage(R.string.unbind_error)),

	Q1_INIT_CONFIG_ERROR(LoginCode.CODE_Q1_INIT_CONFIG_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_init_config_error)),
	Q1_MODULE_IMPORT_ERROR(LoginCode.CODE_Q1_MODULE_IMPORT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_module_import_error)),
	Q1_APPKEY_CONFIG_EMPTY(LoginCode.CODE_Q1_APPKEY_CONFIG_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_appkey_config_empty)),
	Q1_FUNC_PARAMETER_EMPTY(LoginCode.CODE_Q1_FUNC_PARAMETER_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_func_parameter_empty)),
	Q1_FUNC_PARAMETER_ERROR(LoginCode.CODE_Q1_FUNC_PARAMETER_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_func_parameter_error)),
	Q1_BIND_SESSION_EMPTY(LoginCode.CODE_Q1_BIND_SESSION_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_bind_session_empty)),
	Q1_LASTLOGIN_SESSION_EMPTY(LoginCode.CODE_Q1_LASTLOGIN_SESSION_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_lastlogin_session_empty)),
	Q1_NETWORK_ERROR(LoginCode.CODE_Q1_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_network_error)),

	/**
	 * Provider groups share a shape of init, fail, cancel and network error. Only the Google,
	 * Facebook, Twitter, Amazon and Huawei fail and cancel constants are recognized by isCancel,
	 * isFail, getBindCancel and getBindFail.
	 */
	GOOGLE_INIT_ERROR(LoginCode.CODE_GOOGLE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_google_init_error)),
	GOOGLE_LOGIN_FAIL(LoginCode.CODE_GOOGLE_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_google_login_fail)),
	GOOGLE_LOGIN_CANCEL(LoginCode.CODE_GOOGLE_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_google_login_cancel)),
	GOOGLE_NETWORK_ERROR(LoginCode.CODE_GOOGLE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_google_network_error)),

	FACEBOOK_INIT_ERROR(LoginCode.CODE_FACEBOOK_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_facebook_init_error)),
	FACEBOOK_LOGIN_FAIL(LoginCode.CODE_FACEBOOK_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_facebook_login_fail)),
	FACEBOOK_LOGIN_CANCEL(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_facebook_login_cancel)),
	FACEBOOK_NETWORK_ERROR(LoginCode.CODE_FACEBOOK_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_facebook_network_error)),

	TWITTER_INIT_ERROR(LoginCode.CODE_TWITTER_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_twitter_init_error)),
	TWITTER_LOGIN_FAIL(LoginCode.CODE_TWITTER_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_twitter_login_fail)),
	TWITTER_LOGIN_CANCEL(LoginCode.CODE_TWITTER_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_twitter_login_cancel)),
	TWITTER_NETWORK_ERROR(LoginCode.CODE_TWITTER_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_twitter_network_error)),

	AMAZON_INIT_ERROR(LoginCode.CODE_AMAZON_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_amazon_init_error)),
	AMAZON_LOGIN_FAIL(LoginCode.CODE_AMAZON_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_amazon_login_fail)),
	AMAZON_LOGIN_CANCEL(LoginCode.CODE_AMAZON_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_amazon_login_cancel)),
	AMAZON_NETWORK_ERROR(LoginCode.CODE_AMAZON_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_amazon_network_error)),

	HUAWEI_INIT_ERROR(LoginCode.CODE_HUAWEI_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_init_error)),
	HUAWEI_APP_NOT_EXIST(LoginCode.CODE_HUAWEI_APP_NOT_EXIST, TextManager.getTextToMultiLanguage(R.string.login_huawei_app_not_exist)),
	HUAWEI_SIGN_ERROR(LoginCode.CODE_HUAWEI_SIGN_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_sign_error)),
	HUAWEI_PERMISSION_NOT_EXIST(LoginCode.CODE_HUAWEI_PERMISSION_NOT_EXIST, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_not_exist)),
	HUAWEI_PERMISSION_UNACCEPT(LoginCode.CODE_HUAWEI_PERMISSION_UNACCEPT, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_unaccept)),
	HUAWEI_PERMISSION_EXPIRED(LoginCode.CODE_HUAWEI_PERMISSION_EXPIRED, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_expired)),
	HUAWEI_LOGIN_FAIL(LoginCode.CODE_HUAWEI_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_huawei_login_fail)),
	HUAWEI_LOGIN_CANCEL(LoginCode.CODE_HUAWEI_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_huawei_login_cancel)),
	HUAWEI_HMS_CORE_ERROR(LoginCode.CODE_HUAWEI_HMS_CORE_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_hms_core_error)),
	HUAWEI_NETWORK_ERROR(LoginCode.CODE_HUAWEI_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_network_error)),

	AW_INIT_ERROR(LoginCode.CODE_AW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_aw_init_error)),
	AW_LOGIN_FAIL(LoginCode.CODE_AW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_aw_login_fail)),
	AW_LOGIN_CANCEL(LoginCode.CODE_AW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_aw_login_cancel)),
	AW_NETWORK_ERROR(LoginCode.CODE_AW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_aw_network_error)),

	TW_INIT_ERROR(LoginCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw_init_error)),
	TW_LOGIN_FAIL(LoginCode.CODE_TW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_tw_login_fail)),
	TW_LOGIN_CANCEL(LoginCode.CODE_TW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_tw_login_cancel)),
	TW_NETWORK_ERROR(LoginCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw_network_error)),

	/**
	 * These four reuse the TW LoginCode values, so getCode and getBindCode return the same strings
	 * as for the TW constants above; only the text differs.
	 */
	TW3_INIT_ERROR(LoginCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw3_init_error)),
	TW3_LOGIN_FAIL(LoginCode.CODE_TW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_tw3_login_fail)),
	TW3_LOGIN_CANCEL(LoginCode.CODE_TW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_tw3_login_cancel)),
	TW3_NETWORK_ERROR(LoginCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw3_network_error)),

	THREEGUN_INIT_ERROR(LoginCode.CODE_THREEGUN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_threegun_init_error)),
	THREEGUN_LOGIN_FAIL(LoginCode.CODE_THREEGUN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_threegun_login_fail)),
	THREEGUN_LOGIN_CANCEL(LoginCode.CODE_THREEGUN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_threegun_login_cancel)),
	THREEGUN_NETWORK_ERROR(LoginCode.CODE_THREEGUN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_threegun_network_error)),

	YUENAN_INIT_ERROR(LoginCode.CODE_YUENAN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_yuenan_init_error)),
	YUENAN_LOGIN_FAIL(LoginCode.CODE_YUENAN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_yuenan_login_fail)),
	YUENAN_LOGIN_CANCEL(LoginCode.CODE_YUENAN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_yuenan_login_cancel)),
	YUENAN_NETWORK_ERROR(LoginCode.CODE_YUENAN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_yuenan_network_error)),

	SH_INIT_ERROR(LoginCode.CODE_SH_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sh_init_error)),
	SH_LOGIN_FAIL(LoginCode.CODE_SH_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_sh_login_fail)),
	SH_LOGIN_CANCEL(LoginCode.CODE_SH_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_sh_login_cancel)),
	SH_NETWORK_ERROR(LoginCode.CODE_SH_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sh_network_error)),

	SN_INIT_ERROR(LoginCode.CODE_SN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sn_init_error)),
	SN_LOGIN_FAIL(LoginCode.CODE_SN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_sn_login_fail)),
	SN_LOGIN_CANCEL(LoginCode.CODE_SN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_sn_login_cancel)),
	SN_NETWORK_ERROR(LoginCode.CODE_SN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sn_network_error)),

	/**
	 * The text for these two comes from the email hint resources rather than from dedicated error
	 * strings.
	 */
	EMAIL_EMAIL_EMPTY(LoginCode.CODE_EMAIL_EMAIL_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_email_hint)),
	EMAIL_CAPTCHA_EMPTY(LoginCode.CODE_EMAIL_CAPTCHA_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_email_hint_captcha)),

	//绑定失败复用登录错误码
	GOOGLE_BIND_FAIL(LoginCode.CODE_GOOGLE_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_google_bind_fail)),
	/**
	 * Because bind constants reuse login codes, a caller comparing getCode cannot tell
	 * GOOGLE_BIND_CANCEL from GOOGLE_LOGIN_CANCEL; compare the constants themselves.
	 */
	GOOGLE_BIND_CANCEL(LoginCode.CODE_GOOGLE_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_google_bind_cancel)),

	FACEBOOK_BIND_FAIL(LoginCode.CODE_FACEBOOK_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_facebook_bind_fail)),
	FACEBOOK_BIND_CANCEL(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_facebook_bind_cancel)),

	TWITTER_BIND_FAIL(LoginCode.CODE_TWITTER_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_twitter_bind_fail)),
	TWITTER_BIND_CANCEL(LoginCode.CODE_TWITTER_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_twitter_bind_cancel)),

	AMAZON_BIND_FAIL(LoginCode.CODE_AMAZON_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_amazon_bind_fail)),
	AMAZON_BIND_CANCEL(LoginCode.CODE_AMAZON_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_amazon_bind_cancel)),

	HUAWEI_BIND_FAIL(LoginCode.CODE_HUAWEI_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_huawei_bind_fail)),
	HUAWEI_BIND_CANCEL(LoginCode.CODE_HUAWEI_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_huawei_bind_cancel)),

	/**
	 * The semicolon closes the constant list. A new server code also needs a LoginCode constant
	 * and a case in getServerLoginErrorType before a server reply can reach it.
	 */
	;

	/**
	 * Set only by the constructor, and no method here reassigns them, so each constant's code and
	 * text stay fixed after class initialization.
	 */
	private LoginCode loginCode;
	private MultiLanguage multiLanguage;

	LoginErrorType(LoginCode loginCode, MultiLanguage multiLanguage){
		this.loginCode = loginCode;
		this.multiLanguage = multiLanguage;
	}

	public MultiLanguage getMultiLanguage() {
		return multiLanguage;
	}

	/**
	 * Delegates to the held LoginCode, so constants that share a LoginCode, such as TW_LOGIN_FAIL
	 * and TW3_LOGIN_FAIL, return the same string.
	 */
	public String getCode(){
		return loginCode.getCode();
	}

	/**
	 * Read from the held LoginCode through its own accessor, separate from getCode; what it
	 * returns for each constant is decided entirely by LoginCode.
	 */
	public String getBindCode(){
		return loginCode.getBindCode();
	}

	/**
	 * Maps a raw server code to a Q1SER constant in two steps. The string is prefixed with CODE_
	 * and resolved by an exact, case-sensitive LoginCode.valueOf, then the switch picks the
	 * matching constant. For example, "100201420" becomes CODE_100201420 and returns
	 * Q1SER_100201420. The method returns null, never a fallback, when the name is unknown or when
	 * it names a LoginCode with no case here, such as a serverCode of "LOGIN_ERROR".
	 */
	public static LoginErrorType getServerLoginErrorType(String serverCode){
		LoginCode loginCode;
		try{
			// A null serverCode becomes the text CODE_null through concatenation rather than
			// throwing here. An unknown name makes valueOf throw IllegalArgumentException, which
			// the catch turns into a logged warning and a null result.
			loginCode = LoginCode.valueOf("CODE_" + serverCode);
		}catch(Exception e){
			Q1Logger.w(serverCode + "未定义枚举");
			return null;
		}
		switch(loginCode){
		case CODE_100101301:
			return Q1SER_100101301;
		case CODE_100101305:
			return Q1SER_100101305;
		case CODE_100201302:
			return Q1SER_100201302;
		case CODE_100201304:
			return Q1SER_100201304;
		case CODE_100101306:
			return Q1SER_100101306;
		case CODE_100101307:
			return Q1SER_100101307;
		case CODE_100201303:
			return Q1SER_100201303;
		case CODE_100101308:
			return Q1SER_100101308;
		case CODE_100101309:
			return Q1SER_100101309;
		case CODE_100101310:
			return Q1SER_100101310;
		case CODE_100301403:
			return Q1SER_100301403;
		case CODE_100301406:
			return Q1SER_100301406;
		case CODE_100201459:
			return Q1SER_100201459;
		case CODE_100201460:
			return Q1SER_100201460;
		case CODE_100201461:
			return Q1SER_100201461;
		case CODE_100201463:
			return Q1SER_100201463;
		case CODE_100201464:
			return Q1SER_100201464;
		case CODE_100201420:
			return Q1SER_100201420;
		case CODE_100201465:
			return Q1SER_100201465;
		case CODE_100201466:
			return Q1SER_100201466;
		case CODE_100201467:
			return Q1SER_100201467;
		case CODE_100201468:
			return Q1SER_100201468;
		case CODE_100201469:
			return Q1SER_100201469;
		case CODE_100201470:
			return Q1SER_100201470;
		case CODE_100201471:
			return Q1SER_100201471;
		case CODE_100201472:
			return Q1SER_100201472;
		case CODE_100201425:
			return Q1SER_100201425;	
		// Reached by LoginCode values that exist but are not among the server codes listed above,
		// for example CODE_BIND_ERROR.
		default:
			return null;
		}
	}


	/**
	 * 邮箱重新查询判断
	 */
	public static LoginErrorType getEmailQueryBindErrorType(String serverCode){
		// Delegates first so that a recognized server code wins over the generic fallback. For
		// "100101305" this returns Q1SER_100101305; for "abc" the lookup logs a warning and this
		// returns QUERY_ERROR, so the result is never null.
		LoginErrorType et = getServerLoginErrorType(serverCode);
		if(et != null){
			return et;
		}
		return QUERY_ERROR;
	}


	/**
	 * 邮箱发送验证码错误代码判断
	 */
	public static LoginErrorType getSendCaptchaErrorType(String serverCode){
		// Same lookup-then-fallback as the email query variant, with SEND_ERROR as the default.
		LoginErrorType et = getServerLoginErrorType(serverCode);
		if(et != null){
			return et;
		}
		return SEND_ERROR;
	}

	/**
	 * 登录错误代码判断
	 * @param serverCode 服务器返回code
	 * @return	可处理错误
	 */
	public static LoginErrorType getLoginErrorType(String serverCode){
		// Never returns null: an unrecognized or null serverCode yields LOGIN_ERROR after the
		// warning logged by the lookup.
		LoginErrorType et = getServerLoginErrorType(serverCode);
		if(et != null){
			return et;
		}
		return LOGIN_ERROR;
	}

	/**
	 * 绑定错误代码判断
	 * @return	可处理错误
	 */
	public static LoginErrorType getBindErrorType(String serverCode){
		// Same pattern, with BIND_ERROR as the default for unrecognized codes.
		LoginErrorType et = getServerLoginErrorType(serverCode);
		if(et != null){
			return et;
		}
		return BIND_ERROR;
	}

	/**
	 * 绑定解绑错误
	 */
	public static LoginErrorType getUnBindErrorType(String serverCode){
		// Same pattern, with UNBIND_ERROR as the default for unrecognized codes.
		LoginErrorType et = getServerLoginErrorType(serverCode);
		if(et != null){
			return et;
		}
		return UNBIND_ERROR;
	}


	/**
	 * 判断是否是取消登录操作类型枚举
	 */
	public static boolean isCancel(LoginErrorType et){
		// Switching on a null et throws NullPointerException. Only the five LOGIN_CANCEL constants
		// listed return true. The cancel constants of the other providers, and the BIND_CANCEL
		// constants, return false even where they share a LoginCode with a listed one.
		switch(et){
		case GOOGLE_LOGIN_CANCEL:
		case FACEBOOK_LOGIN_CANCEL:
		case TWITTER_LOGIN_CANCEL:
		case AMAZON_LOGIN_CANCEL:
		case HUAWEI_LOGIN_CANCEL:
			return true;
		default:
			return false;
		}
	}


	/**
	 * 判断是否失败登录操作类型枚举
	 */
	public static boolean isFail(LoginErrorType et){
		// Same rules as isCancel: a null argument throws, and only these five LOGIN_FAIL constants
		// return true, not the BIND_FAIL constants that share their codes.
		switch(et){
		case GOOGLE_LOGIN_FAIL:
		case FACEBOOK_LOGIN_FAIL:
		case TWITTER_LOGIN_FAIL:
		case AMAZON_LOGIN_FAIL:
		case HUAWEI_LOGIN_FAIL:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 设置绑定取消
	 */
	public static LoginErrorType getBindCancel(LoginErrorType loginCode){
		// Turns a login-cancel constant into the bind-cancel constant of the same provider, for
		// example HUAWEI_LOGIN_CANCEL into HUAWEI_BIND_CANCEL. Both keep the same LoginCode, so
		// only the text changes. A null argument throws NullPointerException at the switch.
		switch(loginCode){
		case GOOGLE_LOGIN_CANCEL:
			return GOOGLE_BIND_CANCEL;
		case FACEBOOK_LOGIN_CANCEL:
			return FACEBOOK_BIND_CANCEL;
		case TWITTER_LOGIN_CANCEL:
			return TWITTER_BIND_CANCEL;
		case AMAZON_LOGIN_CANCEL:
			return AMAZON_BIND_CANCEL;
		case HUAWEI_LOGIN_CANCEL:
			return HUAWEI_BIND_CANCEL;
		// Any other constant, including one that is already a BIND_CANCEL, is logged as an error
		// and returned unchanged, so the caller still gets a non-null value.
		default:
			Q1Logger.e("LoginErrorType setBindCancel, 请补充对应的错误类型");
			return loginCode;
		}
	}


	/**
	 * 设置绑定失败
	 */
	public static LoginErrorType getBindFail(LoginErrorType loginCode){
		// Mirrors getBindCancel for failures, for example FACEBOOK_LOGIN_FAIL into
		// FACEBOOK_BIND_FAIL, with the same LoginCode and different text; a null argument throws
		// at the switch.
		switch(loginCode){
		case GOOGLE_LOGIN_FAIL:
			return GOOGLE_BIND_FAIL;
		case FACEBOOK_LOGIN_FAIL:
			return FACEBOOK_BIND_FAIL;
		case TWITTER_LOGIN_FAIL:
			return TWITTER_BIND_FAIL;
		case AMAZON_LOGIN_FAIL:
			return AMAZON_BIND_FAIL;
		case HUAWEI_LOGIN_FAIL:
			return HUAWEI_BIND_FAIL;
		// Unlisted constants, such as AW_LOGIN_FAIL or an existing BIND_FAIL, are logged and
		// passed back as they are.
		default:
			Q1Logger.e("LoginErrorType setBindFail, 请补充对应的错误类型");
			return loginCode;
		}
	}


}
