/*
 * Gathers SDK settings, third-party keys, permission and environment flags, and per-device and
 * per-user state, and returns them as JSON snapshots. Each public method builds a fresh list of
 * name/value `Data` entries or `SdkKeyInfo` records and wraps it in a `Q1HelperEntity` envelope.
 * `JSONObjectUtils` then turns that envelope into JSON. The class holds no state of its own: every
 * call reads `MetaUtils`, string resources, cached repositories and the report/game singletons
 * again, so calls can come in any order. Secret-looking values go through
 * `StringUtil.desensitizeStr` before they are added, and `getSdkApiInfo` returns the raw text of a
 * cached JSON file.
 */
package com.q1.sdk.window.widgets.q1helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.NetworkUtil;
import com.q1.common.util.ResUtils;
import com.q1.common.util.device.DeviceHelper;
import com.q1.sdk.common.app.PermissionConstants;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.service.repository.DeviceRepository;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.JSONObjectUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.heart.OnlineTimeManager;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.widgets.q1helper.entity.Q1HelperEntity;
import com.q1.sdk.window.widgets.q1helper.entity.SdkKeyInfo;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Q1HelperUtils {

    /**
     * Set as the code on every envelope built here; no method sets any other code, even when
     * values are empty.
     */
    private static final String SUCCESS_CODE = "0";
    /**
     * Shown instead of a blank key, but only when another key in the same Facebook or AIHelp group
     * is set, so a half-configured group stands out.
     */
    private static final String NOT_PARAMETER = "缺少参数";
    private static final String BOOL_ONE = "1";
    private static final String BOOL_ZERO = "0";

    /**
     * Permission state uses 1 for granted and 2 for not granted, not 0/1, so a consumer must not
     * read it as a boolean.
     */
    private static final int HAS_PERMISSION = 1;
    private static final int NOT_PERMISSION = 2;

    /**
     * SDK基础信息
     *
     * @return
     */
    public static JSONObject getSdkLocalInfo() {
        // Only the app key is masked here; app id, pid, radid and rsid go out as stored, with a
        // fixed platform label last.
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        dataList.add(new Q1HelperEntity.Data("Q1_APPID", MetaUtils.appId()));
        dataList.add(new Q1HelperEntity.Data("Q1_APPKEY", StringUtil.desensitizeStr(MetaUtils.appKey())));
        dataList.add(new Q1HelperEntity.Data("Q1_PID", MetaUtils.pid()));
        dataList.add(new Q1HelperEntity.Data("Q1_RADID", MetaUtils.radid()));
        dataList.add(new Q1HelperEntity.Data("Q1_RSID", MetaUtils.rsid()));
        dataList.add(new Q1HelperEntity.Data("Q1_SDKTYPE", "Android"));

        Q1HelperEntity entity = new Q1HelperEntity();
        entity.setCode(SUCCESS_CODE);
        entity.setMessage("获取成功");
        entity.setData(dataList);

        return JSONObjectUtils.dataToJson(entity);
    }

    /**
     * SDK第三方信息
     *
     * @return
     */
    public static JSONObject getSdkThirdInfo() {
        Context context = Q1ContextWrapper.getContext();
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        // The Thinking app id is masked but its URL is shown as is.
        dataList.add(new Q1HelperEntity.Data("Q1_THINKING_APPID", StringUtil.desensitizeStr(ReportManager.getInstance().getThinkingAppId())));
        dataList.add(new Q1HelperEntity.Data("Q1_THINKING_URL", ReportManager.getInstance().getThinkingUrl()));

        // The three Facebook values are read first and passed together, because `addFacebookInfo`
        // decides masking for the group as a whole.
        String facebookAppId = ResUtils.getStringValue(context, "Q1_BC_FACEBOOK_APP_ID");
        String facebookClientToken = ResUtils.getStringValue(context, "Q1_BC_FACEBOOK_CLIENT_TOKEN");
        // The same resource name is used as the lookup key here and as the entry label in
        // `addFacebookInfo`, so any change must be made in both places.
        String facebookLoginProtocolScheme = ResUtils.getStringValue(context, "Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM");
        addFacebookInfo(dataList, facebookAppId, facebookClientToken, facebookLoginProtocolScheme);

        // These single keys are masked one by one with no missing-value marker; an empty resource
        // value goes straight to `desensitizeStr`.
        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES", StringUtil.desensitizeStr(ResUtils.getStringValue(context, "Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES"))));
        // The friend flag and, further down, the AIHelp mainland flag are shown unmasked.
        dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_FRIEND", ResUtils.getStringValue(context, "Q1_BC_FACEBOOK_FRIEND")));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_GOOGLE_PLAY_CLIENT_ID", StringUtil.desensitizeStr(ResUtils.getStringValue(context, "Q1_BC_GOOGLE_PLAY_CLIENT_ID"))));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_TWITTER_CLIENT_ID", StringUtil.desensitizeStr(ResUtils.getStringValue(context, "Q1_BC_TWITTER_CLIENT_ID"))));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_APPSFLYER_DEV_KEY", StringUtil.desensitizeStr(ResUtils.getStringValue(context, "Q1_BC_APPSFLYER_DEV_KEY"))));
        dataList.add(new Q1HelperEntity.Data("Q1_BC_ADJUST_APP_TOKEN", StringUtil.desensitizeStr(ResUtils.getStringValue(context, "Q1_BC_ADJUST_APP_TOKEN"))));

        String aihelpAppKey = ResUtils.getStringValue(context, "Q1_BC_AIHELP_APP_KEY");
        String aihelpAppDomain = ResUtils.getStringValue(context, "Q1_BC_AIHELP_APP_DOMAIN");
        String aihelpAppAppID = ResUtils.getStringValue(context, "Q1_BC_AIHELP_APP_APPID");
        addAihelpInfo(dataList, aihelpAppKey, aihelpAppDomain, aihelpAppAppID);

        dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_USER_MAINLAND", ResUtils.getStringValue(context, "Q1_BC_AIHELP_APP_USER_MAINLAND")));

        Q1HelperEntity entity = new Q1HelperEntity();
        entity.setCode(SUCCESS_CODE);
        entity.setMessage("获取成功");
        entity.setData(dataList);
        return JSONObjectUtils.dataToJson(entity);
    }

    /**
     * Always adds exactly three entries, in key, domain, app-id order. If all three are empty, the
     * empty values are kept because the integration is simply not configured. Otherwise each empty
     * one becomes `NOT_PARAMETER` and each set one is masked. For example, with only the key set,
     * the key is masked and domain and app id both show the placeholder.
     */
    private static void addAihelpInfo(List<Q1HelperEntity.Data> dataList, String aihelpAppKey, String aihelpAppDomain, String aihelpAppAppID) {
        if (TextUtils.isEmpty(aihelpAppKey) && TextUtils.isEmpty(aihelpAppDomain) && TextUtils.isEmpty(aihelpAppAppID)) {
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_KEY", aihelpAppKey));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_DOMAIN", aihelpAppDomain));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_APPID", aihelpAppAppID));
        } else {
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_KEY", TextUtils.isEmpty(aihelpAppKey) ? NOT_PARAMETER : StringUtil.desensitizeStr(aihelpAppKey)));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_DOMAIN", TextUtils.isEmpty(aihelpAppDomain) ? NOT_PARAMETER : StringUtil.desensitizeStr(aihelpAppDomain)));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_AIHELP_APP_APPID", TextUtils.isEmpty(aihelpAppAppID) ? NOT_PARAMETER : StringUtil.desensitizeStr(aihelpAppAppID)));
        }
    }

    /**
     * Same group rule as `addAihelpInfo`: all empty keeps the blanks, while any one value set
     * marks the empty ones with `NOT_PARAMETER` and masks the rest.
     */
    private static void addFacebookInfo(List<Q1HelperEntity.Data> dataList, String facebookAppId, String facebookClientToken, String facebookLoginProtocolScheme) {
        if (TextUtils.isEmpty(facebookAppId) && TextUtils.isEmpty(facebookClientToken) && TextUtils.isEmpty(facebookLoginProtocolScheme)) {
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_APP_ID", facebookAppId));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_CLIENT_TOKEN", facebookClientToken));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM", facebookLoginProtocolScheme));
        } else {
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_APP_ID", TextUtils.isEmpty(facebookAppId) ? NOT_PARAMETER : StringUtil.desensitizeStr(facebookAppId)));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_CLIENT_TOKEN", TextUtils.isEmpty(facebookClientToken) ? NOT_PARAMETER : StringUtil.desensitizeStr(facebookClientToken)));
            dataList.add(new Q1HelperEntity.Data("Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM", TextUtils.isEmpty(facebookLoginProtocolScheme) ? NOT_PARAMETER : StringUtil.desensitizeStr(facebookLoginProtocolScheme)));
        }
    }

    /**
     * 权限信息
     *
     * @return
     */
    public static JSONObject getSdkPermissionInfo() {
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        // A single entry whose value is the Integer `HAS_PERMISSION` or `NOT_PERMISSION`, not a
        // string.
        dataList.add(new Q1HelperEntity.Data("ACCESS_NOTIFICATION_POLICY", PermissionsManager.getInstance().hasPermission(PermissionConstants.PERMISSIONS_ARR_NOTIFICATION) ? HAS_PERMISSION : NOT_PERMISSION));

        Q1HelperEntity entity = new Q1HelperEntity();
        entity.setCode(SUCCESS_CODE);
        entity.setMessage("获取成功");
        entity.setData(dataList);
        return JSONObjectUtils.dataToJson(entity);
    }

    /**
     * 环境信息
     */
    public static JSONObject getSdkEnvironmInfo() {
        List<Q1HelperEntity.Data> dataList = new ArrayList<>();
        // Stores the inverse of `isDebug` as text: a debug config gives "false" and a non-debug
        // one gives "true".
        dataList.add(new Q1HelperEntity.Data("Q1_ENVIRONMENT", (!CommonConfig.isDebug()) + ""));
        //域名
        dataList.add(new Q1HelperEntity.Data("Q1_DOMAIN", Q1CacheUtils.getSPreferencesData("q1_domain", String.class)));

        Q1HelperEntity entity = new Q1HelperEntity();
        entity.setCode(SUCCESS_CODE);
        entity.setMessage("获取成功");
        entity.setData(dataList);
        return JSONObjectUtils.dataToJson(entity);
    }

    /**
     * keyInfo 相关数据
     *
     * @return
     */
    public static JSONArray getSdkKeyInfo() {
        // Five records, each filling a different subset of `SdkKeyInfo` fields. The array keeps
        // this add order: app, user, device, config, developer config.
        List<SdkKeyInfo> list = new ArrayList<>();
        //app信息
        list.add(getAppInfo());
        //sdk用户信息
        list.add(getSdkUserInfo());
        //sdk设备信息
        list.add(getDeviceInfo());
        //sdk config信息
        list.add(getConfigInfo());
        //sdk DevConfig信息
        list.add(getDevConfigINfo());
        return JSONObjectUtils.dataToJsonArray(list);
    }

    //获取设备相关信息
    private static SdkKeyInfo getDeviceInfo() {
        // The top activity may be null. The network mode is still queried with it, but every field
        // inside the null check below is then left at the `SdkKeyInfo` defaults.
        Activity activity = Q1ContextWrapper.getTopActivity();
        SdkKeyInfo sdkKeyInfo = new SdkKeyInfo();
        sdkKeyInfo.setStartNum(ReportSpUtils.getStartNum() + "");
        sdkKeyInfo.setGameonlinetime(OnlineTimeManager.getInstance().getGameOnlineTimeTotal() + "");
        sdkKeyInfo.setInstalltime(com.q1.common.util.StringUtil.timeStampDate(AppUtils.getPackageFirstInstallTime()));
        sdkKeyInfo.setIsSimulator(CacheFactory.obtainRepository(DeviceRepository.class).isEmulator());
        sdkKeyInfo.setCpuCore(DeviceHelper.getCpuCores() + "");
        // CPU usage and gyroscope motion are set to empty strings rather than measured.
        sdkKeyInfo.setCpuUsage("");
        sdkKeyInfo.setGyroscopeMotion("");
        sdkKeyInfo.setNetconnName(NetworkUtil.getNetMode(activity));
        // Fields are joined with tabs; the doubled tab leaves an empty column, e.g. brand, TAB,
        // model, TAB, TAB, "Android" followed by the release string.
        sdkKeyInfo.setDeviceModel(AppParameter.getPhoneBrand() + "\t" + AppParameter.getPhoneModel() + "\t" + "\t" + "Android" + AppParameter.getVersionRelease());
        if (activity != null) {
            // Total and available memory are turned into readable sizes by
            // `Formatter.formatFileSize`, using the activity as the context.
            ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(activity);
            sdkKeyInfo.setRam(Formatter.formatFileSize(activity, memoryInfo.totalMem));
            sdkKeyInfo.setFreeRam(Formatter.formatFileSize(activity, memoryInfo.availMem));
            sdkKeyInfo.setScreenResolution(DeviceHelper.getScreenResolution(activity));
            sdkKeyInfo.setScreenOrientation(DeviceHelper.getScreenOrientation(activity));
            sdkKeyInfo.setBatteryLevel(DeviceHelper.getProperty(activity));
            sdkKeyInfo.setAppUpdateDate(DeviceHelper.getPackageLaseInstallTime(activity));
            sdkKeyInfo.setStatusBarHeight(DeviceHelper.getStatusBarHeight(activity));
            sdkKeyInfo.setNavigationBarHeight(DeviceHelper.getNavigationBarHeight(activity));
            sdkKeyInfo.setUa(DeviceHelper.getDefaultUserAgent(activity));
        }
        return sdkKeyInfo;
    }

    /**
     * Always returns a new `MemoryInfo`. If the activity service is missing, its fields keep their
     * default zeros, and the caller formats a zero size.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo;
    }

    //获取配置信息
    private static SdkKeyInfo getConfigInfo() {
        SdkKeyInfo sdkKeyInfo = new SdkKeyInfo();
        // When the repository has no cached config, name and id stay unset on the returned record.
        ConfigEntity configEntity = CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo();
        if (configEntity != null) {
            sdkKeyInfo.setName(configEntity.getResult().getName());
            sdkKeyInfo.setId(configEntity.getResult().getId());
        }
        return sdkKeyInfo;
    }

    //获取开发者配置信息
    private static SdkKeyInfo getDevConfigINfo() {
        SdkKeyInfo sdkKeyInfo = new SdkKeyInfo();
        // Each of the four developer values is looked up by its key string, and the repository is
        // obtained again for each lookup.
        sdkKeyInfo.setQ1helperSdkConfigPath(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("q1helperSdkConfigPath"));
        sdkKeyInfo.setQ1helperAccessPath(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("q1helperAccessPath"));
        sdkKeyInfo.setTwitterV2URL(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("twitterV2URL"));
        sdkKeyInfo.setTwitterV2CONTROL(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("twitterV2CONTROL"));
        return sdkKeyInfo;
    }

    /**
     * Returns "" when there is no top activity or no external cache directory, null when the file
     * is absent or cannot be read, and otherwise the file text. Callers must therefore handle both
     * "" and null.
     */
    public static String getSdkApiInfo() {
        String jsonValue = null;
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return "";
        }
        File externalCacheDir = activity.getExternalCacheDir();
        if (externalCacheDir == null) {
            return "";
        }
        // A fixed file name inside the app's external cache directory; nothing in this class
        // writes it.
        File file = new File(externalCacheDir, "sdkApiData.json");
        jsonValue = readTextFile(file);
        return jsonValue;
    }

    /**
     * 读取文本文件内容
     *
     * @param file
     * @return
     */
    public static String readTextFile(File file) {
        // A missing file gives null, while an existing empty file gives "", so the two cases can
        // be told apart.
        if (!file.exists()) {
            return null;
        }

        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // `readLine` strips line endings, so each line gets a "\n" back, and CRLF input
                // comes out with plain "\n".
                text.append(line).append("\n");
            }
            // 删除最后一个换行
            if (text.length() > 0) {
                // Drops the last added "\n". Lines "a" and "b" build "a\nb\n", which becomes
                // "a\nb"; a final newline in the file is therefore never kept.
                text.setLength(text.length() - 1);
            }

        } catch (IOException e) {

            // A read failure part-way through returns null and discards any text already read; the
            // finally block still closes the reader.
            return null;
        } finally {
            // Runs on every path. `reader` is still null if opening the `FileReader` threw, which
            // `closeQuietly` accepts.
            closeQuietly(reader);
        }

        return text.toString();
    }

    /**
     * 关闭资源
     *
     * @param closeable
     */
    private static void closeQuietly(Closeable closeable) {
        // A null resource is skipped, and a failed close is swallowed so it cannot replace the
        // method's result.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // 忽略关闭异常
            }
        }
    }

    /**
     * Package name, display name, version name, build number and SDK version, all read from
     * `AppParameter`.
     */
    private static SdkKeyInfo getAppInfo() {
        SdkKeyInfo sdkKeyInfo = new SdkKeyInfo();
        sdkKeyInfo.setPackagename(AppParameter.getAppPackageName());
        sdkKeyInfo.setBundlename(AppParameter.getAppName());
        sdkKeyInfo.setAppversion(AppParameter.getAppVerName());
        sdkKeyInfo.setAppbuild(AppParameter.getAppVer());
        sdkKeyInfo.setSdkversion(AppParameter.getVersion());
        return sdkKeyInfo;
    }

    private static SdkKeyInfo getSdkUserInfo() {
        SdkKeyInfo sdkKeyInfo = new SdkKeyInfo();
        // Account fields come from the stored `UserInfo`; server, role and level come from
        // `GameDataManager`. Numbers are turned into strings with + "".
        UserInfo userInfo = UserSpUtils.getUserInfo();
        sdkKeyInfo.setUuid(userInfo.getUUID());
        sdkKeyInfo.setUsername(userInfo.getBindNickName());
        sdkKeyInfo.setUserid(userInfo.getUserId());
        sdkKeyInfo.setServerid(GameDataManager.getInstance().getServerId() + "");
        sdkKeyInfo.setRoleid(GameDataManager.getInstance().getRoleId());
        sdkKeyInfo.setRolename(GameDataManager.getInstance().getRoleName());
        sdkKeyInfo.setRolelevel(GameDataManager.getInstance().getRoleLevel() + "");
        sdkKeyInfo.setIsnewuser(userInfo.getIsNewUser() + "");

        // The comma-separated user types are mapped to platform tags, in input order. Types
        // matching none of the five platforms are dropped, and repeated types repeat their tag.
        // Every tag, including the last, is followed by "、", so matching the Google then Facebook
        // types gives "googleTag、facebookTag、".
        String userListStr = "";
        String userList = userInfo.getUserList();
        if (!TextUtils.isEmpty(userList)) {
            String[] split = userList.split(",");
            for (String userType : split) {
                if (TextUtils.equals(PlatformConstants.GOOGLE.getUserType(), userType)) {
                    userListStr += PlatformConstants.GOOGLE.getPlatformTag() + "、";
                } else if (TextUtils.equals(PlatformConstants.Facebook.getUserType(), userType)) {
                    userListStr += PlatformConstants.Facebook.getPlatformTag() + "、";
                } else if (TextUtils.equals(PlatformConstants.Huawei.getUserType(), userType)) {
                    userListStr += PlatformConstants.Huawei.getPlatformTag() + "、";
                } else if (TextUtils.equals(PlatformConstants.Twitter.getUserType(), userType)) {
                    userListStr += PlatformConstants.Twitter.getPlatformTag() + "、";
                } else if (TextUtils.equals(PlatformConstants.Amazon.getUserType(), userType)) {
                    userListStr += PlatformConstants.Amazon.getPlatformTag() + "、";
                }
            }
        }
        // Empty when the user list is empty or when no type matched.
        sdkKeyInfo.setPlatform(userListStr);

        return sdkKeyInfo;
    }
}
