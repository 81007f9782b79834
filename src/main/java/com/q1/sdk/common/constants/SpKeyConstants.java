/*
 * Preference keys grouped by the section banners: the user's country and state codes, extension
 * keys, and the logout-account URL; as interface fields they are implicitly public static final.
 */
package com.q1.sdk.common.constants;

public interface SpKeyConstants {

     /*****************************************用户国家区域信息**************************************************/
     String SP_NAME_USER_COUNTRY_CODE = "UserCountryCode";
     String SP_NAME_USER_COUNTRY_STATE_CODE = "UserCountryStateCode";

     /*****************************************扩展key**************************************************/
     String SP_NAME_EXT_KEYS = "extKeys";

     /*****************************************logoutAccountUrl**************************************************/
     String SP_NAME_LOGOUTACCOUNTURL = "logoutAccountUrl";
}
