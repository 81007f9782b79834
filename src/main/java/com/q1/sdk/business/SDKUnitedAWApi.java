/*
 * Forwards AiWan account, review, reporting, Facebook sharing and AI helper calls to the extension
 * that the united SDK returns for PlatformConstants.AiWan. One instance is created lazily through
 * a nested holder class and reached with getInstance. Each forwarding method asks
 * getAwLoginExtInterface for the extension again, so nothing is cached and an extension that
 * appears later is used on the next call. When no extension is found, methods returning a String
 * give an empty string and void methods return without doing anything.
 */
package com.q1.sdk.business;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.united.server.callback.FacebookShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.data.UserConfig;
import com.q1.sdk.united.server.extinterface.AwLoginExtInterface;

import java.util.Map;

/**
 * AW Q1扩展接口实现
 */
public class SDKUnitedAWApi implements AwLoginExtInterface {

    /**
     * The JVM initializes this holder only when getInstance first reads its field, so the instance
     * is built lazily, and class-initialization locking means concurrent first calls still get one
     * shared instance.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedAWApi SDK_UNITED_API = new SDKUnitedAWApi();
    }

    public static SDKUnitedAWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }



    //获取aw扩展接口
    private AwLoginExtInterface getAwLoginExtInterface() {
        // The lookup runs on every call, so the answer reflects whatever the united SDK holds for
        // AiWan at that moment.
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        // A null extension passes through as null for the callers' guards, but a non-null
        // extension that does not implement AwLoginExtInterface throws ClassCastException here.
        return ext != null ? (AwLoginExtInterface) ext : null;
    }

    @Override
    public String queryAccountInfo() {

        // With no extension this returns an empty string instead of null; otherwise the
        // extension's own result is passed back unchanged.
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return "";
        }
        return api.queryAccountInfo();
    }

    @Override
    public String getThirdUserInfo() {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return "";
        }
        return api.getThirdUserInfo();
    }

    @Override
    public void enterGameMain() {

        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.enterGameMain();
    }

    @Override
    public void switchAccount() {

    }



    @Override
    public void awBinding(PlatformConstants platformConstants) {

    }



    @Override
    public void openAccountManage() {

        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.openAccountManage();
    }

    @Override
    public void accountDelete() {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.accountDelete();
    }

    /**
     * The listener is handed straight to the extension and not kept in this class, so if no
     * extension exists at call time it is dropped and has to be set again once one is available.
     */
    @Override
    public void setReviewListener(ReviewListener reviewListener) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.setReviewListener(reviewListener);
    }

    @Override
    public void reviewInit() {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.reviewInit();
    }

    @Override
    public void reviewStart() {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.reviewStart();
    }

    @Override
    public void adReport(ThirdAdReport adReport) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.adReport(adReport);
    }

    @Override
    public void gameReport(ThirdGameReport gameReport) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.gameReport(gameReport);
    }

    /**
     * The event name and map reach the extension as given, with no null or empty checks here.
     */
    @Override
    public void platformEventReport(String eventName, Map<String, Object> map) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.platformEventReport(eventName, map);
    }

    /**
     * As with the review listener, the callback is not stored here and is lost if the AiWan
     * extension is missing when this runs.
     */
    @Override
    public void setFacebookShareCallback(FacebookShareCallback facebookShareCallback) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.setFacebookShareCallback(facebookShareCallback);
    }

    @Override
    public void facebookShareUrL(String url) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.facebookShareUrL(url);
    }

    @Override
    public void facebookShareImage(Bitmap bitmap) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.facebookShareImage(bitmap);
    }


    @Override
    public void unbindPlatform(PlatformConstants platformConstants) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.unbindPlatform(platformConstants);
    }

    @Override
    public void showAIHelper(String param) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.showAIHelper(param);
    }

    @Override
    public void updateAiHelperUserInfo(UserConfig userConfig) {
        AwLoginExtInterface api = getAwLoginExtInterface();
        if (api == null) {
            return;
        }
        api.updateAiHelperUserInfo(userConfig);
    }
}
