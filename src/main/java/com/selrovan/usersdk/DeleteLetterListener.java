/*
 * Deletes one letter from the NotifyRepository store, removes it from the letter list only if that
 * succeeds, and then closes the popup that offered the delete.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class DeleteLetterListener implements OnClickListener {
	private YYHAccountMsgLetterFragment fragment;
	private final UserInfoResult letter;
	private final PopupWindow popupWindow;

	DeleteLetterListener(YYHAccountMsgLetterFragment fragment, UserInfoResult letter,
			PopupWindow popup) {
		this.fragment = fragment;
		this.letter = letter;
		this.popupWindow = popup;
	}

	@Override
	public final void onClick(View paramView) {
		int i = NotifyRepository.getInstance(this.fragment.mActivity).removeLetter(this.letter);
		// A nonzero result from removeLetter is taken as success; only then is the in-memory list
		// changed, which keeps the list and the store in step.
		if (i != 0) {
			GlobalUtils.showToast(this.fragment.mActivity, "删除成功");
			this.fragment.adapter.removeLetter(this.letter);
		} else {
			GlobalUtils.showToast(this.fragment.mActivity, "删除失败");
		}
		this.popupWindow.dismiss();
	}
}
