package com.q1.sdk.common.constants;

/**
 * Shared protocol constants. Several ints share a value (CLIENT_TYPE, SDK_TYPE and OPTION are all
 * 2), so always compare against the named constant and not against a literal.
 */
public interface CommConstants {
    /**
     * action， apm上报
     */
    public static final int LOCAL_ACTION_CODE = 2;

    /**
     * action， log 异常上传
     */
    public static final int USER_ACTION_CODE = 1;

    /**
     * action， 请求信息 上传
     */
    public static final int REQUEST_INFO_CODE = 3;

    /**
     * Option 位数
     */
    public static final int OPTION = 2;

    /**
     * PREFIX = overseas_
     */
    public static final String PREFIX = "overseas_";

    /**
     * flag，AES 加密
     */
    public static final int FLAG_ENCRYPT_AES = 4;

    /**
     * flag，AES 加密并做 SHA256
     */
    public static final int FLAG_ENCRYPT_AES_AND_SHA256 = 32;

    /**
     * flag，不加密
     */
    public static final int FLAG_ENCRYPT_NOT = 0;

    /**
     * force 位数
     */
    public static final int FORCE = 3;

    /**
     * v3
     */
    public static final String VERSION = "v3";

    /**
     * TYPE type=2
     */
    public static final int SDK_TYPE = 2;

    /**
     * 客户端类型
     */
    public static final int CLIENT_TYPE = 2;

    /**
     * 配置关闭
     */
    public static final int CONFIG_CLOSE = 0;

    /**
     * 启动apm_type
     */
    public static final int APM_TYPE = 1;

    /**
     * Q1包名
     */
    public static final String SDK_Q1_PACK_NAME = "com.q1.sdk.window";
}
