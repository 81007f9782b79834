/*
 * Holds an event name, its parameter map and extra info text; toString leaves out the parameter
 * map.
 */
package com.q1.sdk.apm.bean;

import java.util.Map;

public class ReportBean {
    public String eventName;
    public Map<String,Object> params;
    public String extInfo;

    @Override
    public String toString() {
        return "ReportBean{" +
                "eventName='" + eventName + '\'' +
                ", extInfo='" + extInfo + '\'' +
                '}';
    }
}
