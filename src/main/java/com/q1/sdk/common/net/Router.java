/*
 * Builds the full request URL for each Cmd by joining a base host to the command's relative path.
 * In evade mode, reported by CommonConfig.isEvade(), every command shares Router.HOST. Otherwise
 * getNormalHost picks a host group for the command and chooses within it by the number from
 * CommonConfig.getEnvironment(). Almost all hosts are mutable static strings that start empty, so
 * they must be assigned before makeUrl is used. While a host is still empty, the URL is only the
 * relative path. getNormalHostName reduces a command's normal host to its bare host name.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.q1.common.lib.okhttp3.HttpUrl;
import com.q1.sdk.common.config.CommonConfig;

/**
 * Description:路由表
 * <p>
 */
public class Router {

    /**
     * Hosts for IP_SELF_COUNTRY, one per environment: 0 selects EA, 1 selects REVIEW, and anything
     * else selects DEBUG.
     */
    public static String HOST_IP_EA = "";
    public static String HOST_IP_REVIEW = "";
    public static String HOST_IP_DEBUG = "";

    /**
     * Fallback hosts for commands with no case of their own in getNormalHost. They are chosen by
     * isDebugMode rather than by the environment number.
     */
    public static String HOST_REGISTER_DEBUG = "";
    public static String HOST_REGISTER_EA = "";

    public static String HOST = "";
    private static final String HOST_LOGIN_DEBUG = "http://login.debug.vendor.example:800/mapi.asmx/";
    private static final String HOST_LOGIN_EA = "https://login-ea.vendor.example/mapi.asmx/";

    //帐号注销静态页
    public static String ACCOUNT_CANCEL_LINK_DEBUG = "";
    public static String ACCOUNT_CANCEL_LINK_EA = "";
    public static String ACCOUNT_CANCEL_LINK_REVIEW = "";

    /**
     * Each constant carries a path relative to its host group. The host itself is chosen in
     * getNormalHost or getEvadeHost, never stored here.
     */
    public enum Cmd {

        /*************** cat v2 接口 ******************/
        //获取服务器时间
        SERVER_TIME("api/overseas/sdk/v2/accounts/date"),
        //获取appconfig配置文件版本信息
        APPCONFIF_VERSION("api/overseas/sdk/v3/appsetting/configversion"),
        //获取appconfig
        APP_SETTING("api/overseas/sdk/v2/appsetting/v2"),
        //获取developconfig配置文件版本信息
        DEVELOPCONFID_VERSION("api/overseas/sdk/v3/appsetting/developer/configversion"),
        //获取developeconfig
        APPSETTING_DEVELOPER("api/overseas/sdk/v2/appsetting/developer"),
        //获取文本配置
        TEXT_CONFIG("api/overseas/sdk/v2/appsetting/language"),
        //刷新token
        REFRESH_TOKEN("api/overseas/sdk/v2/tokens/action/refresh"),

        GUEST_LOGIN("api/overseas/sdk/v2/accounts/action/guestlogin"),
        GUEST_LOGIN_SELECT("api/overseas/sdk/v2/accounts/action/guestlogin/select"),
        USER_BIND("api/overseas/sdk/v2/accounts/action/userbind"),
        THIRD_LOGIN("api/overseas/sdk/v2/accounts/action/thirdlogin"),

        /**
         * 邮件地址快速登录
         */
        EMAIL_LOGIN("api/overseas/sdk/v2/mail/action/login"),
        /**
         * 邮件地址快速绑定
         */
        EMAIL_BIND("api/overseas/sdk/v2/mail/action/bind"),
        /**
         * 邮件验证码发送
         */
        EMAIL_SEND("api/overseas/sdk/v2/mail/action/send"),
        //账号注销
        USER_DELETE("api/overseas/sdk/v2/accounts/action/userdelete"),
        //获取自己的国别
        IP_SELF_COUNTRY("ip/api/ips/selfcountry"),
        /*=================== v1 log日志===================*/
        //启动日志
        LOG_START("AppLog/AddAppStartLog"),
        LOG_LOGIN("AppLog/AddAppLoginLog"),

