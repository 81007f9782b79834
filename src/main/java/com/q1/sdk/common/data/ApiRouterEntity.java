/*
 * Plain data holder filled by Gson from the router JSON: a top-level evade flag plus two nested
 * objects, one of route strings and one of key-name strings. No field carries @SerializedName, so
 * under Gson's default naming each JSON key binds to the field of the same name, set by
 * reflection. Every field is a string that stays null when its key is missing. The classes offer
 * only getters, so nothing outside Gson changes them after parsing.
 */
package com.q1.sdk.common.data;

/**
 * Gson model of the asset api_router_def.json, which AnalyzeEvade reads at start-up: the evade
 * switch, the hosts and API paths ("list") and the request key names ("keys").
 */
public class ApiRouterEntity {

    /**
     * "0" turns host encryption off; any other value turns it on.
     */
    private String evade;
    /**
     * Null when the JSON has no "list" object. Every route getter sits behind this, so callers
     * check it first.
     */
    private ListBean list;
    /**
     * Likewise null when "keys" is absent.
     */
    private KeysBean keys;

    /**
     * Returns the raw text, so a missing evade gives null, which differs from "0".
     */
    public String getEvade() {
        return evade;
    }

    public ListBean getList() {
        return list;
    }

    public KeysBean getKeys() {
        return keys;
    }

    /**
     * Field names are the JSON keys themselves, underscores included. Renaming a field leaves it
     * null after parsing, while renaming a getter has no effect on parsing.
     */
    public static class ListBean {
        /**
         * The three account_cancel_link fields, like the host_* groups below, hold one value per
         * debug, ea and review suffix. Nothing here chooses among them, and each may be absent on
         * its own.
         */
        private String account_cancel_link_debug;
        private String account_cancel_link_ea;
        private String account_cancel_link_review;
        /**
         * Gson's string adapter also accepts JSON numbers and booleans for these fields and turns
         * them into text, so a value written as 5 reads back as "5".
         */
        private String accounts_date;
        private String accounts_guestlogin;
        private String accounts_thirdlogin;
        private String accounts_userbind;
        private String accounts_userdelete;
        /**
         * appsetting_configv2 and its _version partner are separate keys, as are
         * appsetting_developer and its partner. A JSON without the matching version key leaves
         * only that one field null.
         */
        private String appsetting_configv2;
        private String appsetting_configv2_version;
        private String appsetting_developer;
        private String appsetting_developer_version;
        private String appsetting_language;
        private String aws_pay;
        private String data_login;
        private String data_login_v2;
        private String data_start;
        private String data_start_v2;
        /**
         * domain is a single value with no per-suffix variants.
         */
        private String domain;
        private String gpay_confirm_v2;
        private String gpay_exchange;
        private String gpay_exchange_status;
        private String host_appdata_debug;
        private String host_appdata_ea;
        private String host_appdata_review;
        private String host_apppayconfirm_debug;
        private String host_apppayconfirm_ea;
        private String host_apppayconfirm_review;
        private String host_bulletin_api_debug;
        private String host_bulletin_api_ea;
        private String host_bulletin_api_review;
        private String host_ip_debug;
        private String host_ip_ea;
        private String host_ip_review;
        private String host_order_debug;
        private String host_order_ea;
        private String host_order_review;
        private String host_payconfirm_debug;
        private String host_payconfirm_ea;
        private String host_payconfirm_review;
        /**
         * host_register has only debug and ea variants. There is no review field for it, so a
         * host_register_review key in the JSON is ignored.
         */
        private String host_register_debug;
        private String host_register_ea;
        private String host_v2_debug;
        private String host_v2_ea;
        private String host_v2_review;
        private String hw_pay;
        /**
         * A JSON object or array where one of these strings is expected makes Gson throw for the
         * whole document, not just for this field.
         */
        private String ips_self_country;
        private String onestore_pay;
        private String order_add;
        private String order_status;
        private String refresh;
        private String ru_invoiceid;
        /**
         * Unknown JSON keys are skipped, so a new route in the JSON has no effect until a field of
         * that exact name is added.
         */
        private String ru_userid;

