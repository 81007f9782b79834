package com.q1.sdk.common.exception;

/**
 * Groups module enums so onSdkUnknownException can name the failing module from any group.
 */
public interface UnknownEnum extends IErrorEnum {
    enum BaseModule implements UnknownEnum {
        INIT, // 初始化模块
        LOGIN, // 登录模块
        PAY, // 支付模块
        MENDER, // 补单模块
        PERMISSION, // 授权模块
        UI, // ui模块
        SERVER, // 服务器通信模块
        RESPONSE, // 响应数据
    }

    /**
     * 增长中心模块，第三方渠道
     */
    enum AdModule implements UnknownEnum {
        Toutiao, // 头条
        UC, // UC
        Tencent, // 腾讯
        Kuaishou, // 快手
        Baidu, // 百度
    }

    /**
     * 上报模块，第三方渠道
     */
    enum ReportModule implements UnknownEnum {
        Thinking, // ThinkingAnalytics
        BC, // 探针出现异常(BC)
    }

    enum OtherModule implements UnknownEnum {
        AppCheck, // 防作弊
        Network, // 网络
        JwtDecoder, // JWT解析
        Image, // 图片
        WebView,
        Restart; // 重启弹窗
    }
}
