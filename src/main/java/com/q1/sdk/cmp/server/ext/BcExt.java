/*
 * Declares a hook that shows the privacy policy entry for a given login type.
 */
package com.q1.sdk.cmp.server.ext;

public interface BcExt {

    /**
     * 显示隐私权政策入口。
     */
    void showPrivacyPolicyView(int loginType);

}
