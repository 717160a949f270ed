package com.selrovan.usersdk;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn in a fixed colour. updateDrawState does not call super, so no underline is
 * added.
 */
public class WidgetSetPasswordLayout$NoLineClickSpan extends ClickableSpan {
	
	private View.OnClickListener clickListener;
	private WidgetSetPasswordLayout parentLayout;
	
	public WidgetSetPasswordLayout$NoLineClickSpan(WidgetSetPasswordLayout passwordLayout, View.OnClickListener click) {
		super();
		parentLayout = passwordLayout;
		clickListener = click;
	}
	
	public void updateDrawState(TextPaint ds) {
	    ds.setColor(Color.parseColor("#1588fe"));
	}

	public void onClick(View view) {
		// The click is forwarded only once the parent's countdown is zero or below. Otherwise the
		// remaining seconds are shown.
		if(parentLayout.countdownSeconds<=0) {
			if(clickListener!=null) {
				clickListener.onClick(view);
			}	
		} else {
			GlobalUtils.showToast(parentLayout.mContext,"请在"+parentLayout.countdownSeconds+"秒后重试");
		}
    }

}
