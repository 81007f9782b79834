/*
 * Process-wide singleton holding report state shared between components. It keeps a lazily
 * computed start time, three independent counters for general, SDK and game events, and the
 * listener that supplies dynamic properties. ReportModule stores the listener during
 * initialization.
 */
package com.q1.common.biz.report;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesBc;
import com.q1.common.biz.report.interf.IDynamicPropertiesListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 数据存储
 */
public class ReportRepository {

    // 时间差（秒）
    private static final long DEFAULT_DIFFERENCE = 1672502400L;

    private long startTime;
    /**
     * Each counter starts at 1 and is read with getAndIncrement, so the first call returns 1, the
     * next 2, and concurrent callers never receive the same value.
     */
    private AtomicInteger index = new AtomicInteger(1);
    private AtomicInteger sdk_index = new AtomicInteger(1);
    private AtomicInteger game_index = new AtomicInteger(1);

    /**
     * Used until setDynamicProperties replaces it; each call returns a fresh, empty config or
     * properties object.
     */
    private IDynamicPropertiesListener dynamicListener = new IDynamicPropertiesListener() {
        @Override
        public InitConfig.SDKConfig getSDKConfig() {
            return new InitConfig.SDKConfig();
        }

        @Override
        public PropertiesBc getPropertiesBc() {
            return new PropertiesBc();
        }

        @Override
        public PropertiesBc.MainThreadProperties getMainPropertiesBc() {
            return new PropertiesBc.MainThreadProperties();
        }
    };


    private ReportRepository() {
    }

    /**
     * 静态内部类单例模式
     */
    private static final class SReportRepositoryHolder {
        /**
         * The holder class is loaded on the first getInstance call, and JVM class initialization
         * creates the instance exactly once.
         */
        private static final ReportRepository sReportRepository = new ReportRepository();
    }

    public static ReportRepository getInstance() {
        return SReportRepositoryHolder.sReportRepository;
    }

    /**
     * 获取启动时间（秒），为首次调用时的时间戳减去 DEFAULT_DIFFERENCE
     */
    public long getStartTime() {
        // A value of zero or below means not yet computed. The first call stores current epoch
        // seconds minus DEFAULT_DIFFERENCE, and later calls return that cached value.
        if (startTime <= 0) {
            startTime = (System.currentTimeMillis() / 1000) - DEFAULT_DIFFERENCE;
        }

        return startTime;
    }

    /**
     * 返回index，从1开始依次递增
     */
    public int getIndex() {
        return index.getAndIncrement();
    }

    /**
     * 返回 第三方sdk index，从1开始依次递增
     */
    public int getSdkIndex() {
        return sdk_index.getAndIncrement();
    }

    /**
     * 返回 游戏 index，从1开始依次递增
     */
    public int getGameIndex() {
        return game_index.getAndIncrement();
    }

    /**
     * 传值动态参数的接口
     */
    public void setDynamicProperties(IDynamicPropertiesListener listener) {
        this.dynamicListener = listener;
    }

    /**
     * 获取动态参数的接口
     */
    public IDynamicPropertiesListener getDynamicPropertiesListener() {
        return dynamicListener;
    }
}
