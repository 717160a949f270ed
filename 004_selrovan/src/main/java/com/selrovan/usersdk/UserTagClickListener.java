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
        // The view's tag is mapped to a tab index by tagToIndex before the tab is switched.
        YYHLoginActivity.switchTab(target, YYHLoginActivity.tagToIndex(view.getTag()));
    }
}
