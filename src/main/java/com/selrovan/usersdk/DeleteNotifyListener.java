/*
 * Deletes one notification from the NotifyRepository store, removes it from NotifyAdapter's list
 * only if that succeeds, and then closes the popup that offered the delete.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class DeleteNotifyListener implements OnClickListener {
	private YYHAccountMsgNotifyFragment fragment;
	private final AuthResult notify;
	private final PopupWindow popupWindow;

	DeleteNotifyListener(YYHAccountMsgNotifyFragment msgNotifyFragment, AuthResult notify,
			PopupWindow popup) {
		this.fragment = msgNotifyFragment;
		this.notify = notify;
		this.popupWindow = popup;
	}

	@Override
	public final void onClick(View paramView) {
		int i = NotifyRepository.getInstance(this.fragment.mActivity).removeNotification(this.notify);
		// Only a nonzero result from removeNotification counts as success; on zero the list is
		// left alone and a failure toast is shown.
		if (i != 0) {
			GlobalUtils.showToast(this.fragment.mActivity, "删除成功");
			this.fragment.adapter.removeNotify(this.notify);
		} else {
			GlobalUtils.showToast(this.fragment.mActivity, "删除失败");
		}
		// The popup is dismissed on both outcomes.
		this.popupWindow.dismiss();
	}
}
