/*
 * Holds in memory the trace context of the report being built: the event enum and its source type,
 * a behavior id, and a stream id with its parent. Nothing is persisted, and plain setters replace
 * the values without any checks.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.report.constants.enums.EventFromTypeEnum;
import com.q1.sdk.report.constants.enums.EventReportEnum;

public class ReportTraceRepository extends AbsRepository {

    private EventReportEnum curEventReportEnum;
    /**
     * Starts as unknown and behaviorId starts empty, while the event enum, streamId and
     * streamParent start as null until they are set.
     */
    private EventFromTypeEnum curEventFromType = EventFromTypeEnum.unknown;
    private String behaviorId = "";
    private String streamId;
    private String streamParent;

    public EventReportEnum getCurEventReportEnum() {
        return curEventReportEnum;
    }

    public void setCurEventReportEnum(EventReportEnum curEventReportEnum) {
        this.curEventReportEnum = curEventReportEnum;
    }

    public String getBehaviorId() {
        return behaviorId;
    }

    public void setBehaviorId(String behaviorId) {
        this.behaviorId = behaviorId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamParent() {
        return streamParent;
    }

    public void setStreamParent(String streamParent) {
        this.streamParent = streamParent;
    }

    public EventFromTypeEnum getCurEventFromType() {
        return curEventFromType;
    }

    public void setCurEventFromType(EventFromTypeEnum curEventFromType) {
        this.curEventFromType = curEventFromType;
    }
}
