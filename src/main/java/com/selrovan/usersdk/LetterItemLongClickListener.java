/*
 * Forwards a long press on a letter row to the fragment's showLetterPopup, passing the pressed
 * view and the letter this listener was built with.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LetterItemLongClickListener implements View.OnLongClickListener {
	private LetterAdapter adapter;
	private final UserInfoResult letter;

	LetterItemLongClickListener(LetterAdapter adapter, UserInfoResult letter) {
		this.adapter = adapter;
		this.letter = letter;
	}

	@Override
	public final boolean onLongClick(View v) {
		adapter.fragment.showLetterPopup(v, letter);
		// Returning true consumes the long click in this listener.
		return true;
	}
}
