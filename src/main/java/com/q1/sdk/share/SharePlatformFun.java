/*
 * Base class for share platform adapters: it tags them with Q1_SHARE and keeps the Application
 * from appInit and the ShareCallback from setShareCallback in protected fields for subclasses to
 * read.
 */
package com.q1.sdk.share;

import android.app.Application;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.share.server.SharePlatformFunIpm;
import com.q1.sdk.share.server.callback.ShareCallback;

public abstract class SharePlatformFun extends CheckInitSDK implements SharePlatformFunIpm {

    /**
     * This field stays null until appInit runs.
     */
    protected Application context;

    protected ShareCallback shareCallback;

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_SHARE};
    }

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        this.context = application;
    }

    @Override
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
}
