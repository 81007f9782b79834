/*
 * Callback interface with one no-argument method called when a role logs in.
 */
package com.q1.sdk.report.ext;

public interface RoleLoginCallback {
    void roleLogin();
}
