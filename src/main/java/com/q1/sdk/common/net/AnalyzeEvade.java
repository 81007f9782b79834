/*
 * Parses a JSON routing configuration and writes the results into shared static state used by the
 * networking code. init decodes the JSON into ApiRouterEntity with Gson and, depending on its
 * evade flag, records the mode in CommonConfig and fills either the per-environment host fields of
 * Router or the single Router.HOST. In both modes it then sets the listed Router.Cmd paths, copies
 * the request parameter names into RequestKeys, and stores a shortened domain in shared
 * preferences. The host list returned by getHosts reflects whichever branch ran last.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ApiRouterEntity;
import com.q1.sdk.common.utils.Q1CacheUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Singleton whose only instance state is mHosts; init otherwise writes static fields of Router,
 * RequestKeys and CommonConfig, so calling init again overwrites all of them.
 */
public class AnalyzeEvade extends Q1Object.Q1InitObject {
    /**
     * Empty until init succeeds; parseHost or parseEvadeHost replaces the whole array.
     */
    private String[] mHosts = new String[0];

    public static AnalyzeEvade getInstance() {
        return AnalyzeEvadeHandler.ANALYZE_EVADE;
    }

    /**
     * Holder class creates the instance lazily on the first getInstance().
     */
    private static final class AnalyzeEvadeHandler {
        private static final AnalyzeEvade ANALYZE_EVADE =
            new AnalyzeEvade();
    }

    private AnalyzeEvade() {
    }

    /**
     * Empty input, or JSON that decodes to null, is reported through Q1SDKExceptionManager and
     * leaves earlier state untouched; malformed JSON is not caught here, so the exception Gson
     * throws reaches the caller.
     */
    public void init(String configJson) {

        if (TextUtils.isEmpty(configJson)) {
            Q1SDKExceptionManager.getInstance().onException("not url config json", getTag());
            return;
        }

        Gson gson = new Gson();
        ApiRouterEntity configBean = null;
        configBean = gson.fromJson(configJson, ApiRouterEntity.class);

        if (configBean == null) {
            Q1SDKExceptionManager.getInstance().onException("not url config json", getTag());
            return;
        }

        //判断是否开启域名加密
        if (TextUtils.equals(configBean.getEvade(), "0")) {//关闭域名加密
            CommonConfig.setEvade(false);
            parseHost(configBean);
            parseApi(configBean);
            parseKey(configBean);
            // In this mode the stored domain comes from the EA v2 host, not from the host picked
            // for the current environment.
            saveDomain( configBean.getList().getHost_v2_ea());
        } else {//开启域名加密
            CommonConfig.setEvade(true);
            parseEvadeHost(configBean);
            parseApi(configBean);
            parseKey(configBean);
            saveDomain(configBean.getList().getDomain());

        }


    }

