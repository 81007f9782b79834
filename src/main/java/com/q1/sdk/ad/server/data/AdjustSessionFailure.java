/*
 * Public-field record of one failed session report; strings and jsonResponse start null and
 * willRetry starts false.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

public class AdjustSessionFailure {
    public String message;                       // 描述会话失败详情的消息
    public String timestamp;                     // 时间戳
    public String adid;                          // 唯一的Adjust设备标识
    public boolean willRetry;                    // true表示Adjust SDK将自动重试发送失败的请求
    public JSONObject jsonResponse;              // 访问Adjust服务器返回数据
}