        /*=================== 日志 v2版===================*/
        //启动日志
        LOG_START_V2("v2/api/appstartlog"),
        //行为日志
        LOG_LOGIN_V2("v2/api/actionlog"),

        /*=================== 订单 ===================*/
        OrderAddUrl("v2/api/order/add"),
        OrderStatus("v2/api/order/status"),
        GoogleOrderConfirm("v2/api/order/googleplayserverconfirm"),
        HuaWeiOrderConfirm("v2/api/order/huaweiconfirmjson"),
        OneStoreOrderConfirm("v2/api/order/onestoreconfirm"),
        AmazonOrderConfirm("api/Amazon/PayOrderConfirm"),
        GooglePointsConfirm("v2/api/order/googleplayexchange"),
        GooglePointsObtain("v2/api/order/googleplayexchange/getstatus"),
        RustoreOrderByInvoiceId("v2/api/order/rustoreorderbyinvoiceId"),
        RustoreOrderByUserid("v2/api/order/rustoreorderbyuserid"),
        GenerateUrl("api/Catappult/GenerateUrl"),

        /*=================== 图片 ===================*/
        UPLOAD_IMAGE("api/bulletin/photo/upload"),
        UPLOAD_IMAGE_BY_ID("api/bulletin/photo/upload/imageId"),
        GET_IMAGE_REVIEW_STATUS("api/bulletin/photo/status/single"),
        DEBUG_AUDIT_DETECTION_CODE("api/sdk/v2/debug/auditdetectioncode"),
        GET_IMAGE_CREDENTIAL("api/bulletin/photo/temp/credential"),
        SUBMIT_IMAGE_SCAN("api/bulletin/photo/imagescan");

        private String path;

        Cmd(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        /**
         * Enum constants are process-wide singletons, so a new path affects every later URL built
         * for this command anywhere in the app.
         */
        public void setPath(String path) {
            this.path = path;
        }
    }

    //拼接url
    public static String makeUrl(Cmd cmd) {
        // Identical to getHost; the evade check and path joining both happen there.
        return getHost(cmd);
    }

    public static boolean isDebugMode() {
        boolean isDebug = false;
        // Any exception from CommonConfig.isDebug() is treated as release mode, so debug hosts are
        // never picked on failure.
        try {
            isDebug = CommonConfig.isDebug();
        } catch (Exception e) {
            isDebug = false;
        }
        return isDebug;
    }


    public static String getHost(Cmd cmd) {
        if (CommonConfig.isEvade()) {
            return getEvadeHost(cmd);
        }
        return getNormalHost(cmd) + cmd.getPath();
    }

    /**
     * 规避模式下
     *
     * @return
     */
    public static String getEvadeHost(Cmd cmd) {
        String host = "https://" + Router.HOST;
        if (Router.isDebugMode()){
            host = "http://" + Router.HOST + "/Home/";
        }
        // A null cmd or an empty path returns the bare host. This makes getHost tolerate null in
        // evade mode, unlike the switch in getNormalHost.
        if (cmd != null) {
            String path = cmd.getPath();
            if (!TextUtils.isEmpty(path)) {
                host += path;
            }
        }
        return host;
    }


    public static String getNormalHost(Cmd cmd) {
        String host;
        // Java throws NullPointerException when switching on a null enum, so cmd must not be null
        // here.
        switch (cmd) {

            /*************** cat v2 接口 ******************/
            //以下使用 v2 接口
            case SERVER_TIME:
            case APPCONFIF_VERSION:
            case APP_SETTING:
            case DEVELOPCONFID_VERSION:
            case APPSETTING_DEVELOPER:
            case REFRESH_TOKEN:
            case THIRD_LOGIN:
            case USER_BIND:
            case TEXT_CONFIG:
            case USER_DELETE:
            case GUEST_LOGIN:
            case GUEST_LOGIN_SELECT:
            case EMAIL_BIND:
            case EMAIL_LOGIN:
            case EMAIL_SEND:
                // getEnvironment() is read anew for each comparison, and any value other than 0 or
                // 1 lands on the DEBUG host.
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_V2_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_V2_REVIEW;
                } else {
                    host = HOST_V2_DEBUG;
                }
                break;

            //获取IP
            case IP_SELF_COUNTRY:
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_IP_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_IP_REVIEW;
                } else {
                    host = HOST_IP_DEBUG;
                }
                break;
            /*=================== v1 log日志===================*/
            case LOG_START:
            case LOG_LOGIN:
                /*=================== v2 log日志===================*/
            case LOG_START_V2:
            case LOG_LOGIN_V2:
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_APPDATA_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_APPDATA_REVIEW;
                } else {
                    host = HOST_APPDATA_DEBUG;
                }
                break;

