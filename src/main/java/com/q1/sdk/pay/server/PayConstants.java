/*
 * Sku types in two forms: 1 or "inapp", and 2 or "subs".
 */
package com.q1.sdk.pay.server;

public interface PayConstants {

    int SKU_TYPE_INAPP = 1;


    String SKU_TYPE_INAPP_STR = "inapp";

    int SKU_TYPE_SUBS = 2;


    String SKU_TYPE_SUBS_STR = "subs";

}
