/*
 * Handles the response to sending a captcha. Success shows a confirmation toast and moves the
 * login activity from its current step to step 4, a plain failure moves it back to step 0, and a
 * server error only toasts the message.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class CaptchaSendHandler implements ResponseCallback {
    private YYHLoginActivity activity;

    CaptchaSendHandler(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole response) {
        ToastUtil.showToast(this.activity, "验证码已发送");
        YYHLoginActivity.goToStep(this.activity, this.activity.currentStep, 4);
    }

    @Override
    public final void doWhenFailed() {
        YYHLoginActivity.goToStep(this.activity, this.activity.currentStep, 0);
    }

    @Override
    public final void onServerError(ResponseWhole response) {
        ToastUtil.showToast(this.activity, response.message);
    }
}
