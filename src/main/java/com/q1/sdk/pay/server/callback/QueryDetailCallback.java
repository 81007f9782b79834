/*
 * Receives the outcome of a product detail query: a list on success, or a PayError on failure.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

public interface QueryDetailCallback {

    void success(List<ProductDetail> detailList);

    void failed(PayError error);

}
