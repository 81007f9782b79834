/*
 * Stores the operations config delivered at SDK init in SharedPreferences and answers typed
 * lookups from it. init writes the whole entity, writes each extension key/value pair to plain SP,
 * and clears the cached field map. Every getter re-reads the entity from SP through getConfigInfo
 * and falls back to a default when nothing is cached. getConfigValueForKey reads any top-level
 * field of the result as a string from a map that getConfigMap builds once and keeps in sMaps
 * until the next init clears it.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.base.Q1HashMap;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.data.ConfigEntity.resultBean;
import com.q1.sdk.common.sdk.ModuleVerManager;
import com.q1.sdk.common.service.repository.base.InitAbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description SDK配置文件（管理后台运营屏幕下发）
 */
public class ConfigRepository extends InitAbsRepository<ConfigEntity> {
    private static final String TAG = "SDK配置信息 ";

    private static final String KEY_PRE = "ConfigRepository_";
    /**
     * The entity and its version sit under separate SP keys, so setVersion never rewrites the
     * stored entity and the version survives a null init.
     */
    private static final String SP_KEY_INIT_CONFIG_ENTITY = KEY_PRE + "InitConfigEntity";
    private static final String SP_KEY_INIT_CONFIG_ENTITY_VERSION = KEY_PRE + "InitConfigEntity_Version";

    public static final String KEY_NAME_WEB_PAGE = "webPage";

    //google订阅
    public static final String KEY_NAME_OPEN_GOOGLE_THIRD_PAY = "OpenGoogleThirdPay";
    public static final String KEY_NAME_GOOGLE_THIRD_PAY_TYPE = "GoogleThirdPayType";
    public static final String KEY_NAME_GOOGLE_PLAY_BTN = "GooglePlayBtn";
    public static final String KEY_NAME_GOOGLE_PLAY_SUB_LINK = "GooglePlaySubLink";

    //内部测试的是否默认值
    public static final int INTERNALTEST_DEF = 0;
    //内部测试环境，不在内部测试范围内
    public static final int INTERNALTEST_NOT_IN = INTERNALTEST_DEF + 2;
    //内部测试环境，在内部测试范围内
    public static final int INTERNALTEST_IN = INTERNALTEST_DEF + 3;
    //内部测试中没有找到
    public static final int INTERNALTEST_NOT_FOUND = INTERNALTEST_DEF + 1;


    /**
     * 默认platforms顺序
     */
    public static final ArrayList<PlatformConstants> defPlatforms = new ArrayList<>(Arrays.asList(
            PlatformConstants.Facebook,
            PlatformConstants.GOOGLE,
            PlatformConstants.Huawei,
            PlatformConstants.Amazon,
            PlatformConstants.Twitter,
            PlatformConstants.Email,
            PlatformConstants.Guest));

    /**
     * Lazily built from the cached result by getConfigMap, and cleared when init stores a new
     * entity, so the next read through getConfigValueForKey rebuilds it.
     */
    private Q1HashMap<String, JsonElement> sMaps;

    /**
     * A null entity is still passed to the parent but nothing is written, so the previously cached
     * entity, extension values and sMaps stay as they were.
     */
    public void init(ConfigEntity configEntity) {
        super.init(configEntity);

        if (configEntity != null) {
            SDKLogger.d("存入SP的SDK配置：" + GsonUtils.toJson(configEntity));
            Q1CacheUtils.setSPreferencesData(SP_KEY_INIT_CONFIG_ENTITY, configEntity);
            // Dropping the map here makes the next getConfigValueForKey rebuild it from the entity
            // just stored, not from the previous one.
            sMaps = null;
        }

        // Extension values are copied into plain SP keys as well, so code that reads SP directly
        // by key name sees them without parsing the entity.
        if (configEntity != null && configEntity.getResult() != null) {
            saveMemory(configEntity.getResult().getExtKeys());
        }
    }

    /**
     * 存入Sp文件
     *
     * @param extKeys
     */
    private void saveMemory(String extKeys) {
        if (TextUtils.isEmpty(extKeys)) {
            SDKLogger.w(TAG + "extKeys字段为空，直接返回");
            return;
        }

        // The raw JSON is kept under the key "extKeys" before parsing, so it is stored even when
        // the parse below fails.
        savePersistence("extKeys", extKeys);
        //解析json
        resultBean.extConfigBean extConfigBean = GsonUtils.toBean(extKeys, resultBean.extConfigBean.class);

        if (extConfigBean == null) {
            SDKLogger.w(TAG + "extConfigBean为空，extKeys解析失败：" + extKeys);
            return;
        }

        // Each item becomes its own SP entry keyed by its key; a later item with the same key
        // overwrites an earlier one.
        for (resultBean.extConfigBean.itemBean extBean : extConfigBean.getExtConfig()) {
            // Items with an empty key or value are logged and skipped, and the rest are still
            // stored.
            if (TextUtils.isEmpty(extBean.getKey()) || TextUtils.isEmpty(extBean.getValue())) {
                SDKLogger.w(TAG + "添加扩展字段错误, ext = " + GsonUtils.toJson(extBean));
                continue;
            }

            savePersistence(extBean.getKey(), extBean.getValue());
        }
    }

