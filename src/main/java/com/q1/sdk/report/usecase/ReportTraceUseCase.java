/*
 * Reports init and login trace events and ties each one to identifiers kept in
 * ReportTraceRepository. startInitTrace or startLoginTrace must run first. It stores the current
 * EventReportEnum and source type, prepares a behavior id (and for login a stream id and parent),
 * then reports the starting event. The request, failure, success and UI-click helpers all go
 * through reportTraceEvent, which sends only while a current EventReportEnum is stored.
 * endLoginReportTrace clears that enum and the ids, so events after it are dropped until a new
 * trace starts.
 */
package com.q1.sdk.report.usecase;

import android.text.TextUtils;

import com.q1.common.util.DigestUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ReportRepository;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.enums.EventFromTypeEnum;
import com.q1.sdk.report.constants.enums.EventReportEnum;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.constants.enums.LoginWayEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.repository.ReportTraceRepository;

import java.util.HashMap;

public class ReportTraceUseCase extends Q1Object.Q1ReportObject implements IUseCase {

    private static final String KEY_BEHAVIOR_ID = "behavior_id";
    private static final String KEY_EVENT = "event_detail";
    private static final String KEY_TOAST = "toast";

    public void reportTraceEvent(EventStatusEntity eventStatusEntity) {
        if (eventStatusEntity == null) {
            SDKLogger.e("reportTraceEvent.eventStatusEntity为空");
            return;
        }
        //获取event
        EventReportEnum eventReportEnum = CacheFactory.obtainRepository(ReportTraceRepository.class)
                .getCurEventReportEnum();
        // A null enum means no trace has started, or endLoginReportTrace has run since, so the
        // event is dropped.
        if (eventReportEnum == null) {
            SDKLogger.w("reportTraceEvent不符合上报条件，Event：" + eventStatusEntity.getStreamEvent());
            return;
        }
        // Only the init and login values produce a track call, and any other stored value passes
        // through the switch with nothing sent.
        switch (eventReportEnum) {
            case q1SdkInit:
            case q1SdkLogin:
                HashMap<String, Object> dataMap = new HashMap<>();
                // Each event carries its own JSON detail plus the behavior id shared by every
                // event of the current trace.
                dataMap.put(KEY_EVENT, eventStatusEntity.toJSONObject());
                String behaviorId = CacheFactory.obtainRepository(ReportTraceRepository.class).getBehaviorId();
                dataMap.put(KEY_BEHAVIOR_ID, behaviorId);
                SDKReporterUtils.track(eventReportEnum.getEventEnums(), dataMap, getTag());
                break;
        }
    }

    public void startInitTrace(EventReportEnum eventReportEnum) {
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(eventReportEnum);
        CacheFactory.obtainRepository(ReportTraceRepository.class)
                .setCurEventFromType(EventFromTypeEnum.from_game_init);
        /*** 生成behaviorId*/
        makeTraceInitBehaviorId();
        // Unlike login, no stream id or parent is generated here, so the repository keeps whatever
        // values it already holds.
        reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.start.name()));
    }

    /**
     * The parameter shares the enum type's name, so inside this method LoginWayEnum denotes the
     * argument.
     */
    public void startLoginTrace(EventReportEnum eventReportEnum, LoginWayEnum LoginWayEnum) {
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(eventReportEnum);
        CacheFactory.obtainRepository(ReportTraceRepository.class)
                .setCurEventFromType(EventFromTypeEnum.from_game_login);
        /** 生成behaviorId*/
        makeTraceLoginBehaviorId();
        /**生成streamId*/
        makeTraceStreamId();
        /**生成streamParent*/
        makeTraceStreamParent(LoginWayEnum.getLoginWay());

        // The id setters run before this report because the starting event must find them in the
        // repository.
        String loginCall = LoginWayEnum.getLoginCall(LoginWayEnum);
        reportTraceEvent(new EventStatusEntity(loginCall));
    }

    private void makeTraceInitBehaviorId() {
        // The init trace reuses the behavior id that ReportRepository already holds rather than
        // creating one.
        String behaviorId = CacheFactory.obtainRepository(ReportRepository.class).getBehaviorId();
        CacheFactory.obtainRepository(ReportTraceRepository.class).setBehaviorId(behaviorId);
    }

    private void makeTraceLoginBehaviorId() {
        // A new MD5 of the device uuid joined with the current millis, so each login trace gets a
        // distinct behavior id.
        String behaviorId = DigestUtils.getMD5(AppParameter.uuid() + System.currentTimeMillis());
        /**存储到缓存**/
        CacheFactory.obtainRepository(ReportTraceRepository.class).setBehaviorId(behaviorId);
    }

    private void makeTraceStreamId() {
        String streamId = String.valueOf(System.currentTimeMillis());
        // Keeps the last 8 digits of the millisecond clock, e.g. 1234567890123 gives 67890123.
        // Current timestamps are far longer than 8 digits, so the substring never fails.
        streamId = streamId.substring(streamId.length() - 8);
        CacheFactory.obtainRepository(ReportTraceRepository.class).setStreamId(streamId);
    }

    private void makeTraceStreamParent(String streamParent) {
        CacheFactory.obtainRepository(ReportTraceRepository.class).setStreamParent(streamParent);
    }

    public void endLoginReportTrace() {
        // Setting the enum to null is what makes later reportTraceEvent calls return early. The
        // event-from type is left unchanged.
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(null);
        CacheFactory.obtainRepository(ReportTraceRepository.class).setBehaviorId(null);
        CacheFactory.obtainRepository(ReportTraceRepository.class).setStreamId(null);
        CacheFactory.obtainRepository(ReportTraceRepository.class).setStreamParent(null);
    }

    public void reportReqTraceEvent(String req) {
        reportTraceEvent(new EventStatusEntity(LoginWayEnum.getReq(req)));
    }

    public void reportReqFailTraceEvent(String req,String failReason) {
        reportTraceEvent(new EventStatusEntity(LoginWayEnum.getReqFail(req),failReason));
    }

    public void reportReqSucTraceEvent(String req) {
        reportTraceEvent(new EventStatusEntity(LoginWayEnum.getReqSuc(req)));
    }

    public void reportUiUserAction(String action) {
        if (TextUtils.isEmpty(action)) {
            SDKLogger.e("reportUiUserAction事件为空");
            return;
        }
        // Enum name() gives the declared constant name, so action btn_ok becomes clickUI_btn_ok.
        String streamEvent = EventStreamEnum.PrivacyPolicy.clickUI.name() + "_" + action;
        reportTraceEvent(new EventStatusEntity(streamEvent));
    }
}
