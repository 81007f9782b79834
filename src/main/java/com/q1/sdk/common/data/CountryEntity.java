/*
 * Models a country lookup response that extends BaseRespEntity, unlike the V2 base used by the
 * config entities, and wraps a CountryData payload under data. CountryData stores the IP, ISO
 * code, Chinese and English country names and telephone code as plain strings, with getters and
 * setters and no validation.
 */
package com.q1.sdk.common.data;

public class CountryEntity extends BaseRespEntity {

    /**
     * Null until setData runs, so callers of getData must check it.
     */
    private CountryData data;

    public CountryData getData() {
        return data;
    }

    public void setData(CountryData data) {
        this.data = data;
    }

    public static class CountryData {
        /**
         * isoCode : CN
         * country_CN : 中国
         * country_EN : China
         */

        private String ip;
        private String isoCode;
        private String country_CN;
        private String country_EN;
        /**
         * Absent from the javadoc sample above and stored as a String, so any prefix format passes
         * through unchanged.
         */
        private String telCode;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsoCode() {
            return isoCode;
        }

        public void setIsoCode(String isoCode) {
            this.isoCode = isoCode;
        }

        public String getCountry_CN() {
            return country_CN;
        }

        public void setCountry_CN(String country_CN) {
            this.country_CN = country_CN;
        }

        public String getCountry_EN() {
            return country_EN;
        }

        public void setCountry_EN(String country_EN) {
            this.country_EN = country_EN;
        }

        public String getTelCode() {
            return telCode;
        }

        public void setTelCode(String telCode) {
            this.telCode = telCode;
        }
    }
}
