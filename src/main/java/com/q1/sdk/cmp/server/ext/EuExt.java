/*
 * Declares hooks that report whether the EU privacy settings button shows and reopen its form.
 */
package com.q1.sdk.cmp.server.ext;

public interface EuExt {

    /**
     * 是否展示隐私选项按钮。
     */
    boolean isEuPrivacySettingsButtonEnabled();

    /**
     * 让用户再次弹窗选择隐私选项
     */
    void showEuPrivacyOptionsForm();

}
