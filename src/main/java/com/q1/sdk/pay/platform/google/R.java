package com.q1.sdk.pay.platform.google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int google_play_inapp=2130903048;

    public static int google_play_subs=2130903049;
  }

  public static final class drawable {
    private drawable() {}

    public static int drawable_recycler_bg=2131231278;
  }

  public static final class id {
    private id() {}

    public static int btn_confirm=2131297079;

    public static int btn_on_cancel=2131297084;

    public static int btn_on_next=2131297085;

    public static int list_item=2131296512;

    public static int listview=2131297230;

    public static int ll_order=2131297231;

    public static int progress_bar=2131297280;

    public static int retry_ll=2131297293;

    public static int title_view=2131296724;

    public static int tv_hint=2131296734;

    public static int tv_order=2131297418;

    public static int tv_products=2131297420;

    public static int tv_retry=2131297423;

    public static int tv_service=2131297424;

    public static int tv_time=2131297425;

    public static int tv_title=2131296754;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_google_out_app=2131493092;

    public static int dialog_google_points=2131493093;

    public static int item_for_custom_spinner=2131493104;

    public static int q1_sdk_dialog_hint=2131493128;

    public static int q1_sdk_dialog_retry_loading=2131493129;

    public static int q1_sdk_google_pay_tip=2131493131;

    public static int q1_sdk_layout_title=2131492957;

    public static int q1_user_layout_order_history=2131493138;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int icon_back_black=2131623955;

    public static int icon_user_center_gary_back=2131623956;
  }

  public static final class string {
    private string() {}

    public static int Q1_BC_GOOGLE_OFFER_PERSONALIZED=2131755843;

    public static int Q1_BC_GOOGLE_POINTS_PRODUCT_END=2131755025;

    public static int Q1_BC_GOOGLE_THIRD_PAY_TYPE=2131755026;

    public static int Q1_BC_OPEN_GOOGLE_THIRD_PAY=2131755027;
  }
}
