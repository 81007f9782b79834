/*
 * Holds application metadata (name, install and update times, minimum and target SDK levels) as
 * strings, each fetched from AppParameter on first read and reused afterwards. It has no declared
 * constructor, so the implicit public no-argument one lets CacheFactory.obtainRepository create
 * and share a single instance.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.service.repository.base.AbsRepository;

public class AppRepository extends AbsRepository {

    /**
     * An empty string marks a value not yet loaded; the getters treat null the same way through
     * TextUtils.isEmpty.
     */
    private String appName = "";

    private String installTime = "";

    private String appUpdateDate = "";

    private String minSdkVersion = "";

    private String targetSdkVersion = "";

    /**
     * 获取应用名
     *
     * @return the appName
     */
    public String getAppName() {
        // If AppParameter yields an empty or null name, nothing is cached and the next call asks
        // again.
        if (TextUtils.isEmpty(this.appName)) {
            this.appName = AppParameter.getAppName();
        }
        return appName;
    }

    /**
     * 获取App安装时间
     *
     * @return the installTime
     */
    public String getInstallTime() {
        if (TextUtils.isEmpty(this.installTime)) {
            this.installTime = AppParameter.getInstallTime();
        }

        return installTime;
    }

    /**
     * 获取应用最后一次更新时间
     *
     * @return the appUpdateDate
     */
    public String getAppUpdateDate() {
        if (TextUtils.isEmpty(this.appUpdateDate)) {
            this.appUpdateDate = AppParameter.getAppUpdateDate();
        }

        return appUpdateDate;
    }

    /**
     * 获取应用最低SDK版本
     *
     * @return the minSdkVersion
     */
    public String getMinSdkVersion() {
        if (TextUtils.isEmpty(this.minSdkVersion)) {
            // Converted to text so the same empty-check caching applies as for the string fields.
            this.minSdkVersion = String.valueOf(AppParameter.getMinSdkVersion());
        }
        return minSdkVersion;
    }

    /**
     * 获取应用目标SDK版本
     *
     * @return the targetSdkVersion
     */
    public String getTargetSdkVersion() {
        if (TextUtils.isEmpty(this.targetSdkVersion)) {
            this.targetSdkVersion = String.valueOf(AppParameter.getTargetSdkVersion());
        }

        return targetSdkVersion;
    }
}
