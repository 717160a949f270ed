/*
 * Copies the activation code currently shown in a row's tipView to the clipboard and shows a
 * centered toast.
 */
package com.selrovan.usersdk;

import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

final class CopyCodeClickListener implements OnClickListener {
	
	private ActiveListAdapter adapter;
	private final FirstPageViewHolder holder;

	CopyCodeClickListener(ActiveListAdapter adapter, FirstPageViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		FragmentActivity activity = adapter.page.getActivity();
		// Uses the deprecated android.text.ClipboardManager, which only handles plain text.
		ClipboardManager clip = (ClipboardManager) activity.getSystemService(adapter.page.getActivity().CLIPBOARD_SERVICE);
		clip.setText(holder.tipView.getText().toString());
		ToastUtil.showCenteredToast(adapter.page.getActivity(), "激活码已复制到剪切板");
	}

}
