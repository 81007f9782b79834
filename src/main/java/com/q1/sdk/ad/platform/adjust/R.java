package com.q1.sdk.ad.platform.adjust;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int Q1_BC_ADJUST_APP_TOKEN=0x7f100001;

    public static int Q1_BC_ADJUST_BACKTO_THINKING=0x7f100002;

    public static int Q1_BC_ADJUST_ENVIRONMENT=0x7f100003;

    public static int Q1_BC_ADJUST_INSTALL_STATE=0x7f100004;

    public static int Q1_BC_ADJUST_META_APP_ID=0x7f100334;

    public static int Q1_BC_ADJUST_OPEN_OAID=0x7f100335;

    public static int Q1_BC_ADJUST_UUID_CALLBACK=0x7f100005;

    public static int Q1_BC_ADJUST_WAIT_CMP=0x7f100337;

    public static int Q1_BC_ADJUST_WAIT_CMP_TO_INIT=0x7f100006;
  }
}
