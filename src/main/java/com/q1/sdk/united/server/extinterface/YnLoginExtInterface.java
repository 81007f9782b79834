/*
 * Declares tracking calls for resource download, data extraction, VIP and level milestones and the
 * enter-game click. It also covers locale, character saving, native payment, back-press and
 * permission hooks. Results come back through FirebaseTokenListener for the token and
 * SaveCharactorListener for a saved character.
 */
package com.q1.sdk.united.server.extinterface;

import com.q1.sdk.united.server.callback.FirebaseTokenListener;
import com.q1.sdk.united.server.callback.SaveCharactorListener;

public interface YnLoginExtInterface {
    void trackDownloadResourceStarted();

    void trackDownloadResourceFinished();

    void trackStartExtractData();

    void trackFinishExtractData();

    void trackExtractCDNFinished();

    void trackVipAchieved(String vipLevel);

    void trackLevelAchieved(String shortLevel);

    void trackClickBtnEnterGame(int loginPt);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void getToken(FirebaseTokenListener listener);

    void dashboardNew();

    void onBackPressed();

    void saveCharactor(String roleLevel, String roleName, SaveCharactorListener listener);

    void setLocale(String language);

    void paymentNative(String serverId, String roleId, String additional);
}
