package com.q1.common.error;

/**
 * Marks an interface of error code constants.
 */
public interface ErrorCode {
}
