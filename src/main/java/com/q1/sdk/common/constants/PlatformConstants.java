/*
 * Catalogues each platform constant, tying one tag to a platform code, an account userType, an
 * older platform number, a pay type, an older statistics code and tag, and a payment bank code.
 * Static lookups map one of these values back to a constant by scanning values() in declaration
 * order and returning the first hit, with Default as the fallback when nothing matches. Several
 * constants share values, so declaration order decides which one a lookup returns, and reordering
 * or inserting constants can change results. The nested DefaultCode interface supplies placeholder
 * values reused by Default and Session.
 */
package com.q1.sdk.common.constants;

/**
 * Session holds the same values as Default apart from its tag, and Default is declared first. So
 * the code, userType, payType and oldPlatform lookups can only return Default for those values,
 * and Session is reached solely through platformTag2Platform("session").
 */
public enum PlatformConstants {
    /**
     * 默认
     */
    Default(
            "default",
            PlatformConstants.DefaultCode.PLATFORM_CODE,
            PlatformConstants.DefaultCode.USER_TYPE,
            PlatformConstants.DefaultCode.OLD_PLATFORM,
            PlatformConstants.DefaultCode.PAY_TYPE,
            PlatformConstants.DefaultCode.OLD_PLATFORM_CODE,
            PlatformConstants.DefaultCode.PLATFORM_TAG,
            PlatformConstants.DefaultCode.DEF_BANK_CODE),

    /**
     * Session
     */
    Session(
            "session",
            PlatformConstants.DefaultCode.PLATFORM_CODE,
            PlatformConstants.DefaultCode.USER_TYPE,
            PlatformConstants.DefaultCode.OLD_PLATFORM,
            PlatformConstants.DefaultCode.PAY_TYPE,
            PlatformConstants.DefaultCode.OLD_PLATFORM_CODE,
            PlatformConstants.DefaultCode.PLATFORM_TAG,
            PlatformConstants.DefaultCode.DEF_BANK_CODE),
    /**
     * google登录
     */
    GOOGLE(
            "google",
            1,
            "2",
            1,
            1,
            1,
            "Google",
            "googleplay"),
    /**
     * fb登录
     */
    Facebook(
            "facebook",
            2,
            "1",
            2,
            DefaultCode.PAY_TYPE,
            2,
            "Facebook",
            "googleplay"),

    /**
     * 游客登录
     */
    Guest(
            "guest",
            3,
            "0",
            3,
            DefaultCode.PAY_TYPE,
            4,
            "Visitor",
            "googleplay"),
    /**
     * 爱玩登录
     */
    AiWan(
            "aiwan",
            4,
            "15",
            6,
            8,
            7,
            "Aw",
            "googleplay"),
    /**
     * 爱玩登录 v3
     */
    AiWan_v3(
            "aiwan",
            5,
            "19",
            6,
            8,
            7,
            "Aw",
            "googleplay"),
    /**
     * 神魂登录
     */
    SN(
            "sn",
            6,
            "16",
            7,
            10,
            8,
            "Sn",
            "googleplay"),

    /**
     * 神魂RenewalGoogle登录
     */
    SN_Google(
            "SN_Google",
            7,
            "16",
            8,
            10,
            8,
            "Sn",
            "googleplay"),

    /**
     * 神魂RenewalFacebook登录
     */
    SN_Facebook(
            "SN_Facebook",
            8,
            "16",
            9,
            10,
            8,
            "Sn",
            "googleplay"),

    /**
     * 探玩登录
     */
    TanWan(
            "tanwan",
            9,
            "17",
            10,
            11,
            9,
            "tw",
            "googleplay"),
    /**
     * 探玩Google登录
     */
    TanWan_Google(
            "TanWan_Google",
            10,
            "17",
            12,
            11,
            9,
            "tw",
            "googleplay"),
    /**
     * 探玩Facebook登录
     */
    TanWan_Facebook(
            "TanWan_Facebook",
            11,
            "17",
            13,
            11,
            9,
            "tw",
            "googleplay"),

