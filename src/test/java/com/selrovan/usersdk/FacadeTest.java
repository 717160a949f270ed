package com.selrovan.usersdk;

import static com.selrovan.usersdk.LoginScreen.click;
import static com.selrovan.usersdk.LoginScreen.fresh;
import static com.selrovan.usersdk.LoginScreen.register;
import static com.selrovan.usersdk.LoginScreen.type;
import static com.selrovan.usersdk.LoginScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.iapppay.mpay.main.SDKApi;
import com.iapppay.mpay.tools.PayRequest;
import com.selrovan.model.ErrorMsg;
import com.telmevia.sdk.*;
import com.telmevia.sdk.AccountCallback;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game facade YYHSDKAPI, called from a plain host Activity against the account-server
 * stand-in and the payment stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FacadeTest {

	/** The game's side: records what the facade reports. */
	static final class Game implements InitCallback, AccountCallback, LoginCallback, PayCallback {
		String initError, payResult;
		boolean finished, cancelled, loggedOut;
		Account account, switchedTo;
		ErrorMsg loginError;

		public void onFinish() { finished = true; }
		public void onError(String msg) { initError = msg; }
		public void onLogout() { loggedOut = true; }
		public void onSwitchAccount(Account oldAccount, Account newAccount) { switchedTo = newAccount; }
		public void onLoginError(Activity act, ErrorMsg msg) { loginError = msg; }
		public void onLoginSuccess(Activity act, Account user) { account = user; }
		public void onLoginCancel() { cancelled = true; }
		public void onPayFaild(int code, String msg) { payResult = code + " " + msg; }
		public void onPaySuccess(int code, String signValue, String info) { payResult = code + " " + signValue; }
	}

	private final Game game = new Game();
	private Activity host;

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	static CPInfo cpInfo() {
		CPInfo info = new CPInfo();
		info.appid = "3000";
		info.appkey = "pay_demo_key";
		info.loginId = 1001;
		info.loginKey = "selrovan_demo_key";
		return info;
	}

	/** A plain host activity and the facade initialised on it; returns the splash's intent. */
	private Intent init() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		AccountManager.clearCurrentUser();
		YYHSDKAPI.initSDKAPI(host, cpInfo(), game, game);
		return shadowOf(host).getNextStartedActivity();
	}

	private YYHLoginActivity openLogin() {
		YYHSDKAPI.login(host, game);
		return Robolectric.buildActivity(YYHLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	/** Logs a fresh account in through YYHSDKAPI.login; returns its name. */
	private String login() throws Exception {
		String name = fresh("f");
		register(name, "secret1");
		YYHLoginActivity login = openLogin();
		type(login, "et_username", name);
		type(login, "et_password", "secret1");
		click(login, "tv_login");
		until(() -> game.account != null);
		return name;
	}

	@Test
	public void initOpensTheSplashAndFinishesWhenItEnds() throws Exception {
		YYHSplashActivity splash = Robolectric.buildActivity(YYHSplashActivity.class, init()).setup().get();
		assertNull(game.initError);
		assertFalse(game.finished);
		TestServer.waitFor(() -> game.finished);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void initRefusesAnInvalidCpInfoOrAMissingAccountCallback() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		CPInfo info = cpInfo();
		info.loginId = 0;
		YYHSDKAPI.initSDKAPI(host, info, game, game);
		assertEquals("cpInfo参数异常", game.initError);
		YYHSDKAPI.initSDKAPI(host, cpInfo(), game, null);
		assertEquals("accountCallback不能为空", game.initError);
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void loginReportsErrorSuccessAndCancel() throws Exception {
		init();
		String name = fresh("f");
		register(name, "secret1");
		YYHLoginActivity login = openLogin();
		type(login, "et_username", name);
		type(login, "et_password", "wrong12");
		click(login, "tv_login");
		until(() -> game.loginError != null);
		assertEquals(1002, game.loginError.status);
		assertFalse(YYHSDKAPI.isLogined(host));
		type(login, "et_password", "secret1");
		click(login, "tv_login");
		until(() -> game.account != null);
		assertEquals(name, game.account.userName);
		assertTrue(YYHSDKAPI.isLogined(host));
		assertSame(game.account, YYHSDKAPI.getAccount(host));

		assertFalse(game.cancelled);
		openLogin().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.cancelled);
	}

	@Test
	public void accountCenterOpensOnlyWhenLoggedIn() throws Exception {
		init();
		YYHSDKAPI.openAccountCenter(host);
		assertTrue(ShadowToast.showedToast("请先登录"));
		assertNull(shadowOf(host).getNextStartedActivity());
		login();
		YYHSDKAPI.openAccountCenter(host, 1);
		assertEquals(YYHAccountCenter.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountCenterTellsTheGameOfSwitchAndLogout() throws Exception {
		init();
		String name = login();
		YYHSDKAPI.openAccountCenter(host);
		final YYHAccountCenter center = Robolectric.buildActivity(YYHAccountCenter.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		click(center, "tv_btn_switch_account");
		until(() -> ShadowDialog.getLatestDialog() instanceof SubAccountDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(Res.getResourceId("id", "tv_btn_register_sub_account")).performClick();
		dialog.findViewById(Res.getResourceId("id", "tv_btn_sub_create_login")).performClick();
		until(() -> game.switchedTo != null);
		assertSame(AccountManager.getCurrentUser(), game.switchedTo);
		assertFalse(name.equals(game.switchedTo.userName));
		click(center, "yyh_center_cancellation_show");
		click(center, "yyh_center_btn_cancellation");
		assertTrue(game.loggedOut);
		assertFalse(YYHSDKAPI.isLogined(host));
	}

	@Test
	public void toolbarShowsAndHides() throws Exception {
		init();
		login();
		Field instance = YYHToolBar.class.getDeclaredField("instance");
		instance.setAccessible(true);
		YYHSDKAPI.showToolbar(true);
		assertTrue(((YYHToolBar) instance.get(null)).rootView.isShown());
		YYHSDKAPI.showToolbar(false);
		assertFalse(((YYHToolBar) instance.get(null)).rootView.isShown());
	}

	@Test
	public void payIsUnpaidAndSuccessNeedsALegalSignature() throws Exception {
		init();
		login();
		YYHSDKAPI.stratPay(host, new PayParam(1, 10, 1, "order2"), game);
		until(() -> game.payResult != null);
		assertEquals("2004 取消支付", game.payResult);

		Field code = SDKApi.class.getDeclaredField("resultCode");
		code.setAccessible(true);
		code.setInt(null, 1001);
		try {
			game.payResult = null;
			YYHSDKAPI.stratPay(host, new PayParam(1, 10, 1, "order3"), game);
			until(() -> game.payResult != null);
		} finally {
			code.setInt(null, 1003);
		}
		assertTrue(game.payResult, game.payResult.startsWith("2001 "));
		String signed = game.payResult.substring(5);
		assertTrue(signed.contains("exorderno=order3&price=10&") && PayRequest.isLegalSign(signed, "pay_demo_key"));
		new PayResultHandler(game, host).onPayResult(1001, signed.replace("price=10", "price=1"), "支付成功");
		assertEquals("2002 支付失败", game.payResult);
	}

	// The demo's 支付: before a login it asks for one; after a login through 登录 the stand-in's
	// unpaid answer reaches PayResultCallback2's toast.
	@Test
	public void payWhileLoggedOutAsksToLogInAlsoFromTheDemoPayButton() throws Exception {
		init();
		YYHSDKAPI.stratPay(host, new PayParam(1, 10, 1, "order1"), game);
		assertTrue(ShadowToast.showedToast("请先登录"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(game.payResult);

		YYHSDKAPI.cpInfo = null; // the demo inits the facade itself
		YYHMainActivity main = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		LinearLayout container = (LinearLayout) main.findViewById(Res.getResourceId("id", "yyh_container"));
		Button pay = (Button) container.getChildAt(container.getChildCount() - 1);
		assertEquals("支付", pay.getText().toString());
		pay.performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		String name = fresh("f");
		register(name, "secret1");
		LoginScreen.login(main, name, "secret1");
		pay.performClick();
		until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
	}
}
