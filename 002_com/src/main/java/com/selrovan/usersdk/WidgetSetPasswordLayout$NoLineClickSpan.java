package com.selrovan.usersdk;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link-coloured span for the voice-captcha text that refuses clicks while a countdown runs.
 */
public class WidgetSetPasswordLayout$NoLineClickSpan extends ClickableSpan {
	private View.OnClickListener clickListener;
	private WidgetSetPasswordLayout layout;

	public WidgetSetPasswordLayout$NoLineClickSpan(WidgetSetPasswordLayout layout,View.OnClickListener clickListener) {
		super();
		this.layout = layout;
		this.clickListener = clickListener;
	}

	/**
	 * super is not called, so the default underline and link colour are dropped in favour of a
	 * fixed colour.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#1588fe"));
	}

	/**
	 * While seconds remain it only shows the wait time, e.g. 请在42秒后重试, and forwards nothing.
	 */
	@Override
	public void onClick(View widget) {
		if (layout.timerCountdown > 0) {
			GlobalUtils.showToast(layout.mContext, "请在" + layout.timerCountdown + "秒后重试");
		} else if (clickListener != null) {  
			clickListener.onClick(widget);  
		}  
	}
}
