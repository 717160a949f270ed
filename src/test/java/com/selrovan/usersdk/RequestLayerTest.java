package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A login (100) sent through AccountController as YYHLoginActivity sends it reaches the
 * stand-in, and its reply (or a network failure) reaches the handler.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
	static {
		TestServer.get();
	}

	private static int names;

	/** Registers a fresh account on the stand-in (103) and returns its name. */
	static String register(Activity activity, String password) throws Exception {
		final String name = "u" + System.nanoTime() % 100000000 + names++;
		final Object[] reply = new Object[1];
		AccountRequester.getInstance(activity).register(name, PreferenceStore.encode(password),
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						reply[0] = msg;
					}
				}, 103);
		TestServer.waitFor(() -> reply[0] != null);
		return name;
	}

	static class Listener extends CallBackListener {
		LoginErrorMsg error;

		@Override
		public void onLoginSuccess(Activity activity, Account user) {
		}

		@Override
		public void onLoginError(Activity activity, LoginErrorMsg erro) {
			error = erro;
		}

		@Override
		public void onError(Activity activity, ErrorMsg erro) {
		}
	}

	@Test
	public void loginReplyIsParsedOrItsMessageReachesTheHandler() throws Exception {
		Activity activity = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		final String name = register(activity, "secret1");
		Listener listener = new Listener();

		AccountController.init(activity, listener).passwordLogin(name, PreferenceStore.encode("secret1"));
		TestServer.waitFor(() -> AccountManager.getCurrentUser() != null
				&& name.equals(AccountManager.getCurrentUser().userName));
		assertFalse(TextUtils.isEmpty(AccountManager.getCurrentUser().ticket));

		AccountController.init(activity, listener).passwordLogin(name, PreferenceStore.encode("wrong12"));
		TestServer.waitFor(() -> listener.error != null);
		assertEquals("密码错误", listener.error.message);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachableServerGivesTheNetworkFailureAfterTheRetries() throws Exception {
		Activity activity = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int closedPort = socket.getLocalPort();
		socket.close();
		AccountController.init(activity, new Listener());

		HttpManager.getInstance(activity).postRequest(new ArrayList(), "http://127.0.0.1:" + closedPort
				+ "/usersdk/user/login.json", AccountController.handler, 100);
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
	}
}
