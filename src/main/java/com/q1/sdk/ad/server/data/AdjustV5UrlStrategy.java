/*
 * Carries URL-strategy settings: a list of domains, a subdomain flag and a data-residency flag.
 * Values can be set directly through the setters, or gathered in the nested Builder and copied
 * across by build. The domain list reference is stored as given, not copied.
 */
package com.q1.sdk.ad.server.data;

import java.util.List;

public class AdjustV5UrlStrategy {
    private List<String> urlStrategyDomains;
    private boolean useSubdomains;
    private boolean isDataResidency;

    public List<String> getUrlStrategyDomains() {
        return urlStrategyDomains;
    }

    public void setUrlStrategyDomains(List<String> urlStrategyDomains) {
        this.urlStrategyDomains = urlStrategyDomains;
    }

    public boolean isUseSubdomains() {
        return useSubdomains;
    }

    public void setUseSubdomains(boolean useSubdomains) {
        this.useSubdomains = useSubdomains;
    }

    public boolean isDataResidency() {
        return isDataResidency;
    }

    public void setDataResidency(boolean dataResidency) {
        isDataResidency = dataResidency;
    }

    /**
     * Each setter returns the builder itself, so calls can be chained. Any field left unset keeps
     * its Java default: null domains and false for both flags.
     */
    public static final class Builder {
        private List<String> urlStrategyDomains;
        private boolean useSubdomains;
        private boolean isDataResidency;

        public Builder urlStrategyDomains(List<String> urlStrategyDomains) {
            this.urlStrategyDomains = urlStrategyDomains;
            return this;
        }

        public Builder useSubdomains(boolean val) {
            this.useSubdomains = val;
            return this;
        }

        public Builder isDataResidency(boolean val) {
            this.isDataResidency = val;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values. Every instance built
         * from one builder shares the same list reference.
         */
        public AdjustV5UrlStrategy build(){
            AdjustV5UrlStrategy output = new AdjustV5UrlStrategy();
            output.setUrlStrategyDomains(urlStrategyDomains);
            output.setUseSubdomains(useSubdomains);
            output.setDataResidency(isDataResidency);
            return output;
        }
    }
}
