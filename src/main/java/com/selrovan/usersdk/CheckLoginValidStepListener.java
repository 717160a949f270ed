/*
 * Updates the login activity's reset-password screen according to the account's contact: none, a
 * phone, or an email. The phone branch stores the phone on the activity, shows the captcha input
 * and hides the login-info input. The email branch only reports where the message went. Both
 * branches set the right button's tag to 3 and the left button's tag to 1 and relabel both
 * buttons.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.CheckLoginValidStep;

final class CheckLoginValidStepListener implements CheckLoginValidStep {
    private YYHLoginActivity activity;

    CheckLoginValidStepListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doWhenNoEmailNoPhone() {
        this.activity.resetPasswordMsg.setText(Res.getResourceId("string", "yyh_noemail_nophone"));
    }

    @Override
    public final void doWhenHasPhone(String phone) {
        this.activity.resetPasswordMsg.setText("发送至手机：" + phone);
        this.activity.phone = phone;
        // The right button is disabled here; CapcodeStepListener enables it again.
        YYHLoginActivity.markCaptchaVerified(this.activity);
        this.activity.resetPswPhoneCaptchaLayout.setVisibility(View.VISIBLE);
        this.activity.resetPswLoginInfoInput.setVisibility(View.GONE);
        this.activity.resetPswRightButton.setText("确定");
        this.activity.resetPswRightButton.setTag(3);
        this.activity.resetPswRightButton.setEnabled(false);
        this.activity.resetPswRightButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_register_unclickable"));
        this.activity.resetPswLeftButton.setText("上一步");
        this.activity.resetPswLeftButton.setTag(1);
    }

    @Override
    public final void doWhenHasEmail(String email) {
        String tips = this.activity.getResources().getString(Res.getResourceId("string", "yyh_hasemail_tips"));
        // The resource string is used as a format pattern, with the email as its argument.
        this.activity.resetPasswordMsg.setText(String.format(tips, email));
        this.activity.resetPswRightButton.setTag(3);
        this.activity.resetPswRightButton.setText("确定");
        this.activity.resetPswLeftButton.setText("上一步");
        this.activity.resetPswLeftButton.setTag(1);
    }
}
