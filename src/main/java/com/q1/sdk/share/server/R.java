package com.q1.sdk.share.server;

public final class R {
	private R() {
	}
}
