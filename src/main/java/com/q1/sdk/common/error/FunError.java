/*
 * Base error for one SDK function, recording which platform raised it and an internal dev code;
 * each subclass names the function through getFun.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 某一个function的错误
 */
public abstract class FunError extends Q1Error {


    /**
     * Stays empty for the two constructors without a devErr argument.
     */
    protected String devCode = "";
    /**
     * Every constructor assigns constants, so this default is replaced even when null is passed
     * in.
     */
    protected PlatformConstants constants = PlatformConstants.Default;

    public FunError(PlatformConstants constants) {
        this.constants = constants;
    }

    public FunError(PlatformConstants constants, String devErr, String s) {
        super(s);
        this.devCode = devErr;
        this.constants = constants;
    }

    public FunError(PlatformConstants constants, String devErr, String s, Throwable throwable) {
        super(s, throwable);
        this.devCode = devErr;
        this.constants = constants;
    }

    public FunError(PlatformConstants constants, Throwable throwable) {
        super(throwable);
        this.constants = constants;
    }

    /**
     * 获取相关平台
     */
    public PlatformConstants getConstants() {
        return constants;
    }


    /**
     * 异常相关功能
     */
    public abstract FunctionConstants getFun();

    /**
     * 异常码 自用
     */
    public String getDevCode() {
        return devCode;
    }
}
