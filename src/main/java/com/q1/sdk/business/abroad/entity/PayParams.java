/*
 * Mutable holder for one payment request, filled by assigning its public fields directly. Nothing
 * is validated, and the amount stays a string in whatever format the caller supplies.
 */
package com.q1.sdk.business.abroad.entity;

@Deprecated
public class PayParams {
    public int    serverId;        //服务器id
    public String userId;          //当前登陆的用户id
    public String roleId;          //当前用户的角色id
    public String money;           //充值金额
    public String orderItem;       //充值产品

    public String orderNo;         //订单号
    public String orderSign;       //服务器签名
    public String currencyType;    //货币类型
    public String notify_url;      //渠道回调地址

    public String payNotifyUrl;    // 游戏方回调地址

    public String extParams;       //透传参数

    public String developerPayload;
    /**
     * These default to true and 1 when the caller leaves them unset.
     */
    public boolean googlePayGuide = true;
    public int type = 1;

    /**
     * Every field is printed except googlePayGuide.
     */
    @Override
    public String toString() {
        return "PayParams{" +
                "serverId=" + serverId +
                ", userId='" + userId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", money='" + money + '\'' +
                ", orderItem='" + orderItem + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderSign='" + orderSign + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", extParams='" + extParams + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", type=" + type +
                '}';
    }
}
