package com.q1.sdk.login.platform.facebook;

public final class R {
    private R() {
    }

    public static final class string {
        public static int Q1_BC_FACEBOOK_APP_ID = 2131755020;
        public static int Q1_BC_FACEBOOK_CLIENT_TOKEN = 2131755021;
        public static int Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM = 2131755022;

        public static int Q1_BC_FACEBOOK_FRIEND = 2131755840;

        private string() {
        }
    }

}