    private void saveDomain(String domain) {

        if (domain.startsWith("http://") || domain.startsWith("https://")) {
            try {
                URL url = new URL(domain);
                domain = url.getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        String q1_domain = "q1.com";
        final String[] split = domain.split("\\.");
        // A name with fewer than two labels, such as localhost, keeps the default literal above.
        if (split.length >= 2) {
            q1_domain = split[split.length - 2] + "." + split[split.length - 1];
        }
        Q1CacheUtils.setSPreferencesData("q1_domain", q1_domain);
    }


    /**
     * Copies each environment variant of every host into Router, then builds mHosts from five of
     * them picked for the current environment; the register, ip, bulletin and account-cancel hosts
     * are stored but left out of mHosts.
     */
    private void parseHost(ApiRouterEntity mConfigBean) {
        Router.HOST_REGISTER_DEBUG = mConfigBean.getList().getHost_register_debug();
        Router.HOST_REGISTER_EA = mConfigBean.getList().getHost_register_ea();

        Router.HOST_APPDATA_DEBUG = mConfigBean.getList().getHost_appdata_debug();
        Router.HOST_APPDATA_REVIEW = mConfigBean.getList().getHost_appdata_review();
        Router.HOST_APPDATA_EA = mConfigBean.getList().getHost_appdata_ea();

        Router.HOST_ORDER_DEBUG = mConfigBean.getList().getHost_order_debug();
        Router.HOST_ORDER_REVIEW = mConfigBean.getList().getHost_order_review();
        Router.HOST_ORDER_EA = mConfigBean.getList().getHost_order_ea();

        Router.HOST_APPPAYCONFIRM_DEBUG = mConfigBean.getList().getHost_apppayconfirm_debug();
        Router.HOST_APPPAYCONFIRM_REVIEW = mConfigBean.getList().getHost_apppayconfirm_review();
        Router.HOST_APPPAYCONFIRM_EA = mConfigBean.getList().getHost_apppayconfirm_ea();

        Router.HOST_PAYCONFIRM_DEBUG = mConfigBean.getList().getHost_payconfirm_debug();
        Router.HOST_PAYCONFIRM_REVIEW = mConfigBean.getList().getHost_payconfirm_review();
        Router.HOST_PAYCONFIRM_EA = mConfigBean.getList().getHost_payconfirm_ea();

        Router.HOST_V2_DEBUG = mConfigBean.getList().getHost_v2_debug();
        Router.HOST_V2_REVIEW = mConfigBean.getList().getHost_v2_review();
        Router.HOST_V2_EA = mConfigBean.getList().getHost_v2_ea();

        Router.HOST_IP_DEBUG = mConfigBean.getList().getHost_ip_debug();
        Router.HOST_IP_REVIEW = mConfigBean.getList().getHost_ip_review();
        Router.HOST_IP_EA = mConfigBean.getList().getHost_ip_ea();

        Router.HOST_BULLETIN_API_DEBUG = mConfigBean.getList().getHost_bulletin_api_debug();
        Router.HOST_BULLETIN_API_REVIEW = mConfigBean.getList().getHost_bulletin_api_review();
        Router.HOST_BULLETIN_API_EA = mConfigBean.getList().getHost_bulletin_api_ea();

        Router.ACCOUNT_CANCEL_LINK_DEBUG = mConfigBean.getList().getAccount_cancel_link_debug();
        Router.ACCOUNT_CANCEL_LINK_REVIEW = mConfigBean.getList().getAccount_cancel_link_review();
        Router.ACCOUNT_CANCEL_LINK_EA = mConfigBean.getList().getAccount_cancel_link_ea();

        // The environment is read now, so a later change to it in CommonConfig does not change
        // mHosts until init runs again.
        mHosts = new String[]
            {
                getEnvHost(Router.HOST_APPDATA_EA, Router.HOST_APPDATA_REVIEW, Router.HOST_APPDATA_DEBUG),//app日志域名
                getEnvHost(Router.HOST_ORDER_EA, Router.HOST_ORDER_REVIEW, Router.HOST_ORDER_DEBUG),//用户自建单域名
                getEnvHost(Router.HOST_APPPAYCONFIRM_EA, Router.HOST_APPPAYCONFIRM_REVIEW, Router.HOST_APPPAYCONFIRM_DEBUG),//openapi 验证支付单域名
                getEnvHost(Router.HOST_PAYCONFIRM_EA, Router.HOST_PAYCONFIRM_REVIEW, Router.HOST_PAYCONFIRM_DEBUG),//验价域名
                getEnvHost(Router.HOST_V2_EA, Router.HOST_V2_REVIEW, Router.HOST_V2_DEBUG),//登录接口，服务器时间，会话校验
            };
    }

    /**
     * 0 selects ea, 1 selects review, any other value selects debug; e.g. environment 2 returns
     * debug.
     */
    private static String getEnvHost(String ea, String review, String debug) {
        int environment = CommonConfig.getEnvironment();
        return environment == 0 ? ea : environment == 1 ? review : debug;
    }

    /**
     * In this mode only the domain and the account-cancel links are read from the list; the
     * per-environment host fields of Router keep their earlier values.
     */
    private void parseEvadeHost(ApiRouterEntity mConfigBean) {
        Router.HOST = mConfigBean.getList().getDomain();
        Router.ACCOUNT_CANCEL_LINK_DEBUG = mConfigBean.getList().getAccount_cancel_link_debug();
        Router.ACCOUNT_CANCEL_LINK_REVIEW = mConfigBean.getList().getAccount_cancel_link_review();
        Router.ACCOUNT_CANCEL_LINK_EA = mConfigBean.getList().getAccount_cancel_link_ea();

        // mHosts then holds just the single domain.
        mHosts = new String[]{Router.HOST};
    }


    /**
     * Returns a copy so callers cannot change the stored array; before a successful init the
     * result is empty.
     */
    public String[] getHosts() {

        return mHosts == null ? null : mHosts.clone();
    }

    /**
     * Copies server-supplied parameter names into the static RequestKeys fields; VERSION and
     * version both take getVersion(), and VER and SDK_VERSION both take getVer().
     */
    private void parseKey(ApiRouterEntity mConfigBean) {
        ApiRouterEntity.KeysBean keysBean = mConfigBean.getKeys();

        RequestKeys.ActorID = keysBean.getActorid();
        RequestKeys.SESSION = keysBean.getSession();
        RequestKeys.IS_EMULATOR = keysBean.getIsemulator();
        RequestKeys.RSID = keysBean.getRsid();
        RequestKeys.sdkver = keysBean.getSdkver();
        RequestKeys.APPID_REPORT_KEY = keysBean.getAppid();
        RequestKeys.accessToken = keysBean.getAccesstoken();
        RequestKeys.UUID = keysBean.getUuid();
        RequestKeys.SIGN = keysBean.getSign();
        RequestKeys.Action = keysBean.getAction();
        RequestKeys.LoginTime = keysBean.getLogintime();
        RequestKeys.startNum = keysBean.getStartnum();
        RequestKeys.VERSION = keysBean.getVersion();
        RequestKeys.ENCRYPTFLAG = keysBean.getEncryptflag();
        RequestKeys.ActorLevel = keysBean.getActorlevel();
        RequestKeys.StartTime = keysBean.getStarttime();
        RequestKeys.ActorName = keysBean.getActorname();
        RequestKeys.CLIENTTYPE = keysBean.getClienttype();
        RequestKeys.token = keysBean.getToken();
        RequestKeys.PID = keysBean.getPid();
        RequestKeys.OS = keysBean.getOs();
        RequestKeys.USER_NAME = keysBean.getUsername();
        RequestKeys.ServerID = keysBean.getServerid();
        RequestKeys.MOD = keysBean.getMod();
        RequestKeys.VER = keysBean.getVer();
        RequestKeys.User = keysBean.getUser();
        RequestKeys.MAC = keysBean.getMac();
        RequestKeys.RADID = keysBean.getRadid();
        RequestKeys.PWD = keysBean.getPassword();
        RequestKeys.refreshToken = keysBean.getRefreshtoken();
        RequestKeys.TIMESTAMP = keysBean.getTimestamp();
        RequestKeys.Location = keysBean.getLocation();
        RequestKeys.ConnType = keysBean.getConntype();
        RequestKeys.imei1 = keysBean.getImei1();
        RequestKeys.loginToken = keysBean.getLogintoken();
        RequestKeys.userType = keysBean.getUsertype();
        RequestKeys.openID = keysBean.getOpenid();
        RequestKeys.ext = keysBean.getExt();
        RequestKeys.APP_ID = keysBean.getGameid();
        RequestKeys.Isreplace = keysBean.getIsreplace();
        RequestKeys.fromRSID = keysBean.getFormrsid();
        RequestKeys.formAdID = keysBean.getFormadid();
        RequestKeys.openAppId = keysBean.getOpenappid();
        RequestKeys.version = keysBean.getVersion();
        RequestKeys.SDK_VERSION = keysBean.getVer();
        RequestKeys.languageEnum = keysBean.getLanguageenum();
        RequestKeys.sdkType = keysBean.getSdktype();

    }

    /**
     * Sets the path of each listed Router.Cmd from the config; AnalyzeEvadeInterceptor matches
     * request URLs against these paths, so they need to be set before such requests run. Cmd
     * values not listed here, such as GUEST_LOGIN_SELECT, keep whatever path they already had.
     */
    private void parseApi(ApiRouterEntity mConfigBean) {

        Router.Cmd.IP_SELF_COUNTRY.setPath(mConfigBean.getList().getIps_self_country());
        Router.Cmd.LOG_START.setPath(mConfigBean.getList().getData_start());
        Router.Cmd.LOG_LOGIN.setPath(mConfigBean.getList().getData_login());
        Router.Cmd.LOG_START_V2.setPath(mConfigBean.getList().getData_start_v2());
        Router.Cmd.LOG_LOGIN_V2.setPath(mConfigBean.getList().getData_login_v2());
        Router.Cmd.OrderAddUrl.setPath(mConfigBean.getList().getOrder_add());
        Router.Cmd.OrderStatus.setPath(mConfigBean.getList().getOrder_status());
        Router.Cmd.GoogleOrderConfirm.setPath(mConfigBean.getList().getGpay_confirm_v2());
        Router.Cmd.GooglePointsConfirm.setPath(mConfigBean.getList().getGpay_exchange());
        Router.Cmd.GooglePointsObtain.setPath(mConfigBean.getList().getGpay_exchange_status());
        Router.Cmd.OneStoreOrderConfirm.setPath(mConfigBean.getList().getOnestore_pay());
        Router.Cmd.AmazonOrderConfirm.setPath(mConfigBean.getList().getAws_pay());
        Router.Cmd.HuaWeiOrderConfirm.setPath(mConfigBean.getList().getHw_pay());
        Router.Cmd.RustoreOrderByInvoiceId.setPath(mConfigBean.getList().getRu_invoiceid());
        Router.Cmd.RustoreOrderByUserid.setPath(mConfigBean.getList().getRu_userid());
        Router.Cmd.SERVER_TIME.setPath(mConfigBean.getList().getAccounts_date());
        Router.Cmd.APPCONFIF_VERSION.setPath(mConfigBean.getList().getAppsetting_configv2_version());
        Router.Cmd.APP_SETTING.setPath(mConfigBean.getList().getAppsetting_configv2());
        Router.Cmd.DEVELOPCONFID_VERSION.setPath(mConfigBean.getList().getAppsetting_developer_version());
        Router.Cmd.APPSETTING_DEVELOPER.setPath(mConfigBean.getList().getAppsetting_developer());
        Router.Cmd.REFRESH_TOKEN.setPath(mConfigBean.getList().getRefresh());
        Router.Cmd.GUEST_LOGIN.setPath(mConfigBean.getList().getAccounts_guestlogin());
        Router.Cmd.THIRD_LOGIN.setPath(mConfigBean.getList().getAccounts_thirdlogin());
        Router.Cmd.TEXT_CONFIG.setPath(mConfigBean.getList().getAppsetting_language());
        Router.Cmd.USER_BIND.setPath(mConfigBean.getList().getAccounts_userbind());
        Router.Cmd.USER_DELETE.setPath(mConfigBean.getList().getAccounts_userdelete());

    }
}