    /**
     * Shares oldPlatform 10 with TanWan and payType 11 with several earlier constants. Because
     * TanWan is declared first, oldPlatform2Platform(10) and payType2Platform(11) return TanWan;
     * TanWan3 is reached by its tag, code 12 or userType "21".
     */
    TanWan3(
            "tanwan3",
            12,
            "21",
            10,
            11,
            9,
            "tw3",
            "googleplay"),
    /**
     * 华为登录
     */
    Huawei(
            "huawei",
            13,
            "8",
            4,
            4,
            5,
            "Huawei",
            "huawei"),
    /**
     * 亚马逊登录
     */
    Amazon(
            "amazon",
            14,
            "9",
            5,
            5,
            6,
            "Amazon",
            "amazon"),
    /**
     * 推特登录
     */
    Twitter(
            "twitter",
            15,
            "20",
            14,
            DefaultCode.PAY_TYPE,
            11,
            "Twitter",
            "googleplay"),

    /**
     * Has the same userType as Default, so userType2Platform cannot return it; it is reachable by
     * tag, code 16 or payType 2, which no other constant uses.
     */
    OneStore(
            "onestore",
            16,
            "",
            DefaultCode.OLD_PLATFORM,
            2,
            DefaultCode.OLD_PLATFORM_CODE,
            "OneStore",
            "onestore"),

    /**
     * oldPlatform 7 and payType 10 are already held by the earlier SN, so those lookups return SN.
     * ShenHun is reached through userType "18", code 17 or its tag.
     */
    ShenHun(
            "shenhun",
            17,
            "18",
            7,
            10,
            12,
            "shenHun",
            "googleplay"),

    /**
     * payType 7 is unique, so payType2Platform(7) returns Catappult. Its bank code is "catappult"
     * instead of "googleplay".
     */
    Catappult(
            "catappult",
            18,
            "",
            DefaultCode.OLD_PLATFORM,
            7,
            DefaultCode.OLD_PLATFORM_CODE,
            "catappult",
            "catappult"),

    /**
     * From here on, constants with -1 in the oldPlatform, payType and oldPlatformCode slots match
     * Default's values, so those lookups filter them out. Constants that also share Default's
     * userType can be found only by tag or platform code.
     */
    Adjust(
            "adjust",
            19,
            "",
            -1,
            -1,
            -1,
            "adjust",
            "googleplay"),

