/*
 * Converts, field by field, between Adjust SDK types and the local data classes of the same simple
 * names in com.q1.sdk.ad.server.data: attribution both ways, event and session callback results
 * and third-party sharing settings. Log levels are mapped between the local and Adjust enums.
 * Every method is static, keeps no state and builds a new target object from its argument. Values
 * are assigned directly, apart from the NaN check on cost amount and the log level mapping. Every
 * method reads its argument straight away, so a null argument throws NullPointerException.
 */
package com.q1.sdk.ad.platform.adjust;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustLogLevel;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;

/**
 * 描述：将本地接口所使用的Data和接口数据转换
 */

public class DataUtils {

    /**
     * 将本地使用的归因数据 转换为 接口数据
     *
     * @param attribution 本地AdjustAttribution
     * @return AdjustAttribution
     */
    public static AdjustAttribution native2Adjust(com.q1.sdk.ad.server.data.AdjustAttribution attribution) {
        // costAmount is copied as it stands here, NaN included, unlike the reverse conversion
        // below.
        AdjustAttribution adjustAttribution = new AdjustAttribution();
        adjustAttribution.trackerToken = attribution.trackerToken;
        adjustAttribution.trackerName = attribution.trackerName;
        adjustAttribution.network = attribution.network;
        adjustAttribution.campaign = attribution.campaign;
        adjustAttribution.adgroup = attribution.adgroup;
        adjustAttribution.creative = attribution.creative;
        adjustAttribution.clickLabel = attribution.clickLabel;
        adjustAttribution.costType = attribution.costType;
        adjustAttribution.costAmount = attribution.costAmount;
        adjustAttribution.costCurrency = attribution.costCurrency;
        adjustAttribution.fbInstallReferrer = attribution.fbInstallReferrer;
        return adjustAttribution;
    }


    /**
     * 将接口返回的归因数据 转换为 本地Data
     *
     * @param attribution AdjustAttribution
     * @return 本地AdjustAttribution
     */
    public static com.q1.sdk.ad.server.data.AdjustAttribution adjust2Native(AdjustAttribution attribution) {
        com.q1.sdk.ad.server.data.AdjustAttribution nativeAttribution = new com.q1.sdk.ad.server.data.AdjustAttribution();
        nativeAttribution.trackerToken = attribution.trackerToken;
        nativeAttribution.trackerName = attribution.trackerName;
        nativeAttribution.network = attribution.network;
        nativeAttribution.campaign = attribution.campaign;
        nativeAttribution.adgroup = attribution.adgroup;
        nativeAttribution.creative = attribution.creative;
        nativeAttribution.clickLabel = attribution.clickLabel;
        nativeAttribution.costType = attribution.costType;
        // A NaN cost is not copied, so the local costAmount keeps whatever its own class starts it
        // with; for example, a source cost of 0.99 is copied, while NaN leaves the local field
        // untouched.
        if (!Double.isNaN(attribution.costAmount)) {
            nativeAttribution.costAmount = attribution.costAmount;
        }
        nativeAttribution.costCurrency = attribution.costCurrency;
        nativeAttribution.fbInstallReferrer = attribution.fbInstallReferrer;
        return nativeAttribution;
    }


    /**
     * 将接口返回的 事件回调数据 转换为 本地Data
     *
     * @param success AdjustEventSuccess
     * @return 本地AdjustEventSuccess
     */
    public static AdjustEventSuccess adjust2Native(com.adjust.sdk.AdjustEventSuccess success) {
        // The adjust2Native overloads are chosen at compile time by the argument's declared type.
        // Because the Adjust and local classes share simple names, the Adjust side is written
        // fully qualified in each signature.
        AdjustEventSuccess nativeSuccess = new AdjustEventSuccess();
        nativeSuccess.adid = success.adid;
        nativeSuccess.message = success.message;
        nativeSuccess.timestamp = success.timestamp;
        nativeSuccess.eventToken = success.eventToken;
        nativeSuccess.callbackId = success.callbackId;
        nativeSuccess.jsonResponse = success.jsonResponse;
        return nativeSuccess;
    }

