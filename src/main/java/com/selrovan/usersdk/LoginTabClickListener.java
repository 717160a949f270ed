/*
 * On click, converts the view's tag with parseTag and hands that step to handleResetPasswordAction
 * on the login activity.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/** TAB事件监听 */
final class LoginTabClickListener implements OnClickListener {
	private YYHLoginActivity activity;

	LoginTabClickListener(YYHLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Object o = v.getTag();
		int step = YYHLoginActivity.parseTag(o);
		YYHLoginActivity.handleResetPasswordAction(activity, step);
	}
}
