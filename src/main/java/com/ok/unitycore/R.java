package com.ok.unitycore;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099718;
        public static final int colorBlack = 2131099719;
        public static final int colorBlue = 2131099720;
        public static final int colorGray = 2131099721;
        public static final int colorOrange = 2131099722;
        public static final int colorPrimary = 2131099723;
        public static final int colorPrimaryDark = 2131099724;
        public static final int colorWhite = 2131099725;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dialog_privacy_bg = 2131230890;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_enter = 2131296393;
        public static final int btn_exit = 2131296394;
        public static final int layout_to_do = 2131296502;
        public static final int line = 2131296506;
        public static final int tv_note = 2131296749;
        public static final int tv_privacy_scroll = 2131296750;
        public static final int tv_privacy_tips = 2131296751;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_privacy = 2131492905;

        private layout() {
        }
    }

    public static final class string {
        public static final int privacy_agree = 2131755584;
        public static final int privacy_exit = 2131755585;
        public static final int privacy_tips = 2131755586;
        public static final int privacy_tips_key1 = 2131755587;
        public static final int privacy_tips_key2 = 2131755588;
        public static final int users_note = 2131755822;

        private string() {
        }
    }

    public static final class style {
        public static final int PrivacyThemeDialog = 2131820732;

        private style() {
        }
    }
}
