/*
 * Passes the clicked view's tag, converted by YYHLoginActivity.parseTag, to
 * YYHLoginActivity.handleResetPasswordAction together with the activity.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class TagClickListener implements OnClickListener {

    private YYHLoginActivity activity;

    TagClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        YYHLoginActivity.handleResetPasswordAction(activity, YYHLoginActivity.parseTag(v.getTag()));
    }
}
