/*
 * Opens a letter: grays the clicked row at once, marks the letter read both in memory and in
 * NotifyRepository, then shows its phone, userName and ticket as the title, link and content of a
 * notification dialog.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LetterItemClickListener implements View.OnClickListener {
	private LetterAdapter adapter;
	private final UserInfoResult letter;

	LetterItemClickListener(LetterAdapter adapter, UserInfoResult letter) {
		this.adapter = adapter;
		this.letter = letter;
	}

	@Override
	public final void onClick(View paramView) {
		// The clicked view is the row itself, whose tag is the LetterViewHolder set by
		// LetterAdapter.
		LetterViewHolder holder = (LetterViewHolder) paramView.getTag();
		holder.timeView.setTextColor(adapter.fragment.getResources().getColor(ResUtils.getColor("yyh_gray_light")));
		holder.titleView.setTextColor(adapter.fragment.getResources().getColor(ResUtils.getColor("yyh_gray_light")));
		letter.retryCount = 1;
		NotifyRepository.getInstance(adapter.fragment.mActivity).markLetterRead(letter);
		new WidgetYYHNotificationDialog.Builder(adapter.fragment.mActivity)
		.setTitle(letter.phone).setLink(letter.userName).setContent(letter.ticket)
		.create(10200).show();
	}
}
