/*
 * Holds one third-party sharing request: an overall on/off flag plus two separate per-partner
 * lists, granular key/value options and boolean sharing settings. Callers pass the flag to the
 * constructor, then call the add methods any number of times. The getters return the stored lists
 * themselves, not copies.
 */
package com.q1.sdk.ad.server.data;

import java.util.ArrayList;

public class AdjustThirdPartySharing {

    /**
     * Inner non-static classes need an enclosing instance, so entries are built here by the add
     * methods.
     */
    public class GranularOption {
        public String partner;
        public String key;
        public String value;

        public GranularOption(String partner, String key, String value) {
            this.partner = partner;
            this.key = key;
            this.value = value;
        }
    }

    public class PartnerSharingSetting {
        public String partner;
        public String key;
        public boolean enabled;

        public PartnerSharingSetting(String partner, String key, boolean enabled) {
            this.partner = partner;
            this.key = key;
            this.enabled = enabled;
        }
    }

    /**
     * A boxed Boolean lets null mean the flag was left unset, in addition to true or false.
     */
    Boolean isEnabled;
    private ArrayList<GranularOption> granularOptions;
    private ArrayList<PartnerSharingSetting> partnerSharingSettings;

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partner, String key, String value) {
        // Each list is created on its first add, so its getter returns null, not an empty list,
        // until something is added.
        if (granularOptions == null) {
            granularOptions = new ArrayList<GranularOption>();
        }
        // Entries are appended in call order; repeated partner and key pairs are kept side by
        // side, not merged.
        granularOptions.add(new GranularOption(partner, key, value));
    }

    public void addPartnerSharingSetting(String partner, String key, boolean enabled) {
        if (partnerSharingSettings == null) {
            partnerSharingSettings = new ArrayList<PartnerSharingSetting>();
        }
        partnerSharingSettings.add(new PartnerSharingSetting(partner, key, enabled));
    }

    public Boolean getEnabled() {
        return isEnabled;
    }

    public ArrayList<GranularOption> getGranularOptions() {
        return granularOptions;
    }

    public ArrayList<PartnerSharingSetting> getPartnerSharingSettings() {
        return partnerSharingSettings;
    }
}
