/*
 * Builds a serializable crash record by reading a JSON string into public string fields, one field
 * for each JSON key of the same name. The only derived value is exception, which falls back to a
 * summary taken from the stack trace. toString prints every field for logging.
 */
package com.q1.sdk.apm.bean;

import android.text.TextUtils;

import com.q1.sdk.apm.utils.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfo implements Serializable {


    public String exception_type;
    public String exception;
    public String stack_trace;
    public String apm_version;

    public String mem_free;

    public String cpu_free;
    public String cpu_arc;
    public String eventTimeFormat;

    public String stack_trace_file;

    public String crash_file_path;
    public String system_log_file_path;
    public String crash_task_id;

    public String crash_type;

    private static final String   TAG = "Q1SDK_APM";

    /**
     * Uses optString, so a missing key yields an empty string, not null. If the text is not valid
     * JSON, the JSONObject constructor throws before any field is read, the stack trace is
     * printed, and every field stays null.
     */
    public CrashInfo(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            apm_version = jsonObject.optString("apm_version");
            exception_type = jsonObject.optString("exception_type");
            stack_trace = jsonObject.optString("stack_trace");
            exception = jsonObject.optString("exception");

            mem_free = jsonObject.optString("mem_free");

            cpu_free = jsonObject.optString("cpu_free");
            cpu_arc = jsonObject.optString("cpu_arc");
            // Must run after stack_trace is read. When the JSON has no exception value or an empty
            // one, StringUtil.getCrashKeyInfo builds it from the stack trace instead.
            if (TextUtils.isEmpty(exception)) {
                exception = StringUtil.getCrashKeyInfo(stack_trace);
            }
            eventTimeFormat = jsonObject.optString("eventTimeFormat");
            crash_type = jsonObject.optString("crash_type");
            stack_trace_file = jsonObject.optString("stack_trace_file");
            crash_file_path = jsonObject.optString("crash_file_path");
            system_log_file_path = jsonObject.optString("system_log_file_path");
            crash_task_id = jsonObject.optString("crash_task_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "CrashInfo{" +
                "exception_type='" + exception_type + '\'' +
                ", exception='" + exception + '\'' +
                ", stack_trace='" + stack_trace + '\'' +
                ", apm_version='" + apm_version + '\'' +
                ", mem_free='" + mem_free + '\'' +
                ", cpu_free='" + cpu_free + '\'' +
                ", cpu_arc='" + cpu_arc + '\'' +
                ", eventTimeFormat='" + eventTimeFormat + '\'' +
                ", crash_type='" + crash_type + '\'' +
                ", stack_trace_file='" + stack_trace_file + '\'' +
                ", crash_file_path='" + crash_file_path + '\'' +
                ", system_log_file_path='" + system_log_file_path + '\'' +
                ", crash_task_id='" + crash_task_id + '\'' +
                '}';
    }
}
