package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Account center jobs (the six pages of YYHAccountCenter) and switching account from the demo,
 * logged in through the login screen against the account-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterJobsTest {
	private YYHMainActivity main;
	private YYHAccountCenter center;
	private String name;

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	// Page 0: the account's information (117 is sent on opening).
	@Test
	public void firstPageShowsTheAccount() throws Exception {
		openCenter();
		assertEquals("(" + AccountManager.getCurrentUser().userId + ")", text(center, "yyh_center_openid"));
		assertEquals("（手机号：未绑定）", text(center, "yyh_center_bindphone_msg"));
		assertEquals("（QQ号：未绑定）", text(center, "yyh_center_bindqq_msg"));
	}

	// Page 0: change password (115).
	@Test
	public void changePassword() throws Exception {
		openCenter();
		click(center, "yyh_center_changepsw_show");
		type(center, "yyh_password_old", "secret1");
		type(center, "yyh_password_new", "secret2");
		assertTrue(view(center, "yyh_center_btn_changepsw").isEnabled());
		click(center, "yyh_center_btn_changepsw");
		until(() -> ShadowToast.showedToast("修改成功"));
		assertEquals(View.GONE, view(center, "yyh_center_changepsw_area").getVisibility());
	}

	// Page 0 rule: a wrong old password shows the server's message; a short new one never leaves.
	@Test
	public void changePasswordWithAWrongOldPassword() throws Exception {
		openCenter();
		click(center, "yyh_center_changepsw_show");
		type(center, "yyh_password_old", "secret1");
		type(center, "yyh_password_new", "abc");
		click(center, "yyh_center_btn_changepsw");
		assertTrue(ShadowToast.showedToast("密码长度需6-18位"));
		type(center, "yyh_password_old", "wrong12");
		type(center, "yyh_password_new", "secret2");
		click(center, "yyh_center_btn_changepsw");
		until(() -> ShadowToast.showedToast("原密码错误"));
		assertEquals(View.VISIBLE, view(center, "yyh_center_changepsw_area").getVisibility());
	}

	// Page 0: bind phone after the old-phone check (116, 110, 112), on an account registered by
	// phone; the check of the new number sends no captcha to the old one.
	@Test
	public void bindAnotherPhoneAfterTheOldPhoneCheck() throws Exception {
		final String old = LoginScreen.fresh("1"), phone = LoginScreen.fresh("1");
		main = LoginScreen.main();
		final YYHLoginActivity login = LoginScreen.open(main, null);
		click(login, "tv_register");
		click(login, "tv_cell_register");
		type(login, "et_cell_un_auto", old);
		click(login, "tv_cell_un_auto_captcha");
		until(() -> TestServer.get().lastCaptcha(old) != null);
		type(login, "et_cell_un_auto_captcha", TestServer.get().lastCaptcha(old));
		type(login, "et_cell_un_auto_psw", "phonepw1");
		click(login, "tv_btn_cell_unauto_register_login");
		until(() -> login.isFinishing());
		name = old;
		button("打开用户中心").performClick();
		startCenter();
		String oldCaptcha = TestServer.get().lastCaptcha(old);

		click(center, "yyh_center_bindphone_area_show");
		assertEquals(View.VISIBLE, view(center, "yyh_center_original_phone").getVisibility());
		type(center, "yyh_input_phonenum_original", phone);
		click(center, "yyh_center_bindphone_original");
		assertTrue(centeredToast("原始手机验证不正确"));
		type(center, "yyh_input_phonenum_original", old);
		click(center, "yyh_center_bindphone_original");
		assertEquals(View.VISIBLE, view(center, "yyh_center_bindphone_area").getVisibility());
		type(center, "yyh_input_phonenum", phone);
		click(center, "yyh_get_capture_phoneway");
		until(() -> ShadowToast.showedToast("已发送至手机"));
		type(center, "yyh_capture_num_phoneway", TestServer.get().lastCaptcha(phone));
		click(center, "yyh_center_bindphone");
		until(() -> text(center, "yyh_center_bindphone_msg").equals("（手机号：13*******" + phone.substring(9) + "）"));
		assertEquals(View.GONE, view(center, "yyh_center_bindphone_area").getVisibility());
		assertEquals(oldCaptcha, TestServer.get().lastCaptcha(old));
	}

	// Page 0 rule: only an 11-digit phone number enables the captcha button.
	@Test
	public void phoneNumberOfTheWrongLength() throws Exception {
		openCenter();
		click(center, "yyh_center_bindphone_area_show");
		type(center, "yyh_input_phonenum", "1390000000");
		assertFalse(view(center, "yyh_get_capture_phoneway").isEnabled());
		type(center, "yyh_input_phonenum", "13900000000");
		assertTrue(view(center, "yyh_get_capture_phoneway").isEnabled());
		type(center, "yyh_input_phonenum", "139000000001");
		assertFalse(view(center, "yyh_get_capture_phoneway").isEnabled());
	}

	// Page 0: bind QQ (113).
	@Test
	public void bindQq() throws Exception {
		openCenter();
		bindQq("12345678");
		assertEquals(View.GONE, view(center, "yyh_center_bindqq_area").getVisibility());
		assertTrue(AccountManager.getCurrentUser().actived);
	}

	// Page 0: logout tells the host (onLogout) and the demo hides its toolbar.
	@Test
	public void logoutHidesTheToolbar() throws Exception {
		openCenter();
		assertTrue(LoginScreen.toolbarShown(main));
		click(center, "yyh_center_cancellation_show");
		click(center, "yyh_center_btn_cancellation");
		assertTrue(center.isFinishing());
		assertNull(AccountManager.getCurrentUser());
		assertFalse(LoginScreen.toolbarShown(main));
	}

	// Page 0: switch account (213), here to a new sub-account (214), then ticket login (200); the
	// page then serves the new account (bind QQ).
	@Test
	public void switchAccountFromTheFirstPage() throws Exception {
		openCenter();
		click(center, "tv_btn_switch_account");
		Dialog dialog = subAccountDialog(null);
		click(dialog, "tv_btn_register_sub_account");
		assertEquals(name + "@1", text(dialog, "et_sub_acc_nickname"));
		click(dialog, "tv_btn_sub_create_login");
		until(() -> text(center, "yyh_center_username").equals(name + "@1"));
		assertFalse(name.equals(AccountManager.getCurrentUser().userName));
		bindQq("34567890");
	}

	// Activities: list (118), claim a code (119), copy it.
	@Test
	public void activitiesClaimAndCopyACode() throws Exception {
		openCenter();
		bindQq("23456789");
		click(center, "yyh_center_tv_huodong");
		final ListView list = (ListView) view(center, "yyh_center_active_listview");
		until(() -> list.getChildCount() > 2);
		Button claim = (Button) row(list, 0).findViewById(id("yyh_active_btn"));
		assertEquals("我要领取", claim.getText().toString());
		claim.performClick();
		until(() -> ((TextView) row(list, 0).findViewById(id("yyh_active_btn"))).getText().equals("已领取"));
		View row = row(list, 0);
		String code = ((TextView) row.findViewById(id("yyh_active_code"))).getText().toString();
		assertTrue(code, code.startsWith("GIFT1-"));
		row.findViewById(id("yyh_active_copy")).performClick();
		ClipboardManager clip = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clip.getText().toString());
	}

	// Activities: pulling the list down reloads it (118).
	@Test
	public void activitiesRefresh() throws Exception {
		openCenter();
		click(center, "yyh_center_tv_huodong");
		final ZCListView list = (ZCListView) view(center, "yyh_center_active_listview");
		until(() -> list.getChildCount() > 2);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			list.onTouchEvent(MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? 0 : 900, 0));
		}
		final TextView tip = (TextView) list.findViewById(id("yyh_center_tv_update_tips"));
		assertEquals("正在刷新...", tip.getText().toString());
		until(() -> tip.getText().toString().equals("下拉刷新"));
		assertEquals(10, items(list));
	}

	// Activities: "加载更多" appends the second page (118 from 10); the last page drops the footer.
	@Test
	public void activitiesLoadMore() throws Exception {
		openCenter();
		click(center, "yyh_center_tv_huodong");
		final ListView list = (ListView) view(center, "yyh_center_active_listview");
		until(() -> list.getChildCount() > 2);
		assertEquals(10, items(list));
		list.findViewById(id("yyh_center_jingpin_btn_getmore")).performClick();
		until(() -> items(list) == 12);
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("往期活动12", lastTitle(list, "yyh_active_title"));
	}

	// Activities rule: an account that is not activated is sent to page 0 instead of claiming.
	@Test
	public void claimOnAnAccountNotActivated() throws Exception {
		openCenter();
		click(center, "yyh_center_tv_huodong");
		final ListView list = (ListView) view(center, "yyh_center_active_listview");
		until(() -> list.getChildCount() > 2);
		row(list, 0).findViewById(id("yyh_active_btn")).performClick();
		assertTrue(centeredToast("请先绑定手机或邮箱，激活账号"));
		assertEquals(0, center.viewPager.getCurrentItem());
	}

	// Tips: home and categories (207 twice), items (215), detail (216), recommendations (217), a
	// recommended article, back to the list.
	@Test
	public void tips() throws Exception {
		openCenter();
		click(center, "yyh_center_tv_tips");
		final ViewGroup categories = (ViewGroup) view(center, "gv_tips_category");
		final ListView items = (ListView) view(center, "lv_tips_items");
		until(() -> categories.getChildCount() == 3 && items.getAdapter().getCount() == 5);
		categories.getChildAt(1).performClick();
		final ViewGroup tags = (ViewGroup) view(center, "gv_tips_sub_category");
		until(() -> tags.getChildCount() == 2);
		tags.getChildAt(0).performClick();
		until(() -> items.getVisibility() == View.VISIBLE && items.getAdapter().getCount() == 2 && items.getChildCount() == 2);
		items.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, view(center, "rl_details").getVisibility());
		assertEquals("新手入门指南", text(center, "tv_title"));
		final LinearLayout recommend = (LinearLayout) view(center, "ll_recommend_list");
		until(() -> recommend.getChildCount() == 3);
		assertEquals("每日任务清单", ((TextView) recommend.getChildAt(0)).getText().toString());
		// A recommended article shows its own recommendations only.
		recommend.getChildAt(0).performClick();
		assertEquals("每日任务清单", text(center, "tv_title"));
		until(() -> recommend.getChildCount() != 3 || !"每日任务清单".equals(((TextView) recommend.getChildAt(0)).getText().toString()));
		assertEquals(3, recommend.getChildCount());
		assertEquals("新手入门指南", ((TextView) recommend.getChildAt(0)).getText().toString());
		// 返回列表 shows the list, and then one back closes the center.
		click(center, "tv_btn_back");
		assertEquals(View.VISIBLE, view(center, "rl_views").getVisibility());
		center.onBackPressed();
		assertTrue(center.isFinishing());
	}

	// Pay: balance (218), records (219), more, the next page (219 from 10) on scrolling, open-shop
	// button (a short screen shows two records first).
	@Test
	@Config(qualifiers = "h520dp")
	public void payPage() throws Exception {
		login();
		final Activity[] shop = new Activity[1];
		AccountManager.openYYHAccountCenter(main, 1, false, null, new AccountCenterOpenShopListener() {
			@Override
			public boolean openShop(Activity activity) {
				shop[0] = activity;
				return true;
			}
		});
		startCenter();
		click(center, "yyh_center_tv_pay");
		final ListView records = (ListView) view(center, "yyh_lv_pay_record");
		until(() -> text(center, "yyh_tv_yue_dou").equals("120.0豆") && records.getChildCount() == 2);
		assertEquals(View.VISIBLE, view(center, "yyh_tv_more").getVisibility());
		click(center, "yyh_tv_more");
		until(() -> records.getChildCount() == 10);
		assertEquals("收起记录", text(center, "yyh_tv_more"));
		long now = SystemClock.uptimeMillis();
		view(center, "yyh_sv").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
		until(() -> records.getChildCount() == 12);
		click(center, "yyh_tv_btn_open");
		assertSame(center, shop[0]);
	}

	// Featured apps (114): download, open an installed one, detail.
	@Test
	public void featuredApps() throws Exception {
		openCenter();
		ComponentName game = new ComponentName("com.example.fruitmatch", "com.example.fruitmatch.Main");
		shadowOf(center.getPackageManager()).addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(center.getPackageManager()).addIntentFilterForActivity(game, launcher);
		PackageInfo racer = new PackageInfo();
		racer.packageName = "com.example.racer";
		racer.applicationInfo = new ApplicationInfo();
		racer.applicationInfo.packageName = racer.packageName;
		shadowOf(center.getPackageManager()).installPackage(racer);
		click(center, "yyh_center_tv_jingpin");
		final ListView apps = (ListView) view(center, "yyh_center_jingpin_listview");
		until(() -> apps.getChildCount() > 3);
		TextView download = (TextView) row(apps, 0).findViewById(id("yyh_center_btn_app_download"));
		assertEquals("下载", download.getText().toString());
		download.performClick();
		assertTrue(shadowOf(center).getNextStartedActivity().getDataString().contains("/static/app1.apk?channel="));
		TextView open = (TextView) row(apps, 1).findViewById(id("yyh_center_btn_app_download"));
		assertEquals("打开", open.getText().toString());
		open.performClick();
		assertEquals(game, shadowOf(center).getNextStartedActivity().getComponent());
		// An installed app without a launcher activity opens nothing.
		TextView noLauncher = (TextView) row(apps, 2).findViewById(id("yyh_center_btn_app_download"));
		assertEquals("打开", noLauncher.getText().toString());
		Intent started = shadowOf(center).peekNextStartedActivity();
		noLauncher.performClick();
		assertSame(started, shadowOf(center).peekNextStartedActivity());
		row(apps, 0).findViewById(id("yyh_center_applistitem")).performClick();
		assertTrue(shadowOf(center).getNextStartedActivity().getDataString().startsWith("market://appdetail?id=com.example.starfleet"));
	}

	// Featured apps: reaching the last app loads the next page (114 from 10); the last page drops
	// the footer.
	@Test
	public void featuredAppsNextPage() throws Exception {
		openCenter();
		click(center, "yyh_center_tv_jingpin");
		final ListView apps = (ListView) view(center, "yyh_center_jingpin_listview");
		until(() -> apps.getChildCount() > 3);
		assertEquals(1, apps.getFooterViewsCount());
		apps.setSelection(apps.getAdapter().getCount() - 1);
		until(() -> items(apps) == 12);
		assertEquals(0, apps.getFooterViewsCount());
		assertEquals("休闲游戏12", lastTitle(apps, "yyh_center_apptitle"));
	}

	// The about page loads its web page.
	@Test
	public void aboutPage() throws Exception {
		openCenter();
		click(center, "yyh_center_tv_about");
		until(() -> view(center, "yyh_center_webview_about") != null);
		WebView web = (WebView) view(center, "yyh_center_webview_about");
		assertEquals("https://www.vendor.example/usersdk/waiter/", shadowOf(web).getLastLoadedUrl());
	}

	// The demo's "切换账号": sub-accounts (213), pick one, ticket login (200), toast with the name.
	@Test
	public void switchAccountFromTheDemo() throws Exception {
		login();
		Button change = button("切换账号");
		change.performClick();
		Dialog first = subAccountDialog(null);
		click(first, "tv_btn_register_sub_account");
		click(first, "tv_btn_sub_create_login");
		until(() -> !name.equals(AccountManager.getCurrentUser().userName));
		assertTrue(ShadowToast.showedToast(AccountManager.getCurrentUser().userName));
		change.performClick();
		Dialog second = subAccountDialog(first);
		final ListView list = (ListView) second.findViewById(id("lv_account_list"));
		until(() -> list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		until(() -> name.equals(AccountManager.getCurrentUser().userName));
		assertTrue(ShadowToast.showedToast(name));
	}

	/** Logs a fresh account in from the demo's login button (100). */
	private void login() throws Exception {
		name = LoginScreen.fresh("c");
		LoginScreen.register(name, "secret1");
		main = LoginScreen.main();
		LoginScreen.login(main, name, "secret1");
	}

	/** Logs in, then opens the center from the demo's "打开用户中心" button. */
	private void openCenter() throws Exception {
		login();
		button("打开用户中心").performClick();
		startCenter();
	}

	private void startCenter() throws Exception {
		center = Robolectric.buildActivity(YYHAccountCenter.class, shadowOf(main).getNextStartedActivity()).setup().get();
		until(() -> text(center, "yyh_center_username").equals(name));
	}

	private void bindQq(final String qq) throws Exception {
		click(center, "yyh_center_bindqq_area_show");
		type(center, "yyh_center_intput_qq", qq);
		click(center, "yyh_center_bindqq");
		until(() -> text(center, "yyh_center_bindqq_msg").equals("（QQ号：" + qq + "）"));
	}

	/** The SubAccountDialog shown last, other than the one given. */
	private static Dialog subAccountDialog(final Dialog not) throws Exception {
		final Dialog[] found = new Dialog[1];
		until(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				found[0] = d instanceof SubAccountDialog && d != not && d.isShowing() ? d : found[0];
			}
			return found[0] != null;
		});
		return found[0];
	}

	private Button button(String label) {
		LinearLayout container = (LinearLayout) view(main, "yyh_container");
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof Button && label.equals(((Button) container.getChildAt(i)).getText())) {
				return (Button) container.getChildAt(i);
			}
		}
		throw new AssertionError(label);
	}

	/** The row showing the item at this position of a list with a pull-down header. */
	private static View row(ListView list, int position) {
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	/** The items of a list, without its header and footer. */
	private static int items(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The title shown on the last item, once the list is scrolled to it. */
	private static String lastTitle(ListView list, String title) throws Exception {
		list.setSelection(items(list) + list.getHeaderViewsCount() - 1);
		until(() -> list.getLastVisiblePosition() >= items(list));
		return ((TextView) row(list, items(list) - 1).findViewById(id(title))).getText().toString();
	}

	private static boolean centeredToast(String text) {
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			TextView tip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(id("yyh_account_openname"));
			if (tip != null && text.equals(tip.getText().toString())) {
				return true;
			}
		}
		return false;
	}

	private static int id(String name) {
		return Res.getResourceId("id", name);
	}

	private static View view(Object owner, String name) {
		return owner instanceof Activity ? LoginScreen.view((Activity) owner, name) : ((Dialog) owner).findViewById(id(name));
	}

	private static String text(Object owner, String name) {
		return ((TextView) view(owner, name)).getText().toString();
	}

	private static void type(Object owner, String name, String text) {
		((EditText) view(owner, name)).setText(text);
	}

	private static void click(Object owner, String name) {
		view(owner, name).performClick();
	}

	private static void until(Callable<Boolean> condition) throws Exception {
		LoginScreen.until(condition);
	}
}
