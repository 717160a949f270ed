/*
 * Handles the response to a captcha resend on the login activity: success shows a fixed
 * confirmation toast, a server error toasts its message, and a plain failure does nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class CaptchaResendHandler implements ResponseCallback {
    private YYHLoginActivity activity;

    CaptchaResendHandler(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole response) {
        ToastUtil.showToast(this.activity, "验证码已发送");
    }

    @Override
    public final void doWhenFailed() {
    }

    @Override
    public final void onServerError(ResponseWhole response) {
        ToastUtil.showToast(this.activity, response.message);
    }
}
