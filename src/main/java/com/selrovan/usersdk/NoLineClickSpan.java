/*
 * Clickable text span that draws its text in a fixed blue and passes clicks to an optional
 * listener.
 */
package com.selrovan.usersdk;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

public class NoLineClickSpan extends ClickableSpan{

	private OnClickListener listener;
	
	public NoLineClickSpan(OnClickListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
    public void updateDrawState(TextPaint ds) {
         ds.setColor(Color.parseColor("#1588fe"));
    }
	
	@Override
	public void onClick(View widget) {
		// With a null listener, a tap does nothing.
		if (listener != null){
			listener.onClick(widget);
		}
	}

}
