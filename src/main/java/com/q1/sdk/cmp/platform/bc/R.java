package com.q1.sdk.cmp.platform.bc;

public final class R {

    private R(){}

    public final static class string {
        private string() {}

        public static int Q1_BC_Q1_PRIVACY_POLICY = 2131755028;
        public static int Q1_BC_USER_PROTOCOL = 2131755032;
        public static int Q1_BC_PRIVACY_HIDEREFUSE = 2131755848;
    }
}
