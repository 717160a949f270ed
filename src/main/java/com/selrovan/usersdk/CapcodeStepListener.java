/*
 * When the capcode step reports success, this re-enables the reset-password right button; the
 * result string is not used.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class CapcodeStepListener implements GetCapcodeStep {
    private YYHLoginActivity activity;

    CapcodeStepListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doSuccess(String result) {
        this.activity.resetPswRightButton.setEnabled(true);
    }
}
