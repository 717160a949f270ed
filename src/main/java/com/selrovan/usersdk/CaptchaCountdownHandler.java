/*
 * Runs the resend countdown of a WidgetSetPasswordLayout's captcha button by re-posting message 0
 * to the layout's handler every second. While timerCountdown is positive, the button stays
 * disabled and shows the count. At zero it is re-enabled with its original label.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码倒数计时页面回调
 * 
 */
final class CaptchaCountdownHandler extends Handler {

	private WidgetSetPasswordLayout layout;
	
	CaptchaCountdownHandler(WidgetSetPasswordLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (layout.mContext == null) {
			return;
		}
		
		switch (msg.what) {
		case 0:
			if (layout.timerCountdown > 0) {
                // The post-decrement shows the current value first: from 3, the button shows 3 and
                // leaves 2.
                layout.getCaptchaBtn.setText(String.format("再次发送(%1$d)", layout.timerCountdown--));
                layout.getCaptchaBtn.setClickable(false);
                layout.getCaptchaBtn.setTextColor(layout.getResources().getColor(ResUtils.getColor("yyh_color_d1d")));
                layout.mHandler.sendEmptyMessageDelayed(0, 1000L);
                return;
            }
			
			if (layout.timerCountdown <= 0) {
				layout.getCaptchaBtn.setClickable(true);
				layout.getCaptchaBtn.setTextColor(layout.getResources().getColor(ResUtils.getColor("yyh_white")));
				layout.getCaptchaBtn.setText("获取验证码");
			}
			break;
		}
	}
	
}
