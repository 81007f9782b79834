package com.q1.sdk.window;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int translate_dialog_in = 2130771997;
        public static int translate_dialog_out = 2130771998;

        private anim() {
        }
    }

    public static final class attr {
        public static int loading_color = 2130968924;
        public static int loading_speed = 2130968925;
        public static int loading_width = 2130968926;
        public static int shadow_position = 2130969035;

        private attr() {
        }
    }

    public static final class color {
        public static int color_4f = 2131099733;
        public static int color_net_tip = 2131099752;
        public static int switch_thumb = 2131099879;
        public static int switch_track = 2131099886;

        private color() {
        }
    }

    public static final class drawable {
        public static int drawable_blue_btn = 2131230891;
        public static int drawable_border_layout = 2131230892;
        public static int drawable_custom_thumb = 2131230893;
        public static int drawable_custom_track = 2131230894;
        public static int drawable_gray_btn = 2131230895;
        public static int drawable_round_corner = 2131230896;
        public static int drawable_tip = 2131230897;
        public static int drawable_white = 2131230898;
        public static int drawable_white_btn = 2131230899;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_agree = 2131296386;
        public static int btn_agree_bc_pr03 = 2131296387;
        public static int btn_cancel_bc_ep02 = 2131296389;
        public static int btn_config_prower_pr01 = 2131296390;
        public static int btn_confirm_bc_nw02 = 2131296391;
        public static int btn_ok_bc_ep03 = 2131296395;
        public static int btn_refuse = 2131296396;
        public static int btn_refuse_bc_pr02 = 2131296397;
        public static int btn_restart = 2131296399;
        public static int btn_update_apk = 2131296401;
        public static int iv_back = 2131296495;
        public static int iv_close = 2131296496;
        public static int iv_reflash = 2131296497;
        public static int iv_web = 2131296498;
        public static int ll_title_view = 2131296513;
        public static int ll_top = 2131296514;
        public static int ly = 2131296565;
        public static int ly_bottom = 2131296566;
        public static int ly_center = 2131296567;
        public static int q1_loading = 2131296614;
        public static int rl_bar = 2131296633;
        public static int rl_loading = 2131296634;
        public static int sv_manage = 2131296686;
        public static int sw_marketing_ads = 2131296687;
        public static int sw_marketing_mp = 2131296688;
        public static int sw_measurement_ads = 2131296689;
        public static int sw_measurement_analytics = 2131296690;
        public static int sw_measurement_mp = 2131296691;
        public static int tip_update_apk = 2131296720;
        public static int title_view = 2131296724;
        public static int tv_close_tip_bc_nw03 = 2131296731;
        public static int tv_content = 2131296732;
        public static int tv_hint = 2131296734;
        public static int tv_manage_des = 2131296735;
        public static int tv_manage_description = 2131296736;
        public static int tv_marketing = 2131296737;
        public static int tv_marketing_ads = 2131296738;
        public static int tv_marketing_ads_description = 2131296739;
        public static int tv_marketing_mp = 2131296740;
        public static int tv_marketing_mp_description = 2131296741;
        public static int tv_measurement = 2131296742;
        public static int tv_measurement_ads = 2131296743;
        public static int tv_measurement_ads_description = 2131296744;
        public static int tv_measurement_analytics = 2131296745;
        public static int tv_measurement_analytics_description = 2131296746;
        public static int tv_measurement_mp = 2131296747;
        public static int tv_measurement_mp_description = 2131296748;
        public static int tv_protocol = 2131296752;
        public static int tv_tip = 2131296753;
        public static int tv_title = 2131296754;
        public static int view_loading = 2131296761;
        public static int web_content = 2131296769;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_cmp_eu = 2131492899;
        public static int dialog_cmp_eu_manage = 2131492900;
        public static int dialog_cmp_eu_manage_des = 2131492901;
        public static int dialog_hint = 2131492902;
        public static int dialog_loading = 2131492903;
        public static int dialog_network_tip = 2131492904;
        public static int dialog_privacy_confirmation = 2131492906;
        public static int dialog_privacy_policy = 2131492907;
        public static int dialog_update_confirm = 2131492908;
        public static int layout_title = 2131492911;
        public static int layout_title_view = 2131492912;
        public static int q1_sdk_activity_web = 2131492950;
        public static int q1_sdk_dialog_config_tip = 2131492952;
        public static int q1_sdk_dialog_update_apk = 2131492953;
        public static int q1_sdk_h5_webview = 2131492954;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bc_common_bg_dialogbg = 2131623938;
        public static int bc_common_icon_back = 2131623939;
        public static int bc_common_icon_close = 2131623940;
        public static int q1_sdk_icon_back_left = 2131623942;
        public static int q1_sdk_icon_close_white = 2131623944;
        public static int q1_sdk_icon_facebook_login = 2131623945;
        public static int q1_sdk_icon_google_login = 2131623946;
        public static int q1_sdk_icon_guest_login = 2131623947;
        public static int q1_sdk_icon_refresh = 2131623948;

        private mipmap() {
        }
    }

    public static final class string {
        public static int q1_close_tips = 2131755595;
        public static int q1_go_setting = 2131755603;
        public static int q1_loading = 2131755610;
        public static int q1_not_online_tip = 2131755612;
        public static int q1_update_confirm = 2131755627;
        public static int q1_update_content = 2131755628;
        public static int q1_update_refuse = 2131755629;
        public static int q1_webview_loading = 2131755633;

        private string() {
        }
    }

    public static final class style {
        public static int BackImageView = 2131820549;
        public static int BottomDialog_Animation = 2131820708;
        public static int CenterStyle = 2131820709;
        public static int ContainerTip_Landscape = 2131820710;
        public static int ContainerTip_Portrait = 2131820711;
        public static int Container_Landscape = 2131820712;
        public static int Container_Portrait = 2131820713;
        public static int CustomSwitchStyle = 2131820714;
        public static int DialogTheme = 2131820715;
        public static int MarginLeftRight = 2131820719;
        public static int MarginLeftRight_Portrait = 2131820720;
        public static int NetworkTip_Landscape = 2131820721;
        public static int UserCenterDialogTheme = 2131820850;
        public static int WelcomeDialogTheme = 2131820851;

        private style() {
        }
    }

    public static final class styleable {
        public static int RotateLoading_loading_color = 0;
        public static int RotateLoading_loading_speed = 1;
        public static int RotateLoading_loading_width = 2;
        public static int RotateLoading_shadow_position = 3;
        public static int[] RotateLoading;

        private styleable() {
        }

        static {
            styleable.RotateLoading = new int[]{2130968924, 2130968925, 2130968926, 2130969035};
        }
    }
}
