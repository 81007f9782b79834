/*
 * Final names of the preference files used to store domains, privacy text, the privacy switch,
 * custom privacy and the on-start report state.
 */
package com.q1.sdk.common.constants;

public class SpConstants {

     public static final String SP_NAME_DOMAIN = "q1_domain"; // 存放域名的文件名称
     public static final String SP_NAME_PRI_POLICY = "q1_pri_policy"; // 存放隐私的文件名称
     public static final String SP_NAME_POLICY = "q1_policy"; // 存放隐私开关的文件名称


     public static final String SP_NAME_CHANNEL_PRI_POLICY = "q1_channel_pri_policy"; // 存放自定义隐私的文件名称

     public static final String SP_NAME_IS_REPORTER_ONSTART = "is_reporter_onstart";


}
