/*
 * Turns a report Task into outgoing tracking calls and callbacks. customTask only screens out null
 * and hands the task to report, which branches on the type of the ReportInfo body. An Event body
 * goes to RealBcReporter's start tracker and/or user tracker. A String body is merged with the
 * public properties and the task id, tagged with an action picked by reportType, and passed to
 * reportCallBackToQ1Sdk or, for BLOCK_V2, to RealBcReporter and reportToThinking. Both helpers
 * parse the body as a JSON object, merge its fields into the parameters and pass the result to the
 * callbacks registered on Q1ApmSDK.
 */
package com.q1.sdk.apm.task.consumer;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.bean.ReportInfo;
import com.q1.sdk.apm.bean.Task;
import com.q1.sdk.apm.core.Q1ApmSDK;
import com.q1.sdk.apm.event.Event;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.Properties;
import com.q1.sdk.apm.report.RealBcReporter;
import com.q1.sdk.apm.utils.BinaryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportConsumer implements ITaskConsumer {

    public ReportConsumer() {
    }

    @Override
    public boolean customTask(Task task) {
        // A null task returns before any logging, because the log line below reads task.id.
        if (task == null) {
            return false;
        }
        LogUtils.d(ApmTag.Q1_APM_REPORT, "ReportConsumer 开始消费任务 id: " + task.id
                + ", task: " + GsonUtils.toJson(task));

        report(task);
        // customTask returns false whether or not anything was sent, so the return value carries
        // no success signal.
        return false;
    }

    /**
     * 上报逻辑
     *
     * @param task 上报任务
     */
    private void report(Task task) {
        LogUtils.d(ApmTag.Q1_APM_REPORT, "ReportConsumer, report() taskId: " + task.id
                + ", task: " + GsonUtils.toJson(task));

        // task is already known to be non-null here, so in practice only a null taskInfo reaches
        // the else branch.
        if (task != null && task.taskInfo != null) {
            if (task.taskInfo instanceof ReportInfo) {
                ReportInfo reportInfo = (ReportInfo) task.taskInfo;
                LogUtils.i(ApmTag.Q1_APM_REPORT, "ReportConsumer, report() reportType = "
                        + reportInfo.reportType);
                if (reportInfo.reportBody instanceof Event) {
                    LogUtils.i(ApmTag.Q1_APM_REPORT, "reportInfo.reportBody instanceof Event ，taskId: " + task.id
                            + ", task: " + GsonUtils.toJson(task));
                    Event event = (Event) reportInfo.reportBody;
                    int eventType = event.getEventType();
                    // TASK_ID is added only when the event has a params map; with null params the
                    // trackers receive null.
                    if (event.getParams() != null) {
                        event.getParams().put("TASK_ID", task.id);
                    }
                    // eventType is tested against 1 and then against 2 independently, so one event
                    // can reach both trackers when both tests pass, or neither.
                    if (BinaryUtils.with(eventType, 1)) {
                        RealBcReporter.trackStartEvent(event.getParams());
                    }
                    if (BinaryUtils.with(eventType, 2)) {
                        RealBcReporter.trackUserEvent(event.getParams());
                    }
                } else if (reportInfo.reportBody instanceof String) {
                    LogUtils.i(ApmTag.Q1_APM_REPORT, "ReportConsumer, report() reportBody is String ,reportBody:" + reportInfo.reportBody);
                    LogUtils.i(ApmTag.Q1_APM_REPORT, "ReportConsumer, report() reportBody is String ,reportType:" + reportInfo.reportType);

                    LogUtils.i(ApmTag.Q1_APM_REPORT, "reportInfo.reportBody instanceof String，taskId: " + task.id);
                    // A new map is built per task with the public properties copied in first, so
                    // TASK_ID, action and ExtInfo written below override any same-named public
                    // property. ConcurrentHashMap rejects null keys and values, so a null property
                    // value or task id throws here.
                    Map<String, Object> params = new ConcurrentHashMap<>();
                    params.putAll(Properties.getPublicProperties());
                    params.put("TASK_ID", task.id);
                    // A reportType matching no case builds the map but sends nothing.
                    switch (reportInfo.reportType){
                        case ReportInfo.Type.EVENT:
                            // EVENT sets no fixed name; it keeps whatever action the public
                            // properties already carried.
                            params.put("action",params.get("action"));
                            params.put("ExtInfo",reportInfo.reportBody);
                            reportCallBackToQ1Sdk(params,reportInfo.reportBody.toString());
                            break;
                        case ReportInfo.Type.LOG:
                            params.put("action","log");
                            params.put("ExtInfo",reportInfo.reportBody);
                            reportCallBackToQ1Sdk(params,reportInfo.reportBody.toString());
                            break;
                        case ReportInfo.Type.CRASH:
                            params.put("action","crash");
                            params.put("ExtInfo",reportInfo.reportBody);
                            reportCallBackToQ1Sdk(params,reportInfo.reportBody.toString());
                            break;
                        case ReportInfo.Type.ANR:
                            params.put("action","Q1ANR");
                            params.put("ExtInfo",reportInfo.reportBody);
                            reportCallBackToQ1Sdk(params,reportInfo.reportBody.toString());
                            break;
                        case ReportInfo.Type.BLOCK:
                            params.put("action","block");
                            params.put("ExtInfo",reportInfo.reportBody);
                            reportCallBackToQ1Sdk(params,reportInfo.reportBody.toString());
                            break;
                        // BLOCK_V2 is the only case that skips reportCallBackToQ1Sdk. The same map
                        // goes first to RealBcReporter.trackStartEvent and then to
                        // reportToThinking.
                        case ReportInfo.Type.BLOCK_V2:
                            params.put("action","blockV2");
                            params.put("ExtInfo",reportInfo.reportBody);
                            RealBcReporter.trackStartEvent(params);
                            reportToThinking(params,reportInfo.reportBody.toString());
                            break;

                    }
                }
            } else {
                LogUtils.w(ApmTag.Q1_APM_REPORT, "上报任务消费：task.taskInfo 类型未识别，传递类型必须是Event对象");
            }
        } else {
            LogUtils.w(ApmTag.Q1_APM_REPORT, "ReporterConsumer reporter task is null，taskId: " + task.id);
        }
    }

    /**
     * Builds a ReportBean for the V2 callback. Example: params {TASK_ID, action="log",
     * ExtInfo=body} with body {"page":"main"} gives eventName "log", extInfo set to the raw body,
     * and params {TASK_ID, page="main"}.
     */
    private void reportCallBackToQ1Sdk(Map<String, Object> params,String reportBody){
        ReportBean reportBean = new ReportBean();
        // This runs before the try, so a missing action throws to the caller instead of being
        // caught below.
        reportBean.eventName = params.get("action").toString();
        LogUtils.d(ApmTag.Q1_APM_REPORT, "reportCallBackToQ1Sdk, eventName: " + reportBean.eventName);
        reportBean.extInfo = reportBody;
        try {
            Map<String, Object> reportParams = new ConcurrentHashMap<>();
            reportParams.putAll(params);
            reportParams.remove("ExtInfo");
            // The body must parse to a JSON object. A parse error, or a null result passed to
            // putAll, lands in the catch, which prints the trace and skips the callback. Body
            // fields are merged last, so they override TASK_ID or public properties with the same
            // key.
            Map<String, Object> mapFromJson = (Map<String, Object>) GsonUtils.toBean(reportBody, Map.class);
            reportParams.putAll(mapFromJson);
            // action is removed after the merge, so it is absent even when the body supplied one.
            // It travels only as eventName.
            reportParams.remove("action");
            reportBean.params = reportParams;
            LogUtils.i(ApmTag.Q1_APM_REPORT,"ReportConsumer,reportCallBackToQ1Sdk() reportBody:"+reportBody);
            for (String key : reportParams.keySet()) {
                Object value = reportParams.get(key);
                LogUtils.d(ApmTag.Q1_APM_REPORT, "reportCallBackToQ1Sdk,  "+ key + ": " + value);
            }
            // Only the V2 callback is used here. If none is registered, the report is dropped
            // without a log line.
            if (Q1ApmSDK.getGlobalReportCallbackV2() != null) {
                Q1ApmSDK.getGlobalReportCallbackV2().apmReportEventV2(reportBean);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same merge as reportCallBackToQ1Sdk, but it feeds two callbacks. The legacy callback
     * receives reportParams with action still present, while the V2 bean receives a copy without
     * it.
     */
    private void reportToThinking(Map<String, Object> publicParams,String reportBody) {
        ReportBean reportBean = new ReportBean();
        reportBean.eventName = publicParams.get("action").toString();
        reportBean.extInfo = reportBody;
        try {
            Map<String, Object> reportParams = new ConcurrentHashMap<>();
            reportParams.putAll(publicParams);
            reportParams.remove("ExtInfo");
            Map<String, Object> mapFromJson = (Map<String, Object>) GsonUtils.toBean(reportBody, Map.class);
            reportParams.putAll(mapFromJson);
            // A separate HashMap is needed so that removing action affects only the V2 bean and
            // not the map passed to apmReportEvent.
            Map<String, Object> thinkingParams = new HashMap<>();
            thinkingParams.putAll(reportParams);
            thinkingParams.remove("action");
            reportBean.params = thinkingParams;
            LogUtils.i(ApmTag.Q1_APM_REPORT,"ReportConsumer,reportToThinking() ");
            LogUtils.i(ApmTag.Q1_APM_REPORT,"ReportConsumer,reportToThinking() reportBody:"+reportBody);
            for (String key : reportParams.keySet()) {
                Object value = reportParams.get(key);
                LogUtils.d(ApmTag.Q1_APM_REPORT, "ReportConsumer,  "+ key + ": " + value);
            }
            LogUtils.i(ApmTag.Q1_APM_REPORT,"registerReportCallback,  ReportConsumer, "+"reportToThinking()");

            // Each callback fires only if registered, legacy first and then V2, so a host may
            // receive the same report twice in two shapes.
            if (Q1ApmSDK.getGlobalReportCallback() != null) {
                Q1ApmSDK.getGlobalReportCallback().apmReportEvent(reportParams);
            }
            if (Q1ApmSDK.getGlobalReportCallbackV2() != null) {
                Q1ApmSDK.getGlobalReportCallbackV2().apmReportEventV2(reportBean);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean couldConsumeTask() {
        // Always accepts tasks.
        return true;
    }

}
