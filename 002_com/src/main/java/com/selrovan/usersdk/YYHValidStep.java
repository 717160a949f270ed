/*
 * Reacts to a login-validity check in YYHLoginActivity's password-reset screen by writing a
 * message. For a phone or an email it also retargets the confirm and back buttons through their
 * tags. Only the phone branch stores the number, swaps the visible layouts and disables the
 * confirm button.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.CheckLoginValidStep;
import com.tendcloud.tenddata.LYPlatformAnalytics;

final class YYHValidStep implements CheckLoginValidStep {
    private YYHLoginActivity activity;

    YYHValidStep(YYHLoginActivity arg) {
        this.activity = arg;
    }

    @Override
    public final void doWhenNoEmailNoPhone() {
        // setText with an int treats the value as a string resource id.
        this.activity.resetPasswordMsg.setText(Res.getResourceId("string", "yyh_noemail_nophone"));
    }

    @Override
    public final void doWhenHasPhone(String phoneNumber) {
        this.activity.resetPasswordMsg.setText("发送至手机：" + phoneNumber);
        this.activity.phoneNumber = phoneNumber;
        // Records that this reset goes through the phone; the email branch makes no such call.
        YYHLoginActivity.markResetByPhone(this.activity, true);
        this.activity.resetCaptchaLayout.setVisibility(View.VISIBLE);
        this.activity.resetLoginInfoInput.setVisibility(View.GONE);
        this.activity.resetConfirmButton.setText("确定");
        this.activity.resetConfirmButton.setTag(Integer.valueOf(3));
        this.activity.resetConfirmButton.setEnabled(false);
        this.activity.resetConfirmButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_register_unclickable"));
        this.activity.resetBackButton.setText("上一步");
        this.activity.resetBackButton.setTag(Integer.valueOf(1));
        LYPlatformAnalytics.onEvent("手机号找回密码界面", null);
    }

    @Override
    public final void doWhenHasEmail(String emailAddress) {
        String tipText = this.activity.getResources().getString(Res.getResourceId("string", "yyh_hasemail_tips"));
        this.activity.resetPasswordMsg.setText(String.format(tipText, emailAddress));
        // Uses the same button tags as the phone branch, but the layouts stay as they are and
        // confirm's enabled state is not touched.
        this.activity.resetConfirmButton.setTag(Integer.valueOf(3));
        this.activity.resetConfirmButton.setText("确定");
        this.activity.resetBackButton.setText("上一步");
        this.activity.resetBackButton.setTag(Integer.valueOf(1));
        LYPlatformAnalytics.onEvent("邮箱找回密码界面", null);
    }
}
