/*
 * Wraps a payment failure as a FunError tagged with the PAY function and a PayErrorType. The type
 * decides which code callers see and supplies the localized tip text, while the base class keeps
 * the platform, the developer code and the message.
 */
package com.q1.sdk.pay.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.FunError;
import com.q1.sdk.common.utils.ParseUtils;

/**
 * 支付错误
 */
public class PayError extends FunError {
    /**
     * getErrorCode, getErrorCodeInt and both tip getters call methods on this field, so a null
     * type makes them throw NullPointerException.
     */
    private final PayErrorType payErrorType;

    public PayError(PlatformConstants platform, String errCode,
                   String errorMessage, PayErrorType payErrorType) {
        super(platform, errCode, errorMessage);
        this.payErrorType = payErrorType;
    }

    public PayError(PlatformConstants platform, String errCode,
                    String errorMessage, Throwable e, PayErrorType payErrorType) {
        super(platform, errCode, errorMessage, e);
        this.payErrorType = payErrorType;
    }

    public PayError(PlatformConstants platform, int errCode,
                   String errorMessage, PayErrorType payErrorType) {
        // The int code becomes its decimal string, so 404 is stored as "404" just as the String
        // constructors would store it.
        super(platform, String.valueOf(errCode), errorMessage);
        this.payErrorType = payErrorType;
    }

    public PayErrorType getPayErrorType() {
        return payErrorType;
    }

    /**
     * 错误码
     * 支付失败错误码统一
     * 订单请求失败则当前服务器状态码
     */
    @Override
    public String getErrorCode() {
        //支付失败错误码统一
        if (payErrorType == PayErrorType.PAY_ORDER_ERROR) {
            //订单请求失败
            return getDevCode();
        }
        // Every type other than PAY_ORDER_ERROR reports the type's shared code, so different raw
        // codes of one type read the same; only order request failures pass the base class's
        // developer code through.
        return payErrorType.getCode();
    }

    @Deprecated
    public int getErrorCodeInt() {
        // Reads the type's code even for PAY_ORDER_ERROR, passing -1 as the fallback to
        // ParseUtils, so it can differ from getErrorCode.
        return ParseUtils.stringToInt(payErrorType.getCode(), -1);
    }

    @Override
    public String getErrorMessage() {
        return getMessage();
    }

    public String getTipMessage() {
        // Tip text comes from the type's multi-language entry, not from the constructor's message.
        return payErrorType.getMultiLanguage().getLanguage();
    }

    public String getZhTipMessage() {
        return payErrorType.getMultiLanguage().getLanguageToZN();
    }

    @Override
    public FunctionConstants getFun() {
        return FunctionConstants.PAY;
    }
}
