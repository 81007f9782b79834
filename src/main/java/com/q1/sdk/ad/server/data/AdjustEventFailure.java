/*
 * Holds the details of an Adjust event that failed to track, as plain public fields filled in
 * elsewhere; fields left unset stay null, and willRetry defaults to false.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

public class AdjustEventFailure {
    public String message;                       // 描述事件失败详情的消息
    public String timestamp;                     // 时间戳
    public String adid;                          // 唯一的Adjust设备标识
    public String eventToken;                    // 如果可用，这是尝试跟踪事件的事件令牌
    public String callbackId;                    // 如果可用，这是此事件的自定义ID
    public boolean willRetry;                    // true表示Adjust SDK将自动重试发送失败的请求
    public JSONObject jsonResponse;              // 访问Adjust服务器返回数据
}
