/*
 * Keeps a mutable set of property names, seeded with defaults, and a separate blacklist of names.
 * Callers add or remove names singly or in bulk and read back the live sets themselves. The names
 * are constants of Properties, the kind Properties.getProperties(HashSet) resolves.
 */
package com.q1.sdk.apm.report;

import android.text.TextUtils;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

import java.util.HashSet;

/**
 * @Annotation
 * 属性管理器，用于管理配置属性
 */
public class PropertiesManager {
    /**
     * Created on the first getInstance call; the constructor is public, so other instances can
     * exist, each with its own sets.
     */
    private static PropertiesManager propertiesManager;
    private HashSet<String> propertiesList;
    private HashSet<String> blackProperties;

    public static PropertiesManager getInstance() {
        if (propertiesManager == null) {
            propertiesManager = new PropertiesManager();
        }
        return propertiesManager;
    }

    public PropertiesManager() {
        init();
    }

    /**
     * @Annotation
     * 初始化
     */
    private void init() {
        // Both sets are replaced here; properties() calls this again whenever propertiesList is
        // null, which also empties the blacklist.
        propertiesList = new HashSet<>();
        blackProperties = new HashSet<>();

        // os, ver and mod are seeded into ReportDataManager by Properties. mac, startNum and
        // environment have no supplier, so through getParam they resolve to "" unless other code
        // stores them.
        propertiesList.add(Properties.os);
        propertiesList.add(Properties.ver);
        propertiesList.add(Properties.mod);
        propertiesList.add(Properties.mac);
        propertiesList.add(Properties.imei);
        propertiesList.add(Properties.androidId);
        propertiesList.add(Properties.startNum);

        propertiesList.add(Properties.updateTime);
        propertiesList.add(Properties.startTime);
        propertiesList.add(Properties.installTime);
        propertiesList.add(Properties.environment);
    }

    /**
     * @Annotation 属性队列
     */
    private HashSet<String> properties() {
        if (propertiesList == null) {
            init();
        }
        return propertiesList;
    }

    /**
     * Returns the live set rather than a copy, so changes made by the caller alter what this
     * manager holds.
     */
    public HashSet<String> getProperties() {
        return properties();
    }

    /**
     * @param key 新增属性key
     * @return 是否添加成功，true:成功，false:失败
     * @Annotation 新增属性
     */
    public boolean add(String key) {
        // TextUtils.isEmpty rejects both null and ""; otherwise the HashSet.add result is
        // returned, which is also false when the key is already present.
        if (TextUtils.isEmpty(key)) {
            LogUtils.w(ApmTag.Q1_APM_PROP, "Properties add failed, key is null.");
            return false;
        }
        return properties().add(key);
    }

    /**
     * @param properties 属性队列
     * @return 是否添加成功，true:成功，false:失败
     * @Annotation 批量新增属性
     */
    public boolean add(HashSet<String> properties) {
        if (properties == null) {
            LogUtils.w(ApmTag.Q1_APM_PROP, "Properties add failed, properties is null.");
            return false;
        }
        // addAll returns true only if the set changed, so a batch made only of names already
        // present gives false.
        return properties().addAll(properties);
    }

    /**
     * @param key 删除属性key
     * @return 是否删除成功，true:成功，false:失败
     * @Annotation 删除属性
     */
    public boolean remove(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.w(ApmTag.Q1_APM_PROP, "Properties remove failed, key is null.");
            return false;
        }
        return properties().remove(key);
    }

    /**
     * @param properties 属性队列
     * @return 是否删除成功，true:成功，false:失败
     * @Annotation 批量删除属性
     */
    public boolean remove(HashSet<String> properties) {
        if (properties == null) {
            LogUtils.w(ApmTag.Q1_APM_PROP, "Properties remove failed, properties is null.");
            return false;
        }
        // removeAll returns true if at least one name was removed.
        return properties().removeAll(properties);
    }

    /**
     * @param property 新增属性
     * @Annotation 新增属性黑名单
     */
    public void addToBlackList(String property) {
        // Only membership is recorded; nothing in this class filters propertiesList by the
        // blacklist.
        blackProperties.add(property);
    }

    /**
     * @param property 移除属性
     * @Annotation 在黑名单中移除属性
     */
    public void removeFormBlackList(String property) {
        blackProperties.remove(property);
    }

    /**
     * @param property 指定属性
     * @return 指定属性是否在黑名单中，true:是,false:否
     * @Annotation 是否在黑名单中
     */
    public boolean inBlackList(String property) {
        return blackProperties.contains(property);
    }

    public HashSet<String> getBlackProperties() {
        // Returns the live blacklist, so changes made by the caller take effect here.
        return blackProperties;
    }
}
