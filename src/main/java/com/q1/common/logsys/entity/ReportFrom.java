package com.q1.common.logsys.entity;

/**
 * 埋点日志-上报来源
 */
public enum ReportFrom {
    /**
     * Where a tracking event came from, SDK or game.
     */
    FROM_SDK,   //来自SDK
    FROM_GAME,  //来自游戏 - 游戏自埋点
}
