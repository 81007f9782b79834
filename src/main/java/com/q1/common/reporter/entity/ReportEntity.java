/*
 * Bean for the report server's reply. The two-argument constructor sets code and message together,
 * and afterwards only code has a setter.
 */
package com.q1.common.reporter.entity;

/**
 * The report server's answer: code 1 is success, anything else a failure with its message.
 */
public class ReportEntity {
    private int code;
    private String message;

    public ReportEntity() {
    }

    public ReportEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ReportEntity{code=" + code + ", message='" + message + "'}";
    }
}
