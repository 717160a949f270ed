/*
 * Selects the second tab, the one that loads payments. It gives that tab the selected background
 * and white text, and returns the first tab to its normal style. It then shows aboveLayout, resets
 * the toggle text to "更多详情" and fetches payments for page.pageAccount. It mirrors
 * IncomeTabClickListener.
 */
package com.selrovan.usersdk;

import android.graphics.Color;
import android.view.View;

final class PaymentTabClickListener implements View.OnClickListener {

	private FragCenterPay page;
	PaymentTabClickListener(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.title1Text.setBackgroundResource(Res.getResourceId("drawable", "yyh_set_text_view_bg1"));
		page.title2Text.setBackgroundResource(Res.getResourceId("drawable", "yyh_set_text_view_bg"));
		page.title1Text.setTextColor(page.getResources().getColor(Res.getResourceId("color", "yyh_title_text_color")));
		page.title2Text.setTextColor(Color.parseColor("#FFFFFF"));
		page.aboveLayout.setVisibility(View.VISIBLE);
		page.moreText.setText("更多详情");
		page.getPayPayment(page.pageAccount);
	}
	
}
