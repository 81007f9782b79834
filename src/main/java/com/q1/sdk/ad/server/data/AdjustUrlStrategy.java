/*
 * Fixed set of data-residency and URL-strategy choices, with no behavior attached.
 */
package com.q1.sdk.ad.server.data;

public enum AdjustUrlStrategy {
    DATA_RESIDENCY_EU,
    DATA_RESIDENCY_TR,
    DATA_RESIDENCY_US,
    URL_STRATEGY_CHINA,
    URL_STRATEGY_CN,
    URL_STRATEGY_CN_ONLY,
    URL_STRATEGY_INDIA
}
