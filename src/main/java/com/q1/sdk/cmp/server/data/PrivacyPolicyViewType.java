/*
 * Type codes accepted by PolicyManager.showPrivacyPolicyView; any other value is rejected there
 * with a warning.
 */
package com.q1.sdk.cmp.server.data;

public interface PrivacyPolicyViewType {

    int PROTOCOL_CODE_USER_PRIVACY = 1;

    int PROTOCOL_CODE_PRIVACY = 2;

}
