package com.q1.common;

public final class R {

  private R() {
  }

  public static final class attr {
    public static int highlightColor = 0x7f0400f6;
    public static int q1_cropImageStyle = 0x7f0401a9;
    public static int showCircle = 0x7f0401ce;
    public static int showHandles = 0x7f0401d0;
    public static int showThirds = 0x7f0401d3;

    private attr() {
    }
  }

  public static final class color {
    public static int q1_crop__button_bar = 0x7f0600dc;
    public static int q1_crop__button_text = 0x7f0600dd;
    public static int q1_crop__selector_focused = 0x7f0600de;
    public static int q1_crop__selector_pressed = 0x7f0600df;

    private color() {
    }
  }

  public static final class dimen {
    public static int q1_crop__bar_height = 0x7f07009c;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int q1_crop__divider = 0x7f0800e7;
    public static int q1_crop__ic_cancel = 0x7f0800e8;
    public static int q1_crop__ic_done = 0x7f0800e9;
    public static int q1_crop__selectable_background = 0x7f0800ea;
    public static int q1_crop__texture = 0x7f0800eb;
    public static int q1_crop__tile = 0x7f0800ec;
    public static int rotate = 0x7f0800ff;

    private drawable() {
    }
  }

  public static final class id {
    public static int always = 0x7f090050;
    public static int btn_cancel = 0x7f090084;
    public static int btn_done = 0x7f090088;
    public static int btn_reset = 0x7f09008e;
    public static int btn_rotate = 0x7f090090;
    public static int changing = 0x7f09009b;
    public static int crop_image_view = 0x7f0900a7;
    public static int done_cancel_bar = 0x7f0900bb;
    public static int glide_custom_view_target_tag = 0x7f0900d1;
    public static int high_light_view = 0x7f0900d9;
    public static int never = 0x7f090148;

    private id() {
    }
  }

  public static final class layout {
    public static int q1_crop__activity_crop = 0x7f0c0054;
    public static int q1_crop__layout_done_cancel = 0x7f0c0055;

    private layout() {
    }
  }

  public static final class string {
    public static int q1_crop__cancel = 0x7f10024c;
    public static int q1_crop__done = 0x7f10024d;
    public static int q1_crop__pick_error = 0x7f10024e;
    public static int q1_crop__reset = 0x7f10024f;
    public static int q1_crop__saving = 0x7f100250;
    public static int q1_crop__wait = 0x7f100251;
    public static int q1_startup = 0x7f100269;

    private string() {
    }
  }

  public static final class style {
    public static int Q1Crop = 0x7f1100bd;
    public static int Q1Crop_ActionButtonText = 0x7f1100be;
    public static int Q1Crop_ActionButtonText_Cancel = 0x7f1100bf;
    public static int Q1Crop_ActionButtonText_Done = 0x7f1100c0;
    public static int Q1Crop_ActionButtonText_Reset = 0x7f1100c1;
    public static int Q1Crop_ActionButtonText_Rotate = 0x7f1100c2;
    public static int Q1Crop_DoneCancelBar = 0x7f1100c3;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] Q1CropImageView = {
      0x7f0400f6, 0x7f0401ce, 0x7f0401d0, 0x7f0401d3
    };
    public static int Q1CropImageView_highlightColor = 0;
    public static int Q1CropImageView_showCircle = 1;
    public static int Q1CropImageView_showHandles = 2;
    public static int Q1CropImageView_showThirds = 3;

    private styleable() {
    }
  }
}
