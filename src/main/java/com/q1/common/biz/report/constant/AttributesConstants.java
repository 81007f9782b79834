package com.q1.common.biz.report.constant;

/**
 * @Description 常量类
 */

public interface AttributesConstants {

    /**
     * thinking 上报 的 appId
     */
    String thinking_appid = "thinking_appid";
    /**
     * thinking 上报 的 serverUrl
     */
    String thinking_server_url = "thinking_server_url";
}
