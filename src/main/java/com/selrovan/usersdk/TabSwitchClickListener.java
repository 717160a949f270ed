/*
 * Routes a click to a YYHLoginActivity step chosen by the clicked view's tag, parsed as an
 * integer; untagged views are ignored.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class TabSwitchClickListener implements OnClickListener {

    private YYHLoginActivity activity;

    TabSwitchClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        // A non-numeric tag throws NumberFormatException.
        int targetViewId = Integer.parseInt(tag.toString());
        // Tag 0 uses currentStep with 7, tags 1 and 3 use themselves with 5, tag 5 uses itself
        // with 3; other values do nothing.
        switch (targetViewId) {
            case 0:
                YYHLoginActivity.goToStep(activity, activity.currentStep, 7);
                break;
            case 1:
            case 3:
                YYHLoginActivity.goToStep(activity, targetViewId, 5);
                break;
            case 5:
                YYHLoginActivity.goToStep(activity, targetViewId, 3);
                break;
            default:
                break;
        }
    }
}
