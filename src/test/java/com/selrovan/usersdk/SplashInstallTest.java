package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The splash and the framework install check, from AccountManager's public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashInstallTest {

	static int installDialogs() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			count += dialog instanceof InstallSelrovanDialog ? 1 : 0;
		}
		return count;
	}

	@Test
	public void splashWaitsThenCallsOnAnimOverAndFinishes() throws Exception {
		YYHMainActivity main = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		final boolean[] over = new boolean[1];
		AccountManager.openYYHSplash(main, 1, 300, new SplashListener() {
			@Override
			public void onAnimOver() {
				over[0] = true;
			}
		});
		YYHSplashActivity splash = Robolectric.buildActivity(YYHSplashActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertFalse(over[0]);
		TestServer.waitFor(() -> over[0]);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutTheMarketItsDialogCopiesTheApkAndStartsTheInstaller() throws Exception {
		final List<Thread> tasks = new Vector<Thread>();
		// Each task on its own thread, so that the 30 s wait after the install can be cut short.
		ShadowPausedAsyncTask.overrideExecutor(runnable -> {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			tasks.add(thread);
			thread.start();
		});
		YYHMainActivity main = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		shadowOf(main).clearNextStartedActivities(); // the splash of the demo's init
		AccountManager.initSetting(main);
		TestServer.waitFor(() -> installDialogs() == 1);
		InstallSelrovanDialog dialog = (InstallSelrovanDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(Res.getResourceId("id", "tv_btn_install_selrovan")).performClick();
		assertFalse(dialog.isShowing());

		TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
		for (Thread task : tasks.toArray(new Thread[0])) {
			task.interrupt();
		}
		TestServer.waitFor(() -> installDialogs() == 2);
	}

	@Test
	public void installedMarketSkipsTheDialog() throws Exception {
		YYHMainActivity main = Robolectric.buildActivity(YYHMainActivity.class).setup().get();
		PackageInfo market = new PackageInfo();
		market.packageName = "com.yingyonghui.market";
		shadowOf(main.getPackageManager()).installPackage(market);
		AccountManager.initSetting(main);
		TestServer.waitFor(() -> !ShadowLog.getLogsForTag("yyh_framework_check").isEmpty());
		assertEquals(0, installDialogs());
	}
}
