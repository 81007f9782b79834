/*
 * Contract for report parts that render themselves as a JSON object, as InitModuleEntity does.
 */
package com.q1.sdk.report.entity;

import org.json.JSONObject;

public interface ModuleData {
    JSONObject toJSONObject();
}
