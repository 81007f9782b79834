package com.q1.sdk.push.platform.firebase;

/**
 * library包的相关信息
 */
public final class BuildConfig {
    /**
     *
     * 包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.push.platform.firebase";
    /**
     *
     * 模块版本
     */
    public static final String moduleVersion="3.25.0";
    /**
     *
     * 第三方工具库版本
     */
    public static final String[] thirdVersion={"com.google.firebase:firebase-bom:34.12.0"};
    /**
     *
     * 第三方工具库版本，用于做文案
     */
    public static final String thirdDesc="firebase推送库版本:34.12.0";

    /**
     *
     * 是否为Debug包
     */
    public static final boolean DEBUG = false;
    /**
     *
     * build类型
     */
    public static final String BUILD_TYPE = "release";


}
