package com.q1.sdk.ad.platform.facebook;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int Q1_BC_FACEBOOK_APP_ID=0x7f10000c;

    public static int Q1_BC_FACEBOOK_CLIENT_TOKEN=0x7f10000d;
  }
}
