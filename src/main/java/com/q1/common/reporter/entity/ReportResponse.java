/*
 * Holds the outcome of one report pass: an overall code, a message, the request it answers, a cost
 * and the results of each strategy. Instances are made by the nested builder, which collects
 * strategy results one at a time and copies its fields into a new object on build. The outer class
 * has setters for request, code, msg and cost; only the builder fills the result list.
 * StrategiesInterceptor and ValidityCheckInterceptor create these to return through the
 * interceptor chain.
 */
package com.q1.common.reporter.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报结果
 */
public class ReportResponse {

    /**
     * RESPONSE_OK and RESPONSE_FAIL are the only codes the interceptors set. A strategy result
     * whose code is not RESPONSE_OK turns the overall code to RESPONSE_FAIL.
     */
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_FAIL = -1;

    private ReportRequest request;

    private int code;  // 0 正常  -1 异常
    private String msg; //返回信息
    private int cost; //耗时
    private List<StrategyResponse> strategyResponses;


    public ReportRequest getRequest() {
        return request;
    }

    public void setRequest(ReportRequest request) {
        this.request = request;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    /**
     * Returns the builder's own list, and null when no strategy result was ever added.
     */
    public List<StrategyResponse> getStrategyResponses() {
        return strategyResponses;
    }

    /**
     * Leaves out the request and the strategy results, so log lines show only code, msg and cost.
     */
    @Override
    public String toString() {
        return "ReportResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", cost=" + cost +
                '}';
    }

    /**
     * Fields start as null and zero, so a builder whose code is never set builds with code 0,
     * which equals RESPONSE_OK.
     */
    public static final class ReportResponseBuilder {

        private ReportRequest request;
        private int code;
        private String msg;
        private int cost;
        private List<StrategyResponse> strategyResponses;

        public ReportResponseBuilder() {
        }

        public ReportResponseBuilder request(ReportRequest val) {
            request = val;
            return this;
        }

        public ReportResponseBuilder code(int val) {
            code = val;
            return this;
        }

        public ReportResponseBuilder msg(String val) {
            msg = val;
            return this;
        }

        public ReportResponseBuilder cost(int val) {
            cost = val;
            return this;
        }

        /**
         * Replaces the whole list, so later addResponses calls append to the list passed in here.
         */
        public ReportResponseBuilder strategyResponses(List<StrategyResponse> val) {
            strategyResponses = val;
            return this;
        }
        /**
         * Creates the list only on the first add, so a builder that never gets a result builds
         * with a null list rather than an empty one.
         */
        public ReportResponseBuilder addResponses(StrategyResponse val) {
            if(strategyResponses == null)
                strategyResponses = new ArrayList<>();
            strategyResponses.add(val);
            return this;
        }


        public ReportResponse build() {
            ReportResponse reportResponse = new ReportResponse();
            reportResponse.setRequest(request);
            reportResponse.setCode(code);
            reportResponse.setCost(cost);
            // The response shares the builder's list, so results added to the builder after build
            // also show up here.
            reportResponse.strategyResponses = strategyResponses;


            StringBuilder sb = new StringBuilder();
            if(strategyResponses != null){
                for (StrategyResponse res: strategyResponses) {
                    String responseMessage = res.getMsg();
                    sb.append("{")
                            .append(res.getClass().getSimpleName())
                            .append("\n")
                            .append("code:").append(code)
                            .append("\n")
                            .append("msg:");
                    if (TextUtils.isEmpty(responseMessage)) {
                        sb.append("null");
                    } else {
                        sb.append(responseMessage);
                    }
                    sb.append("\n")
                            .append("}");
                }
            }
            reportResponse.setMsg(msg);
            return reportResponse;
        }
    }
}
