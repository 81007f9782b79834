package com.q1.sdk.login;

public final class R {

    public static final class drawable {

        public static int q1_sdk_bg_account_conflict_confirm = 2131230957;

        public static int q1_sdk_bg_account_conflict_item = 2131230958;

        public static int q1_sdk_bg_account_conflict_panel = 2131230959;

        public static int q1_sdk_bg_account_conflict_recommend = 2131230960;

        private drawable() {
        }
    }

    public static final class layout {

        public static int q1_sdk_dialog_account_conflict = 2131492951;

        public static int q1_sdk_item_account_conflict = 2131492955;

        private layout() {
        }
    }

    public static final class id {

        public static int q1_sdk_btn_account_conflict_confirm = 2131296615;

        public static int q1_sdk_ll_account_conflict_item = 2131296616;

        public static int q1_sdk_rv_account_conflict = 2131296617;

        public static int q1_sdk_tv_account_conflict_last_login = 2131296618;

        public static int q1_sdk_tv_account_conflict_name = 2131296619;

        public static int q1_sdk_tv_account_conflict_recommend = 2131296620;

        private id() {
        }
    }

    private R() {
    }
}
