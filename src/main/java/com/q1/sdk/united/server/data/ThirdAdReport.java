/*
 * Carries nine fields describing an ad event and renders them with toString. The fields are filled
 * through JavaBean setters or through the nested Builder. String fields start as empty strings
 * rather than null, ad_time starts at -1, and status starts at 0 as the int default. No setter
 * checks its input. The Builder writes straight into one report it creates up front, and build
 * hands back that same object.
 */
package com.q1.sdk.united.server.data;

public class ThirdAdReport {
    private String token = "";
    private String ad_id = "";
    private String ad_type = "";
    private String ad_platform = "";
    /**
     * -1 is the value kept when no time is ever given. Setters and the builder accept any int,
     * including other negatives.
     */
    private int ad_time = -1;
    private String action_type = "";
    /**
     * Has no initializer, so it is 0 until set.
     */
    private int status;
    private String ad_place = "";
    private String ad_data = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_platform() {
        return ad_platform;
    }

    public void setAd_platform(String ad_platform) {
        this.ad_platform = ad_platform;
    }

    public int getAd_time() {
        return ad_time;
    }

    public void setAd_time(int ad_time) {
        this.ad_time = ad_time;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAd_place() {
        return ad_place;
    }

    public void setAd_place(String ad_place) {
        this.ad_place = ad_place;
    }

    public String getAd_data() {
        return ad_data;
    }

    public void setAd_data(String ad_data) {
        this.ad_data = ad_data;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two ints are not. A null set through
        // a setter prints as null. For example, ad_id "a1", ad_time 30 and status 1 appear as
        // ad_id='a1', ad_time=30 and status=1.
        return "ThirdAdReport{"
                + "token='"
                + token
                + '\''
                + ", ad_id='"
                + ad_id
                + '\''
                + ", ad_type='"
                + ad_type
                + '\''
                + ", ad_platform='"
                + ad_platform
                + '\''
                + ", ad_time="
                + ad_time
                + ", action_type='"
                + action_type
                + '\''
                + ", status="
                + status
                + ", ad_place='"
                + ad_place
                + '\''
                + ", ad_data='"
                + ad_data
                + '\''
                + '}';
    }

    public static class Builder {
        /**
         * Created along with the Builder, so each Builder fills exactly one report. build does not
         * copy it: setters called after build still change the object already returned, and
         * calling build twice yields the same instance.
         */
        ThirdAdReport mThirdAdReport = new ThirdAdReport();

        public Builder token(String token) {
            mThirdAdReport.token = token;
            return this;
        }

        public Builder ad_id(String ad_id) {
            mThirdAdReport.ad_id = ad_id;
            return this;
        }

        public Builder ad_type(String ad_type) {
            mThirdAdReport.ad_type = ad_type;
            return this;
        }

        public Builder ad_platform(String ad_platform) {
            mThirdAdReport.ad_platform = ad_platform;
            return this;
        }

        public Builder ad_time(int ad_time) {
            mThirdAdReport.ad_time = ad_time;
            return this;
        }

        public Builder action_type(String action_type) {
            mThirdAdReport.action_type = action_type;
            return this;
        }

        public Builder status(int status) {
            mThirdAdReport.status = status;
            return this;
        }

        public Builder ad_place(String ad_place) {
            mThirdAdReport.ad_place = ad_place;
            return this;
        }

        public Builder ad_data(String ad_data) {
            mThirdAdReport.ad_data = ad_data;
            return this;
        }

        public ThirdAdReport build() {
            return mThirdAdReport;
        }
    }
}
