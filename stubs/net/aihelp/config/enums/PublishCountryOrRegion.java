// Stand-in for the AIHelp SDK's PublishCountryOrRegion (customer service, not served; see
// AIHelpSupport): the regions that need the service's additional support, by their setting value.
package net.aihelp.config.enums;

public enum PublishCountryOrRegion {
    CN(1), IN(2);

    private final int mValue;

    PublishCountryOrRegion(int value) {
        mValue = value;
    }

    /** null for a value that names no such region (0: none). */
    public static PublishCountryOrRegion fromValue(int value) {
        for (PublishCountryOrRegion region : values()) {
            if (region.mValue == value) {
                return region;
            }
        }
        return null;
    }
}
