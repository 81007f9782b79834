/*
 * Nested enums whose constants can be passed to LiveDataBus.with as topic keys.
 */
package com.q1.sdk.common.livedata;

public class BusForeverConstant {

  public enum CMP {
    INIT, DATA
  }

  public enum PUSH {
    PUSH_TOKEN
  }
}
