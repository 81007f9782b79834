package com.q1.sdk.push.platform.firebase;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int Q1_BC_FIREBASE_CLEAN_PUSH = 2131755842;
    }
}
