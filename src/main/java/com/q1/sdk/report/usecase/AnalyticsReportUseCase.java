/*
 * Collects UI action ids and local prompt texts into static lists that every instance shares. It
 * reports each list in one batch when uploadSdkActions is called with that list's event type: 1
 * for UI actions, 2 for local prompts. The batch goes to SDKReporterUtils.userAction, and
 * afterwards that type's lists are emptied, so later additions start a new batch. addUiAction also
 * forwards each id at once to ReportTraceUseCase. An ordered map of open dialog classes gives the
 * latest page id, and toast texts map to prefixed ids through addLocalMap.
 */
package com.q1.sdk.report.usecase;

import android.app.Dialog;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.UploadActionEntity;
import com.q1.sdk.report.usecase.interf.IAnalyticsReportUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsReportUseCase extends Q1Object.Q1ReportObject implements IUseCase, IAnalyticsReportUseCase {

    public static final String TAG = "ReportDataMangerImpl";

    /**
     * Holds wrapper entities rebuilt from userActionList at upload time, and is cleared together
     * with it after reporting.
     */
    private static final ArrayList<UploadActionEntity> uploadUserActionList = new ArrayList<>();
    private static final ArrayList<String> userActionList = new ArrayList<>();

    private static final ArrayList<UploadActionEntity> uploadLocalActionList = new ArrayList<>();
    private static final ArrayList<String> localActionList = new ArrayList<>();

    /**
     * Keyed by dialog class, and insertion order decides which page id getTopDialogPageId returns.
     */
    private static final LinkedHashMap<Class<? extends Dialog>, String> topDialogMap = new LinkedHashMap<>();

    @Override
    public void uploadSdkActions(int eventType) {
        SDKLogger.i("uploadSdkActions 开始上报：" + userActionList.toString());
        /**开始上报**/
        actionsUpload(eventType);
    }

    /**
     * Only event types 1 and 2 do anything, and any other value just logs, reporting and clearing
     * nothing. The builder text reaches uploadInfo only for logging, while the reported data comes
     * from the string list.
     */
    private void actionsUpload(int eventType) {
        SDKLogger.i("uploadSdkActions eventType：" + eventType);

        StringBuilder builder = new StringBuilder();
        /**记录具体动作**/
        if (eventType == 1) {
            // Each queued id becomes one entity, for example ids [a, b] give two entities with
            // viewID a and b.
            for (int i = 0; i < userActionList.size(); i++) {
                UploadActionEntity entity = new UploadActionEntity();
                entity.setViewID(userActionList.get(i));
                uploadUserActionList.add(entity);
            }

            EventEnums table = EventEnums.userAction;
            builder.append("actionData=").append(GsonUtils.toJson(uploadUserActionList));
            //上报
            if (userActionList.size() > 0) {
                uploadInfo(eventType, table, builder.toString(), userActionList);
            } else {
                SDKLogger.w("uploadSdkActions 用户行为数据集为空，不上报：");
            }
        }

        /**记录失败msg**/
        if (eventType == 2) {
            for (int i = 0; i < localActionList.size(); i++) {
                UploadActionEntity entity = new UploadActionEntity();
                entity.setViewID(localActionList.get(i));
                uploadLocalActionList.add(entity);
            }

            EventEnums table = EventEnums.localAtion;
            builder.append("actionData=").append(GsonUtils.toJson(uploadLocalActionList));
            //上报
            if (localActionList.size() > 0) {
                uploadInfo(eventType, table, builder.toString(), localActionList);
            } else {
                SDKLogger.w("uploadSdkActions 本地提示数据集为空，不上报：");
            }
        }
    }

    /**
     * Sends eventType as the base field and the raw action strings as actionData, then empties
     * both lists belonging to that event type.
     */
    private void uploadInfo(int eventType, EventEnums table, String extra, ArrayList<String> actionList) {
        SDKLogger.d("uploadInfo extra：" + extra + ",actionList:" + actionList.toString());
        Map<String, Object> baseInfoMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        //必传
        baseInfoMap.put("eventType", eventType);
        //自定义参数
        dataMap.put("actionData", actionList.toArray(new String[0]));
        // actionData holds a new array made by toArray, so clearing actionList below does not
        // change what was handed over. The clearing runs only after this call returns.
        SDKReporterUtils.userAction(table, baseInfoMap, dataMap, this.getTag());

        //清除本地列表
        if (eventType == 1) {
            uploadUserActionList.clear();
            userActionList.clear();
        }
        if (eventType == 2) {
            uploadLocalActionList.clear();
            localActionList.clear();
        }
    }

    /**
     * 添加实际页面行为
     */
    @Override
    public void addUiAction(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SDKLogger.i("uploadSdkActions 添加行为：" + id);
        // Each id is both queued for the next type-1 batch and sent right away as a clickUI trace
        // event, which ReportTraceUseCase reports only while a trace is active.
        userActionList.add(id);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportUiUserAction(id);
    }

    @Override
    public String getTopDialogPageId() {
        String pageId = "";
        // A LinkedHashMap iterates in insertion order, so the loop ends on the most recently added
        // dialog, e.g. adding A with p1 then B with p2 gives p2, and after removing B it gives p1.
        // Re-putting an existing class keeps its old position. An empty map returns "".
        for (Map.Entry<Class<? extends Dialog>, String> entry : topDialogMap.entrySet()) {
            pageId = entry.getValue();
        }
        return pageId;
    }

    /**
     * 添加本地提示
     */
    @Override
    public void addLocalAction(String showText) {
        if (TextUtils.isEmpty(showText)) {
            return;
        }
        localActionList.add(showText);
    }


    /**
     * 获取本地错误信息
     * ToastText可以预设上报事件的场景
     */
    @Override
    public String getLocalErrMsgState(String type, String toastText) {
        SDKLogger.d("get LocalErrMsgState errMsg：" + toastText);
        if (TextUtils.isEmpty(toastText)) {
            return "";
        }
        String result = "";
        // Text that matches no value in addLocalMap returns "". Otherwise the matched key is
        // prefixed with type, e.g. type E and key 12 give E12.
        String localMsgId = findLocalMsgId(toastText);
        SDKLogger.d("当前吐司为非预定上报的：" + toastText);
        if (TextUtils.isEmpty(localMsgId)) {
            return "";
        }
        //拼接前缀
        result = type + localMsgId;
        SDKLogger.d("get LocalErrMsgState：" + result);
        return result;
    }


    /**
     * A linear scan that returns the key of the first entry whose value equals the toast text.
     * With duplicate values, HashMap iteration order decides which key wins.
     */
    private String findLocalMsgId(String toastText) {
        Map<String, String> map = addLocalMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value.equals(toastText)) {
                return key;
            }
        }
        return "";
    }

    /**
     * 预置上报本地数据
     */
    @Override
    public Map<String, String> addLocalMap() {
        // A new map is built on each call, and findLocalMsgId searches exactly what this returns.
        Map<String, String> map = new HashMap<>();
        return map;
    }

    /**
     * 添加当前弹出
     */
    @Override
    public void addTopDialogMap(Class<? extends Dialog> clazz, String pageId) {
        // Adding a class that is already present overwrites its page id but keeps its place in the
        // order.
        topDialogMap.put(clazz, pageId);
    }

    @Override
    public void removeTopDialogMap(Class<? extends Dialog> clazz) {
        topDialogMap.remove(clazz);
    }

}
