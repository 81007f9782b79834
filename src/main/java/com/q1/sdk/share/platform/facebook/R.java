package com.q1.sdk.share.platform.facebook;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static int Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES = 2131755019;
		public static int Q1_BC_FACEBOOK_APP_ID = 2131755020;
		public static int Q1_BC_FACEBOOK_CLIENT_TOKEN = 2131755021;
	}
}
