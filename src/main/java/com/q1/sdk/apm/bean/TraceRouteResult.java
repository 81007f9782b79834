/*
 * Keeps trace route costs as strings; IpCost is a separate holder for one entry's order, IP and
 * cost.
 */
package com.q1.sdk.apm.bean;

import java.util.ArrayList;

public class TraceRouteResult {

    public static class IpCost {
        public int order;

        public String ip;

        public float cost;
    }

    public ArrayList<String> costs = new ArrayList<String>();
}
