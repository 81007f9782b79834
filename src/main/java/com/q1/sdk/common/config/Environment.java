package com.q1.sdk.common.config;

/**
 * <pre>
 *     desc   : 废弃，不需要使用
 *
 * </pre>
 */
@Deprecated
public class Environment {

    /**
     * Deprecated; CommonConfig uses different values (0 online, 1 review, 2 debug), so these two
     * sets must not be mixed.
     */
    public static final int ENV_PRO = 0;//正式
    public static final int ENV_EA = 1;//预发
    public static final int ENV_SA = 2;//sandbox
    public static final int ENV_DEBUG = 4;//DEBUG

}
