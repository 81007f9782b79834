/*
 * Plain code/message pair with public fields, used as the list entries in ConfigTextsEntity.
 */
package com.q1.sdk.common.data;

public class TextBean {
    public String code;
    public String message;
}
