package com.selrovan.usersdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrovan.server.AccountServer;

import java.util.concurrent.Callable;

/**
 * Starts the account-server stand-in once and points the SDK at it (before HttpManager loads);
 * runs the main looper until a reply has arrived.
 */
final class TestServer {
	private static AccountServer server;

	static synchronized AccountServer get() {
		if (server == null) {
			server = new AccountServer();
			try {
				System.setProperty("selrovan.usersdk.server", server.start(0));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Idles the main looper until the condition holds, for 10 s at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
