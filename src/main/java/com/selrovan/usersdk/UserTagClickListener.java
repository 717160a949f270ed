package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class UserTagClickListener implements OnClickListener {
    private YYHLoginActivity activity;

    UserTagClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        YYHLoginActivity target = this.activity;
        YYHLoginActivity sameActivity = this.activity;
        // The view's tag is parsed by parseTag before the reset-password action runs.
        YYHLoginActivity.handleResetPasswordAction(target, YYHLoginActivity.parseTag(view.getTag()));
    }
}
