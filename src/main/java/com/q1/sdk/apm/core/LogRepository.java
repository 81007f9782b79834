/*
 * Lazily created singleton that converts the shared developer log config into a ConfigBean,
 * applies it through GlobalConfig and caches the result for later calls.
 */
package com.q1.sdk.apm.core;

import android.util.Log;

import com.q1.common.Q1ConfigRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.config.ConfigBean;
import com.q1.sdk.apm.config.GlobalConfig;

public class LogRepository {
    private static LogRepository sLogRepository;
    private ConfigBean configBean;


    private LogRepository() {

    }

    public static LogRepository getInstance() {
        if (sLogRepository == null) {
            synchronized (LogRepository.class) {
                if (sLogRepository == null) {
                    sLogRepository = new LogRepository();
                }
            }
        }
        return sLogRepository;
    }


    /**
     * When no config is available, a default-built bean is returned without being cached or
     * applied, so later calls retry the lookup; once a real config is found it is applied and
     * cached, and that cached bean is returned from then on.
     */
    public ConfigBean getLogConfig() {
        if (configBean != null) {
            return configBean;
        }
        DeveloperConfig config = Q1ConfigRepository.getInstance().getLogConfig();
        if (config == null) {//使用默认配置
            Log.w("Q1SDK_Android", "APM使用默认配置");
            return GsonUtils.toBean(GsonUtils.toJson(new DeveloperConfig()), ConfigBean.class);
        }
        ConfigBean configBean = GsonUtils.toBean(GsonUtils.toJson(config), ConfigBean.class);
        GlobalConfig.setConfigBean(configBean);
        this.configBean = configBean;
        return this.configBean;
    }

}
