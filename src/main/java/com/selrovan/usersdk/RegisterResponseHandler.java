/*
 * Handles the response to a phone registration. Success closes the loading dialog, shows the
 * decoded password in the auto-registration tip, moves from step 1 to step 2 and keeps the
 * still-encoded password in extraText. Any failure closes the dialog and returns to step 0.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class RegisterResponseHandler implements ResponseCallback {
    private YYHLoginActivity activity;

    RegisterResponseHandler(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole response) {
        ToastUtil.dismissLoadingDialog();
        this.activity.cellAutoTip.setText(new StringBuilder("您的手机号已注册，密码是").append(PreferenceStore.decode(response.password)).append("，为便于记忆，请修改密码").toString());
        YYHLoginActivity.goToStep(this.activity, 1, 2);
        // extraText keeps the encoded form; tag 115 in TabClickListener2 passes it to
        // setCellAutoPassword.
        this.activity.extraText = response.password;
    }

    @Override
    public final void doWhenFailed() {
        ToastUtil.dismissLoadingDialog();
        ToastUtil.showToast(this.activity, "手机号注册失败，请尝试其他方式注册");
        YYHLoginActivity.goToStep(this.activity, this.activity.currentStep, 0);
    }

    @Override
    public final void onServerError(ResponseWhole response) {
        ToastUtil.dismissLoadingDialog();
        if (response != null) {
            ToastUtil.showToast(this.activity, response.message);
        }

        YYHLoginActivity.goToStep(this.activity, this.activity.currentStep, 0);
    }
}
