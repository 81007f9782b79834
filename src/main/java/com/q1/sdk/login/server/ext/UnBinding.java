/*
 * Empty marker interface for unbinding; it declares no methods.
 */
package com.q1.sdk.login.server.ext;

public interface UnBinding {
}
