/*
 * Lists SDK function areas, each with a text tag and a code from 0 to 12, and finds a constant
 * from its tag.
 */
package com.q1.sdk.common.constants;

/**
 * 方法，对应场景
 */
public enum FunctionConstants {

  SDK("sdk", 0),
  LOGIN("login", 1),
  PAY("pay", 2),
  AD("ad", 3),
  CUSTOMER("customer", 4),
  EXPAND("expand", 5),
  REPORT("report",6),
  PUSH("push",7),
  SHARE("share",8),
  UNITED("united",9),
  WINDOW("window",10),
  CMP("cmp",11),
  CRASH("crash",12)
  ;

  /**
   * 方法枚举 uri编号
   */
  private final int functionCode;

  /**
   * 方法枚举 uri名字
   */
  private final String functionTag;

  /**
   * Takes the tag first and the code second, the reverse of the field declaration order.
   */
  FunctionConstants(String functionTag, int functionCode) {
    this.functionCode = functionCode;
    this.functionTag = functionTag;
  }

  public String getFunctionTag() {
    return functionTag;
  }

  public int getFunctionCode() {
    return functionCode;
  }

  /**
   *通过fun寻找枚举
   * @param tag
   * @return
   */
  public static FunctionConstants findTagByFun(String tag) {
    // Exact, case-sensitive scan; an unknown or null tag returns null.
    FunctionConstants[] values = FunctionConstants.values();
    for (FunctionConstants value : values) {
      if (value.functionTag.equals(tag)) {
        return value;
      }
    }
    return null;
  }
}
