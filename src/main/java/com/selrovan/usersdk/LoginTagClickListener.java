/*
 * On click, converts the view's tag with parseTag and hands that step to handleResetPasswordAction
 * on the login activity.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/** 背后的tag事件监听 */
final class LoginTagClickListener implements OnClickListener {
	private YYHLoginActivity activity;

	LoginTagClickListener(YYHLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Object o = v.getTag();
		int step = YYHLoginActivity.parseTag(o);
		YYHLoginActivity.handleResetPasswordAction(activity, step);
	}

}
