/*
 * Public-field record of one successful session report; every field starts null until assigned.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

public class AdjustSessionSuccess {
    public String message;                       // 描述会话成功详情的消息
    public String timestamp;                     // 时间戳
    public String adid;                          // 唯一的Adjust设备标识
    public JSONObject jsonResponse;              // 访问Adjust服务器返回数据
}
