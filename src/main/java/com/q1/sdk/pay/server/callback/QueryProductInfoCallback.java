package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.ProductDetail;

import java.util.List;

/**
 * 查询商品信息回调接口
 */
public interface QueryProductInfoCallback {
    /**
     * 查询成功返回
     * @param detailList 商品列表数据
     */
    void onSuccess(List<ProductDetail> detailList);

    /**
     * 查询失败返回
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onFailed(int errorCode, String errorMsg);

}
