package com.selrovan.usersdk;

import static com.selrovan.usersdk.LoginScreen.click;
import static com.selrovan.usersdk.LoginScreen.fresh;
import static com.selrovan.usersdk.LoginScreen.login;
import static com.selrovan.usersdk.LoginScreen.main;
import static com.selrovan.usersdk.LoginScreen.open;
import static com.selrovan.usersdk.LoginScreen.register;
import static com.selrovan.usersdk.LoginScreen.shown;
import static com.selrovan.usersdk.LoginScreen.text;
import static com.selrovan.usersdk.LoginScreen.toolbarShown;
import static com.selrovan.usersdk.LoginScreen.type;
import static com.selrovan.usersdk.LoginScreen.until;
import static com.selrovan.usersdk.LoginScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register jobs (by phone and by user name) and the password reset of the login screen, run from
 * the demo's login button against the account-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

	@Test
	public void registerByPhoneWithCaptchaLogsIn() throws Exception {
		String phone = fresh("1");
		YYHMainActivity main = main();
		YYHLoginActivity login = toCaptchaStep(main, phone);
		type(login, "et_cell_un_auto_captcha", TestServer.get().lastCaptcha(phone));
		type(login, "et_cell_un_auto_psw", "phonepw1");
		click(login, "tv_btn_cell_unauto_register_login");
		until(() -> login.isFinishing());
		assertEquals(phone, AccountManager.getCurrentUser().userName);
		assertTrue(toolbarShown(main));
	}

	@Test
	public void oneKeyRegisterBySimNumberThenSetsPassword() throws Exception {
		String phone = fresh("1");
		YYHMainActivity main = main();
		YYHLoginActivity login = open(main, null);
		shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
		click(login, "tv_register");
		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true, "UTF-8"));
		try {
			click(login, "tv_cell_register");
			until(() -> shown(login, "rl_cell_auto"));
		} finally {
			System.setOut(out);
		}
		Matcher made = Pattern.compile("registered, password (\\S+)").matcher(sms.toString("UTF-8"));
		assertTrue(made.find());
		assertEquals("您的手机号已注册，密码是" + made.group(1) + "，为便于记忆，请修改密码", text(login, "tv_cell_auto_tip"));
		type(login, "et_cell_auto_new_psw", "newpass1");
		click(login, "tv_cell_auto_login");
		until(() -> login.isFinishing());
		assertTrue(ShadowToast.showedToast("修改成功"));
		assertEquals(phone, AccountManager.getCurrentUser().userName);
		assertTrue(toolbarShown(main));
	}

	@Test
	public void registerByUserNameThenBindPhone() throws Exception {
		String name = fresh("n"), phone = fresh("1");
		YYHMainActivity main = main();
		YYHLoginActivity login = toNameStep(main);
		type(login, "et_normal_register_username", name);
		type(login, "et_normal_register_psw", "regpass1");
		click(login, "tv_normal_register_login");
		until(() -> shown(login, "rl_normal_register_login_bind_phone"));
		type(login, "et_normal_register_login_bind_phone_cell_num", phone);
		click(login, "tv_btn_normal_register_login_bind_phone_get_captcha");
		until(() -> ShadowToast.showedToast("验证码已发送"));
		type(login, "et_normal_register_login_bind_phone_captcha", TestServer.get().lastCaptcha(phone));
		click(login, "tv_btn_normal_register_login_bind_phone");
		until(() -> login.isFinishing());
		assertEquals(name, AccountManager.getCurrentUser().userName);
		assertEquals(phone, AccountManager.getCurrentUser().phone);
		assertTrue(toolbarShown(main));
	}

	@Test
	public void registerRefusesTakenNameThenSkipsBinding() throws Exception {
		String taken = fresh("n"), name = fresh("n");
		register(taken, "other12");
		YYHMainActivity main = main();
		YYHLoginActivity login = toNameStep(main);
		type(login, "et_normal_register_username", taken);
		type(login, "et_normal_register_psw", "regpass1");
		click(login, "tv_normal_register_login");
		until(() -> ShadowToast.showedToast("账号已存在"));
		assertTrue(shown(login, "rl_normal_register"));
		type(login, "et_normal_register_username", name);
		click(login, "tv_normal_register_login");
		until(() -> shown(login, "rl_normal_register_login_bind_phone"));
		click(login, "tv_btn_normal_register_login_bind_phone_cancel");
		until(() -> login.isFinishing());
		assertEquals(name, AccountManager.getCurrentUser().userName);
		assertTrue(toolbarShown(main));
	}

	@Test
	public void phoneRegisterRefusesShortPasswordAndWrongCaptcha() throws Exception {
		YYHLoginActivity login = toCaptchaStep(main(), fresh("1"));
		type(login, "et_cell_un_auto_captcha", "000000");
		type(login, "et_cell_un_auto_psw", "abc");
		assertFalse(view(login, "tv_btn_cell_unauto_register_login").isEnabled());
		type(login, "et_cell_un_auto_psw", "phonepw1");
		click(login, "tv_btn_cell_unauto_register_login");
		until(() -> ShadowToast.showedToast("验证码错误"));
		assertTrue(shown(login, "rl_un_auto_captcha"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void resetPasswordByPhoneCaptcha() throws Exception {
		String phone = fresh("1");
		register(phone, "oldpass1");
		YYHMainActivity main = main();
		YYHLoginActivity login = open(main, null);
		click(login, "tv_btn_tip");
		type(login, "et_reset_psw_login_info", phone);
		click(login, "tv_btn_rl_reset_psw_phone_btn_right");
		until(() -> shown(login, "rl_reset_psw_phone_captcha"));
		click(login, "tv_btn_reset_psw_phone_captcha_get_captcha");
		until(() -> ShadowToast.showedToast("已发送至手机"));
		type(login, "et_reset_psw_phone_captcha", TestServer.get().lastCaptcha(phone));
		type(login, "et_reset_psw_phone_captcha_new_psw", "newpass1");
		click(login, "tv_btn_rl_reset_psw_phone_btn_right");
		until(() -> ShadowToast.showedToast("密码修改成功"));
		login(main, phone, "newpass1");
		assertEquals(phone, AccountManager.getCurrentUser().userName);
	}

	@Test
	public void resetPasswordByEmailLink() throws Exception {
		YYHLoginActivity login = open(main(), null);
		click(login, "tv_btn_tip");
		type(login, "et_reset_psw_login_info", "maildemo");
		click(login, "tv_btn_rl_reset_psw_phone_btn_right");
		until(() -> text(login, "tv_reset_password_msg").contains("mail@example.com"));
		click(login, "tv_btn_rl_reset_psw_phone_btn_right");
		until(() -> TestServer.get().lastCaptcha("mail@example.com") != null);
		until(() -> text(login, "tv_reset_password_msg")
				.equals(login.getString(Res.getResourceId("string", "yyh_retrieve_psw"))));
	}

	/** Register, then "用户名注册". */
	private static YYHLoginActivity toNameStep(YYHMainActivity main) {
		YYHLoginActivity login = open(main, null);
		click(login, "tv_register");
		click(login, "tv_btn_tip");
		return login;
	}

	/** Register, phone register (no SIM number), the phone number, send the captcha. */
	private static YYHLoginActivity toCaptchaStep(YYHMainActivity main, String phone) throws Exception {
		YYHLoginActivity login = open(main, null);
		click(login, "tv_register");
		click(login, "tv_cell_register");
		type(login, "et_cell_un_auto", phone);
		click(login, "tv_cell_un_auto_captcha");
		until(() -> shown(login, "rl_un_auto_captcha"));
		return login;
	}
}
