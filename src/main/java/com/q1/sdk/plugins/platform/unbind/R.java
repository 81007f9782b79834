package com.q1.sdk.plugins.platform.unbind;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int color_4f = 0x7f060055;
        public static int color_50c = 0x7f060150;
        public static int color_55 = 0x7f060151;
        public static int color_5a = 0x7f060152;
        public static int color_5d = 0x7f060153;
        public static int color_6fb = 0x7f060154;
        public static int color_93641b = 0x7f060157;
        public static int color_9d = 0x7f060159;
        public static int color_9e = 0x7f06015a;
        public static int color_FF000000 = 0x7f06015d;
        public static int color_b1 = 0x7f06015e;
        public static int color_cf = 0x7f060164;
        public static int color_d15 = 0x7f060165;
        public static int color_d4 = 0x7f060166;
        public static int color_e91 = 0x7f060168;
        public static int color_e94 = 0x7f060169;
        public static int color_eb3 = 0x7f06016b;
        public static int color_ed4 = 0x7f06016c;
        public static int color_ee9610 = 0x7f06016e;
        public static int color_f2 = 0x7f060171;
        public static int color_f47 = 0x7f060172;
        public static int color_f5 = 0x7f060173;
        public static int color_f8ffc7 = 0x7f060174;
        public static int color_ff5 = 0x7f060175;
        public static int transparent = 0x7f0600f1;
        public static int white = 0x7f060101;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int textview_border = 0x7f080268;
    }

    public static final class id {
        private id() {
        }

        public static int btn = 0x7f090331;
        public static int btn_list = 0x7f09033a;
        public static int btn_title = 0x7f090343;
        public static int clean_btn = 0x7f090354;
        public static int fl_leave_window = 0x7f09039b;
        public static int float_view = 0x7f09039d;
        public static int iv_close = 0x7f0900f0;
        public static int iv_leave = 0x7f0903bf;
        public static int log = 0x7f0903d8;
        public static int log_lis = 0x7f0903d9;
        public static int log_title = 0x7f0903da;
        public static int tv_allfun = 0x7f090473;
        public static int tv_email = 0x7f090476;
        public static int tv_facebook = 0x7f090478;
        public static int tv_google = 0x7f090479;
        public static int tv_huawei = 0x7f09047b;
        public static int tv_other = 0x7f09048b;
        public static int tv_twitter = 0x7f090494;
        public static int tv_userid = 0x7f090495;
        public static int tv_uuid = 0x7f090496;
    }

    public static final class layout {
        private layout() {
        }

        public static int base_fun_layout = 0x7f0c00d7;
        public static int fun_demo_activity = 0x7f0c00ed;
        public static int q1_user_float_leave_window = 0x7f0c0111;
        public static int unbind_dialog = 0x7f0c0117;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int bc_common_icon_floatball = 0x7f0e0010;
        public static int q1_sdk_icon_close = 0x7f0e0007;
    }

    public static final class string {
        private string() {
        }

        public static int btn_title = 0x7f1003db;
        public static int line_title = 0x7f100493;
        public static int log_title = 0x7f100494;
    }
}
