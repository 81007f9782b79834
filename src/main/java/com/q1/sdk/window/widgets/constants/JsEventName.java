/*
 * Defines string event names as interface constants, which are implicitly public, static and
 * final. The values are case-sensitive text, so "FBShareUrl" and "fbshareurl" count as different
 * names.
 */
package com.q1.sdk.window.widgets.constants;

public interface JsEventName {

    /**
     * The only name that begins with capitals; the others are lower camelCase.
     */
    String FB_SHARE_URL = "FBShareUrl";

    String OPEN_NAVIAPP = "openNaviApp";

    String THIRD_SHARE = "thirdShare";

    String SAVE_IMAGE = "saveImage";

    String CLOSE = "close";

    String REPORT = "report";

    // 显示key信息
    String SHOW_SDK_KEY_INFO = "showSdkKeyInfo";

    // 权限检查
    String CHECK_SDK_PERMISSION_INFO = "checkSdkPermissionInfo";

    // 本地信息检查
    String CHECK_SDK_LOCAL_INFO = "checkSdkLocalInfo";

    // sdk第三方相关信息
    String CHECK_SDK_THIRD_INFO = "checkSdkThirdInfo";

    // 获取sdk环境信息
    String CHECK_SDK_ENVIRONM_INFO = "checkSdkEnvironmInfo";

    // 请求接口
    String CHECK_SDK_API_INFO = "checkSdkApiInfo";

    // 提交
    String SUBMIT = "submit";

}
