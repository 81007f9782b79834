/*
 * Common marker type shared by the SDK's error enums, so one type can stand for any of them.
 */
package com.q1.sdk.common.exception;

public interface IErrorEnum {
}
