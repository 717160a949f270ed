/*
 * Dispatches clicks on the login activity's buttons by view tag. The tag's text is parsed as an
 * integer, and each code from 100 to 115 except 112 and 113 runs one YYHLoginActivity action. A
 * view with no tag does nothing.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class TabClickListener2 implements OnClickListener {
    private YYHLoginActivity activity;

    TabClickListener2(YYHLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Object tag;
        // A tag whose text is not numeric makes parseInt throw NumberFormatException.
        if ((tag = view.getTag()) == null) {
            return;
        }

        switch(Integer.parseInt(tag.toString())) {
        case 100:
            YYHLoginActivity.login(this.activity);
            return;
        case 101:
            YYHLoginActivity.quickLogin(this.activity);
            return;
        case 102:
            // Code 102 goes from step 0 to step 1 whatever the current step is.
            YYHLoginActivity.goToStep(this.activity, 0, 1);
            return;
        case 103:
            YYHLoginActivity.goBack(this.activity);
            return;
        case 104:
            YYHLoginActivity.oneKeyRegister(this.activity);
            return;
        case 105:
            YYHLoginActivity.sendCellCaptcha(this.activity, false);
            return;
        case 106:
            YYHLoginActivity.sendCellCaptcha(this.activity, true);
            return;
        case 107:
            YYHLoginActivity.cellRegisterAndLogin(this.activity);
            return;
        case 108:
            YYHLoginActivity.normalRegister(this.activity);
            return;
        case 109:
            YYHLoginActivity.sendBindPhoneCaptcha(this.activity);
            return;
        case 110:
            // Code 110 makes no request and reports the current user straight to the shared login
            // callback.
            ToastUtil.notifyLogin(YYHLoginActivity.mCallBack, this.activity.hostActivity, AccountManager.getCurrentUser());
            return;
        case 111:
            YYHLoginActivity.bindPhone(this.activity);
            return;
        case 114:
            YYHLoginActivity.sendResetPasswordCaptcha(this.activity);
            return;
        case 115:
            // Code 115 passes the extraText stored by RegisterResponseHandler.
            YYHLoginActivity.setCellAutoPassword(this.activity, this.activity.extraText);
        default:
            break;
        }

    }
}
