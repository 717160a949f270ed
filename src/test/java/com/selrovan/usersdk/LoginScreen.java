package com.selrovan.usersdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the demo's login screen for the login-job tests: opens it, types into its fields, clicks
 * its buttons and runs the main looper (with its delays) until the stand-in's replies have landed.
 */
final class LoginScreen {
	private static int serial = (int) (System.nanoTime() % 9000000);

	/** A host callback that records what the SDK reports. */
	static final class Recorder extends CallBackListener {
		Account account;
		LoginErrorMsg error;

		@Override
		public void onLoginSuccess(Activity activity, Account user) {
			account = user;
		}

		@Override
		public void onLoginError(Activity activity, LoginErrorMsg erro) {
			error = erro;
		}

		@Override
		public void onError(Activity activity, ErrorMsg erro) {
		}
	}

	static YYHMainActivity main() {
		TestServer.get();
		return Robolectric.buildActivity(YYHMainActivity.class).setup().get();
	}

	/** Opens the login screen by the demo's login button, or through AccountManager with the given listener. */
	static YYHLoginActivity open(YYHMainActivity main, CallBackListener listener) {
		if (listener == null) {
			click(main, "btn_login");
		} else {
			AccountManager.openYYHLoginActivity(main, 1, listener, true);
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(YYHLoginActivity.class, intent).setup().get();
	}

	/** A fresh name (with the prefix) or, with prefix "1", a fresh 11-digit phone number. */
	static String fresh(String prefix) {
		return prefix + (prefix.equals("1") ? "39" + (10000000 + ++serial % 90000000) : "" + ++serial);
	}

	static View view(Activity a, String id) {
		return a.findViewById(Res.getResourceId("id", id));
	}

	static void type(Activity a, String id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	static void click(Activity a, String id) {
		view(a, id).performClick();
	}

	static boolean shown(Activity a, String id) {
		return view(a, id).getVisibility() == View.VISIBLE;
	}

	/** The last shown dialog of this class, or null. */
	static <T extends Dialog> T dialog(Class<T> type) {
		T found = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			found = type.isInstance(shown) ? type.cast(shown) : found;
		}
		return found;
	}

	/** Whether a toast of the SDK's own layout showed this text. */
	static boolean customToast(String text) {
		return ShadowToast.showedCustomToast(text, Res.getResourceId("id", "yyh_account_openname"));
	}

	static boolean toolbarShown(YYHMainActivity main) {
		return main.toolBar != null && main.toolBar.rootView.isShown();
	}

	/** Runs the main looper, advancing its clock, until the condition holds (10 s at most). */
	static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Creates an account on the stand-in, with the password encoded as the SDK sends it. A phone
	 * number is verified by captcha first, so the account keeps it as its phone.
	 */
	static void register(String name, String password) throws Exception {
		if (name.startsWith("1")) {
			post("/captcha/send.json", "type=0&receiver=" + name);
			post("/captcha/verify.json", "type=0&receiver=" + name + "&code=" + TestServer.get().lastCaptcha(name));
		}
		post("/user/register.json", "login=" + name + "&password=" + URLEncoder.encode(PreferenceStore.encode(password), "UTF-8"));
	}

	private static void post(String path, String form) throws Exception {
		TestServer.get();
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("selrovan.usersdk.server") + path)
				.openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(("app_id=1001&app_key=selrovan_demo_key&" + form).getBytes("UTF-8"));
		out.close();
		String reply = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		if (!reply.contains("\"status\":0")) {
			throw new AssertionError(path + " " + reply);
		}
	}

	/** Logs in by name and password from the demo's login button and waits until the screen closes. */
	static YYHLoginActivity login(YYHMainActivity main, String name, String password) throws Exception {
		YYHLoginActivity login = open(main, null);
		type(login, "et_username", name);
		type(login, "et_password", password);
		click(login, "tv_login");
		until(() -> login.isFinishing());
		return login;
	}
}
