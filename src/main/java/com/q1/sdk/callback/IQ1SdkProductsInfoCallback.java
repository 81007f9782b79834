package com.q1.sdk.callback;

public interface IQ1SdkProductsInfoCallback {
    /**
     * 商品信息回调
     *
     * @param jsonData 商品信息 JSON
     */
    void onSuccess(String jsonData);

    /**
     * Called when the product info request fails.
     */
    void onError(int code, String message);
}