            // These three confirmations use the APPPAYCONFIRM group, which is distinct from the
            // PAYCONFIRM group used by the store confirmations below.
            case OneStoreOrderConfirm:
            case AmazonOrderConfirm:
            case GenerateUrl:
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_APPPAYCONFIRM_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_APPPAYCONFIRM_REVIEW;
                } else {
                    host = HOST_APPPAYCONFIRM_DEBUG;
                }
                break;

            case HuaWeiOrderConfirm:
            case GooglePointsConfirm:
            case GooglePointsObtain:
            case GoogleOrderConfirm:
            case RustoreOrderByInvoiceId:
            case RustoreOrderByUserid:
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_PAYCONFIRM_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_PAYCONFIRM_REVIEW;
                } else {
                    host = HOST_PAYCONFIRM_DEBUG;
                }
                break;

            case OrderStatus:
            case OrderAddUrl:
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_ORDER_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_ORDER_REVIEW;
                } else {
                    host = HOST_ORDER_DEBUG;
                }
                break;
            // This command uses fixed hosts chosen by isDebugMode, not by environment number, so
            // environment 1 gets the release host.
            case DEBUG_AUDIT_DETECTION_CODE:
                if (isDebugMode()) {
                    host = "http://sdkapi.debug.vendor.example:800/";
                } else {
                    host = "https://sdkapi.vendor.example/";
                }
                break;
            case UPLOAD_IMAGE:
            case UPLOAD_IMAGE_BY_ID:
            case GET_IMAGE_REVIEW_STATUS:
            case GET_IMAGE_CREDENTIAL:
            case SUBMIT_IMAGE_SCAN:
                if (CommonConfig.getEnvironment() == 0) {
                    host = HOST_BULLETIN_API_EA;
                } else if (CommonConfig.getEnvironment() == 1) {
                    host = HOST_BULLETIN_API_REVIEW;
                } else {
                    host = HOST_BULLETIN_API_DEBUG;
                }
                break;
            // Every constant in Cmd has its own case, so only a newly added command without a case
            // reaches this register-host fallback.
            default:
                if (isDebugMode()) {
                    host = HOST_REGISTER_DEBUG;
                } else {
                    host = HOST_REGISTER_EA;
                }
                break;
        }
        return host;

    }

    public static String getNormalHostName(Cmd cmd) {
        String host = getNormalHost(cmd);
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        HttpUrl httpUrl = HttpUrl.parse(host);
        if (httpUrl == null) {
            return "";
        }
        return httpUrl.host();
    }


    /**
     * The remaining host groups also start empty and must be assigned before use, or getNormalHost
     * returns "" for their commands.
     */
    public static String HOST_BULLETIN_API_DEBUG = "";
    public static String HOST_BULLETIN_API_EA = "";
    public static String HOST_BULLETIN_API_REVIEW = "";

    public static String HOST_APPPAYCONFIRM_DEBUG = "";
    public static String HOST_APPPAYCONFIRM_EA = "";
    public static String HOST_APPPAYCONFIRM_REVIEW = "";


    public static String HOST_PAYCONFIRM_DEBUG = "";
    public static String HOST_PAYCONFIRM_EA = "";
    public static String HOST_PAYCONFIRM_REVIEW = "";

    public static String HOST_ORDER_DEBUG = "";
    public static String HOST_ORDER_EA = "";
    public static String HOST_ORDER_REVIEW = "";

    public static String HOST_V2_DEBUG = "";
    public static String HOST_V2_EA = "";
    public static String HOST_V2_REVIEW = "";


    public static String HOST_APPDATA_DEBUG = "";
    public static String HOST_APPDATA_EA = "";
    public static String HOST_APPDATA_REVIEW = "";
}
