/*
 * Holds per-request network settings: read, write and connect timeouts with their unit, retry
 * limits, progress listeners and a request id. Instances come only from
 * RequestConfigBuilder.build, which copies each builder field once. retryCount is the only field
 * with a setter afterwards. Builder defaults are 10000 for each timeout in milliseconds, 0 for
 * both retry values, and null listeners and id.
 */
package com.q1.common.net.okhttp.config;

import com.q1.common.net.okhttp.body.ProgressListener;

import java.util.concurrent.TimeUnit;

/**
 * 类描述: 项目配置类
 *
 */
public class RequestConfig {


    /**
     * Used as the builder's default for all three timeouts, paired there with
     * TimeUnit.MILLISECONDS.
     */
    public static final int DEFAULT_MILLISECONDS = 10000; //默认的超时时间 10s


    /**
     * 读取超时时间
     */
    private int readTimeOut;

    /**
     * 写超时时间
     */
    private int writeTimeOut;

    /**
     * 链接超时时间
     */
    private int connTimeOut;

    /**
     * 最大重试次数次数
     */
    private int maxRetry;


    /**
     * retryCount
     */
    private int retryCount;

    /**
     * 时间单位
     */
    private TimeUnit timeUnit;

    /**
     * 上传回调
     */
    protected ProgressListener upLoadListener;

    /**
     * 下载回调
     */
    protected ProgressListener downloadListener;


    /**
     * 请求 ID
     */
    private String requestID;


    /**
     * Private so that a config is only made by the nested builder.
     */
    private RequestConfig() {

    }


    public int getMaxRetry() {
        return maxRetry;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    public int getConnTimeOut() {
        return connTimeOut;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public String getRequestID() {
        return requestID;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * The only setter, so retryCount can change after build while maxRetry stays as built.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public static final class RequestConfigBuilder {
        /**
         * Timeouts and timeUnit are stored separately: calling timeUnit(SECONDS) alone leaves each
         * number at 10000, not 10, so the timeout setters need values in the new unit.
         */
        private int readTimeOut = RequestConfig.DEFAULT_MILLISECONDS;
        private int writeTimeOut = RequestConfig.DEFAULT_MILLISECONDS;
        private int connTimeOut = RequestConfig.DEFAULT_MILLISECONDS;
        /**
         * maxRetry and retryCount default to 0 when their setters are not called.
         */
        private int maxRetry;
        private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        /**
         * Listeners and requestID default to null.
         */
        private ProgressListener upLoadListener;
        private ProgressListener downloadListener;
        private String requestID;
        private int retryCount;


        private RequestConfigBuilder() {
        }

        public static RequestConfigBuilder builderRequestConfig() {
            return new RequestConfigBuilder();
        }

        /**
         * Each setter stores its value as given and returns this for chaining; a later call
         * overwrites an earlier one.
         */
        public RequestConfigBuilder maxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        public RequestConfigBuilder readTimeOut(int readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        public RequestConfigBuilder writeTimeOut(int writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        public RequestConfigBuilder connTimeOut(int connTimeOut) {
            this.connTimeOut = connTimeOut;
            return this;
        }

        public RequestConfigBuilder timeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public RequestConfigBuilder upLoadListener(ProgressListener upLoadListener) {
            this.upLoadListener = upLoadListener;

            return this;
        }

        public RequestConfigBuilder downloadListener(ProgressListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public RequestConfigBuilder requestID(String requestID) {
            this.requestID = requestID;
            return this;
        }

        public RequestConfigBuilder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Copies every builder field into a new config, so one builder can produce several
         * configs, none affected by later builder calls.
         */
        public RequestConfig build() {
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.readTimeOut = this.readTimeOut;
            requestConfig.writeTimeOut = this.writeTimeOut;
            requestConfig.connTimeOut = this.connTimeOut;
            requestConfig.maxRetry = this.maxRetry;
            // Listeners are copied as references into the protected fields, which have no getters
            // here.
            requestConfig.upLoadListener = this.upLoadListener;
            requestConfig.timeUnit = this.timeUnit;
            requestConfig.downloadListener = this.downloadListener;
            requestConfig.requestID = this.requestID;
            requestConfig.retryCount = this.retryCount;
            return requestConfig;
        }
    }
}
