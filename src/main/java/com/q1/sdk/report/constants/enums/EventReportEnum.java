package com.q1.sdk.report.constants.enums;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.report.constants.EventEnums;

/**
 * Desc: Custom enumeration classes（Scroll out view->report events. e.g:loginView->q1SdkLogin）
 */
public enum EventReportEnum {

    /**
     * A view id should belong to one constant only; getEventName returns the first match in
     * declaration order.
     */
    q1SdkInit(EventEnums.q1SdkInit, "LA", "LO"),
    q1SdkLogin(EventEnums.q1SdkLogin, "RN");

    //viewId
    private final String[] viewIds;

    //Event model(name + type)
    private final EventEnums eventEnums;

    EventReportEnum(EventEnums eventEnums, String... viewIds) {
        this.viewIds = viewIds;
        this.eventEnums = eventEnums;
    }

    public EventEnums getEventEnums() {
        return eventEnums;
    }

    /**
     * Traverses the enumeration and returns the matching enumeration instances
     *
     * @param viewId viewId
     * @return The corresponding "EventReportEnum" item, or null
     */
    public static EventReportEnum getEventName(String viewId) {
        // Empty or null ids are logged and yield null, like an id that matches nothing.
        if (TextUtils.isEmpty(viewId)) {
            Q1Logger.e("getEventName, viewId is empty.");
            return null;
        }

        // Linear scan over every constant's view ids; callers must handle a null result.
        for (EventReportEnum ere : EventReportEnum.values()) {
            for (String currentViewId : ere.viewIds) {
                if (currentViewId.equals(viewId)) {
                    return ere;
                }
            }
        }
        return null;
    }
}
