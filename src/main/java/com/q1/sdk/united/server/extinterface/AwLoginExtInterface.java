/*
 * Declares extra operations one login module may expose: account switching, deletion and
 * management, platform binding and unbinding, review start-up, event reports, helper display and
 * Facebook sharing. queryAccountInfo and getThirdUserInfo return their data as strings. Review and
 * share outcomes arrive through the listeners passed to setReviewListener and
 * setFacebookShareCallback.
 */
package com.q1.sdk.united.server.extinterface;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.united.server.callback.FacebookShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.data.UserConfig;

import java.util.Map;

public interface AwLoginExtInterface {

    /**
     * Both report methods are marked deprecated but remain part of the contract, so
     * implementations must still provide them.
     */
    @Deprecated
    void adReport(ThirdAdReport adReport);

    @Deprecated
    void gameReport(ThirdGameReport gameReport);

    void updateAiHelperUserInfo(UserConfig userConfig);

    void showAIHelper(String ext);

    void awBinding(PlatformConstants bindingPt);

    void switchAccount();

    void accountDelete();

    void openAccountManage();

    void unbindPlatform(PlatformConstants unbindPt);

    String queryAccountInfo();

    String getThirdUserInfo();

    void reviewInit();

    void reviewStart();

    void setReviewListener(ReviewListener reviewListener);

    void enterGameMain();

    void platformEventReport(String eventName, Map<String, Object> params);

    void setFacebookShareCallback(FacebookShareCallback facebookShareCallback);

    void facebookShareUrL(String link);

    void facebookShareImage(Bitmap bitmap);
}