    /**
     * 将接口返回的 事件回调数据失败数据 转换为 本地Data
     *
     * @param failure AdjustEventFailure
     * @return 本地AdjustEventFailure
     */
    public static AdjustEventFailure adjust2Native(com.adjust.sdk.AdjustEventFailure failure) {
        // A failure carries the same fields as the success conversion above, plus willRetry.
        AdjustEventFailure nativeFailure = new AdjustEventFailure();
        nativeFailure.adid = failure.adid;
        nativeFailure.message = failure.message;
        nativeFailure.timestamp = failure.timestamp;
        nativeFailure.eventToken = failure.eventToken;
        nativeFailure.callbackId = failure.callbackId;
        nativeFailure.jsonResponse = failure.jsonResponse;
        nativeFailure.willRetry = failure.willRetry;
        return nativeFailure;
    }

    /**
     * 将接口返回的 会话失败数据 转换为 本地Data
     *
     * @param failure AdjustSessionFailure
     * @return 本地AdjustSessionFailure
     */
    public static AdjustSessionFailure adjust2Native(com.adjust.sdk.AdjustSessionFailure failure) {
        // Session results have no eventToken or callbackId, so only adid, message, timestamp,
        // jsonResponse and, for failures, willRetry are carried over.
        AdjustSessionFailure nativeFailure = new AdjustSessionFailure();
        nativeFailure.adid = failure.adid;
        nativeFailure.message = failure.message;
        nativeFailure.timestamp = failure.timestamp;
        nativeFailure.jsonResponse = failure.jsonResponse;
        nativeFailure.willRetry = failure.willRetry;
        return nativeFailure;
    }

    /**
     * 将接口返回的 会话成功数据 转换为 本地Data
     *
     * @param success AdjustSessionSuccess
     * @return 本地AdjustSessionSuccess
     */
    public static AdjustSessionSuccess adjust2Native(com.adjust.sdk.AdjustSessionSuccess success) {
        AdjustSessionSuccess nativeSuccess = new AdjustSessionSuccess();
        nativeSuccess.adid = success.adid;
        nativeSuccess.message = success.message;
        nativeSuccess.timestamp = success.timestamp;
        nativeSuccess.jsonResponse = success.jsonResponse;
        return nativeSuccess;
    }

    /**
     * 将接口 本地Data 转换为 归因日志等级数据
     *
     * @param level AdjustLogLevel
     * @return LogLevel
     */
    public static LogLevel logLevelLocal2Adjust(AdjustLogLevel level) {
        // A null level makes the switch throw NullPointerException. The local SUPRESS constant
        // maps to Adjust's SUPPRESS. The default branch returns INFO and is reached only by a
        // constant not listed in the cases.
        switch (level) {
            case INFO:
                return LogLevel.INFO;
            case WARN:
                return LogLevel.WARN;
            case DEBUG:
                return LogLevel.DEBUG;
            case ERROR:
                return LogLevel.ERROR;
            case ASSERT:
                return LogLevel.ASSERT;
            case SUPRESS:
                return LogLevel.SUPPRESS;
            case VERBOSE:
                return LogLevel.VERBOSE;
            default:
                return LogLevel.INFO;
        }
    }

    /**
     * 将本地的第三方共享设置 转换为 接口数据
     */
    public static AdjustThirdPartySharing adjust2Native(com.q1.sdk.ad.server.data.AdjustThirdPartySharing sharing) {
        // The enabled value from getEnabled goes straight into the constructor. Options are then
        // added on top of it, in list order.
        AdjustThirdPartySharing adjustSharing = new AdjustThirdPartySharing(sharing.getEnabled());
        // Either list may be null and is then skipped. Entries are passed on one by one as given,
        // with no merging of duplicates.
        if (sharing.getGranularOptions() != null) {
            for (com.q1.sdk.ad.server.data.AdjustThirdPartySharing.GranularOption granularOption : sharing.getGranularOptions()) {
                adjustSharing.addGranularOption(granularOption.partner, granularOption.key, granularOption.value);
            }
        }
        if (sharing.getPartnerSharingSettings() != null) {
            for (com.q1.sdk.ad.server.data.AdjustThirdPartySharing.PartnerSharingSetting setting : sharing.getPartnerSharingSettings()) {
                adjustSharing.addPartnerSharingSetting(setting.partner, setting.key, setting.enabled);
            }
        }
        return adjustSharing;
    }
}
