/*
 * Pairs an id with a message text; contains reports whether a given string equals any constant's
 * msg.
 */
package com.q1.sdk.common.constants;

public enum LocalMsgEnum {
  // TODO 指定枚举
  one("01", "");

  private String id;
  private String msg;

  LocalMsgEnum(String id, String msg) {
    this.id = id;
    this.msg = msg;
  }

  /**
   * 判断code是否属于当前枚举
   * @param code
   * @return
   */
  public static boolean contains(String code) {
    LocalMsgEnum[] values = LocalMsgEnum.values();
    for (LocalMsgEnum value : values) {
      // equals is called on the stored msg, so a null code returns false.
      if (value.msg.equals(code)) {
        return true;
      }
    }
    return false;
  }
}
