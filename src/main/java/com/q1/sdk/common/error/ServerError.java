/*
 * Unchecked error for a server reply, holding the server's code and message apart from the
 * exception message.
 */
package com.q1.sdk.common.error;

public class ServerError extends Q1Error {

    private String code;
    private String msg;


    /**
     * Here msg doubles as the exception message; the other constructors take that separately.
     */
    public ServerError(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ServerError(String message, String code, String msg) {
        super(message);
        this.code = code;
        this.msg = msg;
    }

    public ServerError(String message, Throwable cause, String code, String msg) {
        super(message, cause);
        this.code = code;
        this.msg = msg;
    }

    public ServerError(Throwable cause, String code, String msg) {
        super(cause);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        // Code "500" and msg "busy" give "ServiceCode：500  ServiceMsg：busy", with full-width
        // colons.
        return "ServiceCode：" + code + "  ServiceMsg：" + msg;
    }


}
