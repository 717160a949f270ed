/*
 * When the change-password link step succeeds, the reset-password message is replaced with a
 * resource string and the right button's click listener is cleared, so later taps on it do
 * nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetChangePswLinkStep;

final class ChangePswLinkStepListener implements GetChangePswLinkStep {
    private YYHLoginActivity activity;

    ChangePswLinkStepListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doSuccess() {
        this.activity.resetPasswordMsg.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
        this.activity.resetPswRightButton.setOnClickListener(null);
    }
}
