package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the demo launcher opens full screen with its buttons and inits the facade, which
 * opens the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensFullScreenWithItsButtons() {
		YYHMainActivity activity = Robolectric.buildActivity(YYHMainActivity.class).setup().get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Button login = (Button) activity.findViewById(Res.getResourceId("id", "btn_login"));
		assertNotNull(login);
		LinearLayout container = (LinearLayout) activity.findViewById(Res.getResourceId("id", "yyh_container"));
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof Button) {
				texts.append(((Button) container.getChildAt(i)).getText()).append('|');
			}
		}
		assertTrue(texts.toString(), texts.toString().contains("打开用户中心|切换账号|普通活动|"));
		assertEquals(YYHSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
