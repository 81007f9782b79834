/*
 * Interface constants, implicitly public static final, naming URL strategy and data residency
 * options as string keys.
 */
package com.q1.sdk.ad.server.data;

public interface AdjustConfig {
    // 切换Adjust使用V3版链接时启用，同时需确保V3版对应的AppToken、EventToken已配置
    String URL_STRATEGY_INDIA = "url_strategy_india";
    String URL_STRATEGY_CHINA = "url_strategy_china";
    // 切换Adjust使用V5版链接时启用，同时需确保V5版对应的AppToken、EventToken已配置
    String DATA_RESIDENCY_EU = "data_residency_eu";
    String DATA_RESIDENCY_TR = "data_residency_tr";
    String DATA_RESIDENCY_US = "data_residency_us";
}
