/*
 * Returns the user id held by UserSpUtils, through a static passthrough.
 */
package com.q1.sdk.report.stand;

import com.q1.sdk.common.user.UserSpUtils;

public class LoginStand {
    public static String getUserId() {
        return UserSpUtils.getUserId();
    }

}
