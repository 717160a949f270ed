package com.selrovan.usersdk;

import static com.selrovan.usersdk.LoginScreen.click;
import static com.selrovan.usersdk.LoginScreen.customToast;
import static com.selrovan.usersdk.LoginScreen.dialog;
import static com.selrovan.usersdk.LoginScreen.fresh;
import static com.selrovan.usersdk.LoginScreen.login;
import static com.selrovan.usersdk.LoginScreen.main;
import static com.selrovan.usersdk.LoginScreen.open;
import static com.selrovan.usersdk.LoginScreen.register;
import static com.selrovan.usersdk.LoginScreen.text;
import static com.selrovan.usersdk.LoginScreen.toolbarShown;
import static com.selrovan.usersdk.LoginScreen.type;
import static com.selrovan.usersdk.LoginScreen.until;
import static com.selrovan.usersdk.LoginScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Login jobs of the login screen (password, quick game, third-party, ticket and cancel), run from
 * the demo's login button against the account-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	@Test
	public void userNameAndPasswordLoginWelcomesAndShowsToolbar() throws Exception {
		String name = fresh("u");
		register(name, "secret1");
		YYHMainActivity main = main();
		login(main, name, "secret1");
		assertEquals(name, AccountManager.getCurrentUser().userName);
		assertTrue(customToast(name + "\n欢迎回来"));
		assertTrue(toolbarShown(main));
	}

	@Test
	public void loginRefusesEmptyOrShortPasswordAndReportsWrongOne() throws Exception {
		String name = fresh("u");
		register(name, "secret1");
		LoginScreen.Recorder host = new LoginScreen.Recorder();
		YYHLoginActivity login = open(main(), host);
		type(login, "et_username", name);
		assertFalse(view(login, "tv_login").isEnabled());
		type(login, "et_password", "123");
		assertFalse(view(login, "tv_login").isEnabled());
		type(login, "et_password", "wrong12");
		click(login, "tv_login");
		until(() -> host.error != null);
		assertTrue(ShadowToast.showedToast("密码错误"));
		assertEquals(1002, host.error.status);
		assertNull(host.account);
	}

	@Test
	public void quickGameRegistersSetsPasswordThenLogsInWithSavedAccount() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		YYHMainActivity main = main();
		YYHLoginActivity login = open(main, null);
		click(login, "rl_btn_fast");
		until(() -> text(login, "et_username").startsWith("guest"));
		String guest = text(login, "et_username");
		type(login, "et_password", "mypass1");
		click(login, "tv_login");
		until(() -> login.isFinishing());
		assertEquals(guest, AccountManager.getCurrentUser().userName);
		assertTrue(toolbarShown(main));

		AccountManager.zleanUserTicket(1989);
		YYHToolBar first = main.toolBar;
		YYHLoginActivity again = open(main, null);
		click(again, "rl_btn_fast");
		until(() -> again.isFinishing());
		assertEquals(guest, AccountManager.getCurrentUser().userName);
		assertNotSame(first, main.toolBar);
		assertTrue(toolbarShown(main));
	}

	@Test
	public void weiboQqAndRenrenLoginTakeTheTokenFromTheRedirect() throws Exception {
		YYHMainActivity main = main();
		String[][] providers = {{"rl_btn_weibo", "WEIBO_SINA_ACCOUNT"}, {"rl_btn_qq", "QQ_OPEN_ACCOUNT"},
				{"tv_btn_renren", "SNS_RENREN_ACCOUNT"}};
		for (String[] provider : providers) {
			AccountManager.zleanUserTicket(1989);
			YYHLoginActivity login = open(main, null);
			click(login, provider[0]);
			AuthWebDialog dialog = dialog(AuthWebDialog.class);
			String page = shadowOf(dialog.webView).getLastLoadedUrl();
			// While the provider's page loads, a key other than back leaves the login open.
			shadowOf(dialog.webView).getWebViewClient().onPageStarted(dialog.webView, page, null);
			dialog.loadingDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
			assertTrue(dialog.isShowing());
			String redirect = Uri.parse(page).getQueryParameter("redirect_uri");
			shadowOf(dialog.webView).getWebViewClient().onPageStarted(dialog.webView,
					redirect + "#access_token=" + fresh("t") + "&expires_in=3600", null);
			until(() -> login.isFinishing());
			assertEquals(provider[1], AccountManager.getCurrentUser().accountType);
			assertTrue(toolbarShown(main));
		}
		assertTrue(customToast("使用第三方登录，您只能在您的授权方修改或找回密码"));
	}

	@Test
	public void reopeningLoginLogsInByTicket() throws Exception {
		String name = fresh("u");
		register(name, "secret1");
		YYHMainActivity main = main();
		login(main, name, "secret1");
		YYHToolBar first = main.toolBar;
		YYHLoginActivity again = open(main, null);
		assertTrue(dialog(TicketLoginDialog.class).isShowing());
		until(() -> again.isFinishing());
		assertEquals(name, AccountManager.getCurrentUser().userName);
		assertTrue(customToast("可以在用户中心切换您应用汇账号"));
		assertNotSame(first, main.toolBar);
		assertTrue(toolbarShown(main));
	}

	@Test
	public void ticketDialogListsSubAccountsAndCreatesOne() throws Exception {
		String name = fresh("u");
		register(name, "secret1");
		YYHMainActivity main = main();
		login(main, name, "secret1");
		long opened = System.currentTimeMillis();
		YYHLoginActivity again = open(main, null);
		dialog(TicketLoginDialog.class).findViewById(Res.getResourceId("id", "yyh_dialog_tv_btn")).performClick();
		until(() -> dialog(SubAccountDialog.class) != null);
		SubAccountDialog accounts = dialog(SubAccountDialog.class);
		assertEquals(1, accounts.accounts.size());
		accounts.findViewById(Res.getResourceId("id", "tv_btn_register_sub_account")).performClick();
		assertEquals(name + "@1", accounts.nicknameEdit.getText().toString());
		accounts.findViewById(Res.getResourceId("id", "tv_btn_sub_create_login")).performClick();
		until(() -> again.isFinishing());
		assertEquals(name + "@1", AccountManager.getCurrentUser().nickName);
		assertTrue(toolbarShown(main));
		// The dialog's delayed ticket login (a 2 s timer) must have passed before the next test.
		Thread.sleep(Math.max(0, opened + 2500 - System.currentTimeMillis()));
	}

	@Test
	public void backCancelsLoginWithCode100() {
		LoginScreen.Recorder host = new LoginScreen.Recorder();
		YYHLoginActivity login = open(main(), host);
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(100, host.error.status);
		assertNull(AccountManager.getCurrentUser());
	}
}