    Firebase(
            "firebase",
            20,
            "",
            -1,
            -1,
            -1,
            "firebase",
            "googleplay"),
    AihelperV1(
            "aihelper_v1",
            21,
            "",
            -1,
            -1,
            -1,
            "aihelp",
            "googleplay"),
    Aihelper(
            "aihelper",
            22,
            "",
            -1,
            -1,
            -1,
            "aihelp",
            "googleplay"),
    /**
     * payType 11 is first held by TanWan, so payType2Platform(11) returns TanWan, not Threegun;
     * userType "24" is unique to Threegun.
     */
    Threegun(
            "threegun",
            23,
            "24",
            DefaultCode.OLD_PLATFORM,
            11,
            DefaultCode.OLD_PLATFORM_CODE,
            "threegun",
            "googleplay"),
    BC(
            "bc",
            24,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay"),
    Thinking(
            "thinking",
            25,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay"),
    Appsflyer(
            "appsflyer",
            26,
            "",
            -1,
            -1,
            -1,
            "appsflyer",
            "googleplay"),
    /**
     * userType "26" is unique, so userType2Platform("26") returns Yuenan.
     */
    Yuenan(
            "yuenan",
            27,
            "26",
            -1,
            -1,
            -1,
            "yuenan",
            "googleplay"),
    BC_UPLOAD(
            "bc_upload",
            28,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay"),
    /**
     * userType "9999" is unique, so userType2Platform("9999") returns Email.
     */
    Email(
            "email",
            29,
            "9999",
            -1,
            -1,
            -1,
            "Email",
            "googleplay"),
    Tiktok(
            "tiktok",
            30,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay"),
    Eu(
            "eu",
            31,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay"),
    Update(
            "update",
            32,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay"),

    Rustore(
            "rustore",
            33,
            "",
            -1,
            -1,
            -1,
            "",
            "rustore"),

    /**
     * Its tag "google_play" differs from GOOGLE's "google", so platformTag2Platform("google")
     * returns GOOGLE and "google_play" returns this constant.
     */
    GooglePlay(
            "google_play",
            34,
            "36",
            -1,
            -1,
            -1,
            "",
            "googleplay"),

    /**
     * Any new constant declared before an existing one with the same userType, payType or
     * oldPlatform will take over that value's lookups.
     */
    PlayAge(
            "play_age",
            35,
            "",
            -1,
            -1,
            -1,
            "",
            "googleplay")
    ;

    /**
     * 平台标签
     */
    private final String platformTag;

    /**
     * 平台Code
     */
    private final int platformCode;

    /**
     * 账号体系userType
     */
    private final String userType;

    /**
     * 旧平台编号
     */
    private final int oldPlatform;

    /**
     * 支付类型
     */
    private final int payType;

    /**
     * 旧整合统计平台枚举
     */
    private final int oldPlatformCode;
    /**
     * 旧整合统计平台标签
     */
    private final String oldPlatformTag;

    /**
     * 支付渠道标签
     */
    private final String bankCode;

    /**
     * Checked first in payType2Platform. No constant carries payType 6, so without that check 6
     * would fall through to Default; with it, 6 returns GOOGLE even though GOOGLE's payType is 1.
     */
    public static final int OLD_GOOGLE_SUBS_TYPE = 6;

    /**
     * Arguments are positional. For GOOGLE, for example, they give tag "google", code 1, userType
     * "2", oldPlatform 1, payType 1, oldPlatformCode 1, oldPlatformTag "Google" and bank code
     * "googleplay".
     */
    PlatformConstants(String platformTag, int platformCode, String userType, int oldPlatform, int payType, int oldPlatformCode, String oldPlatformTag, String bankCode) {
        this.platformTag = platformTag;
        this.platformCode = platformCode;
        this.userType = userType;
        this.oldPlatform = oldPlatform;
        this.payType = payType;
        this.oldPlatformCode = oldPlatformCode;
        this.oldPlatformTag = oldPlatformTag;
        this.bankCode = bankCode;
    }

    public String getBankCode() { return bankCode; }

    public String getOldPlatformTag() {
        return oldPlatformTag;
    }

    public int getOldPlatformCode() {
        return oldPlatformCode;
    }

    public String getUserType() {
        return userType;
    }

    public int getOldPlatform() {
        return oldPlatform;
    }

    public int getPayType() {
        return payType;
    }

    public String getPlatformTag() {
        return platformTag;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    /**
     * 通过平台标签转换成平台类型
     *
     * @param platformTag 平台标签
     * @return PlatformEnum
     */
    public static PlatformConstants platformTag2Platform(String platformTag) {
        // Exact, case-sensitive match; a null or unknown tag returns Default. The tag "aiwan" is
        // shared by AiWan and AiWan_v3, so it always resolves to AiWan.
        PlatformConstants[] platformEnums = PlatformConstants.values();
        for (PlatformConstants platformEnum : platformEnums) {
            if (platformEnum.platformTag.equals(platformTag)) {
                return platformEnum;
            }
        }
        return Default;
    }

    /**
     * 根据userType转平台枚举
     *
     * @param userType 账号平台userType
     * @return PlatformEnum
     */
    public static PlatformConstants userType2Platform(String userType) {
        // Returns the first constant whose userType equals the input. For example, "16" is held by
        // SN, SN_Google and SN_Facebook, and SN is returned. Input equal to Default's userType
        // fails the second check for every constant, so Default comes back; a null input also
        // gives Default.
        PlatformConstants[] platformEnums = PlatformConstants.values();
        for (PlatformConstants platformEnum : platformEnums) {
            if (platformEnum.getUserType().equals(userType) && !Default.getUserType().equals(userType)) {
                // 过滤默认的
                return platformEnum;
            }
        }
        return Default;
    }

    /**
     * 根据platformCode转平台枚举
     *
     * @param platformCode 平台code
     * @return PlatformEnum
     */
    public static PlatformConstants codeType2Platform(int platformCode) {
        // Platform codes 1 to 35 each belong to exactly one constant. Default and Session both
        // hold DefaultCode.PLATFORM_CODE, so that value returns Default, as does any code outside
        // the table.
        PlatformConstants[] platformEnums = PlatformConstants.values();
        for (PlatformConstants platformEnum : platformEnums) {
            if (platformEnum.getPlatformCode() == platformCode) {
                return platformEnum;
            }
        }
        return Default;
    }

    /**
     * 根据payType转平台枚举
     *
     * @param payType 支付平台code
     * @return PlatformEnum
     */
    public static PlatformConstants payType2Platform(int payType) {
        // Examples: payType2Platform(8) returns AiWan ahead of AiWan_v3, payType2Platform(10)
        // returns SN, and Default's payType is excluded, so -1 returns Default.
        if (payType == OLD_GOOGLE_SUBS_TYPE) {
            // 兼容老接口订阅
            return GOOGLE;
        }

        PlatformConstants[] platformEnums = PlatformConstants.values();
        for (PlatformConstants platformEnum : platformEnums) {
            if (payType == platformEnum.getPayType() && payType != Default.getPayType()) {
                return platformEnum;
            }
        }
        return Default;
    }


    /**
     * 根据oldPlatform转平台枚举
     *
     * @param oldPlatform 旧平台code
     * @return PlatformEnum
     */
    public static PlatformConstants oldPlatform2Platform(int oldPlatform) {
        PlatformConstants[] platformEnums = PlatformConstants.values();
        for (PlatformConstants platformEnum : platformEnums) {
            // Examples: 6 returns AiWan, as AiWan and AiWan_v3 both hold it; 10 returns TanWan
            // ahead of TanWan3; and -1 is excluded, so it returns Default.
            if (oldPlatform == platformEnum.getOldPlatform() && oldPlatform != Default.getOldPlatform()) {
                return platformEnum;
            }
        }
        return Default;
    }

    /**
     * Replaces Enum's default, which returns the constant name, so printing a constant shows all
     * eight fields. Code that needs the identifier should use name(), which valueOf also relies
     * on.
     */
    @Override
    public String toString() {
        return "PlatformConstants{" +
                "platformTag='" + platformTag + '\'' +
                ", platformCode=" + platformCode +
                ", userType='" + userType + '\'' +
                ", oldPlatform=" + oldPlatform +
                ", payType=" + payType +
                ", oldPlatformCode=" + oldPlatformCode +
                ", oldPlatformTag='" + oldPlatformTag + '\'' +
                ", bankCode='" + bankCode + '\'' +
                '}';
    }

    /**
     * Compile-time constants, so enum constant arguments can reference them. In Default and
     * Session, PLATFORM_TAG fills the oldPlatformTag slot, not platformTag, and the lookups treat
     * these values as no match.
     */
    public interface DefaultCode {
        /**
         * 默认Code
         */
        String PLATFORM_TAG = "";
        int PLATFORM_CODE = -1;
        String USER_TYPE = "";
        int OLD_PLATFORM = -1;
        int PAY_TYPE = -1;
        int OLD_PLATFORM_CODE = -1;
        String DEF_BANK_CODE = "googleplay";
    }
}
