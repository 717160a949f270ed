/*
 * Handles the response to binding a phone. Success runs ToastUtil.runDownloadTaskWithListener with
 * the activity's stored phone, new password, auto callback and the shared callback. A plain
 * failure goes back to step 0 and closes the loading dialog, and a server error closes the dialog
 * and toasts the message.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class PhoneBindHandler implements ResponseCallback {
    private YYHLoginActivity activity;

    PhoneBindHandler(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole response) {
        ToastUtil.runDownloadTaskWithListener(this.activity, this.activity.cellAutoCallback, this.activity.phone, this.activity.newPassword, YYHLoginActivity.mCallBack);
    }

    @Override
    public final void doWhenFailed() {
        YYHLoginActivity.goToStep(this.activity, this.activity.currentStep, 0);
        ToastUtil.dismissLoadingDialog();
    }

    @Override
    public final void onServerError(ResponseWhole response) {
        ToastUtil.dismissLoadingDialog();
        ToastUtil.showToast(this.activity, response.message);
    }
}
