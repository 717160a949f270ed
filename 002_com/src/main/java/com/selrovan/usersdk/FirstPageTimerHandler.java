/*
 * Runs the two one-second resend countdowns on the first account page: message 1 drives the
 * original-phone captcha button and message 2 the new-phone button. While a counter is positive,
 * each tick disables the button, shows the seconds left, decrements the counter, turns off the
 * voice-captcha link and posts itself again. At zero, the tick resets the counter to 60 and
 * restores the button, its text and the voice link. The counters and the handler belong to the
 * page and are shared with the callbacks that post the first tick.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

final class FirstPageTimerHandler extends Handler {
	private FragCenterFirstPage page;

	FirstPageTimerHandler(FragCenterFirstPage page) {
		this.page = page;
	}

	@Override
	public final void handleMessage(Message message) {
		// Once the page has lost its account center, the tick is dropped without being posted
		// again, so the countdown chain ends here.
		if (this.page.accountCenter == null) return;
		switch (message.what) {
			case 1:
				// The chain stops when the count is used up or the fragment is detached. Only an
				// attached page at zero is reset, so a detached page keeps its partial count.
				if (this.page.originalPhoneCountdown <= 0 || !page.isAdded()) {
					if (this.page.originalPhoneCountdown <= 0 && page.isAdded()) {
						this.page.originalPhoneCountdown = 60;
						this.page.getOriginalPhoneCaptchaButton.setEnabled(true);
						this.page.getOriginalPhoneCaptchaButton
								.setBackgroundResource(Res.getResourceId("drawable",
										"yyh_button_slector_register_cell"));
						this.page.getOriginalPhoneCaptchaButton.setText("获取验证码");
						GlobalUtil.setClickableVoiceCaptcha(this.page.accountCenter,
								this.page.originalPhoneVoiceCaptchaText,
								this.page.originalPhoneVoiceListener);
					}
				} else {
					this.page.getOriginalPhoneCaptchaButton.setEnabled(false);
					this.page.getOriginalPhoneCaptchaButton.setText(new StringBuilder("再次发送(")
							.append(this.page.originalPhoneCountdown).append(")").toString());
					// The counter is decremented after the text is set, so a fresh 60 shows 60
					// down to 1, and the following tick finds 0 and resets.
					this.page.originalPhoneCountdown--;
					this.page.getOriginalPhoneCaptchaButton
							.setBackgroundResource(Res.getResourceId("drawable",
									"yyh_button_register_unclickable_captcha_firstpage"));
					this.page.handler.sendEmptyMessageDelayed(1, 1000L);
					// A null listener leaves the voice-captcha text unclickable until the reset
					// branch passes the real listener back.
					GlobalUtil.setClickableVoiceCaptcha(this.page.accountCenter,
							this.page.originalPhoneVoiceCaptchaText, null);
				}
				break;

			case 2:
				if (this.page.newPhoneCountdown <= 0 || !page.isAdded()) {
					if (this.page.newPhoneCountdown <= 0 && page.isAdded()) {
						this.page.newPhoneCountdown = 60;
						this.page.getNewPhoneCaptchaButton.setEnabled(true);
						this.page.getNewPhoneCaptchaButton
								.setBackgroundResource(Res.getResourceId("drawable",
										"yyh_button_slector_register_cell"));
						this.page.getNewPhoneCaptchaButton.setText("获取验证码");
						GlobalUtil.setClickableVoiceCaptcha(this.page.accountCenter,
								this.page.newPhoneVoiceCaptchaText, this.page.newPhoneVoiceListener);
					}
				} else {
					this.page.getNewPhoneCaptchaButton.setEnabled(false);
					this.page.getNewPhoneCaptchaButton.setText(new StringBuilder("再次发送(")
							.append(this.page.newPhoneCountdown).append(")").toString());
					this.page.newPhoneCountdown--;
					this.page.getNewPhoneCaptchaButton
							.setBackgroundResource(Res.getResourceId("drawable",
									"yyh_button_register_unclickable_captcha_firstpage"));
					this.page.handler.sendEmptyMessageDelayed(2, 1000L);
					GlobalUtil.setClickableVoiceCaptcha(this.page.accountCenter,
							this.page.newPhoneVoiceCaptchaText, null);
				}
		}
	}
}