        /**
         * Each getter returns its field unchanged, null included, with no fallback to another
         * suffix.
         */
        public String getAccount_cancel_link_debug() {
            return account_cancel_link_debug;
        }

        public String getAccount_cancel_link_ea() {
            return account_cancel_link_ea;
        }

        public String getAccount_cancel_link_review() {
            return account_cancel_link_review;
        }

        public String getAccounts_date() {
            return accounts_date;
        }

        public String getAccounts_guestlogin() {
            return accounts_guestlogin;
        }

        public String getAccounts_thirdlogin() {
            return accounts_thirdlogin;
        }

        public String getAccounts_userbind() {
            return accounts_userbind;
        }

        public String getAccounts_userdelete() {
            return accounts_userdelete;
        }

        public String getAppsetting_configv2() {
            return appsetting_configv2;
        }

        public String getAppsetting_configv2_version() {
            return appsetting_configv2_version;
        }

        public String getAppsetting_developer() {
            return appsetting_developer;
        }

        public String getAppsetting_developer_version() {
            return appsetting_developer_version;
        }

        public String getAppsetting_language() {
            return appsetting_language;
        }

        public String getAws_pay() {
            return aws_pay;
        }

        public String getData_login() {
            return data_login;
        }

        public String getData_login_v2() {
            return data_login_v2;
        }

        public String getData_start() {
            return data_start;
        }

        public String getData_start_v2() {
            return data_start_v2;
        }

        public String getDomain() {
            return domain;
        }

        public String getGpay_confirm_v2() {
            return gpay_confirm_v2;
        }

        public String getGpay_exchange() {
            return gpay_exchange;
        }

        public String getGpay_exchange_status() {
            return gpay_exchange_status;
        }

        /**
         * A missing host_appdata_ea returns null here even when the debug or review value is
         * present.
         */
        public String getHost_appdata_debug() {
            return host_appdata_debug;
        }

        public String getHost_appdata_ea() {
            return host_appdata_ea;
        }

        public String getHost_appdata_review() {
            return host_appdata_review;
        }

        public String getHost_apppayconfirm_debug() {
            return host_apppayconfirm_debug;
        }

        public String getHost_apppayconfirm_ea() {
            return host_apppayconfirm_ea;
        }

        public String getHost_apppayconfirm_review() {
            return host_apppayconfirm_review;
        }

        public String getHost_bulletin_api_debug() {
            return host_bulletin_api_debug;
        }

        public String getHost_bulletin_api_ea() {
            return host_bulletin_api_ea;
        }

        public String getHost_bulletin_api_review() {
            return host_bulletin_api_review;
        }

        public String getHost_ip_debug() {
            return host_ip_debug;
        }

        public String getHost_ip_ea() {
            return host_ip_ea;
        }

        public String getHost_ip_review() {
            return host_ip_review;
        }

        public String getHost_order_debug() {
            return host_order_debug;
        }

        public String getHost_order_ea() {
            return host_order_ea;
        }

        public String getHost_order_review() {
            return host_order_review;
        }

        public String getHost_payconfirm_debug() {
            return host_payconfirm_debug;
        }

        public String getHost_payconfirm_ea() {
            return host_payconfirm_ea;
        }

        public String getHost_payconfirm_review() {
            return host_payconfirm_review;
        }

        public String getHost_register_debug() {
            return host_register_debug;
        }

        public String getHost_register_ea() {
            return host_register_ea;
        }

        /**
         * Getter names keep the field spelling, e.g. getHost_v2_ea for host_v2_ea, so each one
         * maps to exactly one JSON key.
         */
        public String getHost_v2_debug() {
            return host_v2_debug;
        }

        public String getHost_v2_ea() {
            return host_v2_ea;
        }

        public String getHost_v2_review() {
            return host_v2_review;
        }

        /**
         * The aws_pay, hw_pay and onestore_pay getters are independent, and a missing one does not
         * affect the others.
         */
        public String getHw_pay() {
            return hw_pay;
        }

        public String getIps_self_country() {
            return ips_self_country;
        }

        public String getOnestore_pay() {
            return onestore_pay;
        }

