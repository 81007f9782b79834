package com.q1.sdk.business;

public final class R {
  private R() {}

  public static final class color {
    public static int default_notification_color = 0x7f06007b;

    private color() {}
  }

  public static final class xml {
    public static int network_security_config = 0x7f130002;

    private xml() {}
  }
}
