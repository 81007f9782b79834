/*
 * Holds the string keys for request parameters and HTTP headers as public static fields that other
 * code reads by name. Only AUTHORIZATION is final; every other field can be reassigned at run
 * time, and because the fields are static, one assignment changes the key for every later reader
 * in the process.
 */
package com.q1.sdk.common.constants;

public class RequestKeys {
	public static String SCENE_NAME = "SceneName";
	/**
	 * MD5 holds the key sign, while SIGN is a separate field, so changing one leaves the other as
	 * it was.
	 */
	public static String MD5 = "sign";
	public static String IP = "IP";
	public static String TIMESTAMP = "";
	public static String TRIAL = "istry";
	public static String NON_KID = "non_kid";
	public static String LOGIN_PID = "pid";
	public static String USER_ID="UserID";
	public static String USER_NAME="";
	public static String PWD="";
	public static String PACK_NAME="packName";
	public static String MESSAGE ="message";
	public static String TYPE ="type";
	public static String APP_ID="";
	public static String PID="";
	public static String CODE="code";
	public static String VER="";
	public static String MOD="";
	public static String MAC="";
	public static String TIME="time";
	public static String BANK_CODE="bankcode";
	public static String SDK_VERSION="";
	public static String OS="";
	public static String CLIENTTYPE="";
	public static String SESSION="";
	public static String IS_EMULATOR="";
	public static String SIGN="";
	public static String BODY="body";
	public static String ServerID="";
	public static String CAPTCHA = "captcha";
	/**
	 * USER is distinct from the field User declared below; Java names are case-sensitive, so the
	 * two hold separate values.
	 */
	public static String USER="user";
	public static String ConnType="";
	public static String Isreplace="";
	public static String version="";
	public static String startNum="";
	public static String IsAD="IsAD";
	public static String LANGUAGE="Language";

	public static String accessToken="";
	public static String refreshToken="";
	public static String openAppId="";
	public static String openID="";
	public static String languageEnum="";
	public static String userType="";


	public static String ENCRYPTFLAG="";
	public static String VERSION="";
	public static String ID_CARD_NO="IDCardNO";
	public static String BIND="Userbind";
	public static String CANBIND="canbind";
	public static String RADID="";
	public static String RSID="";
	public static String formAdID="";
	public static String fromRSID="";
	public static String Action="";
	public static String User="";
	public static String UUID="";
	public static String LoginTime="";
	public static String StartTime="";
	public static String ActorLevel="";
	public static String ActorName="";
	public static String ActorID="";
	public static String Location="";
	public static String ext="";
	/**
	 * The only final field here, so it cannot be reassigned at run time.
	 */
	public static final String AUTHORIZATION = "Authorization";

	public static String token = "";

	public static String loginToken = "";

	/**
	 * Accept-Language is the standard HTTP header for preferred response languages.
	 */
	public static String ACCEPT_LANGUAGE = "Accept-Language";

	public static String EMAIL = "email";
	public static String MAIL = "mail";
	public static String EMAIL_TITLE = "emailtitle";
	public static String EMAIL_BODY = "emailbody";

	public static String OLD_PWD = "oldpassword";
	/**
	 * MEWS_PWD pairs with OLD_PWD to name the new and old password parameters.
	 */
	public static String MEWS_PWD = "newpassword";

	/**
	 * EMAIL_BINDED and PHONE_BINDED name the flags for whether an email or a phone number is
	 * bound.
	 */
	public static String EMAIL_BINDED = "isbindemail";
	public static String APPID_REPORT_KEY = "";

	public static String PHONE_BINDED ="isbindphone";
	public static String PHONE ="phoneNumber";
	public static String RECOMMENDER_ID ="recommendUserId";
	public static String imei1 ="";
    public static String android_id = "android_id";

	public static String GAME_ID = "GameID";

    public static String Puid = "Puid";

    /**
     * Radid and Rsid differ only in case from RADID and RSID above and hold their own values.
     */
    public static String Radid = "Radid";
    public static String Rsid = "Rsid";

    public static String sdkType = "sdktype";

	public static String sdkver = "";

	public static String APP_KEY = "appkey";
}
