/*
 * Drives the once-a-second captcha resend countdown for three buttons of YYHLoginActivity,
 * measured from activity.sendTime; it reposts itself on activity.handler until
 * resendIntervalMillis has passed, then re-enables all three.
 */
package com.selrovan.usersdk;

final class ResendCountdownRunnable implements Runnable {

    private YYHLoginActivity activity;

    ResendCountdownRunnable(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long diff = System.currentTimeMillis() - activity.sendTime;
        // Strictly greater, so at exactly the interval the countdown still shows and ticks once
        // more.
        if (diff > activity.resendIntervalMillis) {
            activity.unAutoGetCaptchaButton.setText("点击重发");
            activity.unAutoGetCaptchaButton.setClickable(true);
            
            activity.bindPhoneGetCaptchaButton.setClickable(true);
            activity.bindPhoneGetCaptchaButton.setText("点击重发");
            
            activity.resetPswGetCaptchaButton.setText("点击重发");
            activity.resetPswGetCaptchaButton.setClickable(true);
        } else {
            // Remaining whole seconds, truncated: with an interval of 60000 ms and 1500 ms
            // elapsed, the label reads 58s.
            activity.unAutoGetCaptchaButton.setText((activity.resendIntervalMillis - diff) / 1000 + "s 后重发");
            activity.unAutoGetCaptchaButton.setClickable(false);
            
            activity.bindPhoneGetCaptchaButton.setText((activity.resendIntervalMillis - diff) / 1000 + "s 后重发");
            activity.bindPhoneGetCaptchaButton.setClickable(false);
            
            activity.resetPswGetCaptchaButton.setText((activity.resendIntervalMillis - diff) / 1000 + "s 后重发");
            activity.resetPswGetCaptchaButton.setClickable(false);
            activity.handler.postDelayed(this, 1000);
        }
    }
}