    /**
     * Writes to plain SpUtils storage, not through Q1CacheUtils, so these entries have no KEY_PRE
     * prefix.
     */
    private void savePersistence(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            SDKLogger.w(TAG + "添加字段错误");
            return;
        }

        SpUtils.putString(key, value);
    }

    public String getVersion() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_INIT_CONFIG_ENTITY_VERSION, String.class);
    }

    public void setVersion(String version) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_INIT_CONFIG_ENTITY_VERSION, version);
    }

    /**
     * Parses the extension JSON of the cached entity on every call instead of reading the SP
     * copies saveMemory wrote, and returns "" for every failure case so callers only need an empty
     * check.
     */
    public String getExtKeys(String key) {
        ConfigEntity configEntity = Q1CacheUtils.getSPreferencesData(SP_KEY_INIT_CONFIG_ENTITY, ConfigEntity.class);

        if (configEntity == null) {
            SDKLogger.w(TAG + "获取扩展字段失败因为configEntity == null, key = " + key);
            return "";
        }

        if (configEntity.getResult() == null) {
            SDKLogger.w(TAG + "获取扩展字段失败因为configEntity.getResult() == null, key = " + key);
            return "";
        }

        String extKeys = configEntity.getResult().getExtKeys();
        if (TextUtils.isEmpty(extKeys)) {
            SDKLogger.w(TAG + "获取扩展字段失败因为extKeys为空, key = " + key);
            return "";
        }

        //解析json
        resultBean.extConfigBean extConfigBean = GsonUtils.toBean(extKeys, resultBean.extConfigBean.class);
        if (extConfigBean == null) {
            SDKLogger.w(TAG + "获取扩展字段失败因为extConfigBean为空 extKeys解析失败" + ", key = " + key);
            return "";
        }

        // Keys are compared exactly and the first match wins, so with duplicate keys this returns
        // the earlier value while saveMemory leaves the later one in SP.
        for (resultBean.extConfigBean.itemBean extBean : extConfigBean.getExtConfig()) {
            if (TextUtils.equals(extBean.getKey(), key)) {
                return extBean.getValue();
            }
        }

        SDKLogger.w(TAG + "获取扩展字段失败" + ", key = " + key);
        return "";
    }

    /**
     * Reads the entity from SP on every call, so each getter below sees the latest value init
     * stored.
     */
    public synchronized ConfigEntity getConfigInfo() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_INIT_CONFIG_ENTITY, ConfigEntity.class);
    }

    /**
     * 内部测试
     *
     * @return
     */
    public int getInternalTest() {
        // Result is compared with the INTERNALTEST_* constants: 0 default, 1 not found, 2 outside
        // the test range, 3 inside it.
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w(TAG + "configEntity为空，getInternalTest失败");
            // With no cached config this reports the default 0, not INTERNALTEST_NOT_FOUND.
            return INTERNALTEST_DEF;
        }

        return configEntity.getResult().getInternalTest();
    }

    /**
     * 隐私政策是否开启
     *
     * @return
     */
    public int getIsPrivacyPolicy() {
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w(TAG + "configEntity为空，getIsPrivacyPolicy失败");
            return 0;
        }

        return configEntity.getResult().getIsPrivacyPolicy();
    }


    /**
     * 获取用户协议的url
     *
     * @return
     */
    public String getProtocalUrl() {
        // An empty URL counts as missing, so an entity without this field still yields the bundled
        // string resource rather than "".
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null
                || TextUtils.isEmpty(configEntity.getResult().getProtocalUrl())) {
            SDKLogger.w(TAG + "configEntity为空，getProtocalUrl失败");
            return ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_USER_PROTOCOL");
        }

        return configEntity.getResult().getProtocalUrl();
    }


    /**
     * 获取隐私协议的url
     *
     * @return
     */
    public String getPrivacyPolicyprotocalUrl() {
        // Same fallback rule as getProtocalUrl, using the privacy policy string resource.
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null
                || TextUtils.isEmpty(configEntity.getResult().getPrivacyPolicyprotocalUrl())) {
            SDKLogger.w(TAG + "configEntity为空，getPrivacyPolicyprotocalUrl失败");
            return ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_Q1_PRIVACY_POLICY");
        }

        return configEntity.getResult().getPrivacyPolicyprotocalUrl();
    }

    /**
     * 提示用户更新
     *
     * @return
     */
    public int getIsUpdateInApp() {
        // This getter and the update/restart getters below return 0 when nothing is cached, so 0
        // must mean "off" or "no target" to callers.
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w(TAG + "configEntity为空，getIsUpdateInApp失败");
            return 0;
        }

        return configEntity.getResult().getIsUpdateInApp();
    }


    /**
     * 游戏升级 新版本，获取目标版本 ,最新版本
     *
     * @return
     */
    public int getTargetVersionCode() {
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w(TAG + "configEntity为空，getTargetVersionCode失败");
            return 0;
        }

        return configEntity.getResult().getTargetVersionCode();
    }

    /**
     * 更新类型
     *
     * @return
     */
    public int getUpdateType() {
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w(TAG + "configEntity为空，getUpdateType失败");
            return 0;
        }

        return configEntity.getResult().getUpdateType();
    }


    /**
     * 是否需要重启
     *
     * @return
     */
    public int getRestartDialog() {
        ConfigEntity configEntity = getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w(TAG + "configEntity为空，getRestartDialog失败");
            return 0;
        }
        return configEntity.getResult().getRestartDialog();
    }

    /**
     * Any top-level field of the result can be read by its JSON name, such as loginType, without a
     * dedicated getter.
     */
    public String getConfigValueForKey(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            SDKLogger.w(TAG + "getConfigValueForKey, key is null.");
            return "";
        }

        // The map is built on the first lookup; if the build fails, sMaps stays null and every
        // lookup returns "" until a later build succeeds.
        if (sMaps == null) {
            getConfigMap();
            if (sMaps == null) {
                SDKLogger.w(TAG + "getConfigValueForKey, sMaps is null.");
                return "";
            }
        }

        JsonElement element = sMaps.get(keyName);
        if (element == null) {
            SDKLogger.w(TAG + "getConfigValueForKey, sMaps.getKey is null.");
            return "";
        }

        // Primitives come back without quotes, e.g. 1 becomes "1" and true becomes "true"; objects
        // and arrays come back as their JSON text.
        if (element.isJsonPrimitive()) {
            return element.getAsJsonPrimitive().getAsString();
        } else if (element.isJsonObject()) {
            SDKLogger.w(TAG + "Key " + keyName + " is a JSON object, returning as string");
            return element.toString();  // 如果是复杂类型，返回其字符串表示
        } else if (element.isJsonArray()) {
            SDKLogger.w(TAG + "Key " + keyName + " is a JSON array, returning as string");
            return element.toString();  // 数组类型返回字符串
        } else if (element.isJsonNull()) {
            SDKLogger.w(TAG + "Key " + keyName + " is null");
            return "";  // 处理 null 值
        } else {
            SDKLogger.w(TAG + "Key " + keyName + " has unknown type");
            return "";
        }
    }

    /**
     * Builds the field map from the cached result, or from a default result when nothing is
     * cached, and stores it in sMaps as well as returning it.
     */
    public Q1HashMap<String, JsonElement> getConfigMap() {
        ConfigEntity configEntity = getConfigInfo();

        // The default entity lives only in memory and is not written to SP, so getConfigInfo still
        // returns null afterwards.
        if (configEntity == null) {
            configEntity = new ConfigEntity();
            resultBean result = new resultBean();
            List<Object> loginType = new ArrayList<>();
            List<Object> bindType = new ArrayList<>();
            // Only platforms whose login module is present go into the default lists, in the order
            // of defPlatforms and not the order of this list.
            ArrayList<PlatformConstants> constants = ModuleVerManager.getInstance().findFunPlatforms(FunctionConstants.LOGIN);

            // Sort numbers start at 1 and count only included platforms: with only Google and
            // Guest present, Google gets 1 and Guest gets 2.
            int sort = 0;
            for (PlatformConstants p : defPlatforms) {
                if (constants.contains(p)) {
                    sort += 1;
                    JsonObject defType = new JsonObject();
                    defType.addProperty("value", p.getOldPlatformTag());
                    defType.addProperty("sort", sort);
                    defType.addProperty("recommend", 0);

                    loginType.add(defType);

                    // Guest is listed for login but never for binding, so in the example above
                    // bindType holds only Google.
                    if (p != PlatformConstants.Guest) {
                        bindType.add(defType);
                    }
                }
            }

            result.setLoginType(loginType);
            result.setBindType(bindType);
            configEntity.setResult(result);
        }

        // The result is turned into JSON and read back so each field name becomes a map key with
        // its value as a JsonElement.
        String strings = GsonUtils.toJson(configEntity.getResult());

        try {
            // The adapter is registered for HashMap<String, Object> and copies each member of a
            // JSON object into the map under its name, leaving values as JsonElements.
            Gson gson = new GsonBuilder().registerTypeAdapter(
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType(),
                    new JsonDeserializer<HashMap<String, Object>>() {
                        @Override
                        public HashMap<String, Object> deserialize(
                                final JsonElement json, final Type typeOfT,
                                final JsonDeserializationContext context)
                                throws JsonParseException {
                            HashMap<String, Object> map = new HashMap<>();
                            JsonObject outerObject = json.getAsJsonObject();
                            for (Map.Entry<String, JsonElement> entry : outerObject
                                    .entrySet()) {
                                map.put(entry.getKey(), entry.getValue());
                            }
                            return map;
                        }
                    }).create();
            // On success this replaces sMaps, including when it was built from the default result.
            sMaps = gson.fromJson(strings,
                    new TypeToken<Q1HashMap<String, JsonElement>>() {
                    }.getType());
        } catch (Exception e) {
            // On failure sMaps keeps its previous value, which is null if it was cleared by init.
            SDKLogger.e(TAG + "getConfigMap, sMaps is exception.");
            e.printStackTrace();
        }

        return sMaps;
    }
}
