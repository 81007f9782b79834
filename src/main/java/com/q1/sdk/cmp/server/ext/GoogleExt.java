/*
 * Declares hooks that report whether the privacy settings button shows and reopen the options
 * form.
 */
package com.q1.sdk.cmp.server.ext;

public interface GoogleExt {

    /**
     * 是否展示隐私选项按钮。
     */
    boolean isPrivacySettingsButtonEnabled();

    /**
     * 让用户再次弹窗选择隐私选项
     */
    void showPrivacyOptionsForm();

}
