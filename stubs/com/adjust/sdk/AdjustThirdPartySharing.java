// Stand-in for the Adjust SDK v5 AdjustThirdPartySharing (attribution service, not served; see
// Adjust): the third-party sharing package's fields, sent by Adjust.trackThirdPartySharing.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustThirdPartySharing {
    final Boolean isEnabled;
    final Map<String, Map<String, String>> granularOptions = new LinkedHashMap<>();
    final Map<String, Map<String, Boolean>> partnerSharingSettings = new LinkedHashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        if (partnerName == null || key == null || value == null) {
            return;
        }
        if (!granularOptions.containsKey(partnerName)) {
            granularOptions.put(partnerName, new LinkedHashMap<String, String>());
        }
        granularOptions.get(partnerName).put(key, value);
    }

    public void addPartnerSharingSetting(String partnerName, String key, boolean value) {
        if (partnerName == null || key == null) {
            return;
        }
        if (!partnerSharingSettings.containsKey(partnerName)) {
            partnerSharingSettings.put(partnerName, new LinkedHashMap<String, Boolean>());
        }
        partnerSharingSettings.get(partnerName).put(key, value);
    }
}
