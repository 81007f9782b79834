package com.q1.sdk.pay.server.data;

/**
 * The cached product details answered by getCachedProducts: the same shape as a products query
 * result (code, message, country, details).
 */
public class ProductCachedResult extends ProductsDetailResult {
}
