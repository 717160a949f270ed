/*
 * Refreshes the captcha resend buttons once per second until the resend wait is over, then
 * re-enables them. Elapsed time is now minus activity.sendTime. While it is within
 * countdownDuration, both buttons show the seconds left, are disabled and the task reposts itself.
 * Once the wait passes, both buttons, and the voice captcha buttons with their listeners, become
 * clickable, and the loop stops.
 */
package com.selrovan.usersdk;

/** 倒计时任务 */
final class CountdownRunnable implements Runnable {
	private YYHLoginActivity activity;

	CountdownRunnable(YYHLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// Despite its name, countdown holds elapsed milliseconds since the send.
		long countdown = now - activity.sendTime;
		// Strictly greater: at exactly the duration, the task shows 0s and runs once more.
		if (countdown > activity.countdownDuration) {
			activity.getCaptchaButton.setText("点击重发");
			activity.getCaptchaButton.setClickable(true);
			activity.getCaptchaButton.setBackgroundResource(Res.getResourceId("drawable",
					"yyh_button_slector_register_cell"));
			activity.resetCaptchaButton.setText("点击重发");
			activity.resetCaptchaButton.setClickable(true);
			activity.resetCaptchaButton.setBackgroundResource(Res.getResourceId("drawable",
					"yyh_button_slector_register_cell"));
			GlobalUtil.setClickableVoiceCaptcha(activity.activity, activity.cellVoiceCaptchaButton,
					activity.registerVoiceCaptchaListener);
			GlobalUtil.setClickableVoiceCaptcha(activity.activity, activity.resetVoiceCaptchaButton,
					activity.resetVoiceCaptchaListener);
			// Returning without a repost ends the loop.
			return;
		}
		// Integer division truncates; with a 60000 ms duration and 12500 ms elapsed, 47500/1000
		// shows "47s 后重发".
		activity.getCaptchaButton.setText((activity.countdownDuration - countdown) / 1000 + "s 后重发");
		activity.getCaptchaButton.setClickable(false);
		activity.getCaptchaButton.setBackgroundResource(Res.getResourceId("drawable",
				"yyh_button_register_unclickable"));
		activity.resetCaptchaButton.setText((activity.countdownDuration - countdown) / 1000 + "s 后重发");
		activity.resetCaptchaButton.setClickable(false);
		activity.resetCaptchaButton.setBackgroundResource(Res.getResourceId("drawable",
				"yyh_button_register_unclickable"));
		// Reposting on the activity's handler keeps the one-second loop going until the branch
		// above returns.
		activity.handler.postDelayed(this, 1000);

		// A null listener keeps the voice captcha buttons inactive during the wait.
		GlobalUtil.setClickableVoiceCaptcha(activity.activity, activity.cellVoiceCaptchaButton, null);
		GlobalUtil.setClickableVoiceCaptcha(activity.activity, activity.resetVoiceCaptchaButton, null);
	}

}
