// Stand-in for the AIHelp SDK's LocaleUtil (customer service, not served; see AIHelpSupport): a
// device locale ("en_US", "zh_TW_#Hant") as the service's language code ("en", "zh-TW").
package net.aihelp.utils;

import java.util.Locale;

public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static String getFormatLanguage(String locale) {
        if (locale == null || locale.isEmpty()) {
            return "en";
        }
        String[] parts = locale.split("[_-]");
        String language = parts[0].toLowerCase(Locale.US);
        if ("zh".equals(language)) {
            boolean traditional = locale.contains("Hant") || (parts.length > 1
                    && ("TW".equals(parts[1]) || "HK".equals(parts[1]) || "MO".equals(parts[1])));
            return traditional ? "zh-TW" : "zh-CN";
        }
        return language;
    }
}
