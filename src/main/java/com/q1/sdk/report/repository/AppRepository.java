/*
 * Keeps in shared preferences how many times the app has started and whether its install has been
 * recorded. A missing stored value reads as 0 for the count and false for the install state.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

public class AppRepository extends AbsRepository {

    private static final String SP_KEY_START_COUNT = "SP_KEY_START_COUNT";
    private static final String SP_KEY_APP_INSTALL = "SP_KEY_APP_INSTALL";

    public int getStartCount() {
        Integer count = Q1CacheUtils.getSPreferencesData(SP_KEY_START_COUNT, Integer.class);
        // A null read means nothing has been stored yet, so the count starts from 0.
        return count == null ? 0 : count;
    }

    public void setStartCount(int count) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_START_COUNT, count);
    }

    public boolean getAppInstallState() {
        Boolean isInstall = Q1CacheUtils.getSPreferencesData(SP_KEY_APP_INSTALL, Boolean.class);
        return isInstall != null && isInstall;
    }

    public void setAppInstallState(boolean isInstall) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_APP_INSTALL, isInstall);
    }
}
