/*
 * Selects the first tab, the one that loads income. It gives that tab the selected background and
 * white text, and returns the second tab to its normal style. It then resets the toggle text to
 * "更多详情", shows aboveLayout and fetches income for page.pageAccount. It mirrors
 * PaymentTabClickListener with the two tabs swapped.
 */
package com.selrovan.usersdk;

import android.graphics.Color;
import android.view.View;

final class IncomeTabClickListener implements View.OnClickListener {

	private FragCenterPay page;
	IncomeTabClickListener(FragCenterPay page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		page.title1Text.setBackgroundResource(Res.getResourceId("drawable", "yyh_set_text_view_bg"));
		page.title2Text.setBackgroundResource(Res.getResourceId("drawable", "yyh_set_text_view_bg1"));
		page.title1Text.setTextColor(Color.parseColor("#FFFFFF"));
		page.title2Text.setTextColor(page.getResources().getColor(Res.getResourceId("color", "yyh_title_text_color")));
		page.moreText.setText("更多详情");
		page.aboveLayout.setVisibility(View.VISIBLE);
		page.getPayIncome(page.pageAccount);
	}
	
}
