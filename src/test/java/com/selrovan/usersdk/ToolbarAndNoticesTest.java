package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The toolbar, notices, ticket keep-alive and the demo's notice button, from the demo launcher
 * after a login against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarAndNoticesTest {
	static {
		TestServer.get();
	}

	static int id(String name) {
		return Res.getResourceId("id", name);
	}

	/** Logs a fresh account in from the demo's login button; returns the launcher with its toolbar. */
	static YYHMainActivity loginFromDemo() throws Exception {
		final YYHMainActivity main = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		String name = RequestLayerTest.register(main, "secret1");
		AccountController.lastRequestCode = -1;
		main.findViewById(id("btn_login")).performClick();
		YYHLoginActivity login = Robolectric.buildActivity(YYHLoginActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(id("et_username"))).setText(name);
		((EditText) login.findViewById(id("et_password"))).setText("secret1");
		login.findViewById(id("tv_login")).performClick();
		LoginScreen.until(() -> main.toolBar != null);
		return main;
	}

	static void touch(View view, int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static NormalNotificationDialog notice() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof NormalNotificationDialog) {
				return (NormalNotificationDialog) dialog;
			}
		}
		return null;
	}

	static int logs(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	@Test
	public void toolbarShowsWithBadgeUnfoldsOpensEachPageAndHides() throws Exception {
		YYHMainActivity main = loginFromDemo();
		final YYHToolBar bar = main.toolBar;
		View strip = bar.rootView.findViewById(id("yyh_qiuqiu_bar"));
		assertTrue(bar.rootView.isAttachedToWindow());
		assertEquals(View.VISIBLE, strip.getVisibility());
		LoginScreen.until(() -> bar.hotImage.getVisibility() == View.VISIBLE);

		touch(bar.rootView, MotionEvent.ACTION_DOWN, 10, 60);
		touch(bar.rootView, MotionEvent.ACTION_UP, 10, 60);
		assertEquals(View.GONE, strip.getVisibility());
		touch(bar.rootView, MotionEvent.ACTION_DOWN, 10, 60);
		touch(bar.rootView, MotionEvent.ACTION_UP, 10, 60);
		assertEquals(View.VISIBLE, strip.getVisibility());

		String[] buttons = {"center", "help", "active", "tip", "boutique", "pay"};
		int[] pages = {0, 5, 1, 2, 4, 3};
		for (int i = 0; i < buttons.length; i++) {
			bar.rootView.findViewById(id("yyh_qiuqiu_" + buttons[i])).performClick();
			Intent center = shadowOf(main).getNextStartedActivity();
			assertEquals(YYHAccountCenter.class.getName(), center.getComponent().getClassName());
			assertEquals(pages[i], center.getIntExtra("startPage", -1));
		}
		bar.hide();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(bar.rootView.isAttachedToWindow());
	}

	@Test
	public void draggedBallSnapsToTheNearerEdge() throws Exception {
		YYHMainActivity main = loginFromDemo();
		YYHToolBar bar = main.toolBar;
		touch(bar.rootView, MotionEvent.ACTION_DOWN, 10, 60);
		touch(bar.rootView, MotionEvent.ACTION_UP, 10, 60);
		touch(bar.rootView, MotionEvent.ACTION_DOWN, 10, 60);
		for (int i = 0; i < 6; i++) {
			touch(bar.rootView, MotionEvent.ACTION_MOVE, 250, 200);
		}
		touch(bar.rootView, MotionEvent.ACTION_UP, 250, 200);
		shadowOf(Looper.getMainLooper()).idle();

		int gap = main.getWindowManager().getDefaultDisplay().getWidth() - bar.layoutParams.width
				- bar.layoutParams.x;
		assertTrue("gap " + gap, gap >= 10 && gap <= 11);
	}

	@Test
	public void noticesAfterLoginShowTheirLinksAndTheLetterLater() throws Exception {
		YYHMainActivity main = loginFromDemo();
		LoginScreen.until(() -> notice() != null);
		NormalNotificationDialog dialog = notice();
		assertEquals("游戏公告", ((TextView) dialog.findViewById(id("yyh_tvtitle"))).getText().toString());
		TextView content = (TextView) dialog.findViewById(id("yyh_tvcontent"));
		ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		links[0].onClick(content);
		assertEquals("10086001", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText()
				.toString());
		links[1].onClick(content);
		YYHWebviewActivity page = Robolectric.buildActivity(YYHWebviewActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(System.getProperty("selrovan.usersdk.server") + "/static/notice.html",
				shadowOf(page.webView).getLastLoadedUrl());

		LoginScreen.until(() -> logs("xiaoming 获取cp消息返回结果:") > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		View letter = null;
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			letter = view.findViewById(id("yyh_personnal_msg")) != null ? view : letter;
		}
		assertTrue(((TextView) letter.findViewById(id("yyh_personnal_msg"))).getText().toString().contains("欢迎"));
		letter.findViewById(id("yyh_tvmore")).performClick();
		assertEquals(YYHWebviewActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noticeMarkedDontShowAgainIsNotShownAgain() throws Exception {
		loginFromDemo();
		LoginScreen.until(() -> notice() != null);
		NormalNotificationDialog dialog = notice();
		((CheckBox) dialog.findViewById(id("yyh_ckbnomorealert"))).setChecked(true);
		dialog.findViewById(id("yyh_btnknown")).performClick();
		assertFalse(dialog.isShowing());

		final int replies = logs("xiaoming 获取cp活动返回结果:");
		int shown = ShadowDialog.getShownDialogs().size();
		AccountController.getActivityNotice();
		LoginScreen.until(() -> logs("xiaoming 获取cp活动返回结果:") > replies);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void ticketIsRefreshedOnItsTimer() throws Exception {
		loginFromDemo();
		LoginScreen.until(() -> logs("yyh_login_time_update") > 0);
		assertEquals("success", ShadowLog.getLogsForTag("yyh_login_time_update").get(0).msg);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		LoginScreen.until(() -> logs("yyh_login_time_update") > 1);
	}

	@Test
	public void demoNoticeButtonShowsTheFixedNotice() throws Exception {
		YYHMainActivity main = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		LinearLayout container = (LinearLayout) main.findViewById(id("yyh_container"));
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof Button && "普通活动".equals(((Button) child).getText().toString())) {
				child.performClick();
			}
		}
		NormalNotificationDialog dialog = (NormalNotificationDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171\u6cb9\u9171",
				((TextView) dialog.findViewById(id("yyh_tvtitle"))).getText().toString());
		java.lang.reflect.Field content = NormalNotificationDialog.class.getDeclaredField("content");
		content.setAccessible(true);
		assertEquals(content.get(dialog), ((TextView) dialog.findViewById(id("yyh_tvcontent"))).getText().toString());
	}
}