        public String getOrder_add() {
            return order_add;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getRefresh() {
            return refresh;
        }

        /**
         * The fields are listed alphabetically, but declaration order has no effect on how Gson
         * binds them.
         */
        public String getRu_invoiceid() {
            return ru_invoiceid;
        }

        public String getRu_userid() {
            return ru_userid;
        }
    }

    /**
     * Each field's value is looked up by that field's name in the "keys" object. The field name is
     * fixed in code, while the value may be any string the JSON supplies.
     */
    public static class KeysBean {
        /**
         * Fields use the JSON keys in lower case without underscores, e.g. accesstoken. Default
         * naming matches case exactly, so an "accessToken" key would not bind.
         */
        private String accesstoken;
        private String action;
        private String actorid;
        private String actorlevel;
        private String actorname;
        private String appid;
        private String clienttype;
        private String conntype;
        /**
         * Two fields can hold the same string, and nothing here checks the values for clashes.
         */
        private String encryptflag;
        private String ext;
        private String formadid;
        private String formrsid;
        private String gameid;
        /**
         * imei1 binds only to a key spelled exactly "imei1", so a key named "imei" would be
         * ignored.
         */
        private String imei1;
        private String isemulator;
        private String isreplace;
        private String languageenum;
        private String location;
        private String logintime;
        private String logintoken;
        private String mac;
        private String mod;
        private String openappid;
        private String openid;
        private String os;
        private String password;
        private String pid;
        private String radid;
        private String refreshtoken;
        private String rsid;
        private String sdktype;
        private String sdkver;
        private String serverid;
        private String session;
        private String sign;
        private String startnum;
        private String starttime;
        private String timestamp;
        /**
         * token, accesstoken, logintoken and refreshtoken are four independent fields, each bound
         * only to its own exact key.
         */
        private String token;
        private String user;
        private String username;
        private String usertype;
        private String uuid;
        private String ver;
        private String version;

        /**
         * Getters hand back the stored string or null, never a default, so callers supply their
         * own fallback when a key is absent.
         */
        public String getAccesstoken() {
            return accesstoken;
        }

        public String getAction() {
            return action;
        }

        public String getActorid() {
            return actorid;
        }

        public String getActorlevel() {
            return actorlevel;
        }

        public String getActorname() {
            return actorname;
        }

        public String getAppid() {
            return appid;
        }

        public String getClienttype() {
            return clienttype;
        }

        public String getConntype() {
            return conntype;
        }

        public String getEncryptflag() {
            return encryptflag;
        }

        public String getExt() {
            return ext;
        }

        public String getFormadid() {
            return formadid;
        }

        public String getFormrsid() {
            return formrsid;
        }

        public String getGameid() {
            return gameid;
        }

        public String getImei1() {
            return imei1;
        }

        public String getIsemulator() {
            return isemulator;
        }

        public String getIsreplace() {
            return isreplace;
        }

        public String getLanguageenum() {
            return languageenum;
        }

        public String getLocation() {
            return location;
        }

        public String getLogintime() {
            return logintime;
        }

        public String getLogintoken() {
            return logintoken;
        }

        public String getMac() {
            return mac;
        }

        public String getMod() {
            return mod;
        }

        public String getOpenappid() {
            return openappid;
        }

        public String getOpenid() {
            return openid;
        }

        public String getOs() {
            return os;
        }

        public String getPassword() {
            return password;
        }

        public String getPid() {
            return pid;
        }

        public String getRadid() {
            return radid;
        }

        public String getRefreshtoken() {
            return refreshtoken;
        }

        public String getRsid() {
            return rsid;
        }

        public String getSdktype() {
            return sdktype;
        }

        public String getSdkver() {
            return sdkver;
        }

        public String getServerid() {
            return serverid;
        }

        public String getSession() {
            return session;
        }

        public String getSign() {
            return sign;
        }

        public String getStartnum() {
            return startnum;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getToken() {
            return token;
        }

        public String getUser() {
            return user;
        }

        public String getUsername() {
            return username;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVer() {
            return ver;
        }

        /**
         * ver and version are distinct keys with separate getters, and the presence of one says
         * nothing about the other.
         */
        public String getVersion() {
            return version;
        }
    }
}
