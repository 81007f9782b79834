/*
 * Declares the analytics reporting operations: batching UI actions and local prompts by event type
 * for upload, mapping toast texts to message ids, and tracking open dialogs to read the latest
 * page id.
 */
package com.q1.sdk.report.usecase.interf;

import android.app.Dialog;

import java.util.Map;

public interface IAnalyticsReportUseCase {

    void uploadSdkActions(int eventType);

    /**
     * 添加实际页面行为
     */
    void addUiAction(String viewId);

    String getTopDialogPageId();

    /**
     * 添加本地提示
     */
    void addLocalAction(String showText);

    /**
     * 获取本地错误信息
     */
    String getLocalErrMsgState(String type, String toastText);

    /**
     * 预置上报本地数据
     */
    Map<String, String> addLocalMap();

    /**
     * 添加当前弹出
     */
    void addTopDialogMap(Class<? extends Dialog> clazz, String pageId);

    void removeTopDialogMap(Class<? extends Dialog> clazz);

}
