/*
 * Pairs a string resource ID with a text code and resolves display text lazily; instances are
 * built only through Builder, so language fields start empty. getLanguage fills language from
 * TextManager when it is empty and code is non-null. getLanguageToZN looks up a Chinese string by
 * resource ID and falls back to the language field. Non-empty results are cached in fields, so
 * later calls skip the lookup.
 */
package com.q1.sdk.common.data;

import android.text.TextUtils;

import com.q1.sdk.common.utils.LanguageUtil;
import com.q1.sdk.common.utils.TextManager;

public class MultiLanguage {

    private int resID;
    private String code;
    private String language;//不需要提前翻译
    private String languageToZN;//zh-cn

    public int getResID() {
        return resID;
    }

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        if (TextUtils.isEmpty(language) && code != null) {
            language = TextManager.getText(code);
        }
        return language;
    }

    public String getLanguageToZN() {
        if (TextUtils.isEmpty(languageToZN)) {
            languageToZN = LanguageUtil.getStringToZN(resID);
        }
        if (TextUtils.isEmpty(languageToZN)) {
            // Returns the cached field rather than calling getLanguage(), so the result is null
            // unless getLanguage ran earlier with a non-null code.
            return language;
        }
        return languageToZN;
    }

    private MultiLanguage(Builder builder) {
        resID = builder.resID;
        code = builder.code;
    }

    public static final class Builder {
        private int resID;
        private String code;

        public Builder() {
        }

        public Builder resID(int val) {
            resID = val;
            return this;
        }

        public Builder code(String val) {
            code = val;
            return this;
        }

        public MultiLanguage build() {
            return new MultiLanguage(this);
        }
    }
}
