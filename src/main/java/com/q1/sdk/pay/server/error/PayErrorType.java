/*
 * Defines a fixed table of payment error kinds, each pairing a PayCode with a MultiLanguage text
 * that TextManager builds from an R.string resource when the enum class is initialized. Callers
 * read a constant's code string through getCode and its text holder through getMultiLanguage.
 * getServerPayErrorType turns a raw code string into one of the Q1SER_ constants. It prefixes
 * "CODE_", looks that name up in PayCode, then switches on the member it finds. A string that is
 * not a PayCode name, or that names a PayCode outside the Q1SER_ group, comes back as
 * PAY_ORDER_ERROR.
 */
package com.q1.sdk.pay.server.error;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.R;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.error.PayCode;
import com.q1.sdk.common.utils.TextManager;

/**
 * <pre>
 * 功能描述: 充值错误类型
 * </pre>
 */
public enum PayErrorType {

    /**
     * Apart from PAY_ORDER_ERROR, the Q1SER_ constants are the only ones getServerPayErrorType can
     * return. Each constant's name is its PayCode member's name with "CODE_" replaced by "Q1SER_".
     * That pairing is repeated by hand in the switch below, so a constant added here without a
     * matching case can never come out of that method.
     */
    Q1SER_100501101(PayCode.CODE_100501101, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501101)),
    /**
     * Each argument expression here runs once, while the enum class is being initialized. So
     * TextManager.getTextToMultiLanguage is called one time per constant, and its result is kept
     * in the field instead of being fetched again on each getMultiLanguage call.
     */
    Q1SER_100501102(PayCode.CODE_100501102, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501102)),
    Q1SER_100501103(PayCode.CODE_100501103, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501103)),
    Q1SER_100501104(PayCode.CODE_100501104, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501104)),
    Q1SER_100501105(PayCode.CODE_100501105, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501105)),
    Q1SER_100501106(PayCode.CODE_100501106, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501106)),
    Q1SER_100501107(PayCode.CODE_100501107, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501107)),

    /**
     * The 1005012xx constants run from 201 to 213 with no gaps. The switch in
     * getServerPayErrorType lists the same thirteen codes in the same order.
     */
    Q1SER_100501201(PayCode.CODE_100501201, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501201)),
    Q1SER_100501202(PayCode.CODE_100501202, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501202)),
    Q1SER_100501203(PayCode.CODE_100501203, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501203)),
    Q1SER_100501204(PayCode.CODE_100501204, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501204)),
    Q1SER_100501205(PayCode.CODE_100501205, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501205)),
    Q1SER_100501206(PayCode.CODE_100501206, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501206)),
    Q1SER_100501207(PayCode.CODE_100501207, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501207)),
    Q1SER_100501208(PayCode.CODE_100501208, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501208)),
    Q1SER_100501209(PayCode.CODE_100501209, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501209)),
    Q1SER_100501210(PayCode.CODE_100501210, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501210)),
    Q1SER_100501211(PayCode.CODE_100501211, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501211)),
    Q1SER_100501212(PayCode.CODE_100501212, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501212)),
    Q1SER_100501213(PayCode.CODE_100501213, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501213)),

    /**
     * The 301 and 302 constants close the Q1SER_ block. With seven, thirteen and two constants per
     * group, twenty-two codes in all have a case in getServerPayErrorType.
     */
    Q1SER_100501301(PayCode.CODE_100501301, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501301)),
    Q1SER_100501302(PayCode.CODE_100501302, TextManager.getTextToMultiLanguage(R.string.pay_q1ser_100501302)),

    ///////////////////////////////////////////////////////////////////////////
    // Q1 SDK Pay Internal 充值内部错误
    ///////////////////////////////////////////////////////////////////////////
    PAY_SUCCESS(PayCode.CODE_PAY_SUCCESS, TextManager.getTextToMultiLanguage(R.string.pay_success)),
    /**
     * PAY_SUCCESS and PAY_PENDING sit in this error enum as well. getServerPayErrorType never
     * returns them, even when its input is exactly their PayCode name without the prefix, because
     * no switch case leads to them.
     */
    PAY_PENDING(PayCode.CODE_PAY_PENDING, TextManager.getTextToMultiLanguage(R.string.pay_pending)),
    /**
     * PAY_ORDER_ERROR is the fallback of getServerPayErrorType. It is returned both when
     * PayCode.valueOf throws and when the switch reaches default, so renaming or removing it
     * breaks both exits of that method.
     */
    PAY_ORDER_ERROR(PayCode.CODE_PAY_ORDER_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_order_error)),

    ///////////////////////////////////////////////////////////////////////////
    // Q1 SDK Configuration 配置 错误
    ///////////////////////////////////////////////////////////////////////////
    Q1_INIT_CONFIG_ERROR(PayCode.CODE_Q1_INIT_CONFIG_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_init_config_error)),
    /**
     * From this group down, constants can only be obtained by naming them or through valueOf and
     * values(). getServerPayErrorType has no case that leads to any of them.
     */
    Q1_MODULE_IMPORT_ERROR(PayCode.CODE_Q1_MODULE_IMPORT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_module_import_error)),
    Q1_PAYKEY_CONFIG_EMPTY(PayCode.CODE_Q1_PAYKEY_CONFIG_EMPTY, TextManager.getTextToMultiLanguage(R.string.pay_q1_paykey_config_empty)),
    Q1_FUNC_PARAMETER_EMPTY(PayCode.CODE_Q1_FUNC_PARAMETER_EMPTY, TextManager.getTextToMultiLanguage(R.string.pay_q1_func_parameter_empty)),
    Q1_FUNC_PARAMETER_ERROR(PayCode.CODE_Q1_FUNC_PARAMETER_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_func_parameter_error)),
    /**
     * Each constant stores one PayCode and one MultiLanguage and nothing else. Any retry, delay or
     * user prompt tied to a kind of error is not held in this enum.
     */
    Q1_CALLS_FREQUENT(PayCode.CODE_Q1_CALLS_FREQUENT, TextManager.getTextToMultiLanguage(R.string.pay_q1_calls_frequent)),
    Q1_NETWORK_ERROR(PayCode.CODE_Q1_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_q1_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // GOOGLE Billing 错误
    ///////////////////////////////////////////////////////////////////////////
    GOOGLE_INIT_ERROR(PayCode.CODE_GOOGLE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_init_error)),
    /**
     * In every store group, the string resource is "pay_" plus the lowercase constant name; for
     * example GOOGLE_QUERY_PRODUCTS_FAIL uses pay_google_query_products_fail. A missing R.string
     * or PayCode member for a new constant is a compile error, not a runtime one.
     */
    GOOGLE_QUERY_PRODUCTS_FAIL(PayCode.CODE_GOOGLE_QUERY_PRODUCTS_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_google_query_products_fail)),
    GOOGLE_COUNTRY_STATE_EMPTY(PayCode.CODE_GOOGLE_COUNTRY_STATE_EMPTY, TextManager.getTextToMultiLanguage(R.string.pay_google_country_state_empty)),
    GOOGLE_PAY_FAIL(PayCode.CODE_GOOGLE_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_google_pay_fail)),
    GOOGLE_PAY_CANCEL(PayCode.CODE_GOOGLE_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_google_pay_cancel)),
    GOOGLE_SERVICE_DISCONNECTED(PayCode.CODE_GOOGLE_SERVICE_DISCONNECTED, TextManager.getTextToMultiLanguage(R.string.pay_google_service_disconnected)),
    /**
     * Unlike its neighbours, this constant takes PayCode.CODE_SERVICE_UNAVAILABLE, whose name has
     * no GOOGLE_ part. getCode returns whatever code string that member holds.
     */
    GOOGLE_SERVICE_UNAVAILABLE(PayCode.CODE_SERVICE_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_google_service_unavailable)),
    GOOGLE_BILLING_UNAVAILABLE(PayCode.CODE_GOOGLE_BILLING_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_google_billing_unavailable)),
    GOOGLE_ERROR(PayCode.CODE_GOOGLE_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_error)),
    GOOGLE_ITEM_ALREADY_OWNED(PayCode.CODE_GOOGLE_ITEM_ALREADY_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_google_item_already_owned)),
    GOOGLE_ITEM_NOT_OWNED(PayCode.CODE_GOOGLE_ITEM_NOT_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_google_item_not_owned)),
    GOOGLE_FEATURE_NOT_SUPPORTED(PayCode.CODE_GOOGLE_FEATURE_NOT_SUPPORTED, TextManager.getTextToMultiLanguage(R.string.pay_google_feature_not_supported)),
    GOOGLE_ITEM_UNAVAILABLE(PayCode.CODE_GOOGLE_ITEM_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_google_item_unavailable)),
    GOOGLE_DEVELOPER_ERROR(PayCode.CODE_GOOGLE_DEVELOPER_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_developer_error)),

    /**
     * These three constants take PayCode members named without the "CODE_" prefix.
     * getServerPayErrorType always prepends "CODE_" before calling valueOf, so no input string to
     * that method can name these members.
     */
    GOOGLE_DEVELOPER_PENDING_ERROR(PayCode.GOOGLE_DEVELOPER_PENDING_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_developer_pending_error)),
    GOOGLE_DEVELOPER_SIGN_ERROR(PayCode.GOOGLE_DEVELOPER_SIGN_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_developer_sign_error)),
    GOOGLE_DEVELOPER_DETAILS_ERROR(PayCode.GOOGLE_DEVELOPER_DETAILS_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_developer_details_error)),

    GOOGLE_NETWORK_ERROR(PayCode.CODE_GOOGLE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_google_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // AMAZON Billing 错误
    ///////////////////////////////////////////////////////////////////////////
    AMAZON_INIT_ERROR(PayCode.CODE_AMAZON_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_amazon_init_error)),
    /**
     * The AMAZON, AW, TW, CATAPPULT, TW3, THREEGUN, YUENAN, SH and SN groups each hold the same
     * four kinds: INIT_ERROR, PAY_FAIL, PAY_CANCEL and NETWORK_ERROR. Each constant is bound to
     * its own separately named PayCode member.
     */
    AMAZON_PAY_CANCEL(PayCode.CODE_AMAZON_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_amazon_pay_cancel)),
    AMAZON_PAY_FAIL(PayCode.CODE_AMAZON_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_amazon_pay_fail)),

    AMAZON_NETWORK_ERROR(PayCode.CODE_AMAZON_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_amazon_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // HUAWEI IAP 错误
    ///////////////////////////////////////////////////////////////////////////
    HUAWEI_INIT_ERROR(PayCode.CODE_HUAWEI_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_huawei_init_error)),
    /**
     * The Huawei constants follow the same shape as the others, one PayCode and one string each.
     * None of them is reachable from getServerPayErrorType, so whatever maps a Huawei result to
     * one of them has to pick the constant by name.
     */
    HUAWEI_QUERY_PRODUCTS_FAIL(PayCode.CODE_HUAWEI_QUERY_PRODUCTS_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_huawei_query_products_fail)),

    HUAWEI_STATE_IAP_NOT_ACTIVATED(PayCode.CODE_HUAWEI_STATE_IAP_NOT_ACTIVATED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_iap_not_activated)),
    HUAWEI_STATE_PRODUCT_INVALID(PayCode.CODE_HUAWEI_STATE_PRODUCT_INVALID, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_product_invalid)),
    HUAWEI_STATE_PMS_TYPE_NOT_MATCH(PayCode.CODE_HUAWEI_STATE_PMS_TYPE_NOT_MATCH, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_pms_type_not_match)),
    HUAWEI_STATE_PRODUCT_COUNTRY_NOT_SUPPORTED(PayCode.CODE_HUAWEI_STATE_PRODUCT_COUNTRY_NOT_SUPPORTED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_product_country_not_supported)),
    HUAWEI_PAY_FAIL(PayCode.CODE_HUAWEI_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_huawei_pay_fail)),
    HUAWEI_PAY_CANCEL(PayCode.CODE_HUAWEI_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_huawei_pay_cancel)),

    /**
     * Blank lines between constants only group them for reading. They have no effect on ordinal(),
     * values() or any lookup in this enum.
     */
    HUAWEI_STATE_PARAM_ERROR(PayCode.CODE_HUAWEI_STATE_PARAM_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_param_error)),
    HUAWEI_STATE_CALLS_FREQUENT(PayCode.CODE_HUAWEI_STATE_CALLS_FREQUENT, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_calls_frequent)),

    HUAWEI_VR_UNINSTALL_ERROR(PayCode.CODE_HUAWEI_VR_UNINSTALL_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_huawei_vr_uninstall_error)),
    HUAWEI_HWID_NOT_LOGIN(PayCode.CODE_HUAWEI_HWID_NOT_LOGIN, TextManager.getTextToMultiLanguage(R.string.pay_huawei_hwid_not_login)),
    HUAWEI_PRODUCT_OWNED(PayCode.CODE_HUAWEI_PRODUCT_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_product_owned)),
    HUAWEI_PRODUCT_NOT_OWNED(PayCode.CODE_HUAWEI_PRODUCT_NOT_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_product_not_owned)),
    HUAWEI_PRODUCT_CONSUMED(PayCode.CODE_HUAWEI_PRODUCT_CONSUMED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_product_consumed)),

    HUAWEI_ACCOUNT_AREA_NOT_SUPPORTED(PayCode.CODE_HUAWEI_ACCOUNT_AREA_NOT_SUPPORTED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_account_area_not_supported)),
    HUAWEI_NOT_ACCEPT_AGREEMENT(PayCode.CODE_HUAWEI_NOT_ACCEPT_AGREEMENT, TextManager.getTextToMultiLanguage(R.string.pay_huawei_not_accept_agreement)),
    HUAWEI_HIGH_RISK_OPERATIONS(PayCode.CODE_HUAWEI_HIGH_RISK_OPERATIONS, TextManager.getTextToMultiLanguage(R.string.pay_huawei_high_risk_operations)),
    HUAWEI_STATE_ENTRUSTED_PAYMENT_UNSUPPORTED(PayCode.CODE_HUAWEI_STATE_ENTRUSTED_PAYMENT_UNSUPPORTED, TextManager.getTextToMultiLanguage(R.string.pay_huawei_state_entrusted_payment_unsupported)),

    HUAWEI_NETWORK_ERROR(PayCode.CODE_HUAWEI_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_huawei_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // AW Billing 错误
    ///////////////////////////////////////////////////////////////////////////
    AW_INIT_ERROR(PayCode.CODE_AW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_aw_init_error)),
    /**
     * Only the constants declared here can ever exist for this type. The enum constructor cannot
     * be called from outside, so a new kind of error always means a new line in this list.
     */
    AW_PAY_FAIL(PayCode.CODE_AW_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_aw_pay_fail)),
    AW_PAY_CANCEL(PayCode.CODE_AW_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_aw_pay_cancel)),
    AW_NETWORK_ERROR(PayCode.CODE_AW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_aw_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // TW
    ///////////////////////////////////////////////////////////////////////////
    TW_INIT_ERROR(PayCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_tw_init_error)),
    TW_PAY_FAIL(PayCode.CODE_TW_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_tw_pay_fail)),
    TW_PAY_CANCEL(PayCode.CODE_TW_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_tw_pay_cancel)),
    TW_NETWORK_ERROR(PayCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_tw_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // CATAPPULT
    ///////////////////////////////////////////////////////////////////////////
    CATAPPULT_INIT_ERROR(PayCode.CODE_CATAPPULT_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_catappult_init_error)),
    CATAPPULT_PAY_FAIL(PayCode.CODE_CATAPPULT_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_catappult_pay_fail)),
    CATAPPULT_PAY_CANCEL(PayCode.CODE_CATAPPULT_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_catappult_pay_cancel)),
    CATAPPULT_NETWORK_ERROR(PayCode.CODE_CATAPPULT_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_catappult_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // ONESTORE
    ///////////////////////////////////////////////////////////////////////////
    ONESTORE_INIT_ERROR(PayCode.CODE_ONESTORE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_onestore_init_error)),
    /**
     * OneStore has the largest group in this enum, split into three blocks by blank lines. Every
     * constant in it still wraps exactly one PayCode and one string, and no method here converts a
     * OneStore result into one of them.
     */
    ONESTORE_PAY_FAIL(PayCode.CODE_ONESTORE_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_onestore_pay_fail)),
    ONESTORE_PAY_CANCEL(PayCode.CODE_ONESTORE_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_onestore_pay_cancel)),
    ONESTORE_SERVICE_UNAVAILABLE(PayCode.CODE_ONESTORE_SERVICE_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_onestore_service_unavailable)),
    ONESTORE_BILLING_UNAVAILABLE(PayCode.CODE_ONESTORE_BILLING_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_onestore_billing_unavailable)),
    ONESTORE_ITEM_UNAVAILABLE(PayCode.CODE_ONESTORE_ITEM_UNAVAILABLE, TextManager.getTextToMultiLanguage(R.string.pay_onestore_item_unavailable)),
    ONESTORE_DEVELOPER_ERROR(PayCode.CODE_ONESTORE_DEVELOPER_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_onestore_developer_error)),
    ONESTORE_ERROR(PayCode.CODE_ONESTORE_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_onestore_error)),
    ONESTORE_ITEM_ALREADY_OWNED(PayCode.CODE_ONESTORE_ITEM_ALREADY_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_onestore_item_already_owned)),
    ONESTORE_ITEM_NOT_OWNED(PayCode.CODE_ONESTORE_ITEM_NOT_OWNED, TextManager.getTextToMultiLanguage(R.string.pay_onestore_item_not_owned)),

    ONESTORE_FAIL(PayCode.CODE_ONESTORE_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_onestore_fail)),
    ONESTORE_NEED_LOGIN(PayCode.CODE_ONESTORE_NEED_LOGIN, TextManager.getTextToMultiLanguage(R.string.pay_onestore_need_login)),
    ONESTORE_NEED_UPDATE(PayCode.CODE_ONESTORE_NEED_UPDATE, TextManager.getTextToMultiLanguage(R.string.pay_onestore_need_update)),
    ONESTORE_SECURITY_ERROR(PayCode.CODE_ONESTORE_SECURITY_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_onestore_security_error)),
    ONESTORE_BLOCKED_APP(PayCode.CODE_ONESTORE_BLOCKED_APP, TextManager.getTextToMultiLanguage(R.string.pay_onestore_blocked_app)),
    ONESTORE_NOT_SUPPORT_SANDBOX(PayCode.CODE_ONESTORE_NOT_SUPPORT_SANDBOX, TextManager.getTextToMultiLanguage(R.string.pay_onestore_not_support_sandbox)),
    ONESTORE_DATA_PARSING(PayCode.CODE_ONESTORE_DATA_PARSING, TextManager.getTextToMultiLanguage(R.string.pay_onestore_data_parsing)),
    ONESTORE_SIGNATURE_VERIFICATION(PayCode.CODE_ONESTORE_SIGNATURE_VERIFICATION, TextManager.getTextToMultiLanguage(R.string.pay_onestore_signature_verification)),
    ONESTORE_ILLEGAL_ARGUMENT(PayCode.CODE_ONESTORE_ILLEGAL_ARGUMENT, TextManager.getTextToMultiLanguage(R.string.pay_onestore_illegal_argument)),
    ONESTORE_UNDEFINED_CODE(PayCode.CODE_ONESTORE_UNDEFINED_CODE, TextManager.getTextToMultiLanguage(R.string.pay_onestore_undefined_code)),

    /**
     * The constant name, PayCode member and resource name must all be spelled the same way,
     * including ONESTORE_EMERGENY_ERROR and its pay_onestore_emergeny_error resource. Changing
     * only one of the three will not compile.
     */
    ONESTORE_SIGNATURE_NOT_VALIDATION(PayCode.CODE_ONESTORE_SIGNATURE_NOT_VALIDATION, TextManager.getTextToMultiLanguage(R.string.pay_onestore_signature_not_validation)),
    ONESTORE_UPDATE_OR_INSTALL(PayCode.CODE_ONESTORE_UPDATE_OR_INSTALL, TextManager.getTextToMultiLanguage(R.string.pay_onestore_update_or_install)),
    ONESTORE_SERVICE_DISCONNECTED(PayCode.CODE_ONESTORE_SERVICE_DISCONNECTED, TextManager.getTextToMultiLanguage(R.string.pay_onestore_service_disconnected)),
    ONESTORE_FEATURE_NOT_SUPPORTED(PayCode.CODE_ONESTORE_FEATURE_NOT_SUPPORTED, TextManager.getTextToMultiLanguage(R.string.pay_onestore_feature_not_supported)),
    ONESTORE_SERVICE_TIMEOUT(PayCode.CODE_ONESTORE_SERVICE_TIMEOUT, TextManager.getTextToMultiLanguage(R.string.pay_onestore_service_timeout)),
    ONESTORE_CLIENT_NOT_ENABLED(PayCode.CODE_ONESTORE_CLIENT_NOT_ENABLED, TextManager.getTextToMultiLanguage(R.string.pay_onestore_client_not_enabled)),
    ONESTORE_EMERGENY_ERROR(PayCode.CODE_ONESTORE_EMERGENY_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_onestore_emergeny_error)),
    ONESTORE_NETWORK_ERROR(PayCode.CODE_ONESTORE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_onestore_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // TW3
    ///////////////////////////////////////////////////////////////////////////
    TW3_INIT_ERROR(PayCode.CODE_TW3_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_tw3_init_error)),
    TW3_PAY_FAIL(PayCode.CODE_TW3_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_tw3_pay_fail)),
    TW3_PAY_CANCEL(PayCode.CODE_TW3_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_tw3_pay_cancel)),
    TW3_NETWORK_ERROR(PayCode.CODE_TW3_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_tw3_network_error)),
    
    ///////////////////////////////////////////////////////////////////////////
    // THREEGUN
    ///////////////////////////////////////////////////////////////////////////
    THREEGUN_INIT_ERROR(PayCode.CODE_THREEGUN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_threegun_init_error)),
    THREEGUN_PAY_FAIL(PayCode.CODE_THREEGUN_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_threegun_pay_fail)),
    THREEGUN_PAY_CANCEL(PayCode.CODE_THREEGUN_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_threegun_pay_cancel)),
    THREEGUN_NETWORK_ERROR(PayCode.CODE_THREEGUN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_threegun_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // YUENAN
    ///////////////////////////////////////////////////////////////////////////
    YUENAN_INIT_ERROR(PayCode.CODE_YUENAN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_yuenan_init_error)),
    YUENAN_PAY_FAIL(PayCode.CODE_YUENAN_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_yuenan_pay_fail)),
    YUENAN_PAY_CANCEL(PayCode.CODE_YUENAN_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_yuenan_pay_cancel)),
    YUENAN_NETWORK_ERROR(PayCode.CODE_YUENAN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_yuenan_network_error)),
    
    ///////////////////////////////////////////////////////////////////////////
    // SH
    ///////////////////////////////////////////////////////////////////////////
    SH_INIT_ERROR(PayCode.CODE_SH_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_sh_init_error)),
    SH_PAY_FAIL(PayCode.CODE_SH_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_sh_pay_fail)),
    SH_PAY_CANCEL(PayCode.CODE_SH_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_sh_pay_cancel)),
    SH_NETWORK_ERROR(PayCode.CODE_SH_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_sh_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // SN
    ///////////////////////////////////////////////////////////////////////////
    SN_INIT_ERROR(PayCode.CODE_SN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_sn_init_error)),
    SN_PAY_FAIL(PayCode.CODE_SN_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_sn_pay_fail)),
    SN_PAY_CANCEL(PayCode.CODE_SN_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_sn_pay_cancel)),
    SN_NETWORK_ERROR(PayCode.CODE_SN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_sn_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // RUSTORE
    ///////////////////////////////////////////////////////////////////////////
    RUSTORE_INIT_ERROR(PayCode.CODE_RUSTORE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_rustore_init_error)),
    RUSTORE_PAY_FAIL(PayCode.CODE_RUSTORE_PAY_FAIL, TextManager.getTextToMultiLanguage(R.string.pay_rustore_pay_fail)),
    RUSTORE_PAY_CANCEL(PayCode.CODE_RUSTORE_PAY_CANCEL, TextManager.getTextToMultiLanguage(R.string.pay_rustore_pay_cancel)),

    /**
     * Declaration order fixes ordinal() and the order of values(). Nothing in this enum depends on
     * position, but inserting a constant mid-list shifts the ordinal of every constant after it,
     * such as these RuStore ones.
     */
    RUSTORE_COMMON_ERROR(PayCode.CODE_RUSTORE_COMMON_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_rustore_common_error)),
    RUSTORE_ALREADY_EXIST(PayCode.CODE_RUSTORE_ALREADY_EXIST, TextManager.getTextToMultiLanguage(R.string.pay_rustore_already_exist)),
    RUSTORE_NOT_CREATED(PayCode.CODE_RUSTORE_NOT_CREATED, TextManager.getTextToMultiLanguage(R.string.pay_rustore_not_created)),
    RUSTORE_INVALID_PURCHASE(PayCode.CODE_RUSTORE_INVALID_PURCHASE, TextManager.getTextToMultiLanguage(R.string.pay_rustore_invalid_purchase)),
    RUSTORE_INVALID_APPID(PayCode.CODE_RUSTORE_INVALID_APPID, TextManager.getTextToMultiLanguage(R.string.pay_rustore_invalid_appid)),
    RUSTORE_SIGNATURE_ERROR(PayCode.CODE_RUSTORE_SIGNATURE_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_rustore_signature_error)),
    RUSTORE_TOKEN_ERROR(PayCode.CODE_RUSTORE_TOKEN_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_rustore_token_error)),
    RUSTORE_INVALID_CARD(PayCode.CODE_RUSTORE_INVALID_CARD, TextManager.getTextToMultiLanguage(R.string.pay_rustore_invalid_card)),
    RUSTORE_NOT_SCHEME(PayCode.CODE_RUSTORE_NOT_SCHEME, TextManager.getTextToMultiLanguage(R.string.pay_rustore_not_scheme)),
    RUSTORE_PURCHASE_ERROR(PayCode.CODE_RUSTORE_PURCHASE_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_rustore_purchase_error)),
    RUSTORE_NOT_INSTALLED(PayCode.CODE_RUSTORE_NOT_INSTALLED, TextManager.getTextToMultiLanguage(R.string.pay_rustore_not_installed)),
    RUSTORE_OUT_DATED(PayCode.CODE_RUSTORE_OUT_DATED, TextManager.getTextToMultiLanguage(R.string.pay_rustore_out_dated)),
    RUSTORE_USER_UNAUTHORIZED(PayCode.CODE_RUSTORE_USER_UNAUTHORIZED, TextManager.getTextToMultiLanguage(R.string.pay_rustore_user_unauthorized)),
    RUSTORE_APPLICATION_BANNED(PayCode.CODE_RUSTORE_APPLICATION_BANNED, TextManager.getTextToMultiLanguage(R.string.pay_rustore_application_banned)),
    RUSTORE_USER_BANNED(PayCode.CODE_RUSTORE_USER_BANNED, TextManager.getTextToMultiLanguage(R.string.pay_rustore_user_banned)),
    /**
     * A comma after the last constant is legal Java. The lone semicolon below ends the constant
     * list, so new constants must go above it.
     */
    RUSTORE_NETWORK_ERROR(PayCode.CODE_RUSTORE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.pay_rustore_network_error)),

    ///////////////////////////////////////////////////////////////////////////
    // END
    ///////////////////////////////////////////////////////////////////////////
    ;

    /**
     * This field is not final, but only the constructor writes it in this enum, so each constant
     * keeps the PayCode it was declared with. Enum constants are single shared instances, so a
     * later write here would change what every user of that constant sees.
     */
    private PayCode payCode;
    /**
     * Holds the object TextManager returned during class initialization. It is set once per
     * constant by the constructor, like payCode.
     */
    private MultiLanguage multiLanguage;

    /**
     * Enum constructors are implicitly private, so only the constant declarations above ever call
     * this. Each call simply stores its two arguments.
     */
    PayErrorType(PayCode payCode, MultiLanguage multiLanguage) {
        this.payCode = payCode;
        this.multiLanguage = multiLanguage;
    }

    /**
     * Does no lookup of its own. It returns the same stored reference on every call for a given
     * constant.
     */
    public MultiLanguage getMultiLanguage() {
        return multiLanguage;
    }

    /**
     * Delegates to the stored PayCode, so the string is whatever PayCode.getCode yields. For
     * example, Q1SER_100501203.getCode() returns the code held by PayCode.CODE_100501203.
     */
    public String getCode() {
        return payCode.getCode();
    }

    /**
     * Maps a code string to a Q1SER_ constant in two steps: a name lookup in PayCode, then the
     * switch. For "100501203" the name becomes "CODE_100501203", valueOf finds that member, and
     * the switch returns Q1SER_100501203. The match is exact and case-sensitive, so leading
     * spaces, other characters or a different case make valueOf fail and yield PAY_ORDER_ERROR.
     * Every path returns a constant, so the result is never null.
     */
    public static PayErrorType getServerPayErrorType(String serverCode) {
        PayCode code;
        try {
            // String concatenation turns a null serverCode into "CODE_null", so a null input
            // reaches valueOf as that text instead of failing first. Enum.valueOf throws
            // IllegalArgumentException when no member has the given name.
            code = PayCode.valueOf("CODE_" + serverCode);
        } catch (Exception e) {
            // The warning holds the raw input followed by a note that no enum member is defined
            // for it. Unknown codes therefore show up in the log while the caller only sees
            // PAY_ORDER_ERROR.
            Q1Logger.w(serverCode + "未定义枚举");
            return PAY_ORDER_ERROR;
        }
        // Reaching this switch only means the name exists in PayCode. Only the twenty-two listed
        // members map to their own constant; every other member falls through to default.
        switch (code) {
            // Each case returns the Q1SER_ constant whose digits match the case's digits. These
            // pairs must be kept in step by hand with the declarations at the top.
            case CODE_100501101:
                return Q1SER_100501101;
            case CODE_100501102:
                return Q1SER_100501102;
            case CODE_100501103:
                return Q1SER_100501103;
            case CODE_100501104:
                return Q1SER_100501104;
            case CODE_100501105:
                return Q1SER_100501105;
            case CODE_100501106:
                return Q1SER_100501106;
            case CODE_100501107:
                return Q1SER_100501107;

            // The thirteen 1005012xx cases run from 201 to 213, one for each declared constant in
            // that group.
            case CODE_100501201:
                return Q1SER_100501201;
            case CODE_100501202:
                return Q1SER_100501202;
            case CODE_100501203:
                return Q1SER_100501203;
            case CODE_100501204:
                return Q1SER_100501204;
            case CODE_100501205:
                return Q1SER_100501205;
            case CODE_100501206:
                return Q1SER_100501206;
            case CODE_100501207:
                return Q1SER_100501207;
            case CODE_100501208:
                return Q1SER_100501208;
            case CODE_100501209:
                return Q1SER_100501209;
            case CODE_100501210:
                return Q1SER_100501210;
            case CODE_100501211:
                return Q1SER_100501211;
            case CODE_100501212:
                return Q1SER_100501212;
            case CODE_100501213:
                return Q1SER_100501213;

            // The last two mapped cases cover 301 and 302. A new code in this family needs a
            // constant above, a PayCode member and a case here before this method can return it.
            case CODE_100501301:
                return Q1SER_100501301;
            case CODE_100501302:
                return Q1SER_100501302;

            // Any other valid PayCode member lands here, including the store and internal ones.
            // For example, "PAY_PENDING" becomes CODE_PAY_PENDING, valueOf succeeds, no case
            // matches, and the method returns PAY_ORDER_ERROR rather than PAY_PENDING.
            default:
                return PAY_ORDER_ERROR;
        }
    }

}
